/*
 * Builds a three-image ad block with a title from a layout resource, using a fluent builder.
 * create supplies the context and three image addresses, and optional setters add a click
 * listener, title, aspect ratio and top margin. build inflates and returns a new view each time it
 * is called. The block's height is the screen width divided by the aspect ratio, plus a fixed
 * title height.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;

public class AdsViewBuilder {

    private final String image1Url;
    private final String image2Url;
    private final String image3Url;

    private Context context;
    /**
     * Width over height of the image area. The default 2.0 makes the images half the screen width
     * tall.
     */
    private float aspectRatio = 2.0f;
    private String title;
    private int marginTop;

    /**
     * One listener is shared by all three images, so the handler has to tell them apart by the
     * clicked view.
     */
    private View.OnClickListener clickListener;

    private AdsViewBuilder(Context context, String image1Url, String image2Url, String image3Url) {
        this.context = context;
        this.image1Url = image1Url;
        this.image2Url = image2Url;
        this.image3Url = image3Url;
    }

    public static AdsViewBuilder create(Context context, String image1Url, String image2Url, String image3Url) {
        return new AdsViewBuilder(context, image1Url, image2Url, image3Url);
    }

    public AdsViewBuilder onClick(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public AdsViewBuilder setTitle(String titleText) {
        this.title = titleText;
        return this;
    }

    public AdsViewBuilder setAspectRatio(float aspect) {
        this.aspectRatio = aspect;
        return this;
    }

    public AdsViewBuilder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public View build() {
        // Inflated without a parent, so layout params are set explicitly below.
        View adsView = LayoutInflater.from(context).inflate(R.layout.view_ads, null, false);
        ImageView imageView = (ImageView)adsView.findViewById(R.id.ad1);
        NetworkImageManager.getInstance().displayImage(image1Url, imageView);

        ImageView imageView2 = (ImageView)adsView.findViewById(R.id.ad2);
        NetworkImageManager.getInstance().displayImage(image2Url, imageView2);

        ImageView imageView3 = (ImageView)adsView.findViewById(R.id.ad3);
        NetworkImageManager.getInstance().displayImage(image3Url, imageView3);

        TextView titleView = (TextView)adsView.findViewById(R.id.adsTitle);
        titleView.setText(title);

        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
            imageView2.setOnClickListener(clickListener);
            imageView3.setOnClickListener(clickListener);
        }
        float screenWidth = DisplayUtil.getScreenWidth(context);
        // For example, a 1080 px wide screen with the default ratio 2.0 and a 40 px title
        // dimension gives 540 + 40 = 580 px.
        float viewHeight = screenWidth/aspectRatio + context.getResources().getDimension(R.dimen.ads_view_title_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)viewHeight);
        // A margin of 0 leaves the new params' default top margin in place.
        if (marginTop != 0) {
            lp.topMargin = marginTop;
        }
        adsView.setLayoutParams(lp);
        return adsView;
    }
}
