/*
 * Shows one comment-related message row: the sender's avatar and name, an action line chosen by
 * type code, the creation time, the message text, an optional tag and a thumbnail of the related
 * post. bind sets both click handlers on every call. An avatar tap reports onUserClick and a row
 * tap reports onItemClick, each with the current MessageData. The user, message, tag and post
 * image are each filled in, or hidden or cleared when absent, so a recycled holder shows only the
 * current message.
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
 * 消息列表的有关评论的viewholder
 */
public class MessageCommentHolder extends SimpleRecyclerViewHolder<MessageData> {

    /**
     * Type codes arrive as strings and are compared as strings in bind. "4" and "5" are the codes
     * the adapter routes to this holder.
     */
    private final String TYPE_PUBLISH_COMMENT = "4";
    private final String TYPE_REPLY_COMMENT = "5";

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;

    @BindView(R.id.nicknameText)
    TextView nicknameText;

    @BindView(R.id.actionText)
    TextView actionText;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.contentText)
    TextView contentText;

    @BindView(R.id.contentImg)
    SimpleDraweeView contentImg;

    @BindView(R.id.tagContent)
    TextView tagContent;

    MessageListAdapter.OnMessageListener listener;

    public MessageCommentHolder(ViewGroup parent, MessageListAdapter.OnMessageListener listener) {
        super(parent, R.layout.item_message_comment);

        this.listener = listener;

        // Explicit LinearLayout params make the row fill the parent's width and wrap its height,
        // whatever the inflated layout asked for.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final MessageData data, int viewType, int position) {
        if (null != data.getUser()) {
            nicknameText.setText(data.getUser().getUser_name());
            // The default avatar placeholder shows while the thumbnail loads and also when the URI
            // is set to null just below.
            avatarImg.getHierarchy().setPlaceholderImage(R.mipmap.default_avatar);

            if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
                IThumbUrlConstructor urlUtils = new ThumbUrlConstructor();
                String thumbnail = urlUtils.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);

                avatarImg.setImageURI(Uri.parse(thumbnail));
            } else {
                avatarImg.setImageURI((Uri) null);
            }
        } else {
            // A message without a user gets the fixed unknown label and a cleared avatar. The
            // avatar click still fires with this data.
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
                    listener.onItemClick(data);
                }
            }
        });

        // created_at is parsed with the pattern "yyyy-MM-dd HH:mm:ss", and the parsed time is
        // formatted by getRelativeTime for display.
        String format = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(format);

        // Only a null message hides the text; an empty string leaves the view visible but blank.
        if (null != data.getMessage()) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(data.getMessage());
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (null != data.getTag()) {
            tagContent.setText(data.getTag().getTag_name());

            tagContent.setVisibility(View.VISIBLE);
            //设为选中状态，使标签文字可以左右滚动
            tagContent.setSelected(true);
        } else {
            tagContent.setVisibility(View.GONE);
        }

        // Switching on a String requires a non-null code. This holds because the adapter sends
        // only "4" and "5" here and routes empty codes elsewhere.
        switch (data.getTypes()) {
            case TYPE_PUBLISH_COMMENT:
                actionText.setText(R.string.message_publish_comment);
                break;
            case TYPE_REPLY_COMMENT:
                actionText.setText(R.string.message_reply_comment);
                break;
        }

        // The post thumbnail needs both a show and a non-empty file name; otherwise the image is
        // cleared. Like the avatar, the file name is trimmed to a 200 by 200 thumbnail URL.
        if (null != data.getShow() && !TextUtils.isEmpty(data.getShow().getFile_name())) {
            IThumbUrlConstructor urlUtils = new ThumbUrlConstructor();
            String thumbnail = urlUtils.buildTrimmedUrlByEdges(data.getShow().getFile_name(), 200, 200);

            contentImg.setImageURI(Uri.parse(thumbnail));
        } else {
            contentImg.setImageURI((Uri) null);
        }
    }
}
