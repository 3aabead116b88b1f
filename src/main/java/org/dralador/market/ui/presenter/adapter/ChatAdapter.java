/*
 * Shows chat messages in a RecyclerView, reading the message list and per-sender details from an
 * IChatAdapterBinder kept by the base class. A view type is chosen for each message: the user's
 * own messages are right-aligned, and other messages are either image or text. onCreateViewHolder
 * turns that type into a ChatMsgItemHolder, which gets the same binder for its data and listeners.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.module.im.impl.Message;
import org.dralador.market.ui.presenter.holder.ChatMsgItemHolder;

public class ChatAdapter extends SimpleRecyclerAdapter {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_IMAGE = 2;

    public ChatAdapter(IChatAdapterBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int subPosition) {
        // The view type is ignored; subPosition indexes the binder's message list directly.
        return ((IChatAdapterBinder) adapterBinder).getMessages().get(subPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMsgViewHolder(parent, viewType);
    }

    public SimpleRecyclerViewHolder createMsgViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_TEXT gets the default holder; TYPE_RIGHT and every other type fall through to
        // the right-hand form.
        switch (viewType) {
            case TYPE_TEXT:
                return new ChatMsgItemHolder(parent, (IChatAdapterBinder) adapterBinder);
            case TYPE_RIGHT:
            default:
                return new ChatMsgItemHolder(parent, (IChatAdapterBinder) adapterBinder, TYPE_RIGHT);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Message msg = ((IChatAdapterBinder) adapterBinder).getMessages().get(position);
        // The sender is checked first, so an image sent by the user is still TYPE_RIGHT; otherwise
        // image status 1 selects TYPE_IMAGE and anything else TYPE_TEXT.
        return ((IChatAdapterBinder) adapterBinder).isSelf(msg.getFrom()) ? TYPE_RIGHT : msg.getImgMsgStatus() == 1 ? TYPE_IMAGE : TYPE_TEXT;
    }

    @Override
    public int getItemCount() {
        // A null message list counts as empty.
        return ((IChatAdapterBinder) adapterBinder).getMessages() == null ? 0 : ((IChatAdapterBinder) adapterBinder).getMessages().size();
    }

    /**
     * What chat rows need from the host: whether a jid is the current user, profile and avatar
     * taps by jid, image urls and taps by file name, and the messages themselves.
     */
    public interface IChatAdapterBinder extends IAdapterBinder {
        boolean isSelf(String jid);

        PersonalInfo getPersonalInfo(String jid);

        View.OnClickListener getAvatarClickListener(String jid);

        View.OnClickListener getImageClickListener(String fileName);

        String getImageUrl(String fileName);

        List<Message> getMessages();
    }
}
