/*
 * Shows one follow message: the follower's avatar and name, the creation time and a fixed text
 * resource. Both the avatar and the whole row report onUserClick with the row's MessageData, so a
 * tap anywhere on the row goes to the user callback. The adapter also uses this holder for empty
 * or unlisted type codes and for unknown view types, and bind reads only the user and the creation
 * time, so those messages still display.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.MessageData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

/**
 * 消息列表的有关关注的viewholder
 */
public class MessageFollowHolder extends SimpleRecyclerViewHolder<MessageData> {

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;

    @BindView(R.id.nicknameText)
    TextView nicknameText;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.contentText)
    TextView contentText;

    MessageListAdapter.OnMessageListener listener;

    public MessageFollowHolder(ViewGroup parent, MessageListAdapter.OnMessageListener listener) {
        super(parent, R.layout.item_message_follow);

        this.listener = listener;

        // Forces full-width, wrap-content row params on the inflated view, matching the comment
        // holder.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final MessageData data, int viewType, int position) {
        if (null != data.getUser()) {
            nicknameText.setText(data.getUser().getUser_name());
            // The placeholder covers loading and the null-URI case below.
            avatarImg.getHierarchy().setPlaceholderImage(R.mipmap.default_avatar);

            if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
                IThumbUrlConstructor urlUtils = new ThumbUrlConstructor();
                String thumbnail = urlUtils.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);

                avatarImg.setImageURI(Uri.parse(thumbnail));
            } else {
                avatarImg.setImageURI((Uri) null);
            }
        } else {
            // With no user, the row shows the unknown label and a cleared avatar, and its clicks
            // still report this data.
            nicknameText.setText(R.string.unknown);
            avatarImg.setImageURI((Uri) null);
        }

        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onUserClick(data);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onUserClick(data);
                }
            }
        });

        // created_at must follow the "yyyy-MM-dd HH:mm:ss" pattern for parseTime, and its result
        // is formatted by getRelativeTime.
        String format = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(format);

        // The body is the same string resource for every follow message; no message field is shown
        // here.
        contentText.setText(R.string.be_your_fans);
    }
}
