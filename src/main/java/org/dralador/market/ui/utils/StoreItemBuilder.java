/*
 * Renders a store card with a logo, name, tags, a favorite button, and three goods thumbnails with
 * prices. inflate creates the card from the layout without attaching it, while fromView plus bind
 * refills a card that already exists. Both call render, which reads every stored field and writes
 * it into the view. The per-item setters take an index from 0 to 2 and ignore any other value.
 * bind needs a view, so a fromContext instance must go through inflate first.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.picasso.RoundCornerImageTransform;
import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;

public class StoreItemBuilder {

    private Context context;

    /**
     * only one use
     */
    private View view;

    private float aspect = 1f;

    /**
     * Decides both the favorite button's selected state and which of its two string labels it
     * shows.
     */
    private boolean favorite = false;

    private String thumbUrl0;
    private String price0;
    private String thumbUrl1;
    private String price1;
    private String thumbUrl2;
    private String price2;

    private View.OnClickListener clickListener;
    private View.OnClickListener itemClickListener0;
    private View.OnClickListener itemClickListener1;
    private View.OnClickListener itemClickListener2;
    private View.OnClickListener favoriteClickListener;

    private String logoUrl;
    private String storeName;
    private String tags;

    private static final String TAG = "StoreItemBuilder";

    private StoreItemBuilder(Context context) {
        this.context = context;
    }

    private StoreItemBuilder(View view) {
        this.view = view;
        context = view.getContext();
    }

    public static StoreItemBuilder fromContext(Context context) {
        return new StoreItemBuilder(context);
    }

    public static StoreItemBuilder fromView(View view) {
        return new StoreItemBuilder(view);
    }

    public StoreItemBuilder setAspect(float aspect) {
        this.aspect = aspect;
        return this;
    }

    public StoreItemBuilder setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    /**
     * Indices other than 0, 1 and 2 match no case and leave every field unchanged; setPrice and
     * setItemClickListener behave the same way.
     */
    public StoreItemBuilder setThumbUrl(int item, String url) {
        switch (item) {
            case 0:
                thumbUrl0 = url;
                break;
            case 1:
                thumbUrl1 = url;
                break;
            case 2:
                thumbUrl2 = url;
                break;
        }
        return this;
    }

    public StoreItemBuilder setFavoriteClickListener(View.OnClickListener listener) {
        favoriteClickListener = listener;
        return this;
    }

    public StoreItemBuilder setPrice(int item, String price) {
        switch (item) {
            case 0:
                price0 = price;
                break;
            case 1:
                price1 = price;
                break;
            case 2:
                price2 = price;
                break;
        }
        return this;
    }

    public StoreItemBuilder setItemClickListener(int item, View.OnClickListener listener) {
        switch (item) {
            case 0:
                itemClickListener0 = listener;
                break;
            case 1:
                itemClickListener1 = listener;
                break;
            case 2:
                itemClickListener2 = listener;
                break;
        }
        return this;
    }

    public StoreItemBuilder setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public StoreItemBuilder setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public StoreItemBuilder setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public StoreItemBuilder setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public View inflate(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent only supplies layout params here, and false keeps the card detached so the
        // caller can add it. render writes into this same field, so an inflated card replaces any
        // view that was given to fromView.
        view = inflater.inflate(R.layout.view_store_goods_item, viewGroup, false);
        render();
        return view;
    }

    public void bind() {
        render();
    }

    private void render() {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // Example: on a 1080 px screen where 30 dip is 90 px, each thumbnail is (1080 - 90) / 3 =
        // 330 px wide, and with aspect 1.25 it is 264 px tall.
        int width = (int) (screenWidth - DensityUtil.dip2px(context, 10 * 3)) / 3;
        int height = (int) (width / aspect);
        // All three thumbnails share this one params object, so they all get the same width and
        // height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

        // Set even when null, so a null listener clears any earlier click on the whole card.
        view.setOnClickListener(clickListener);

        bindPrice(0, price0);
        bindThumb(0, thumbUrl0, lp);
        bindItemClick(0, itemClickListener0);

        bindPrice(1, price1);
        bindThumb(1, thumbUrl1, lp);
        bindItemClick(1, itemClickListener1);

        bindPrice(2, price2);
        bindThumb(2, thumbUrl2, lp);
        bindItemClick(2, itemClickListener2);

        TextView nameView = (TextView) view.findViewById(R.id.storeTitle);
        nameView.setText(storeName);

        TextView tagView = (TextView) view.findViewById(R.id.storeTags);
        tagView.setText(tags);

        Button favoriteBtn = (Button) view.findViewById(R.id.favoriteBtn);
        ImageView logoView = (ImageView) view.findViewById(R.id.logo);
        NetworkImageManager.getInstance().loadImage(logoUrl, logoView);

        favoriteBtn.setOnClickListener(favoriteClickListener);
        // true shows the disable_favorite label and marks the button selected; false shows
        // enable_favorite and clears the selection.
        if (favorite) {
            favoriteBtn.setText(context.getString(R.string.disable_favorite));
        } else {
            favoriteBtn.setText(context.getString(R.string.enable_favorite));
        }
        favoriteBtn.setSelected(favorite);
    }

    private void bindItemClick(int item, View.OnClickListener listener) {
        View itemView = findItem(item);
        itemView.setOnClickListener(listener);
    }

    /**
     * The size is applied before loading. An empty URL skips the load and leaves the image as it
     * was. Otherwise the URL is made absolute and loaded with 3 dip rounded corners, along with a
     * small default drawable resource.
     */
    private void bindThumb(int item, String url, LinearLayout.LayoutParams lp) {
        View itemView = findItem(item);
        ImageView thumb = (ImageView) itemView.findViewById(R.id.thumb);
        thumb.setLayoutParams(lp);
        if (!TextUtils.isEmpty(url)) {
            Log.e(TAG, "store thumb: " + url);
            NetworkImageManager.getInstance()
                    .loadImage(UrlUtils.toAbsoluteUrl(url), new RoundCornerImageTransform(DensityUtil.dip2px(context, 3)), thumb, R.drawable.default_img_small_5x4);
        }
    }

    /**
     * The price goes through the order_price format string on every render, even if it was never
     * set for that item.
     */
    private void bindPrice(int item, String price) {
        View itemView = findItem(item);
        TextView priceView = (TextView) itemView.findViewById(R.id.price);
        String priceForm = context.getString(R.string.order_price);
        priceView.setText(String.format(priceForm, price));
    }

    /**
     * Maps 0, 1 and 2 to the item1, item2 and item3 slots and returns null for any other index;
     * render calls it only with 0 to 2.
     */
    private View findItem(int item) {
        View itemView = null;
        switch (item) {
            case 0:
                itemView = view.findViewById(R.id.item1);
                break;
            case 1:
                itemView = view.findViewById(R.id.item2);
                break;
            case 2:
                itemView = view.findViewById(R.id.item3);
                break;
        }
        return itemView;
    }
}
