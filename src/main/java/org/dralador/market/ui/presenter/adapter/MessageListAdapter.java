/*
 * Turns the message list supplied by a MessageBinder into RecyclerView rows, using one holder
 * class per kind of message. A footer row is added when at least PAGE_SIZE messages are loaded.
 * getItemViewType maps each message's string type code to a view type constant, and createHolder
 * builds the matching holder. getItem hands each row either its message or, for the footer, the
 * end-page flag. Untagged system holders get the binder's system listener; every other message
 * holder shares the OnMessageListener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.MessageData;

/**
 * 消息列表的适配器
 */
public class MessageListAdapter extends SimpleRecyclerAdapter {

    private static final int TYPE_TAG = 0x1;    //对应的消息字段为 1 或 2
    private static final int TYPE_FOLLOW = 0x2; //对应的消息字段为 3
    private static final int TYPE_COMMENT = 0x3;    //对应的消息字段为 4 或 5
    private static final int TYPE_SYSTEM = 0x4;     //系统消息，对应消息字符为 6 或 603
    private static final int TYPE_SYSTEM_TAG = 0x5; //系统消息，带标签的，消息字段为 601 或 602

    /**
     * Kept apart from the message values 1 to 5 so that the footer never shares a view type with a
     * message row.
     */
    private static final int TYPE_FOOTER = 0x7;


    /**
     * At 12 or more messages, one footer row is appended after the last message; shorter lists get
     * none.
     */
    private static final int PAGE_SIZE = 12;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MessageListAdapter(MessageBinder provider) {
        super(provider);
    }

    @Override
    public Object getItem(int type, int positionInSection) {
        // The footer's item is the end-page flag boxed as a Boolean; every other position indexes
        // straight into the message list.
        return type == TYPE_FOOTER ?
                getAdapterProvider().isEndPage() : getAdapterProvider().getMessages().get(positionInSection);
    }

    @Override
    public int getItemCount() {
        // With 12 messages this returns 13, the extra position being the footer; with 11 it
        // returns 11.
        return getAdapterProvider().getMessages().size() >= PAGE_SIZE ?
                getAdapterProvider().getMessages().size() + 1 : getAdapterProvider().getMessages().size();
    }

    public SimpleRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {

        SimpleRecyclerViewHolder holder;

        switch (viewType) {
            case TYPE_TAG:
                holder = new MessageTagHolder(parent, getAdapterProvider().getListener());
                break;
            case TYPE_FOLLOW:
                holder = new MessageFollowHolder(parent, getAdapterProvider().getListener());
                break;
            case TYPE_COMMENT:
                holder = new MessageCommentHolder(parent, getAdapterProvider().getListener());
                break;
            case TYPE_SYSTEM:
                holder = new MessageSystemHolder(parent, getAdapterProvider().getSystemListener());
                break;
            case TYPE_SYSTEM_TAG:
                holder = new MessageSystemTagHolder(parent, getAdapterProvider().getListener());
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(parent);
                break;
            // Any view type not listed falls back to a follow holder, which needs only the user
            // and time fields.
            default:
                holder = new MessageFollowHolder(parent, getAdapterProvider().getListener());
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The footer sits at index size, one past the last message, which is the extra position
        // getItemCount added. With 12 messages, position 12 is the footer and 0 to 11 are
        // messages.
        if (getAdapterProvider().getMessages().size() >= PAGE_SIZE &&
                position == getAdapterProvider().getMessages().size()) {
            type = TYPE_FOOTER;
        } else {
            MessageData data = getAdapterProvider().getMessages().get(position);
            // A null or empty code is shown as a follow row, which also keeps null away from the
            // String switch below.
            if (TextUtils.isEmpty(data.getTypes())) {
                type = TYPE_FOLLOW;
            } else {
                switch (data.getTypes()) {
                    case "1":
                    case "2":
                        type = TYPE_TAG; // 与标签相关的消息
                        break;
                    case "3":
                        type = TYPE_FOLLOW; // 被关注的消息
                        break;
                    case "4":
                    case "5":
                        type = TYPE_COMMENT; // 有关评论的消息
                        break;
                    case "6":
                    case "603":
                        type = TYPE_SYSTEM;  // 没有标签的系统消息
                        break;
                    case "601":
                    case "602":
                        type = TYPE_SYSTEM_TAG; // 带标签的系统消息
                        break;
                    // Any code not listed above also falls back to the follow row.
                    default:
                        type = TYPE_FOLLOW;
                        break;
                }
            }
        }
        return type;
    }

    private MessageBinder getAdapterProvider() {
        return (MessageBinder) this.adapterBinder;
    }

    public interface OnMessageListener {

        /**
         * 点击消息的时候回调
         *
         * @param data 消息数据
         */
        void onItemClick(MessageData data);

        /**
         * Called for taps meant to open the message's user. MessageFollowHolder also sends taps on
         * the whole row here.
         */
        void onUserClick(MessageData data);
    }

    public interface MessageBinder extends IAdapterBinder {
        List<MessageData> getMessages();

        OnMessageListener getListener();

        /**
         * Only holders for system messages without a tag receive this listener.
         */
        MessageSystemHolder.MessageSystemClickListener getSystemListener();

        /**
         * Read by getItem as the footer row's item.
         */
        boolean isEndPage();
    }
}
