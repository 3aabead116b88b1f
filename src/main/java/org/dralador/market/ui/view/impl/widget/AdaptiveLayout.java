/*
 * Lays children out left to right and starts a new row whenever the next child would pass the
 * measured width. onMeasure walks the children once to count rows and find the tallest child, and
 * derives the height from those. onLayout repeats the same width test on the measured sizes, so it
 * depends on a measure pass having run. Two dimension attributes supply the spacing between
 * children and between rows.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.dralador.market.R;

/** 自适应布局
 * 用于排放像标签一样的布局
 */
public class AdaptiveLayout extends ViewGroup {

    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;
    private OnLayoutChangeListener layoutChangeListener;

    public AdaptiveLayout(Context context) {
        super(context);
    }

    public AdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveLayout);
        // Attribute index 0 becomes the vertical spacing and index 1 the horizontal spacing; an
        // absent attribute leaves 0.
        verticalSpacing = a.getDimensionPixelSize(0, 0);
        horizontalSpacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the spec size whatever the mode; the height spec only reaches the children.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = computeMeasuredHeight(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int computeMeasuredHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int childCount = getChildCount();

        // Starts at one row, so with no children the height works out to the vertical padding
        // alone.
        int rows = 1;
        int totalRowWidth = paddingLeft + paddingRight;
        int maxHeight = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int viewWidth =child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());

            // Example: width 300, padding 10 and 10, spacing 8, children 100 wide. The row total
            // goes 20, 128, 236, and the third child would give 336 > 300, so it starts row 2.
            if (totalRowWidth + viewWidth > width) {
                totalRowWidth = paddingLeft + paddingRight;
                rows++;
            }
            totalRowWidth += viewWidth + horizontalSpacing;

        }

        if (layoutChangeListener != null) {
            // The third argument is the running total of the last row, including its padding and
            // trailing spacing; this runs on every measure pass.
            layoutChangeListener.onRowsComputed(rows, maxHeight, totalRowWidth, width, childCount);
        }

        // Example: tallest child 40, vertical spacing 10, two rows and padding 5 and 5 give 50 * 2
        // - 10 + 10 = 100.
        int measuredHeight = (maxHeight + verticalSpacing) * rows - verticalSpacing
                + getPaddingTop() + getPaddingBottom();
        return measuredHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int curLeft = paddingLeft;
        int curTop = paddingTop;
        int totalWidth = paddingLeft + paddingRight;
        int width = getMeasuredWidth();
        int childCount = getChildCount();
        int maxHeight = 0;
        // lineBegin is only true for the very first child. After a wrap, the child is placed at
        // the left padding and later children add horizontal spacing before themselves.
        boolean lineBegin = true;

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            int viewWidth = child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());

            if (child.getMeasuredWidth() + totalWidth > width) {
                totalWidth = paddingLeft + paddingRight;
                curTop += maxHeight + verticalSpacing;
                curLeft = paddingLeft;
            } else {
                if (lineBegin) {
                    curLeft = paddingLeft;
                    lineBegin = false;
                } else {
                    curLeft += horizontalSpacing;
                }
            }

            // The bottom uses the tallest height seen so far rather than the child's own, so a
            // short child after a tall one gets the taller box.
            child.layout(curLeft, curTop, curLeft + viewWidth, curTop + maxHeight);
            curLeft += viewWidth;
            totalWidth += viewWidth + horizontalSpacing;
        }
    }

    public void setOnLayoutChangeListener(OnLayoutChangeListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }


    public interface OnLayoutChangeListener {
        void onRowsComputed(int rows, int actualMaxItemHeight, int paddingWidth,
                            int maxWidth, int totalCount);
    }
}
