/*
 * Fills a plain system-message row with a relative timestamp and the message text, and routes row
 * taps to a listener. The listener is chosen by the message type. Butter Knife fills timeText and
 * contentText before bind is called.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.MessageData;

/**
 * 系统消息数据
 */
public class MessageSystemHolder extends SimpleRecyclerViewHolder<MessageData> {

    /**
     * May be null, in which case taps are ignored.
     */
    MessageSystemClickListener clickListener;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.contentText)
    TextView contentText;

    public MessageSystemHolder(ViewGroup parent, MessageSystemClickListener listener) {
        super(parent, R.layout.item_message_system);
        this.clickListener = listener;
    }

    @Override
    public void bind(final MessageData data, int viewType, int position) {

        // created_at must match the pattern yyyy-MM-dd HH:mm:ss. It is parsed first and then
        // rendered as a time relative to now.
        String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(timeStr);
        contentText.setText(data.getMessage());


        // The click listener is replaced on every bind, so a recycled row always reports the data
        // it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal is compared against the type, so a null type falls through to
                // onMessageClick. Only type "603" goes to onSpecialMessageClick.
                if ("603".equals(data.getTypes())) {
                    if (clickListener != null) {
                        clickListener.onSpecialMessageClick(data);
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onMessageClick(data);
                    }
                }
            }
        });

    }

    public interface MessageSystemClickListener {
        void onSpecialMessageClick(MessageData data);
        void onMessageClick(MessageData data);
    }

}
