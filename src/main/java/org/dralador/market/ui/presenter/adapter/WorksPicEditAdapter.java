/*
 * Shows up to nine photos for editing, followed by an add item while there is still room. The item
 * count and view types come from the size of the underlying list. bindItem passes null data to the
 * add item, so only photo rows receive a ShowOffPersonalPhotoData.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;

public class WorksPicEditAdapter extends BaseRecyclerAdapter {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PHOTO = 1;

    public static final int MAX_COUNT = 9;

    public interface OnWorksPicEditListener {
        void onAddClick();

        void onPhotoDeleteClick(ShowOffPersonalPhotoData photo);
    }

    OnWorksPicEditListener listener;

    public WorksPicEditAdapter(List list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int type) {
        // Every view type gets a WorksPicEditHolder, which learns the type again through bind.
        return new WorksPicEditHolder(parent, listener);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.bind(null, getItemViewType(position), position);
        } else {
            holder.bind(getItem(position), getItemViewType(position), position);
        }
    }

    /**
     * 未满 {@link #MAX_COUNT} 张时最后一项为添加项
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 photos there are 4 items, and position 3 is the add item. With 9 or more photos
        // there are 9 items, all photos, and any photo past the ninth is not shown. An empty list
        // gives a single item: the add item at position 0.
        if (super.getItemCount() < MAX_COUNT && position == getItemCount() - 1) {
            return TYPE_ADD;
        }

        return TYPE_PHOTO;
    }

    /**
     * 数量限制为 {@link #MAX_COUNT}
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() < MAX_COUNT ? super.getItemCount() + 1 : MAX_COUNT;
    }

    public void setListener(OnWorksPicEditListener listener) {
        this.listener = listener;
    }
}
