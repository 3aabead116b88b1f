/*
 * Lets a zoomed ImageViewTouch keep a horizontal drag. ViewPager asks canScroll before turning the
 * page, and for such a view the answer depends on whether the picture still extends past the edge
 * the drag would reveal; other views get the pager's usual check.
 */
package org.dralador.market.support.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager of ImageViewTouch pages: while a page is zoomed and can still move sideways, a
 * horizontal drag moves the picture instead of turning the page.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For an ImageViewTouch only its own check is used, without looking into its children.
        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).canScroll(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
