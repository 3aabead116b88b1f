/*
 * When the ratio attribute is set, width decides height. Measuring takes the offered width and
 * sets the height to width divided by the ratio, ignoring the height spec and the image. Layout
 * then passes bounds cut to that height. A ratio of 0, the default, leaves ImageView's own
 * measuring and layout untouched.
 */
package org.dralador.market.ui.view.impl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dralador.market.R;

/**
 * 按宽高比计算高度的ImageView。
 */
public class AspectImageView extends ImageView {
    private float aspectRatio = 0;

    public AspectImageView(Context context) {
        super(context);
        loadAspectRatio(null);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAspectRatio(attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAspectRatio(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAspectRatio(attrs);
    }

    private void loadAspectRatio(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AspectImageView, 0, 0);
        // Index 0 of the styleable is read as the ratio; with no attribute, or with the null attrs
        // of the one-argument constructor, it stays 0.
        aspectRatio = a.getFloat(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 400 and ratio 1.5 give 266.7, which is rounded up to 267.
        if(aspectRatio != 0) {
            // get the available width of the parent
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // get height according to the aspect ratio
            int height = (int) Math.ceil(width / aspectRatio);

            setMeasuredDimension(width, height);
        } else {
            // original onMeasure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(aspectRatio != 0) {
            final int width = right - left;

            // Here the height is truncated rather than rounded up, so width 301 and ratio 2 give
            // 150 where onMeasure gave 151.
            int height = (int)(width / aspectRatio);

            super.onLayout(changed, left, top, left + width, top + height);
        } else {
            // original onLayout
            super.onLayout(changed, left, top, right, bottom);
        }

    }
}
