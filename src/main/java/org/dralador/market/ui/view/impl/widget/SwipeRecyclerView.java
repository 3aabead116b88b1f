/*
 * Routes touch gestures to a row's SwipeMenuLayout so a side menu can be dragged open or closed,
 * and tracks one engaged row in openMenu. onTouchEvent classifies each gesture from its down
 * point: moving past the vertical slop makes it a scroll, and moving past the horizontal slop
 * makes it a swipe. While swiping, each event goes to the row and the list itself only receives a
 * cancel. A DOWN on another row while a menu is open closes that menu instead of starting a swipe.
 * Swipe start and end are reported to an optional OnSwipeListener with the adapter position.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuCreator;
import cn.lanveza.swipe.SwipeMenuLayout;

/**
 * 支持侧滑菜单的RecyclerView
 */
public class SwipeRecyclerView extends RecyclerView {

    /**
     * Gesture state, reset to STATE_NONE on each DOWN; it stays there until a move passes a slop,
     * then stays SWIPE or SCROLL until the next DOWN.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;

    /**
     * Given in dp here and turned into pixels by init; at density 1.5, 5 dp becomes 7 px and 3 dp
     * becomes 4 px, because the fractional part is dropped.
     */
    private int verticalSlop = 5;
    private int horizontalSlop = 3;

    private int touchState;
    private float downX;
    private float downY;
    /**
     * Adapter position of the row under the last DOWN, compared with the previous one to tell
     * whether a new DOWN hits the row whose menu is open; set to -1 when a swipe ends with the
     * menu closed.
     */
    private int touchedPosition;

    /**
     * Row receiving swipe events or left open, or null when no row is engaged; while it is null,
     * every event except DOWN goes straight to normal list handling.
     */
    private SwipeMenuLayout openMenu;

    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;

    public SwipeRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor calls this after super, so getContext() can supply the display density for
     * the conversion.
     */
    private void init() {
        verticalSlop = dp2px(verticalSlop);
        horizontalSlop = dp2px(horizontalSlop);
        touchState = STATE_NONE;
    }

    /**
     * Interception is left to RecyclerView; all menu handling happens in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        float x = ev.getX();
        float y = ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置关闭时的动画插值器
     * @param closeInterpolator
     */
    public void setCloseInterpolator(Interpolator closeInterpolator) {
        this.closeInterpolator = closeInterpolator;
    }

    /**
     * 设置打开时的动画插值器
     * @param openInterpolator
     */
    public void setOpenInterpolator(Interpolator openInterpolator) {
        this.openInterpolator = openInterpolator;
    }

    /**
     * @return 返回当前的打开时的插值器
     */
    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    /**
     * @return 返回当前的关闭时的插值器
     */
    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a DOWN can pick a row, so without an engaged row the other events need no menu
        // handling.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && openMenu == null) {
            return super.onTouchEvent(ev);
        }
        int action = MotionEventCompat.getActionMasked(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the previous row, so that a DOWN on the same row with its menu open
                // continues swiping that row (for example to drag it shut) instead of closing it.
                int oldPos = touchedPosition;
                downX = ev.getX();
                downY = ev.getY();
                touchState = STATE_NONE;

                touchedPosition = getChildAdapterPosition(findChildViewUnder(downX, downY));

                if (touchedPosition == oldPos && openMenu != null && openMenu.isOpen()) {
                    touchState = STATE_SWIPE;
                    openMenu.onSwipe(ev);
                    return true;
                }

                // getChildAt takes an index among attached children, so the first attached child's
                // adapter position is subtracted; with rows 10 to 15 on screen, a touch on row 12
                // gives index 2.
                int firstVisPos = getChildAdapterPosition(getChildAt(0));
                View view = getChildAt(touchedPosition - firstVisPos);

                // A DOWN elsewhere while a menu is open only closes that menu; the list still gets
                // the DOWN, and no row is swiped in this gesture.
                if (openMenu != null && openMenu.isOpen()) {
                    openMenu.smoothCloseMenu();
                    openMenu = null;
                    return super.onTouchEvent(ev);
                }

                // Rows not wrapped in SwipeMenuLayout leave openMenu null, so the rest of the
                // gesture is plain list scrolling.
                if (view instanceof SwipeMenuLayout) {
                    openMenu = (SwipeMenuLayout) view;
                }

                if (openMenu != null) {
                    openMenu.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_UP:

                // The row settles from the final event; if it ended closed, the position and the
                // row are cleared and the listener receives -1. The list gets CANCEL instead of
                // UP, so it does not treat the swipe as a click or fling.
                if (touchState == STATE_SWIPE) {
                    if (openMenu != null) {
                        openMenu.onSwipe(ev);
                        if (!openMenu.isOpen()) {
                            touchedPosition = -1;
                            openMenu = null;
                        }
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchedPosition);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the DOWN point, not from the previous move.
                float dy = Math.abs((ev.getY() - downY));
                float dx = Math.abs((ev.getX() - downX));
                if (touchState == STATE_SWIPE) {
                    if (openMenu != null) {
                        openMenu.onSwipe(ev);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (touchState == STATE_NONE) {
                    // The vertical test runs first, so a diagonal move past both slops counts as a
                    // scroll; with 10 px and 6 px slops, dx 8 and dy 12 gives SCROLL. In
                    // STATE_NONE the row gets no MOVE events, while the list receives them through
                    // the call at the end.
                    if (Math.abs(dy) > verticalSlop) {
                        touchState = STATE_SCROLL;
                    } else if (dx > horizontalSlop) {
                        touchState = STATE_SWIPE;
                        if (swipeListener != null) {
                            swipeListener.onSwipeStart(touchedPosition);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The float result is cast to int, so it is truncated toward zero.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                .getResources().getDisplayMetrics());
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
