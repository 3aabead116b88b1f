/*
 * Adapter for tag content items that reads its items and click listener from a
 * TagInfoAdapterBinder and shows them as grid tiles or as linear rows. The mode is a single flag
 * applied to every position, so all items share one view type, and the caller must refresh the
 * adapter after setGridLayout for existing rows to be rebuilt. Every access casts adapterBinder to
 * TagInfoAdapterBinder, relying on it still being the binder given to the constructor.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;

public class TagInfoAdapter extends SimpleRecyclerAdapter {
    public static final int TYPE_GRID = 0;
    public static final int TYPE_LINEAR = 1;

    private boolean gridLayout = false;

    public TagInfoAdapter(TagInfoAdapterBinder adapterBinder) {
        super(adapterBinder);
    }

    /**
     * Any view type other than TYPE_GRID, including unknown values, gets a linear holder.
     */
    public SimpleRecyclerViewHolder createTagInfoHolder(ViewGroup parent, int viewType) {
        SimpleRecyclerViewHolder<ShowOffContentData> holder;
        switch (viewType) {
            case TYPE_GRID:
                holder = new TagInfoGridItemHolder(parent, ((TagInfoAdapterBinder) adapterBinder).getItemClickListener());
                break;
            case TYPE_LINEAR:
            default:
                holder = new TagInfoLinearItemHolder(parent, ((TagInfoAdapterBinder) adapterBinder).getItemClickListener());
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The size is read from the binder on every call, so the list returned by getItems is the
        // only source of items.
        return ((TagInfoAdapterBinder) adapterBinder).getItems().size();
    }

    @Override
    public Object getItem(int itemViewHolderType, int position) {
        // The holder-type argument is ignored, and the item is looked up by position alone.
        return ((TagInfoAdapterBinder) adapterBinder).getItems().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning one type for all positions means that switching modes changes the holder class
        // for every row together.
        return gridLayout ? TYPE_GRID : TYPE_LINEAR;
    }

    public void setGridLayout(boolean isGridLayout) {
        this.gridLayout = isGridLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagInfoHolder(parent, viewType);
    }

    public interface TagInfoAdapterBinder extends IAdapterBinder {
        List<ShowOffContentData> getItems();

        TagInfoLinearItemHolder.ITagInfoOnClickListener getItemClickListener();
    }
}
