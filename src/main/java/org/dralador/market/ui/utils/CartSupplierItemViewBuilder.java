/*
 * Builds and rebinds the view for one supplier group in the cart list: a header with the supplier
 * name and a store icon, above a container that holds goods views the caller supplies. An instance
 * from of(Context) creates the layout through inflate(), which binds at once. An instance from
 * of(View) wraps a layout that is already inflated and is updated through refresh(). The setters
 * only record state; nothing reaches the screen until inflate() or refresh() runs bindView().
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;

/**
 * 购物车列表内供应商视图构建器
 */
public class CartSupplierItemViewBuilder {
    private View rootView;
    private Context context;
    private List<View> goodsViews;
    private boolean clearGoods = false;
    private String supplierName;
    private boolean official = false;
    private int tag = 0;

    private CartSupplierItemViewBuilder(Context context) {
        this.context = context;
        goodsViews = new ArrayList<View>();
    }

    /**
     * Leaves context null, so an instance made here cannot call inflate(); it is meant for
     * refresh() on an existing layout.
     */
    private CartSupplierItemViewBuilder(View rootView) {
        this.rootView = rootView;
        goodsViews = new ArrayList<View>();
    }

    /**
     * 从Context生成实例
     */
    public static CartSupplierItemViewBuilder of(Context context) {
        return new CartSupplierItemViewBuilder(context);
    }

    /**
     * 从View生成该View内的CartSupplierItemViewBuilder实例
     */
    public static CartSupplierItemViewBuilder of(View view) {
        return new CartSupplierItemViewBuilder(view);
    }

    /**
     * 设置供应商名称
     *
     * @return CartSupplierItemViewBuilder
     */
    public CartSupplierItemViewBuilder setSupplierName(String name) {
        this.supplierName = name;
        return this;
    }

    /**
     * 添加商品视图
     */
    public CartSupplierItemViewBuilder addGoods(View v) {
        // The view is held until the next bind, where it is added to the goods container; addView
        // throws if the view already has another parent.
        goodsViews.add(v);
        return this;
    }

    /**
     * 清除商品视图
     */
    public CartSupplierItemViewBuilder clearGoods() {
        goodsViews.clear();
        clearGoods = true;
        return this;
    }

    public CartSupplierItemViewBuilder setOfficial(boolean official) {
        this.official = official;
        return this;
    }

    /**
     * 重新绑定视图数据
     */
    public void refresh() {
        bindView();
    }

    /**
     * 填充视图
     */
    public View inflate(ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_cart_supplier_item, parent, false);
        bindView();
        return rootView;
    }

    /**
     * Rewrites the header and the whole goods container on each call, so binding twice with the
     * same state gives the same result.
     */
    private void bindView() {
        TextView txtSupplierName = (TextView) rootView.findViewById(R.id.header_img);
        Drawable drawable;
        // The official flag picks the icon. Bounds are set to the intrinsic size because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds.
        if (official) {
            drawable = txtSupplierName.getContext().getResources().getDrawable(R.mipmap.ic_store_official);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = txtSupplierName.getContext().getResources().getDrawable(R.mipmap.ic_store);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        txtSupplierName.setCompoundDrawables(drawable, null, null, null);
        txtSupplierName.setText(supplierName);
        ViewGroup goodsContainerView = (ViewGroup) rootView.findViewById(R.id.goodsContainer);
        if (clearGoods) {
            goodsContainerView.removeAllViews();
            clearGoods = false;
        }
        // The container is emptied before every rebuild, so it always holds exactly goodsViews,
        // and the same views can be re-added without a duplicate-parent error.
        goodsContainerView.removeAllViews();
        for (View v : goodsViews) {
            goodsContainerView.addView(v);
        }
    }
}
