/*
 * A vertical LinearLayout holding an image, a progress bar and a text, which setLoading switches
 * between an empty state and a loading state. The constructor reads the drawable, both texts and
 * the shared image and progress size from XML. initViews then builds the three children in that
 * order. The text setters only store strings; the text on screen changes on the next setLoading
 * call.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.dralador.market.R;

public class LoadingView extends LinearLayout {

    /**
     * 空数据时候的背景图片
     */
    private Drawable emptyDrawable;
    /**
     * 空数据时候的文字提示
     */
    private String emptyText;

    /**
     * 加载时候的文字提示
     */
    private String loadingText;

    private int drawableWidth;

    private int drawableHeight;

    private ImageView emptyImage;

    private ProgressBar progressBar;

    private TextView tipsText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            // Indices 3 and 4 give width and height. Their default of −1 equals
            // LayoutParams.MATCH_PARENT, so without them the image and progress bar fill both
            // dimensions.
            drawableWidth = a.getDimensionPixelSize(3, -1);
            drawableHeight = a.getDimensionPixelSize(4, -1);
            // Indices 0, 1 and 2 hold the empty image, the empty text and the loading text; any of
            // them may be null.
            emptyDrawable = a.getDrawable(0);
            emptyText = a.getString(1);
            loadingText = a.getString(2);
            a.recycle();
        }
        // Runs after the attributes are read, since the children's sizes, image and first text
        // come from those fields.
        initViews(context, attrs);
    }

    /**
     * 加载布局
     */
    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        //空的图片
        emptyImage = new ImageView(context);
        LinearLayout.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(drawableWidth, drawableHeight);
        emptyImage.setLayoutParams(emptyLayoutParams);
        emptyImage.setImageDrawable(emptyDrawable);

        //进度条
        progressBar = new ProgressBar(context, attrs);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(drawableWidth, drawableHeight);
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setLayoutParams(progressLayoutParams);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        progressBar.requestLayout();
        // Hidden until setLoading(true); the view starts in the empty state, showing emptyText.
        progressBar.setVisibility(GONE);

        //提示文本
        tipsText = new TextView(context);
        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsText.setLayoutParams(tipsLayoutParams);
        tipsText.setText(emptyText);

        addView(emptyImage);
        addView(progressBar);
        addView(tipsText);
    }

    /**
     * 设置加载状态
     */
    public void setLoading(boolean loading) {
        // Uses GONE rather than INVISIBLE, so only one of the progress bar and the image takes up
        // space at a time.
        if (loading) {
            setClickable(false);
            progressBar.setVisibility(VISIBLE);
            emptyImage.setVisibility(GONE);
            tipsText.setText(loadingText);
        } else {
            setClickable(true);
            progressBar.setVisibility(GONE);
            emptyImage.setVisibility(VISIBLE);
            tipsText.setText(emptyText);
        }
    }

    /**
     * 设置空数据的提示语
     */
    public void setEmptyText(String tipsStr) {
        // Only stored; it appears on screen the next time setLoading(false) runs.
        this.emptyText = tipsStr;
    }

    /**
     * 设置空数据的提示语
     */
    public void setEmptyText(@StringRes int tipsRes) {
        this.emptyText = getContext().getString(tipsRes);
    }

    /**
     * 设置正在加载的提示语
     */
    public void setLoadingText(String tipsStr) {
        // Only stored; it appears on screen the next time setLoading(true) runs.
        this.loadingText = tipsStr;
    }

    /**
     * 设置正在加载的提示语
     */
    public void setLoadingText(@StringRes int tipsRes) {
        this.loadingText = getContext().getString(tipsRes);
    }

    /**
     * 设置空数据的图片
     */
    public void setEmptyDrawable(Drawable empty) {
        // Updates the image view directly and leaves the emptyDrawable field unchanged.
        emptyImage.setImageDrawable(empty);
    }

    /**
     * 设置空数据的图片
     */
    public void setEmptyDrawableResource(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
    }

    /**
     * 设置空图片和进度的大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setDrawableSize(int width, int height) {
        // New params replace any set earlier, on both the image and the progress bar.
        LinearLayout.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(width, height);
        emptyImage.setLayoutParams(emptyLayoutParams);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(width, height);
        progressBar.setLayoutParams(progressLayoutParams);
    }
}
