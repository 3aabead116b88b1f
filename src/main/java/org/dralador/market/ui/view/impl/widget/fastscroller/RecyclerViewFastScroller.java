/*
 * Adds a full-width handle to this frame that follows the list and can drive it. A scroll listener
 * places the handle from the list's scroll offset, and touches on the frame place the handle and
 * scroll the list by item position. While the handle is pressed the listener leaves it alone, so
 * the finger alone sets it.
 */
package org.dralador.market.ui.view.impl.widget.fastscroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A handle along a list's edge: it shows where the list is, and dragging it jumps the list to the
 * same place.
 */
public class RecyclerViewFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        // A full-width handle 24 dp tall, starting at the top.
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Adds a listener on each call; setting the same list twice gives two listeners.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Total scrollable distance: content height minus the visible part.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // A range of zero means nothing to scroll and would divide by zero.
                if (range > 0 && !handle.isPressed()) {
                    moveHandle(rv.computeVerticalScrollOffset() / (float) range);
                }
            }
        });
    }

    private void moveHandle(float fraction) {
        // Clamped to 0..1 over the free track; e.g. height 1000 with a 72 px handle puts y between
        // 0 and 928.
        handle.setY(Math.max(0, Math.min(1, fraction)) * (getHeight() - handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a list, adapter or height there is nothing to jump to.
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handle.setPressed(true);
                // Touch height as a share of the frame, clamped for touches outside it.
                float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
                moveHandle(fraction);
                int count = recyclerView.getAdapter().getItemCount();
                if (count > 0) {
                    // E.g. 101 items and fraction 0.5 scroll to item 50.
                    recyclerView.scrollToPosition(Math.round(fraction * (count - 1)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the handle lets the scroll listener move it again.
                handle.setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
