/*
 * Lists shipping addresses in one of two modes. The one-argument constructor gives a plain list.
 * The two-argument one gives a selection list that checks the row matching the given address id.
 * The mode doubles as every row's view type, and createHolder hands the stored id and listener to
 * each new AddressHolder.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.AddressData;

public class AddressAdapter extends BaseRecyclerAdapter {
    private String addressId;
    private OnAddressListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnAddressListener {
        void onAddressSelected(AddressData data);
    }

    private final static int MODE_NORMAL = 0;
    /**
     * Must stay 1, because AddressHolder tests the view type against the literal 1 to find and
     * drive the checkbox.
     */
    private final static int MODE_SELECT = 1;
    private int mode;

    public AddressAdapter(List objects) {
        super(objects);
        mode = MODE_NORMAL;
    }

    public AddressAdapter(List objects, String addressId) {
        super(objects);
        mode = MODE_SELECT;
        this.addressId = addressId;
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        if (viewType == MODE_SELECT) {
            layoutResId = R.layout.item_address_select;
        } else {
            layoutResId = R.layout.item_address_normal;
        }
        return new AddressHolder(parent, layoutResId, viewType, addressId, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    /**
     * Holders copy the listener when they are created, so set it before rows are built; holders
     * made earlier keep the old value.
     */
    public void setListener(OnAddressListener listener) {
        this.listener = listener;
    }
}
