/*
 * Lists drawer tags supplied by a LeftDrawerBinder, which is passed to the SimpleRecyclerAdapter
 * base and read back as adapterBinder. Every row gets a LeftDrawerTagsHolder built with that
 * binder, whatever the view type, and the row count follows the binder's tag list.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.presenter.holder.LeftDrawerTagsHolder;

public class LeftDrawerAdapter extends SimpleRecyclerAdapter{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagsHolder(parent, viewType);
    }

    public interface LeftDrawerBinder extends IAdapterBinder{
        List<ShowOffTagData> getTags();
        View.OnClickListener getItemClickListener(int position);
    }

    public LeftDrawerAdapter(LeftDrawerBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int subPosition){
        // subPosition indexes getTags() directly and viewType is ignored.
        return ((LeftDrawerBinder)adapterBinder).getTags().get(subPosition);
    }

    public SimpleRecyclerViewHolder createTagsHolder(ViewGroup parent, int viewType) {
        // The binder is cast back from the base type; the constructor only accepts a
        // LeftDrawerBinder.
        return new LeftDrawerTagsHolder(parent, (LeftDrawerBinder)adapterBinder);
    }

    @Override
    public int getItemCount() {
        // A null tag list yields zero rows instead of failing on size().
        return ((LeftDrawerBinder)adapterBinder).getTags()==null ? 0 : ((LeftDrawerBinder)adapterBinder).getTags().size();
    }

}
