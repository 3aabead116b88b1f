/*
 * Lays out the refresh view and one content child over the same padded area, and takes a downward
 * drag only when the content is already at its top. The content then shifts by half the finger's
 * travel. moveTo is the only path that changes currentOffset: it shifts the content by the
 * difference, tells the drawable the pull as a fraction of finalOffset and the pixel delta, and
 * onLayout reapplies currentOffset so a new layout keeps the pull. Releasing past finalOffset
 * calls setRefreshing(true) and then the listener, and the layout holds that position, ignoring
 * touches, until setRefreshing(false) stops the drawable and moves back to 0.
 */
package cn.lanveza.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pull the content down past the final offset and let go to refresh: the listener's onRefresh
 * runs and the refresh art plays until setRefreshing(false).
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * Content moves half as far as the finger, so a 120px drag gives a 60px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Converted to px in the constructor; a release must go strictly past it to refresh, and a
     * pull is capped at twice it.
     */
    private static final int DEFAULT_FINAL_OFFSET_DP = 64;

    /**
     * Always the first child, added in the constructor; getTarget skips it when looking for the
     * content.
     */
    private final ImageView refreshView;
    private RefreshDrawable refreshDrawable;
    private View target;
    private OnRefreshListener listener;

    private final int touchSlop;
    private int finalOffset;
    /**
     * Current downward shift of the content in px, from 0 up to twice finalOffset; only moveTo
     * changes it.
     */
    private int currentOffset;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    /**
     * -1 when no gesture is tracked; findPointerIndex then gives a negative index and moves are
     * ignored.
     */
    private int activePointerId = -1;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum finger travel before a downward move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        finalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_FINAL_OFFSET_DP,
                context.getResources().getDisplayMetrics());
        refreshView = new ImageView(context);
        addView(refreshView);
        ArcDrawable arc = new ArcDrawable(context, this);
        // Four colours handed to the default ArcDrawable.
        arc.setColorSchemeColors(new int[]{Color.rgb(0xC9, 0x34, 0x37), Color.rgb(0x37, 0x5B, 0xF1),
                Color.rgb(0xF7, 0xD2, 0x3E), Color.rgb(0x34, 0xA3, 0x50)});
        setRefreshDrawable(arc);
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        // Ends any refresh first, so the outgoing drawable is stopped and the content moved back
        // before the swap; in the constructor refreshing is still false, so this returns at once.
        setRefreshing(false);
        refreshDrawable = drawable;
        refreshView.setImageDrawable(drawable);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getFinalOffset() {
        return finalOffset;
    }

    public void setFinalOffset(int finalOffset) {
        // Takes effect on the next pull or refresh; an offset already applied is not moved.
        this.finalOffset = finalOffset;
    }

    /**
     * Shows (true) or ends (false) the refreshing state; onRefresh is not called from here.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same value does nothing, so start and stop are never sent twice
        // in a row.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Without a drawable only the flag changes and the content stays where it is.
        if (refreshDrawable == null) {
            return;
        }
        if (refreshing) {
            // Moving first means the drawable already has percent 1 when it starts animating.
            moveTo(finalOffset);
            refreshDrawable.start();
        } else {
            refreshDrawable.stop();
            moveTo(0);
        }
    }

    private View getTarget() {
        // The content is looked up once, as the first child that is not refreshView, and kept from
        // then on.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void moveTo(int offset) {
        View t = getTarget();
        // Offsets are absolute but offsetTopAndBottom is relative, so only the difference is
        // applied: going from 30 to 50 shifts the content down 20.
        int delta = offset - currentOffset;
        currentOffset = offset;
        if (t != null) {
            t.offsetTopAndBottom(delta);
        }
        // Fraction of finalOffset reached, e.g. 50 of 100px gives 0.5; a zero finalOffset gives 0
        // instead of dividing by zero.
        refreshDrawable.setPercent(finalOffset == 0 ? 0 : offset / (float) finalOffset);
        refreshDrawable.setOffset(delta);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly the padded area.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        refreshView.layout(left, top, right, bottom);
        View content = getTarget();
        if (content != null) {
            // Adding currentOffset keeps a pull or refresh position through a new layout pass,
            // which would otherwise put the content back at the top.
            content.layout(left, top + currentOffset, right, bottom + currentOffset);
        }
    }

    private boolean canChildScrollUp() {
        View t = getTarget();
        // Direction -1 asks whether the content can still scroll toward its top; if so, the
        // gesture belongs to the content.
        return t != null && ViewCompat.canScrollVertically(t, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag starts while the layout is disabled, already refreshing, or while the content is
        // scrolled down.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(activePointerId);
                // Only downward travel past the slop counts; once this returns true, the rest of
                // the gesture goes to onTouchEvent.
                if (index >= 0 && ev.getY(index) - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag already under way continues even if the content now reports it can scroll up.
        if (!isEnabled() || refreshing || (!beingDragged && canChildScrollUp())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialY = ev.getY();
                beingDragged = false;
                // Claiming DOWN keeps the later events of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - initialY;
                if (!beingDragged && dy > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    // Upward travel clamps to 0 and the offset is capped at twice finalOffset:
                    // with finalOffset 100px, dy 300 gives 150 and dy 500 gives 200.
                    moveTo(Math.min((int) Math.max(0, dy * DRAG_RATE), finalOffset * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragged = beingDragged;
                beingDragged = false;
                activePointerId = -1;
                // Only a released, not cancelled, drag strictly past finalOffset refreshes;
                // setRefreshing(true) brings the content back to finalOffset before onRefresh
                // runs.
                if (wasDragged && ev.getActionMasked() == MotionEvent.ACTION_UP && currentOffset > finalOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (wasDragged) {
                    // A short or cancelled drag returns the content to 0 without refreshing.
                    moveTo(0);
                }
                return true;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
