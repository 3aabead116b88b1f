/*
 * Puts a switch in front of ViewPager's touch handling. When paging is off both overrides return
 * false without calling ViewPager, so swipes never move pages and touches stay with the children,
 * while setCurrentItem, which doesn't pass through these methods, still changes pages.
 */
package org.dralador.market.ui.view.impl.widget.canstoppagingpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by swipe can be stopped (setCurrentItem still works).
 */
public class CanStopPagingPager extends ViewPager {

    /**
     * Swiping works until it is switched off.
     */
    private boolean pagingEnabled = true;

    public CanStopPagingPager(Context context) {
        super(context);
    }

    public CanStopPagingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnable(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so a disabled pager never sees the event or steals it from its children.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False also tells the parent this view does not want the rest of the gesture.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
