/*
 * Shows a tag's detail as a fixed sequence: the tag itself at position 0, the whole list of
 * supporting users as one row at position 1, and one row per comment from position 2 on.
 * getItemViewType and getItem both decide by position alone. createItemHolder builds each row's
 * holder with the matching click listener from the ShowOffTagDetailBinder given to the
 * constructor.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffTagCommentData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;

public class ShowOffTagDetailAdapter extends SimpleRecyclerAdapter {
    private static final int TYPE_TAG = 0;
    private static final int TYPE_SUPPORT_USER = 1;
    private static final int TYPE_COMMENT = 2;

    public ShowOffTagDetailAdapter(ShowOffTagDetailBinder provider) {
        super(provider);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public Object getItem(int viewType, int position) {
        Object o = null;
        // Chooses by position rather than by viewType; the supporting users come back as the whole
        // list for a single row.
        switch (position) {
            case 0:
                o = ((ShowOffTagDetailBinder) adapterBinder).getTag();
                break;
            case 1:
                o = ((ShowOffTagDetailBinder) adapterBinder).getSupportUsers();
                break;
            default:
                // The two header rows are skipped, so position 2 reads comment 0 and position 5
                // reads comment 3.
                o = ((ShowOffTagDetailBinder) adapterBinder).getComments().get(position - 2);
                break;
        }
        return o;
    }


    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TAG;

        switch (position) {
            case 0:
                type = TYPE_TAG;
                break;
            case 1:
                type = TYPE_SUPPORT_USER;
                break;
            default:
                type = TYPE_COMMENT;
                break;
        }

        return type;
    }

    public SimpleRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TAG:
                return new ShowOffTagDetailTagHolder(parent, ((ShowOffTagDetailBinder) adapterBinder).getTagClickListener());
            case TYPE_SUPPORT_USER:
                return new ShowOffTagDetailSupportUserHolder(parent, ((ShowOffTagDetailBinder) adapterBinder).getSupportUserClickListener());
            case TYPE_COMMENT:
                return new ShowOffTagDetailCommentHolder(parent, ((ShowOffTagDetailBinder) adapterBinder).getCommentClickListener());
            // Unknown types fall back to a comment holder.
            default:
                return new ShowOffTagDetailCommentHolder(parent, ((ShowOffTagDetailBinder) adapterBinder).getCommentClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // The two header rows are always counted, so with no comments the list still holds the tag
        // and supporting-user rows; the comment list must be non-null.
        return 2 + ((ShowOffTagDetailBinder) adapterBinder).getComments().size();
    }

    /**
     * Supplies the tag, the supporting users, the comments and the three click listeners handed to
     * the holders.
     */
    public interface ShowOffTagDetailBinder extends IAdapterBinder {
        List<ShowOffUserData> getSupportUsers();

        List<ShowOffTagCommentData> getComments();

        ShowOffTagData getTag();

        ShowOffTagDetailTagHolder.TagDetailTagClickListener getTagClickListener();

        ShowOffTagDetailSupportUserHolder.TagDetailSupportUserClickListener getSupportUserClickListener();

        ShowOffTagDetailCommentHolder.TagDetailCommentClickListener getCommentClickListener();


    }
}
