/*
 * Inflates a new two-item goods showcase and fills each item with a name, a price, a thumbnail and
 * a click listener. Each setter takes an item index where 0 means the first item and any other
 * value means the second. build reads these fields, so they must be set before it is called. Every
 * build inflates a new view with no parent, which the caller must attach.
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
import org.dralador.market.support.utils.UrlUtils;

public class StoreShowCaseBuilder {

    private Context context;

    private String name0;
    private String name1;
    private String url0;
    private String url1;
    private String price0;
    private String price1;
    private ViewGroup container;
    private float aspect = 1.25f;
    private View.OnClickListener clickListener0;
    private View.OnClickListener clickListener1;

    private StoreShowCaseBuilder(Context context) {
        this.context = context;
    }

    public static StoreShowCaseBuilder fromContext(Context context) {
        return new StoreShowCaseBuilder(context);
    }

    /**
     * Example: setName("A", 0) fills the first item, while setName("B", 1) and setName("B", 5)
     * both fill the second.
     */
    public StoreShowCaseBuilder setName(String name, int item) {
        if (item == 0) {
            name0 = name;
        } else {
            name1 = name;
        }
        return this;
    }

    public StoreShowCaseBuilder setUrl(String url, int item) {
        if (item == 0) {
            url0 = url;
        } else {
            url1 = url;
        }
        return this;
    }

    public StoreShowCaseBuilder setAspect(float aspect) {
        this.aspect = aspect;
        return this;
    }

    public StoreShowCaseBuilder setClickListener(View.OnClickListener listener, int item) {
        if (item == 0) {
            clickListener0 = listener;
        } else {
            clickListener1 = listener;
        }
        return this;
    }

    public StoreShowCaseBuilder setPrice(String price, int item) {
        if (item == 0) {
            price0 = price;
        } else {
            price1 = price;
        }
        return this;
    }

    public View build() {
        View storeShowCaseRoot = LayoutInflater.from(context).inflate(R.layout.view_store_goods_showcase, null, false);

        View item = storeShowCaseRoot.findViewById(R.id.item1);
        // A null field is skipped and leaves the layout's own text or image in place. A non-null
        // price is shown after the ￥ sign, and a URL is made absolute before the image is loaded.
        if (name0 != null) {
            TextView nameView = (TextView) item.findViewById(R.id.itemName);
            nameView.setText(name0);
        }
        if (price0 != null) {
            TextView priceView = (TextView) item.findViewById(R.id.itemPrice);
            priceView.setText("￥" + price0);
        }
        if (url0 != null) {
            ImageView thumb = (ImageView) item.findViewById(R.id.logo);
            NetworkImageManager.getInstance().loadImage(UrlUtils.toAbsoluteUrl(url0), thumb);
        }
        // Set even when null, so an item given no listener gets no click handler from this
        // builder.
        item.setOnClickListener(clickListener0);

        // The second item repeats the same steps with the fields for index 1.
        item = storeShowCaseRoot.findViewById(R.id.item2);
        if (name1 != null) {
            TextView nameView = (TextView) item.findViewById(R.id.itemName);
            nameView.setText(name1);
        }
        if (price1 != null) {
            TextView priceView = (TextView) item.findViewById(R.id.itemPrice);
            priceView.setText("￥" + price1);
        }
        if (url1 != null) {
            ImageView thumb = (ImageView) item.findViewById(R.id.logo);
            NetworkImageManager.getInstance().loadImage(UrlUtils.toAbsoluteUrl(url1), thumb);
        }
        item.setOnClickListener(clickListener1);

        return storeShowCaseRoot;
    }
}
