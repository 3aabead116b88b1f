// Stand-in for allthelucky's NetworkImageIndicatorView: an ImageIndicatorView whose pages are
// images loaded from URLs with Picasso.
package com.allthelucky.common.view.network;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.allthelucky.common.view.ImageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NetworkImageIndicatorView extends ImageIndicatorView {

    public NetworkImageIndicatorView(Context context) {
        super(context);
    }

    public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupLayoutByImageUrl(List<String> urls) {
        setupLayoutByImageUrl(urls, ImageView.ScaleType.CENTER_CROP);
    }

    public void setupLayoutByImageUrl(List<String> urls, ImageView.ScaleType scaleType) {
        Context ctx = IndicatorConfig.context != null ? IndicatorConfig.context : getContext();
        List<View> views = new ArrayList<View>();
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType);
            if (url != null && url.length() > 0) {
                Picasso.with(ctx).load(url).into(image);
            }
            views.add(image);
        }
        setPages(views);
    }
}
