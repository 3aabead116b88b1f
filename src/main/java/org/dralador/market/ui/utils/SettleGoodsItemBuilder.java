/*
 * Builds or rebinds one goods row in the order settlement form: the image, the name, a formatted
 * price line and a formatted quantity line. inflate() creates the row from the stored context and
 * binds it. An instance from of(View) wraps an existing row and is updated through refresh(). The
 * setters only store strings, which are read when the row is bound.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;

/**
 * 结算订单表单内商品视图构建器
 */
public class SettleGoodsItemBuilder {
    private String imageUrl;
    private String name;
    private String price;
    private String count;

    private Context context;
    private View view;

    private SettleGoodsItemBuilder(Context context) {
        this.context = context;
    }

    private SettleGoodsItemBuilder(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 从Context实例化
     */
    public static SettleGoodsItemBuilder of(Context context) {
        return new SettleGoodsItemBuilder(context);
    }

    /**
     * 从View实例化
     */
    public static SettleGoodsItemBuilder of(View view) {
        return new SettleGoodsItemBuilder(view);
    }

    /**
     * 设置商品图片链接
     */
    public SettleGoodsItemBuilder setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    /**
     * 设置商品名称
     */
    public SettleGoodsItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 设置商品价格
     */
    public SettleGoodsItemBuilder setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * 设置商品数量
     */
    public SettleGoodsItemBuilder setCount(String num) {
        this.count = num;
        return this;
    }

    /**
     * 填充视图
     */
    public View inflate(ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.view_settle_goods_item, parent, false);
        bindView();
        return view;
    }

    /**
     * 刷新视图数据
     */
    public void refresh() {
        bindView();
    }

    /**
     * This reads strings through context, which both factories set. An instance from of(View)
     * takes it from the view.
     */
    private void bindView() {
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        // Runs on every bind, so refresh() hands the image to NetworkImageManager again even when
        // only the text changed.
        NetworkImageManager.getInstance().displayImage(imageUrl, logo, R.drawable.default_img_small);

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(this.name);

        TextView descView = (TextView) view.findViewById(R.id.totalPrice);
        // Price and count are only inserted into the order_price and order_goods_num string
        // resources, so the text around them comes from those resources, not from this code.
        String priceAndNum = String.format(context.getString(R.string.order_price), price);
        descView.setText(priceAndNum);

        String goodsNum = String.format(context.getString(R.string.order_goods_num), count);
        TextView countView = (TextView) view.findViewById(R.id.count);
        countView.setText(goodsNum);
    }
}
