/*
 * Sizes the thumbnail of a floor item to one third of the usable screen width and loads its image
 * from the network. Nothing happens when no URL has been set.
 */
package org.dralador.market.ui.utils;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;

public class FloorItemViewBuilder {
    private ViewGroup container;
    private String thumbUrl;
    private float ratio = 1.5333333f;

    private FloorItemViewBuilder(ViewGroup container) {
        this.container = container;
    }

    public static FloorItemViewBuilder of(ViewGroup container) {
        return new FloorItemViewBuilder(container);
    }

    public FloorItemViewBuilder setThumbUrl(String url) {
        this.thumbUrl = url;
        return this;
    }

    public void bind() {
        if (!TextUtils.isEmpty(thumbUrl)) {
            // Worked example: on a 1080 px wide screen where 30 dp is 90 px, screenWidth is 990,
            // itemWidth is 330 and height is (int)(330 / 1.5333333) = 215.
            int screenWidth = DisplayUtil.getScreenWidth(container.getContext()) - DensityUtil.dip2px(container.getContext(), 30.0f);
            int itemWidth = screenWidth / 3;
            int height = (int) (itemWidth / 1.5333333f);
            ImageView thumb = (ImageView) container.findViewById(R.id.thumb);
            thumb.setMaxWidth(itemWidth);
            thumb.setMaxHeight(height);
            // The stored path is passed with a fixed base to UrlUtils.buildUrl, and the result is
            // loaded into the thumbnail.
            NetworkImageManager.getInstance().displayImage(UrlUtils.buildUrl("http://203.0.113.10/", thumbUrl), thumb);
        }
    }
}
