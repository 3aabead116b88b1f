/*
 * Stacks two full-height pages and turns between them by drag. onInterceptTouchEvent decides when
 * a vertical pull belongs to the layout: the shown page must be unable to scroll further that way
 * and the finger must pass the touch slop. It then hands the page to a ViewDragHelper, whose
 * callback keeps the other page glued to it, clamps the range, and on release picks the page,
 * slides it into place and updates firstPageShown. computeScroll drives that slide, and onLayout
 * places the pages from firstPageShown.
 */
package org.dralador.market.ui.view.impl.widget.draglayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages one above the other, each the layout's full height. Pulling up at the bottom of the
 * first page shows the second (and tells the listener); pulling down at the top of the second
 * brings the first back.
 */
public class DragLayout extends ViewGroup {

    /** Drag past a fifth of the height to turn the page. */
    private static final float TURN_RATIO = 0.2f;

    /**
     * Moves the pages during a drag and the slide after release; computeScroll advances that
     * slide.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Minimum finger travel before a pull is taken from the page.
     */
    private final int touchSlop;
    /**
     * Children 0 and 1, read again at every measure.
     */
    private View firstPage;
    private View secondPage;
    /**
     * Decides where onLayout puts the pages and which page a pull may move.
     */
    private boolean firstPageShown = true;
    private ShowNextPageNotifier nextPageListener;
    /**
     * Where the current gesture started, for measuring the pull.
     */
    private float downY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sensitivity 1.0 is ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == firstPage || child == secondPage;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets the helper treat the drag as vertical.
                return getHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int h = getHeight();
                // First page top stays within -h..0 and second page top within 0..h; e.g. h=1000
                // lets the first page go up to -1000.
                return child == firstPage ? Math.max(-h, Math.min(0, top)) : Math.max(0, Math.min(h, top));
            }

            // Moves the other page by the same dy so the two stay edge to edge.
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                (changedView == firstPage ? secondPage : firstPage).offsetTopAndBottom(dy);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int h = getHeight();
                // With h=1000: first page released at top -250 (< -200) turns to the second;
                // second page released at top 150 (<= 200) stays.
                boolean showSecond = releasedChild == firstPage
                        ? firstPage.getTop() < -h * TURN_RATIO
                        : secondPage.getTop() <= h * TURN_RATIO;
                // True only when the result differs from the page shown before this drag.
                boolean turned = showSecond == firstPageShown;
                firstPageShown = !showSecond;
                // Rest positions: first page at -h or 0, second page at 0 or h.
                dragHelper.smoothSlideViewTo(releasedChild, 0,
                        releasedChild == firstPage ? (showSecond ? -h : 0) : (showSecond ? 0 : h));
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
                // Only a turn to the second page is reported, not a drag that snaps back.
                if (turned && showSecond && nextPageListener != null) {
                    nextPageListener.onShowNextPage();
                }
            }
        });
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        nextPageListener = listener;
    }

    public boolean isFirstPageShown() {
        return firstPageShown;
    }

    /**
     * No animation: the next layout puts the first page back at the top.
     */
    public void showFirstPage() {
        firstPageShown = true;
        requestLayout();
    }

    /**
     * Back to the first page, scrolled to its top.
     */
    public void scrollToTop() {
        showFirstPage();
        scrollContentToTop(firstPage);
    }

    private static void scrollContentToTop(View view) {
        // RecyclerView jumps by position; other views are reset only if they can still scroll up,
        // and every child is visited.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (ViewCompat.canScrollVertically(view, -1)) {
            view.scrollTo(0, 0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollContentToTop(group.getChildAt(i));
            }
        }
    }

    private static boolean canScroll(View view, int direction) {
        // A hidden view, and everything in it, does not count as scrollable.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (ViewCompat.canScrollVertically(view, direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children past the second are measured but never laid out.
        firstPage = getChildAt(0);
        secondPage = getChildAt(1);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the sizes straight from the specs, so the layout fills what its parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // The second page shown means the first sits one height above the view.
        int top = firstPageShown ? 0 : -h;
        if (firstPage != null) {
            firstPage.layout(0, top, w, top + h);
        }
        if (secondPage != null) {
            secondPage.layout(0, top + h, w, top + 2 * h);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the slide each frame until the helper reports it finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (firstPage == null || secondPage == null) {
            return false;
        }
        // Fed every event so the helper knows the pointer when captureChildView is called later.
        dragHelper.shouldInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View page = firstPageShown ? firstPage : secondPage;
                // E.g. slop 16: on the first page a move of -20 px with no content left below it
                // counts as a pull; on the second, +20 px with nothing left above it.
                boolean pull = firstPageShown ? dy < -touchSlop && !canScroll(firstPage, 1)
                        : dy > touchSlop && !canScroll(secondPage, -1);
                if (pull) {
                    // Captured by hand, then true takes the rest of the gesture from the children.
                    dragHelper.captureChildView(page, ev.getPointerId(0));
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // All later events drive the drag; true keeps the stream coming.
        dragHelper.processTouchEvent(ev);
        return true;
    }

    public interface ShowNextPageNotifier {
        void onShowNextPage();
    }
}
