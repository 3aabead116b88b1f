/*
 * Overlays a ScalableImageView on the top of a ListView whose first header is a blank view as tall
 * as the image, and resizes the image as the list scrolls. On every scroll change in the view
 * tree, updateImageLayout measures how much of the header is still visible and clamps it to
 * minHeight. It reports that height to the height listener, then either scales the image up or
 * shifts it upward while reporting a scroll percentage. onLayout places the image at that height
 * over the full-size list.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.dralador.market.R;

public class HeadImageScalableListView extends ViewGroup {
    private ListView listView;
    private View headerView;
    private ScalableImageView imageView;
    /**
     * Smallest height, in pixels, that the image is shrunk to: 50dp unless the first styleable
     * attribute sets it.
     */
    private int minHeight;
    private final int initialMode = 2;
    private int imageHeight;
    /**
     * Last height computed by updateImageLayout; onLayout uses it to size the image.
     */
    private int scaledHeight;
    private OnScrollToTopListener scrollToTopListener;
    private OnHeightChangedListener heightChangedListener;


    public interface OnHeightChangedListener {
        void onHeightChanged(int currentHeight);
    }

    public interface OnScrollToTopListener {
        void onScrollToTop(int percentageScrolled);
    }


    public HeadImageScalableListView(Context context) {
        this(context, null);
    }

    public HeadImageScalableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        minHeight = dpToPx(50);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadImageScalableListView);
            minHeight = a.getDimensionPixelSize(0, dpToPx(50));
            a.recycle();
        }

        // The list receives the same AttributeSet, so XML attributes set on this view also reach
        // the list's constructor.
        listView = new ListView(context, attrs);
        headerView = new View(context);
        listView.addHeaderView(headerView);
        imageView = new ScalableImageView(context);
        // Once the image view reports it is initiated, the header is resized to the image height,
        // so the list's first row reserves exactly the space under the image.
        imageView.setOnInitiatedListener(new ScalableImageView.OnInitiatedListener() {
            @Override
            public void onInitiated() {
                imageHeight = imageView.getImageHeight();
                headerView.setLayoutParams(new ListView.LayoutParams(
                        ListView.LayoutParams.MATCH_PARENT,
                        imageHeight));
            }
        });
        addView(listView, 0);
        addView(imageView);
        // Scroll changes anywhere in this view tree, not only in the list, trigger an image
        // update.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateImageLayout();
            }
        });
    }

    /**
     * Keeps the image view, the header and imageHeight in step. If the header height differed, the
     * list's first rows would start above or below the image's bottom edge.
     */
    public void setImageHeight(int height) {
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        imageHeight = height;
        headerView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight));
        imageView.setImageHeight(height);
    }

    public void setImageMode(int initialMode) {
        imageView.setMode(initialMode);
    }

    public void setImageBackgroundColor(int backgroundColor) {
        imageView.setBackgroundColor(backgroundColor);
    }


    /**
     * A visible height at or below minHeight is raised to minHeight, so the reported percentage
     * reaches at most 100. A height above imageHeight scales the image instead, e.g. 360 over 300
     * gives a factor of 1.2.
     */
    private void updateImageLayout() {
        scaledHeight = getImageHeight();
        if (scaledHeight <= minHeight)
            scaledHeight = minHeight;

        if (heightChangedListener != null) {
            heightChangedListener.onHeightChanged(scaledHeight);
        }
        //Scale the image
        if (scaledHeight > imageHeight)
            imageView.scaleImage((float) scaledHeight / (float) imageHeight);
            //Move image upward
        else {
            // Shifts the image by half the lost height, e.g. 200 visible of 300 moves it by −50.
            imageView.moveVertically((scaledHeight - imageHeight) / 2);
            if (scrollToTopListener != null) {
                // Integer math with imageHeight 300, minHeight 100 and 200 visible:
                // (300−200)×100/(300−100) = 50.
                int percentageScrolled = (imageHeight - scaledHeight) * 100 / (imageHeight - minHeight);
                scrollToTopListener.onScrollToTop(percentageScrolled);
            }
        }
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, scaledHeight));
        imageView.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both children get the full inner size exactly; the image's visible height comes from
        // onLayout, not from measurement.
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);

        listView.measure(widthSpec, heightSpec);
        imageView.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        int lpl = getPaddingLeft();
        int lpt = getPaddingTop();
        int lpr = getPaddingRight();
        int lpb = getPaddingBottom();

        listView.layout(lpl, lpt, lpl + w - lpr, h - lpb);
        imageView.layout(lpl, lpt, lpl + w - lpr, lpt + scaledHeight);
    }

    /**
     * Returns the distance from the list's top on screen to the bottom of the header's visible
     * part. It returns 0 once the header's visible rectangle reaches the top of the screen, and
     * updateImageLayout then clamps that to minHeight.
     */
    private int getImageHeight() {
        int[] visibleViewPosition = new int[2];
        listView.getLocationOnScreen(visibleViewPosition);
        int top = visibleViewPosition[1];
        int bottom = 0;
        Rect listViewRectangle = new Rect();
        headerView.getGlobalVisibleRect(listViewRectangle);

        bottom = listViewRectangle.bottom;
        if (listViewRectangle.top <= 0)
            bottom = top;
        return bottom - top;
    }


    /**
     * Converts density-independent pixels to pixels using the display density, truncating; 50dp at
     * density 3 gives 150.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources()
                .getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, displayMetrics);
        return px;
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ScalableImageView getImageView() {
        return imageView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnScrollToTopListener(OnScrollToTopListener listener) {
        this.scrollToTopListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public void setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.heightChangedListener = listener;
    }
}
