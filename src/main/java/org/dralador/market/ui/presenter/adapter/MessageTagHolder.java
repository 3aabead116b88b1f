/*
 * Fills a row describing a user's tag action: avatar and nickname, relative time, tags, an action
 * label chosen by type, and a content thumbnail. Taps on the avatar go to onUserClick and taps
 * elsewhere on the row go to onItemClick of the shared listener. bindTags reuses the TextViews
 * already in adaptiveLayout across recycled binds, adding or removing children so the count
 * matches the tag list.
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

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.MessageData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.view.impl.widget.AdaptiveLayout;

/**
 * 带标签的消息项
 */
public class MessageTagHolder extends SimpleRecyclerViewHolder<MessageData> {

    MessageListAdapter.OnMessageListener clickListener;
    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;
    @BindView(R.id.nicknameText)
    TextView nicknameText;
    @BindView(R.id.actionText)
    TextView actionText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.adaptiveLayout)
    AdaptiveLayout adaptiveLayout;
    @BindView(R.id.contentImg)
    SimpleDraweeView contentImg;

    public MessageTagHolder(ViewGroup parent, MessageListAdapter.OnMessageListener listener) {
        super(parent, R.layout.item_message_tag);
        this.clickListener = listener;
        // Replaces the inflated root's layout params so the row fills the parent's width and wraps
        // its height.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public void bind(final MessageData data, int viewType, int position) {

        // Without a user, the nickname shows the unknown string and the avatar is cleared. This
        // keeps a recycled row from showing the previous user.
        if (data.getUser() != null) {
            nicknameText.setText(data.getUser().getUser_name());
            // The default avatar placeholder is set on every bind and shows while a URL loads or
            // when the head image is empty.
            avatarImg.getHierarchy().setPlaceholderImage(R.mipmap.default_avatar);
            if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                // Requests a 200 by 200 trimmed variant of the head image.
                String finalUrl = constructor.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);
                avatarImg.setImageURI(Uri.parse(finalUrl));
            } else {
                avatarImg.setImageURI((Uri) null);
            }
        } else {
            nicknameText.setText(R.string.unknown);
            avatarImg.setImageURI((Uri) null);
        }

        // Both listeners are reassigned on each bind so they capture the current data. A null
        // clickListener makes both taps do nothing.
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onUserClick(data);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            }
        });


        // created_at must follow the pattern yyyy-MM-dd HH:mm:ss before it is turned into relative
        // text.
        String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(timeStr);

        // 显示标签
        if (data.getTags() != null) {
            // Unlike the system tag row, any non-null tag list is shown here, regardless of type.
            adaptiveLayout.setVisibility(View.VISIBLE);
            bindTags(data.getTags());
        } else {
            adaptiveLayout.setVisibility(View.GONE);
        }

        // A switch on a String throws NullPointerException when the value is null, so getTypes
        // must be non-null. Types other than "2" and "1" leave actionText with the text it already
        // holds.
        switch (data.getTypes()) {
            case "2":
                actionText.setText(R.string.message_add_tag);
                break;
            case "1":
                actionText.setText(R.string.message_support_tag);
                break;
        }

        // 显示内容图片缩略图
        if (data.getShow() != null && !TextUtils.isEmpty(data.getShow().getFile_name())) {
            // Same 200 by 200 trimmed thumbnail as the avatar. A null URI clears the image for
            // rows with no file.
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(data.getShow().getFile_name(), 200, 200);
            contentImg.setImageURI(Uri.parse(finalUrl));
        } else {
            contentImg.setImageURI((Uri) null);
        }
    }

    /**
     * Reuses existing children for the first tags, inflates view_show_off_tag for any extra ones,
     * and sets each one selected.
     */
    private void bindTags(List<ShowOffTagData> tags) {

        int tagSize = tags.size();
        int childSize = adaptiveLayout.getChildCount();
        for (int i = 0; i < tagSize; i++) {
            ShowOffTagData tag = tags.get(i);
            TextView childView;
            if (i < childSize) {
                childView = (TextView) adaptiveLayout.getChildAt(i);
            } else {
                childView = (TextView) View.inflate(itemView.getContext(), R.layout.view_show_off_tag, null);
                adaptiveLayout.addView(childView);
            }
            childView.setText(tag.getTag_name());
            childView.setSelected(true);

        }

        // Removes surplus children from the end. For example, 4 children and 1 tag removes 3. No
        // removal happens when there are at least as many tags as children.
        for (int i = childSize - tagSize; i > 0; i--) {
            adaptiveLayout.removeViewAt(adaptiveLayout.getChildCount() - 1);
        }
    }

}
