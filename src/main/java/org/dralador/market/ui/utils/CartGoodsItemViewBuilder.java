/*
 * Builds one cart row view from values and listeners collected through chained setters, inflating
 * and filling a fresh row on each build. The row's image and name share a touch listener that
 * shows a pressed state on the whole row and fires the item click on release. The select box,
 * remove button and counter each get their own listeners. status decides whether the row is
 * editable: 0 enables selection and shows the counter, and any other value disables selection and
 * shows a status tip. The counter is configured through CounterViewSetter.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;

public class CartGoodsItemViewBuilder {

    private Context context;

    private String imageUrl;
    private String goodsName;
    private String price;
    /**
     * Kept as text and passed straight to the counter view.
     */
    private String count;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener addListener;
    private View.OnClickListener subtractListener;
    private View.OnClickListener extraListener;
    private View.OnClickListener removeListener;
    /**
     * Defaults to 0, the editable state, when setStatus is not called.
     */
    private int status;
    /**
     * Only "1" marks the row selected; any other value, including null, leaves it unselected.
     */
    private String selectedFlag = "0";
    private View.OnClickListener selectListener;

    private CartGoodsItemViewBuilder(Context context) {
        this.context = context;
    }

    public static CartGoodsItemViewBuilder create(Context context) {
        return new CartGoodsItemViewBuilder(context);
    }


    public CartGoodsItemViewBuilder setGoodsName(String name) {
        this.goodsName = name;
        return this;
    }

    public CartGoodsItemViewBuilder setPrice(String priceText) {
        this.price = priceText;
        return this;
    }

    public CartGoodsItemViewBuilder setRemoveListener(View.OnClickListener listener) {
        this.removeListener = listener;
        return this;
    }

    public CartGoodsItemViewBuilder setCount(String countText) {
        this.count = countText;
        return this;
    }

    public CartGoodsItemViewBuilder setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public CartGoodsItemViewBuilder setAddListener(View.OnClickListener listener) {
        this.addListener = listener;
        return this;
    }

    public CartGoodsItemViewBuilder setSubtractListener(View.OnClickListener listener) {
        this.subtractListener = listener;
        return this;
    }

    public CartGoodsItemViewBuilder setExtraListener(View.OnClickListener listener) {
        this.extraListener = listener;
        return this;
    }

    public CartGoodsItemViewBuilder setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public CartGoodsItemViewBuilder setStatus(int statusValue) {
        this.status = statusValue;
        return this;
    }

    public CartGoodsItemViewBuilder setSelected(String isSelected) {
        this.selectedFlag = isSelected;
        return this;
    }

    public CartGoodsItemViewBuilder setSelectListener(View.OnClickListener listener) {
        this.selectListener = listener;
        return this;
    }

    public View build() {
        final View goodsItem = LayoutInflater.from(context).inflate(R.layout.view_cart_goods_item, null, false);
        // Fixed row height from a dimension resource. The row is inflated without a parent, so its
        // params must be set here.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cart_item_normal_content_height));
        goodsItem.setLayoutParams(lp);
        final ImageView thumb = (ImageView) goodsItem.findViewById(R.id.logo);
        // The small default drawable is passed to the image loader together with the address.
        NetworkImageManager.getInstance().displayImage(imageUrl, thumb, R.drawable.default_img_small);
        final View rmBtn = goodsItem.findViewById(R.id.removeGoodsBtn);
        rmBtn.setOnClickListener(removeListener);
        TextView goodsNameView = (TextView) goodsItem.findViewById(R.id.goodsName);

        // Handles the gesture itself instead of using a click listener. Returning true on DOWN
        // keeps the following events coming to this listener, and the row shows as pressed until
        // UP or CANCEL. Only UP fires itemClickListener, always with the thumbnail as the clicked
        // view, even when the name was touched.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        goodsItem.setPressed(true);
                        return true;
                    case MotionEvent.ACTION_UP:
                        goodsItem.setPressed(false);
                        if (itemClickListener != null) {
                            itemClickListener.onClick(thumb);
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        goodsItem.setPressed(false);
                        return true;
                }
                // Other actions, such as MOVE, are not consumed.
                return false;
            }
        };
        thumb.setOnTouchListener(listener);

        View selBox = goodsItem.findViewById(R.id.selBtn);
        TextView tipTextView = (TextView) goodsItem.findViewById(R.id.statusTip);
        View counter = goodsItem.findViewById(R.id.counter);

        if (status == 0) {
            selBox.setEnabled(true);
            tipTextView.setVisibility(View.GONE);
            counter.setVisibility(View.VISIBLE);
        }else {
            // A non-zero status blocks selecting the item and swaps the quantity counter for the
            // status tip.
            selBox.setEnabled(false);
            tipTextView.setVisibility(View.VISIBLE);
            counter.setVisibility(View.GONE);
        }
        // Putting the literal first means a null flag compares false instead of throwing.
        if ("1".equals(selectedFlag)){
            selBox.setSelected(true);
        }else{
            selBox.setSelected(false);
        }
        selBox.setOnClickListener(selectListener);
        // The name reuses the same touch listener, so tapping it behaves like tapping the image.
        goodsNameView.setOnTouchListener(listener);
        goodsNameView.setText(goodsName);
        TextView goodsPrice = (TextView) goodsItem.findViewById(R.id.goodsPrice);
        goodsPrice.setText(price);
        // The counter's decrease and increase buttons call the subtract and add listeners, and
        // bind applies them together with the count text.
        CounterViewSetter.of(counter).setDecreaseListener(subtractListener)
                .setIncreaseListener(addListener)
                .setCount(count).bind();
        return goodsItem;
    }
}
