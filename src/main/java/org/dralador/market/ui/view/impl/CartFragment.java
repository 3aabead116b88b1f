/*
 * Shows the shopping cart as a fragment and leaves its logic to an ICartPresenter. The fragment
 * builds the views, hooks the cart's click targets to listeners the presenter supplies, and
 * exposes ICartView methods. Through these methods the presenter can swap between the list and the
 * empty state, set the total and button states, and open other activities. The presenter is
 * created and attached in initContentView before any view setup, and onResume asks it to load the
 * cart.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;
import org.dralador.market.ui.presenter.ICartPresenter;
import org.dralador.market.ui.presenter.impl.CartPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ICartView;

public class CartFragment extends FixedTabHostFragment implements ICartView {
    private static String logTag = "CartFragment";
    @BindView(R.id.content)
    LinearLayout content;
    private ICartPresenter presenter;
    @BindView(R.id.dataView)
    RecyclerView dataView;
    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.totalPrice)
    TextView totalPriceView;
    @BindView(R.id.settle)
    Button settleBtn;
    @BindView(R.id.footerView)
    View footerView;
    @BindView(R.id.selectAllBtn)
    View selectAllBtn;
    @BindView(R.id.selectAllText)
    View selectAllText;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void initContentView(View contentView, Bundle savedState) {
        // The presenter must exist and be attached before the setUp calls below, since they take
        // the adapter and click listeners from it; reversing the order would dereference a null
        // presenter.
        presenter = new CartPresenter();
        presenter.attachView(this);
        setUpDataView();
        setUpTitleBar();
        setUpFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume, not only the first, so the cart is fetched again whenever
        // the user comes back to this fragment.
        presenter.loadCart();
        Log.d(logTag, "CartFragment onResume");
    }

    private void setUpTitleBar() {
        Activity activity = getActivity();
        View leftView = null;
        // The back button is only shown when the cart is hosted in its own activity
        if (activity instanceof CartContainerActivity) {
            leftView = LayoutInflater.from(getContext()).inflate(R.layout.view_back, null, false);
            leftView.setOnClickListener(presenter.getBackClickListener());
        }
        // When the fragment sits in any other activity, leftView stays null and the title bar is
        // built with no left view.
        TitleViewSetter.of(titleView).setBackgroundResId(R.color.cart_title_bg).setLeftView(leftView).setText(getString(R.string.cart))
            .setTextColor(R.color.goods_list_title_text_color).bind();
    }

    private void setUpFooter() {
        // The footer and the list start hidden. They are shown only when the presenter calls
        // setCartFooterVisible(true) or hideEmptyCart.
        footerView.setVisibility(View.GONE);
        settleBtn.setOnClickListener(presenter.getSettleClickListener());
        selectAllBtn.setOnClickListener(presenter.getSelectAllClickListener());
        // The select-all button and its label both get the presenter's select-all listener, so a
        // tap on either is handled by the same presenter logic.
        selectAllText.setOnClickListener(presenter.getSelectAllClickListener());
    }

    private void setUpDataView() {
        dataView.setVisibility(View.GONE);
        dataView.setAdapter(presenter.getCartAdapter());
        dataView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void hideEmptyCart() {
        dataView.setVisibility(View.VISIBLE);
        View emptyView = content.findViewById(R.id.cartEmptyView);
        if (emptyView != null) {
            // removeView runs only when an empty view is present, so calling this with no empty
            // view shown changes nothing here beyond showing the list.
            content.removeView(emptyView);
        }
        presenter.refreshCart();
    }

    @Override
    public void showEmptyCart() {
        // getActivity() is null once the fragment is detached, and a finishing activity is being
        // torn down; both cases skip the view changes, which need the activity to inflate the
        // empty layout.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dataView.setVisibility(View.GONE);
        View emptyView = content.findViewById(R.id.cartEmptyView);
        // The empty view is inflated at most once while it stays in content, so repeated calls
        // show the same view rather than stacking copies. hideEmptyCart removes it, so the next
        // call inflates a new one.
        if (emptyView == null) {
            // Inflating with content as parent but attachToRoot false gives the view content's
            // layout params without adding it, so the addView below adds it exactly once.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cart_empty, content, false);
            View goToFavoriteView = emptyView.findViewById(R.id.goToFavorite);
            goToFavoriteView.setOnClickListener(presenter.getGoToFavoriteClickListener());
            View GoToMarketView = emptyView.findViewById(R.id.goToMarket);
            GoToMarketView.setOnClickListener(presenter.getGoToMarketClickListener());
            // The id is set by hand because this method and hideEmptyCart both find the empty view
            // through R.id.cartEmptyView.
            emptyView.setId(R.id.cartEmptyView);
            content.addView(emptyView);
        } else {
            // An empty view already in content is only made visible again; its listeners stay as
            // set when it was inflated.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openSettle(JsonArrayParamBuilder<GoodsJsonParam> goodsBuilder) {
        Intent intent = new Intent(getActivity(), SettleActivity.class);
        intent.putExtra("settle_type", 0);
        // putExtra accepts goodsBuilder only through its Serializable or Parcelable overload, so
        // JsonArrayParamBuilder must implement one of those for this call to compile.
        intent.putExtra("settle_goods_list", goodsBuilder);
        startActivity(intent);
    }

    @Override
    public void openMarket() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("show_tab", "market");
        startActivity(intent);
    }

    @Override
    public void openCollect() {
        Intent intent = new Intent(getActivity(), CollectActivity.class);
        startActivity(intent);
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void showCartTotalPrice(String price) {
        totalPriceView.setText(price);
    }

    @Override
    public void setCartFooterVisible(boolean isVisible) {
        // true shows the footer and false hides it with GONE, so a hidden footer takes no space in
        // the layout.
        if (isVisible) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void confirmDeleteGoods(final int suppIndex, final int goodsIndex) {
        // The two indices are captured when the dialog opens, so the delete uses the positions as
        // they were then, even if the cart changed before the click.
        DialogUtils.showConfirmDialogByRes(getActivity(), R.string.confirm_delete_title, R.string.confirm_delete_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteItem(suppIndex, goodsIndex);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setCartCheckoutEnabled(boolean isEnable) {
        // The settle button's enabled state is changed only here, at the presenter's call;
        // setUpFooter sets its listener but never its enabled state.
        settleBtn.setEnabled(isEnable);

    }

    @Override
    public void setCartAllChecked(boolean isSelected) {
        selectAllBtn.setSelected(isSelected);
    }

}
