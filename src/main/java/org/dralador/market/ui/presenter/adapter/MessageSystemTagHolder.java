/*
 * Fills a system-message row that can show tags and a content thumbnail, and forwards row taps to
 * the shared message-list listener. The bind method writes the time and HTML-formatted message,
 * then shows the tag container only for type "601" messages that have tags. It then loads or
 * clears the thumbnail. bindTags reuses the tag TextViews already inside adaptiveLayout, so
 * children persist across recycled binds.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * 带标签的系统消息项
 */
public class MessageSystemTagHolder extends SimpleRecyclerViewHolder<MessageData> {

    /**
     * May be null, in which case row taps do nothing.
     */
    MessageListAdapter.OnMessageListener clickListener;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.adaptiveLayout)
    AdaptiveLayout adaptiveLayout;
    @BindView(R.id.contentImg)
    SimpleDraweeView contentImg;

    public MessageSystemTagHolder(ViewGroup parent, MessageListAdapter.OnMessageListener listener) {
        super(parent, R.layout.item_message_system_tag);
        this.clickListener = listener;
    }

    @Override
    public void bind(final MessageData data, int viewType, int position) {

        String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(timeStr);
        // The message is parsed as HTML, so markup in it is rendered rather than shown as text.
        contentText.setText(Html.fromHtml(data.getMessage()));

        // Both conditions must hold for the tags to show. A "601" message with null tags, or any
        // other type, hides the container.
        if (data.getTags() != null && "601".equals(data.getTypes())) {
            adaptiveLayout.setVisibility(View.VISIBLE);
            bindTags(data.getTags());
        } else {
            adaptiveLayout.setVisibility(View.GONE);
        }

        // When a file name exists, a 200 by 200 trimmed thumbnail URL is built. Otherwise the
        // image is set to null so a recycled row does not keep the previous picture.
        if (data.getShow() != null && !TextUtils.isEmpty(data.getShow().getFile_name())) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(data.getShow().getFile_name(), 200, 200);
            contentImg.setImageURI(Uri.parse(finalUrl));
        } else {
            contentImg.setImageURI((Uri) null);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            }
        });

    }

    /**
     * Reuses existing children for the first tags, inflates new TextViews only for tags beyond
     * them, and marks each one selected.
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

        // Runs childSize - tagSize times, always removing the last child. For example, 5 children
        // and 3 tags removes 2. When tags outnumber the children the count is zero or negative and
        // nothing is removed.
        for (int i = childSize - tagSize; i > 0; i--) {
            adaptiveLayout.removeViewAt(adaptiveLayout.getChildCount() - 1);
        }
    }

}
