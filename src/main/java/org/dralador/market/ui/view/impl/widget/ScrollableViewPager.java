/*
 * Only forwards its two constructors to CanStopPagingPager, so swiping is switched through the
 * inherited setPagingEnable and the touch overrides there.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.dralador.market.ui.view.impl.widget.canstoppagingpager.CanStopPagingPager;

/**
 * A ViewPager whose swiping can be switched off (pages then change only through setCurrentItem).
 */
public class ScrollableViewPager extends CanStopPagingPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
