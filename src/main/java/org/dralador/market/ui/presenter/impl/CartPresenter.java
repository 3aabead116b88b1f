/*
 * Presents a shopping cart: loadCart fetches the user's cart, keeps the last usable response in
 * cartShow, and pushes footer, checkout, select-all and total state to the view. Click listeners
 * handed to the adapter turn a supplier index and a goods index into an entry of that stored
 * response at click time, then send quantity, selection or delete requests. A request's success
 * callback calls loadCart again (except a selection answered with code 1), so the view is rebuilt
 * from the server's answer rather than patched locally. selectedCount and allSelected are
 * recomputed from cartShow on each usable load and read by the checkout and select-all paths.
 * attachView must run first, since it creates the adapter that loadCart notifies.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.bean.v2.CartDelete;
import org.dralador.market.ui.model.bean.v2.CartSelect;
import org.dralador.market.ui.model.bean.v2.CartShow;
import org.dralador.market.ui.model.bean.v2.CartShowDataTotal;
import org.dralador.market.ui.model.bean.v2.CartUpdate;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.v2.CartDeleteRequestBuilder;
import org.dralador.market.ui.model.request.v2.CartSelectRequestBuilder;
import org.dralador.market.ui.model.request.v2.CartShowRequestBuilder;
import org.dralador.market.ui.model.request.v2.CartUpdateRequestBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ICartPresenter;
import org.dralador.market.ui.presenter.adapter.CartAdapter;
import org.dralador.market.ui.view.ICartView;
import org.dralador.market.ui.view.impl.MainActivity;

public class CartPresenter extends Presenter<ICartView> implements ICartPresenter<ICartView> {
    private String tag = "CartPresenter";
    private CartAdapter<ICartPresenter> cartAdapter;
    /**
     * Last cart response whose code was not 1; it stays null until such a response arrives, and
     * the listeners and deleteItem read it assuming a load has completed.
     */
    private CartShow cartShow;
    /**
     * Number of available (status 0) goods marked selected, as counted by updateSelection; zero
     * disables checkout.
     */
    private int selectedCount = 0;
    /**
     * True only when at least one available good exists and every available good is selected; the
     * select-all listener sends the opposite of this value.
     */
    private boolean allSelected = false;

    @Override
    public void attachView(ICartView view) {
        super.attachView(view);
        cartAdapter = new CartAdapter<>(this);
    }

    @Override
    public void loadCart() {
        // Without a login no request is made; the view shows the empty-cart state with the footer
        // hidden.
        if (!LocalStorage.isLogin(getHostContext())) {
            view.setCartFooterVisible(false);
            view.showEmptyCart();
        } else {
            new CartShowRequestBuilder()
                    .withUserId(LocalStorage.getUid(view.getContext()))

                    .build()
                    .execute(CartShow.class, new RequestCallback<CartShow>() {
                        @Override
                        public void onSuccess(CartShow result, String url, String extra, boolean isLocal) {
                            // Code 1 is treated as an empty cart; any other code is taken as
                            // carrying cart data.
                            switch (result.getCode()) {
                                case 1:
                                    view.setCartFooterVisible(false);
                                    view.showEmptyCart();
                                    break;
                                default:
                                    cartShow = result;
                                    // Selection state must be recomputed before the checkout
                                    // button and select-all box are set below, since both read the
                                    // fields it writes.
                                    updateSelection();

                                    if (selectedCount == 0) {
                                        view.setCartCheckoutEnabled(false);
                                    } else {
                                        view.setCartCheckoutEnabled(true);
                                    }
                                    view.setCartAllChecked(allSelected);
                                    view.setCartFooterVisible(true);
                                    view.hideEmptyCart();
                                    // The adapter is notified only after cartShow has been
                                    // replaced, so rows bind to the new data.
                                    cartAdapter.notifyDataSetChanged();
                                    // The displayed total is the response's goods amount as given,
                                    // not a sum computed here over the selected items.
                                    CartShowDataTotal couponAmout = cartShow.getData().getTotal();
                                    view.showCartTotalPrice(couponAmout.getGoods_amount());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Exception e, String url, boolean isLocal) {
                            // A failed request shows the empty-cart state but leaves the previous
                            // cartShow in place.
                            view.setCartFooterVisible(false);
                            view.showEmptyCart();
                        }
                    });

            // This main-screen refresh runs in the logged-in branch whatever the response turns
            // out to be; it is skipped when the activity is finishing or is not a MainActivity.
            Activity activity = view.getActivity();
            if (!activity.isFinishing() && activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.refreshMain();
            }

        }
    }

    /**
     * Walks every supplier's goods; only status 0 goods affect either field. Example: three
     * status-0 goods with two selected gives selectedCount 2 and allSelected false; all three
     * selected gives 3 and true.
     */
    private void updateSelection() {
        selectedCount = 0;
        allSelected = true;
        List<SupplierData> suppList = cartShow.getData().getSupplier_list();
        for (SupplierData supp : suppList) {
            List<GoodsData> dataList = supp.getGoods_list();
            for (GoodsData data : dataList) {
                switch (data.getStatus()) {
                    case 0:
                        if ("1".equals(data.getIs_select())) {
                            selectedCount++;
                        } else {
                            allSelected = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // allSelected starts true and only drops on an unselected available good, so a cart with
        // no available goods would otherwise read as all selected; this forces it false.
        if (selectedCount == 0) {
            allSelected = false;
        }
    }

    @Override
    public View.OnClickListener getGoToFavoriteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites require a login; otherwise the login screen opens instead.
                if (LocalStorage.isLogin(view.getContext())) {
                    view.openCollect();
                } else {
                    view.openLogin();
                }
            }
        };
    }

    @Override
    public View.OnClickListener getGoToMarketClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openMarket();
            }
        };
    }

    @Override
    public View.OnClickListener getIncreaseClickListener(final int suppIndex, final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Indices are resolved at click time against the latest cartShow, so a row bound
                // before a reload acts on whatever now sits at that position.
                SupplierData supp = cartShow.getData().getSupplier_list().get(suppIndex);
                String suppId = supp.getSupplier_id();
                List<GoodsData> goodsList = supp.getGoods_list();
                GoodsData goods = goodsList.get(goodsIndex);
                String goodsId = goods.getGoods_id();
                int currCount = Integer.parseInt(goods.getCart_goods_number());
                // Example: a count of "2" becomes "3"; the new number is sent as a string, and the
                // shown count only changes after the reload that follows the response.
                String newCount = String.valueOf(currCount + 1);
                updateGoodsNumber(newCount, goods.getRec_id(),goodsId, suppId);

            }
        };
    }

    @Override
    public View.OnClickListener getDecreaseClickListener(final int suppIndex, final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierData supp = cartShow.getData().getSupplier_list().get(suppIndex);
                String suppId = supp.getSupplier_id();
                List<GoodsData> goodsList = supp.getGoods_list();
                GoodsData goods = goodsList.get(goodsIndex);
                String goodsId = goods.getGoods_id();

                int currCount = Integer.parseInt(goods.getCart_goods_number());
                String newCount = String.valueOf(currCount - 1);

                // When the count is already 1, no request is sent; the user only sees a tip. The
                // quantity never goes below 1 this way. Removing an item goes through
                // deleteItem instead.
                if ((currCount - 1) > 0) {
                    updateGoodsNumber(newCount, goods.getRec_id(),goodsId, suppId);
                } else {
                    view.showTips(view.getContext().getString(R.string.cart_num_not_be_zero));
                }
            }
        };
    }

    /**
     * Sends the absolute new quantity for one cart record, keeping a progress dialog up until a
     * response arrives.
     */
    private void updateGoodsNumber(String number, String rec_id, final String goodsId, String suppId) {
        view.showProgressDialog(null);
        new CartUpdateRequestBuilder()

                .withGoodsId(goodsId)
                .withNumber(number)
                .withRecId(rec_id)
                .withUserId(LocalStorage.getUid(view.getContext()))

                .build()
                .execute(CartUpdate.class, new RequestCallback<CartUpdate>() {
                    @Override
                    public void onSuccess(CartUpdate result, String url, String extra, boolean isLocal) {
                        // Codes 1 and 3 show the server's info text as a tip; every success path,
                        // these included, then reloads the cart so the view matches the server.
                        switch (result.getCode()) {
                            case 1:
                                view.showTips(result.getInfo(), false);
                                break;
                            case 3:
                                view.showTips(result.getInfo(), false);
                                break;
                            default:
                                break;
                        }
                        loadCart();
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onError(Exception e, String url, boolean isLocal) {
                        // On error the cart is not reloaded, so the shown quantity stays as
                        // before.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Deletes by record id alone, with no progress dialog; a success of any code reloads the cart,
     * and an error leaves the view unchanged.
     */
    private void deleteCartItem(String recId) {
        new CartDeleteRequestBuilder()

                .withRecId(recId)

                .build()
                .execute(CartDelete.class, new RequestCallback<CartDelete>() {
                    @Override
                    public void onSuccess(CartDelete result, String url, String extra, boolean isLocal) {
                        loadCart();
                    }

                    @Override
                    public void onError(Exception e, String url, boolean isLocal) {
                    }
                });
    }

    /**
     * isSelect is "1" to select and "0" to deselect; the select-all listener passes a null recId
     * to address the whole cart.
     */
    private void updateSelectState(String recId, String isSelect) {
        view.showProgressDialog(null);
        new CartSelectRequestBuilder()
                .withUserId(LocalStorage.getUid(view.getContext()))

                .withRecId(recId)
                .withSelected(isSelect)

                .build()
                .execute(CartSelect.class, new RequestCallback<CartSelect>() {
                    @Override
                    public void onSuccess(CartSelect result, String url, String extra, boolean isLocal) {
                        switch (result.getCode()) {
                            // Code 1 skips the reload and leaves the view as it was; other codes
                            // reload so checkboxes, checkout and total reflect the new selection.
                            case 1:
                                break;
                            default:
                                loadCart();
                                break;
                        }
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onError(Exception e, String url, boolean isLocal) {
                        view.hideProgressDialog();
                    }
                });
    }

    @Override
    public View.OnClickListener getRemoveClickListener(final int suppIndex, final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here; the view asks for confirmation, and the request itself
                // goes through deleteItem.
                view.confirmDeleteGoods(suppIndex, goodsIndex);
            }
        };
    }

    @Override
    public View.OnClickListener getCheckClickListener(final int suppIndex, final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //update select status
                SupplierData supp = cartShow.getData().getSupplier_list().get(suppIndex);
                List<GoodsData> goodsList = supp.getGoods_list();
                GoodsData goods = goodsList.get(goodsIndex);
                String rec_id = goods.getRec_id();
                // The view's selected flag is taken as the row's current checked state, so the
                // request asks for the opposite.
                if (v.isSelected()) {
                    updateSelectState(rec_id, "0");
                } else {
                    updateSelectState(rec_id, "1");
                }
            }
        };
    }

    @Override
    public View.OnClickListener getSelectAllClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses allSelected from the last load: if any available good is unselected, or
                // none is selected, the whole cart is selected; otherwise everything is
                // deselected.
                if (!allSelected) {
                    updateSelectState(null, "1");
                } else {
                    updateSelectState(null, "0");
                }
            }
        };
    }

    @Override
    public View.OnClickListener getSettleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update to order params
                view.openSettle(buildSelectedGoodsParams());
            }
        };
    }

    /**
     * Collects the same goods updateSelection counts, status 0 and selected, as goods id and cart
     * quantity pairs. Example: a supplier with one selected available good and one selected
     * status-1 good adds a single entry.
     */
    private JsonArrayParamBuilder<GoodsJsonParam> buildSelectedGoodsParams() {
        JsonArrayParamBuilder<GoodsJsonParam> goodsIdJsonArray = new JsonArrayParamBuilder<>();

        List<SupplierData> suppList = cartShow.getData().getSupplier_list();
        for (SupplierData supp : suppList) {
            List<GoodsData> dataList = supp.getGoods_list();
            for (GoodsData data : dataList) {
                switch (data.getStatus()) {
                    case 0:
                        if ("1".equals(data.getIs_select())) {
                            goodsIdJsonArray.add(new GoodsJsonParam(data.getGoods_id(),data.getCart_goods_number()));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return goodsIdJsonArray;
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished only when the view still has one.
                if (view.getActivity() != null) {
                    view.getActivity().finish();
                }
            }
        };
    }

    @Override
    public CartAdapter<ICartPresenter> getCartAdapter() {
        return cartAdapter;
    }

    @Override
    public Context getHostContext() {
        // The view's context; loadCart uses it for the login check.
        return view.getContext();
    }

    @Override
    public void refreshCart() {
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public CartShow getCartSummary() {
        return cartShow;
    }

    @Override
    public void deleteItem(int suppIndex, int goodsIndex) {

        // Indices refer to cartShow as last loaded; only the record id of that entry is sent.
        SupplierData supp = cartShow.getData().getSupplier_list().get(suppIndex);
        List<GoodsData> goodsList = supp.getGoods_list();
        GoodsData goods = goodsList.get(goodsIndex);
        deleteCartItem(goods.getRec_id());
    }

    @Override
    public View.OnClickListener getItemClickListener(final int suppIndex, final int goodsIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the goods id found at this position at click time.
                SupplierData supp = cartShow.getData().getSupplier_list().get(suppIndex);
                List<GoodsData> goodsList = supp.getGoods_list();
                GoodsData data = goodsList.get(goodsIndex);
                view.openGoodsDetail(data.getGoods_id());
            }
        };
    }
}
