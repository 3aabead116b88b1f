/*
 * Shows the followed-users contact list in a RecyclerView with sticky letter headers. Contacts
 * come from an IContactBinder kept by the base class. A row's header is the first character of its
 * user name converted by Cn2Spell, used both as the header id and, as a string, as the header
 * text. The sticky-header library groups adjacent rows with equal header ids, so the binder's list
 * has to be ordered by that character for each one to head a single group.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.model.utils.pinyin.Cn2Spell;
import org.dralador.market.ui.presenter.holder.ContactHeaderItemHolder;
import org.dralador.market.ui.presenter.holder.ContactItemHolder;

public class ContactAdapter extends SimpleRecyclerAdapter implements StickyRecyclerHeadersAdapter {

    public ContactAdapter(IContactBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int subPosition) {
        // The view type is ignored; subPosition indexes the binder's contact list directly.
        return ((IContactBinder) adapterBinder).getContacts().get(subPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactItemHolder(parent, viewType);
    }

    public SimpleRecyclerViewHolder createContactItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, whatever the view type.
        return new ContactItemHolder(parent, (IContactBinder) adapterBinder);
    }

    @Override
    public int getItemCount() {
        return ((IContactBinder) adapterBinder).getContacts() == null ? 0 : ((IContactBinder) adapterBinder).getContacts().size();
    }


    // contacts are grouped by the first letter of the spelled-out user name
    @Override
    public long getHeaderId(int position) {
        // The first character is widened to long, so the header id is its character code; a
        // spelling starting with 'z' gives 122. charAt(0) requires a non-empty spelling.
        return Cn2Spell.toSpell(((ShowOffPersonalFollowData) ((IContactBinder) adapterBinder).getContacts().get(position)).getUser().getUser_name()).charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public ContactHeaderItemHolder createHeaderViewHolder(ViewGroup parent) {
        return new ContactHeaderItemHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((ContactHeaderItemHolder)viewholder, position);
    }

    public void bindHeader(ContactHeaderItemHolder viewholder, int position) {

        // substring(0, 1) takes the same first character as getHeaderId, so a header's text always
        // matches its id; the row's view type and position are passed along too.
        viewholder.bind(Cn2Spell.toSpell(((ShowOffPersonalFollowData) ((IContactBinder) adapterBinder).getContacts().get(position)).getUser().getUser_name()).substring(0, 1), getItemViewType(position),position);
    }

    /**
     * What the contact rows need from the host: a click listener for each position and the list of
     * followed users.
     */
    public interface IContactBinder extends IAdapterBinder {
        View.OnClickListener getItemClickListener(int position);

        List<ShowOffPersonalFollowData> getContacts();
    }
}
