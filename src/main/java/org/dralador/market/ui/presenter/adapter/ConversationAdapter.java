/*
 * Builds a chat list whose first five rows are fixed entry rows and whose remaining rows are
 * conversations taken from an IConversationBinder. getItemViewType and getSubPosition both split
 * positions at MAX_ENTRY_COUNT, so entry rows get types 1 to 5 and conversation rows get TYPE_ITEM
 * with an index into getConversations(). createItemHolder picks the holder class from that type,
 * and every holder gets the same binder for data, click listeners and unread or push counts.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.presenter.holder.ConversationEntryHolder;
import org.dralador.market.ui.presenter.holder.ConversationItemHolder;

public class ConversationAdapter extends SimpleRecyclerAdapter {


    /**
     * TYPE_ITEM marks conversation rows, and the five TYPE_ENTRY values mark the leading rows, one
     * per position from 0 to 4.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ENTRY_1 = 1;
    public static final int TYPE_ENTRY_2 = 2;
    public static final int TYPE_ENTRY_3 = 3;
    public static final int TYPE_ENTRY_4 = 4;

    public static final int TYPE_ENTRY_5 = 5;

    /**
     * The row count, the position split and the sub-position offset all depend on this value, so
     * changing it moves every conversation row.
     */
    public static final int MAX_ENTRY_COUNT = 5;

    public ConversationAdapter(IConversationBinder adapterBind) {
        super(adapterBind);
    }

    @Override
    public Object getItem(int type,int subPosition) {

        Object data;
        switch (type) {
            case TYPE_ITEM:
                data = ((IConversationBinder)adapterBinder).getConversations().get(subPosition);
                break;
            default:
                data = "";
        }

        return data;
    }

    public SimpleRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {

        SimpleRecyclerViewHolder holder;
        switch (viewType) {
            case TYPE_ITEM:
                holder = new ConversationItemHolder(parent, (IConversationBinder)adapterBinder);
                break;
            // All five entry types share ConversationEntryHolder, so entry rows differ only by the
            // type and position they are bound with.
            default:
                holder = new ConversationEntryHolder(parent,(IConversationBinder)adapterBinder);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public int getItemViewType(int position) {

        int type;

        // Positions 0 to 4 map one-to-one onto TYPE_ENTRY_1 to TYPE_ENTRY_5, and position 5 onward
        // is a conversation.
        if (position >= MAX_ENTRY_COUNT) {
            type = TYPE_ITEM;
        } else {
            switch (position) {
                case 0:
                    type = TYPE_ENTRY_1;
                    break;
                case 1:
                    type = TYPE_ENTRY_2;
                    break;
                case 2:
                    type = TYPE_ENTRY_3;
                    break;
                case 3:
                    type = TYPE_ENTRY_4;
                    break;
                default:
                    type = TYPE_ENTRY_5;
            }

        }


        return type;
    }

    @Override
    protected int getSubPosition(int type, int position) {
        // Removes the entry rows from conversation positions so that the result indexes
        // getConversations(); for example, position 7 gives 2. Entry positions pass through
        // unchanged.
        return position >= MAX_ENTRY_COUNT ? position - MAX_ENTRY_COUNT : position;
    }


    @Override
    public int getItemCount() {
        // Entry rows are always counted, so a null or empty conversation list still gives 5 rows,
        // and 3 conversations give 8.
        return MAX_ENTRY_COUNT + (((IConversationBinder)adapterBinder).getConversations() == null ? 0 : ((IConversationBinder)adapterBinder).getConversations().size());
    }

    public interface IConversationBinder extends IAdapterBinder {

        List<AVIMConversation> getConversations();

        PersonalInfo getPersonalInfo(String id);

        View.OnClickListener getEntryClickListener(int position);

        View.OnClickListener getConversationClickListener(int position);

        String getPushCount(String type);

        int getUnreadCount(String convId);


    }
}
