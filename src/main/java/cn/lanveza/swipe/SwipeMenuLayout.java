/*
 * Places a row's content at full width and its menu just past the right edge, both shifted left by
 * offset. The offset runs from 0 when closed to the menu's width when open. SwipeMenuListView
 * feeds this class the events of a swipe through onSwipe: each move sets offset from the finger's
 * travel and requests a layout, and the release either opens or closes the menu. Moves take effect
 * at once through a new layout pass.
 */
package cn.lanveza.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A row with its menu hidden at its right: swiping left moves the row over and shows the menu,
 * which stays open once swiped past half its width.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    /**
     * X of the DOWN event that started the current swipe.
     */
    private float downX;
    /**
     * How far the content is moved left, in px: 0 when closed, the menu width when fully open.
     */
    private int offset;
    private boolean open;

    /**
     * The interpolators may be null; the menu then moves with the finger and snaps.
     */
    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        // Lets the menu view check isOpen and close this row after a tap.
        menuView.setLayout(this);
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Follows one event of a horizontal swipe over this row; true while the swipe goes on.
     */
    public boolean onSwipe(MotionEvent ev) {
        int menuWidth = menuView.getMenuWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leftward finger travel, plus menuWidth when the menu is already open, so the
                // drag starts from the current position: with a 200px menu open, moving the finger
                // 50px right gives 150.
                int dis = (int) (downX - ev.getX()) + (open ? menuWidth : 0);
                // Clamped so the row never moves right of its place or left past the menu.
                moveTo(Math.max(0, Math.min(dis, menuWidth)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half shown opens the menu: with a 200px menu, 120 opens it and 100
                // closes it.
                if (offset > menuWidth / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                // Returning false tells the caller the swipe has ended.
                return false;
        }
        return true;
    }

    public void smoothOpenMenu() {
        open = true;
        moveTo(menuView.getMenuWidth());
    }

    public void smoothCloseMenu() {
        open = false;
        moveTo(0);
    }

    private void moveTo(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content takes the full width and picks its own height; the menu is then sized to
        // exactly that height.
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuView.getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // With width 1000 and offset 200, the content spans -200..800 and the menu 800..1000, so
        // the menu always follows the content's right edge.
        contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
