/*
 * Shows store search results as a RecyclerView list of store cards followed by one paging footer
 * row, with all data and listeners taken from an IStoreListPresenter. getItemCount reads
 * getStoreSearch() each time and adds the footer only when there are results. getItemViewType
 * makes the last position the footer. Each store card is filled through StoreItemBuilder, which
 * receives the name, logo, tags, up to three goods and the favorite state before bind() is called.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.presenter.IStoreListPresenter;
import org.dralador.market.ui.utils.StoreItemBuilder;

public class StoreListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_STORE = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * getItemViewType uses this as the number of footer rows, not as a view type; it has the same
     * value, 1, as TYPE_FOOTER.
     */
    private static final int TYPE_STORE_FOOTER = 1;
    private final IStoreListPresenter presenter;

    public StoreListAdapter(IStoreListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case TYPE_STORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_item, parent, false);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_footer, parent, false);
                break;
        }

        // The holder stores viewType so that binding can switch on it.
        return new StoreItemHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StoreItemHolder itemHolder = (StoreItemHolder) holder;
        switch (itemHolder.viewType) {

            case TYPE_STORE:

                // logo、店名、摘要、和三个好的商品
                SupplierData supp = presenter.getStoreSearch().getData().get(position);
                // Store rows occupy positions 0 to size - 1, so position indexes getData()
                // directly. The same position is passed to each listener factory.
                StoreItemBuilder builder = StoreItemBuilder.fromView(itemHolder.rootView)
                                            .setStoreName(supp.getSupplier_name())
                                            .setLogoUrl(supp.getLogo_file())
                                            .setTags(supp.getKeyword())
                                            .setClickListener(presenter.getStoreClickListener(position));

                // Always fills all three goods slots. Slots past the end of goods_list get a null
                // thumb, price and listener, so a recycled card shows nothing stale;
                // getGoods_list() must be non-null.
                for (int i = 0; i < 3; i++) {
                    if (i < supp.getGoods_list().size()) {
                        GoodsData goods = supp.getGoods_list().get(i);
                        builder.setThumbUrl(i, goods.getGoods_thumb());
                        builder.setPrice(i, goods.getShop_price());
                        builder.setItemClickListener(i, presenter.getGoodsClickListener(i,position));
                    } else {
                        builder.setThumbUrl(i, (String) null);
                        builder.setPrice(i, null);
                        builder.setItemClickListener(i, (View.OnClickListener) null);
                    }
                }

                // "1" in is_collection marks the store as followed; any other value, null
                // included, shows it as not followed.
                if ("1".equals(supp.getIs_collection())) {
                    builder.setFavorite(true);
                } else {
                    builder.setFavorite(false);
                }

                builder.setFavoriteClickListener(presenter.getFollowClickListener(position));
                // bind() is called once, after all the setters above.
                builder.bind();

                break;
            case TYPE_FOOTER:

                // Footer visibility follows hasMore(), and its text follows isNoMoreData(). A
                // hidden footer still counts as a row.
                if (presenter.hasMore()) {
                    itemHolder.rootView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.rootView.setVisibility(View.GONE);

                }

                if (presenter.isNoMoreData()) {
                    itemHolder.pagingText.setText(R.string.no_more_page);
                } else {
                    itemHolder.pagingText.setText(R.string.loading_next_page);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns zero rows when the result list is missing, null or empty, so no footer shows
        // without results. Otherwise it returns the stores plus one footer, so 3 stores give 4
        // rows.
        return (presenter.getStoreSearch() == null) || (presenter.getStoreSearch().getData() == null) || presenter.getStoreSearch().getData().isEmpty()
                ? 0 : presenter.getStoreSearch().getData().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position with at least one row after it is a store. With 4 rows, position 3 gives 4 -
        // 4 = 0 and is the footer, while position 2 gives 1 and is a store.
        return getItemCount() - (position + 1) >= TYPE_STORE_FOOTER ? TYPE_STORE : TYPE_FOOTER;
    }

    /**
     * Store rows keep the root view for StoreItemBuilder plus their logo, title and tag views, and
     * footer rows keep the root and the paging text. The fields of the other type stay null.
     */
    private class StoreItemHolder extends RecyclerView.ViewHolder {


        int viewType;
        ImageView logo;
        TextView storeTitle;
        TextView storeTags;
        View rootView;

        // footer
        TextView pagingText;

        public StoreItemHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case TYPE_STORE:

                    rootView = itemView;
                    logo = (ImageView) itemView.findViewById(R.id.logo);
                    storeTags = (TextView)itemView.findViewById(R.id.storeTags);
                    storeTitle = (TextView) itemView.findViewById(R.id.storeTitle);
                    break;
                case TYPE_FOOTER:
                    rootView = itemView;
                    pagingText = (TextView) itemView.findViewById(R.id.pagingText);
                    break;

            }
        }
    }
}
