/*
 * A vertical container holding a head view, an optional tab view and a ViewPager, which scrolls
 * itself between 0 and the head's height so the head can collapse above the pager. While the head
 * is visible it intercepts drags and moves itself. Once scrollTo reaches headHeight it sets
 * headHidden, and gestures go to the current page's inner scrollable view (id innerScrollView).
 * When that inner view is at its top and the finger moves down, dispatchTouchEvent cancels the
 * child's gesture and replays it as a new DOWN, so onInterceptTouchEvent can take over again.
 * Release velocity becomes an OverScroller fling applied in computeScroll. lastTouchY, headHidden
 * and childTouchDispatched are shared by all three touch methods.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import org.dralador.market.R;

/**
 * @Description 必须作为大容器包含一个id=content的ViewPager（业务代码中实现）
 */
public class NestedScrollView extends LinearLayout {
    /**
     * Maximum scrollY, taken from the head view's measured height in onSizeChanged; it is 0 until
     * then.
     */
    private int headHeight;
    private boolean isDragging;
    /**
     * The current page's innerScrollView, refreshed on each move event by getCurrentScrollView.
     */
    private ViewGroup currentScrollView;
    private boolean isFirstGridMove = true;
    private VelocityTracker velocityTracker;
    /**
     * Set once a downward pull at the inner view's top has been redirected to this container, so
     * the redirect happens once per gesture. Cleared when the head is fully hidden again.
     */
    private boolean childTouchDispatched = false;
    /**
     * True exactly when scrollY equals headHeight, as recomputed by every scrollTo call.
     */
    private boolean headHidden = false;    /*是否滑出*/

    private float lastTouchY;
    private int touchSlop, minFlingVelocity, maxFlingVelocity;
    private OverScroller scroller;
    private ViewPager viewPager;
    private View headView;
    private View tabView;

    /**
     * Top of the first visible grid child recorded on the first grid move, used as an extra "at
     * top" reference for grids whose first row does not start at 0.
     */
    private int gridFirstItemTop = 0;

    public NestedScrollView(Context context, AttributeSet atrs) {
        super(context, atrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // headContent is required and the ViewPager must use id content. A missing tabContent is
        // replaced by an empty View so that onMeasure can still subtract its height.
        headView = this.findViewById(R.id.headContent);
        tabView = this.findViewById(R.id.tabContent);
        View content = this.findViewById(R.id.content);
        if (!(content instanceof ViewPager)) {
            throw new RuntimeException("id content show used by ViewPager !");
        }
        if (headView == null) {
            throw new RuntimeException("must add include view named headContent!");
        }
        if (tabView == null) {
            tabView = new View(this.getContext());
        }
        this.viewPager = (ViewPager) content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a fresh drag baseline and stops any running fling so the
                // finger takes control immediately.
                lastTouchY = eventY;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dragY means the finger moved down, meaning the user wants to reveal the
                // head.
                float dragY = eventY - lastTouchY;
                getCurrentScrollView();
                //子View是ScrollView
                if (currentScrollView instanceof ScrollView) {
                    // The inner ScrollView is at its top and the head is hidden, yet the finger
                    // pulls down, so the container should take this gesture back.
                    if (currentScrollView.getScrollY() == 0 && headHidden && dragY > 0 && !childTouchDispatched) {
                        childTouchDispatched = true;
                        // The copy is made after the action becomes CANCEL and is then turned into
                        // DOWN. Children get the cancel first, and the restarted gesture then
                        // passes through onInterceptTouchEvent, which now intercepts.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent newEvent = MotionEvent.obtain(event);
                        dispatchTouchEvent(event);
                        newEvent.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(newEvent);
                    }
                } else if (currentScrollView instanceof ListView) {
                    //子View是listView
                    ListView listView = (ListView) currentScrollView;
                    View child = listView.getChildAt(listView.getFirstVisiblePosition());
                    if (!childTouchDispatched && child != null && child.getTop() - listView.getPaddingTop() == 0 && headHidden && dragY > 0) {
                        childTouchDispatched = true;
                        // Unlike the ScrollView and GridView branches, the list branches also
                        // clear headHidden here, before any scroll has happened.
                        headHidden = false;
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent newEvent = MotionEvent.obtain(event);
                        dispatchTouchEvent(event);
                        newEvent.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(newEvent);
                    }
                } else if (currentScrollView instanceof RecyclerView) {
                    //子View是RecyclerView
                    RecyclerView recyclerView = (RecyclerView) currentScrollView;
                    int first = 0;
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        first = layoutManager.findFirstVisibleItemPosition();
                    } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        first = layoutManager.findFirstVisibleItemPosition();
                    } else {
                        // Layout managers other than the linear ones get default dispatch with no
                        // redirect check.
                        return super.dispatchTouchEvent(event);
                    }
                    View child = recyclerView.getChildAt(first);
                    if (!childTouchDispatched && child != null && (child.getTop() - recyclerView.getPaddingTop()) == 0 && headHidden && dragY > 0) {
                        childTouchDispatched = true;
                        headHidden = false;
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent newEvent = MotionEvent.obtain(event);
                        dispatchTouchEvent(event);
                        newEvent.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(newEvent);
                    }
                } else if (currentScrollView instanceof GridView) {
                    GridView gridView = (GridView) currentScrollView;
                    View child = gridView.getChildAt(gridView.getFirstVisiblePosition());
                    if (!childTouchDispatched && child != null && child.getTop() == 0 && headHidden && dragY > 0) {
                        childTouchDispatched = true;
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent newEvent = MotionEvent.obtain(event);
                        dispatchTouchEvent(event);
                        newEvent.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(newEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dragY = eventY - lastTouchY;
                getCurrentScrollView();
                // Nothing is intercepted until the movement exceeds the system touch slop, so taps
                // and small jitters still reach the children.
                if (Math.abs(dragY) > touchSlop) {
                    isDragging = true;
                    if (currentScrollView instanceof ScrollView) {
                        // Intercept while the head is still partly shown, so the container scrolls
                        // first, or when the inner view is at its top and the finger pulls down.
                        if (!headHidden || currentScrollView.getScrollY() == 0 && headHidden && dragY > 0) {
                            obtainVelocityTracker();
                            velocityTracker.addMovement(event);
                            // The baseline moves to this point so that onTouchEvent's first
                            // scrollBy does not include the slop distance.
                            lastTouchY = eventY;
                            return true;
                        }
                    } else if (currentScrollView instanceof ListView) {
                        {
                            /*所有item不够一屏的情况*/
                            ListView listView = (ListView) currentScrollView;
                            View child = listView.getChildAt(listView.getFirstVisiblePosition());
                            int childCount = listView.getCount();
                            // An adapter with no items also counts as being at the top, so a
                            // hidden head can still be pulled back over an empty list.
                            if ((!headHidden || (child != null && child.getTop() - listView.getPaddingTop() == 0 && headHidden && dragY > 0))
                                    ||
                                    (childCount == 0 && headHidden && dragY > 0))
                            {
                                {
                                    /*顶部开始拖动,|| 所有item不够一屏的情况*/
                                    obtainVelocityTracker();
                                    velocityTracker.addMovement(event);
                                    lastTouchY = eventY;
                                    return true;
                                }
                            }
                        }
                    } else if (currentScrollView instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) currentScrollView;
                        int first = 0;
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            first = layoutManager.findFirstVisibleItemPosition();
                        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            first = layoutManager.findFirstVisibleItemPosition();
                        } else {
                            return super.onInterceptTouchEvent(event);
                        }
                        View child = recyclerView.getChildAt(first);
                        int childCount = recyclerView.getChildCount();
                        /*所有item不够一屏的情况(childCount小到不够显示出第一个item)*/
                        if ((!headHidden || (child != null && child.getTop() - recyclerView.getPaddingTop() == 0 && headHidden && dragY > 0))
                                ||
                                (childCount == 0 && headHidden && dragY > 0)
                                ) {
                            {
                                {
                                    /*顶部开始拖动,|| 所有item不够一屏的情况*/
                                    obtainVelocityTracker();
                                    velocityTracker.addMovement(event);
                                    lastTouchY = eventY;
                                    return true;
                                }
                            }
                        }

                    } else if (currentScrollView instanceof GridView) {
                        GridView gridView = (GridView) currentScrollView;
                        View child = gridView.getChildAt(gridView.getFirstVisiblePosition());
                        int childCount = gridView.getCount();
                        if (child != null) {
                            // Recorded only on the first grid move ever, because isFirstGridMove
                            // is never set back to true.
                            if (isFirstGridMove) {
                                gridFirstItemTop = child.getTop();
                            }
                            isFirstGridMove = false;
                        }
                        if ((
                                (!headHidden
                                        || (child != null && (child.getTop() == 0 || child.getTop() == gridFirstItemTop) && headHidden && dragY > 0))
                                        || (childCount == 0 && headHidden && dragY > 0)
                        )
                        ) {
                            {
                                obtainVelocityTracker();
                                velocityTracker.addMovement(event);
                                lastTouchY = eventY;
                                return true;
                            }
                        }
                    } else {
                        // With no recognised inner view, including a null one, every drag past the
                        // slop is intercepted and scrolls the container.
                        obtainVelocityTracker();
                        velocityTracker.addMovement(event);
                        lastTouchY = eventY;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Ends the gesture state so the next one starts with a fresh tracker.
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        obtainVelocityTracker();
        // Every event goes into the tracker so the release velocity reflects the whole drag.
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float eventY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = eventY;
                // Returning true on DOWN makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dragY = eventY - lastTouchY;
                if (!isDragging && Math.abs(dragY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {    //在自己的onTouchEvent->scrollBy()
                    // Content follows the finger: dragging up by 30 px gives scrollBy(0, 30),
                    // which raises scrollY toward headHeight. scrollTo clamps the result.
                    scrollBy(0, (int) (-dragY));
                    // When the head becomes fully hidden during an upward drag, a DOWN is
                    // dispatched so children can start handling the gesture. childTouchDispatched
                    // is cleared so a later pull at the inner top can be redirected again.
                    if (getScrollY() == headHeight && dragY < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        childTouchDispatched = false;
                    }
                }
                lastTouchY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                isDragging = false;
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // The sign is flipped to match scroll direction. A flick upward gives a
                    // negative velocityY and so a positive fling toward hiding the head.
                    flingScroll(-velocityY);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*ViewPager的最小高度至少为单独占满全屏状态*/
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // The pager fills the view below the tab, so with the head scrolled away the tab and pager
        // exactly fill this container. The change is made after super.onMeasure, so this pass was
        // measured with the previous value.
        lp.height = this.getMeasuredHeight() - tabView.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        headHeight = headView.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and flings, is clamped to [0, headHeight]. Example:
        // headHeight 400 and a request of 450 give 400, which sets headHidden.
        if (y < 0) {
            y = 0;
        }
        if (y > headHeight) {
            y = headHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        //判断headHidden
        if (getScrollY() == headHeight) {
            headHidden = true;
        } else {
            headHidden = false;
        }
    }

    @Override
    public void computeScroll() {
        // Advances the fling one frame at a time and keeps requesting redraws until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 取出ViewPager当前页中id为innerScrollView的子View
     */
    private void getCurrentScrollView() {
        // instantiateItem on the fragment adapters returns the fragment already attached at pos,
        // from which the innerScrollView is looked up. Other adapter types leave currentScrollView
        // as it was.
        int pos = viewPager.getCurrentItem();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        if (pos < count) {
            if (adapter instanceof FragmentPagerAdapter) {
                FragmentPagerAdapter fragmentPagerAdapter = (FragmentPagerAdapter) adapter;
                Fragment fragment = (Fragment) fragmentPagerAdapter.instantiateItem(viewPager, pos);
                View fragmentView = fragment.getView();
                currentScrollView = (ViewGroup) fragmentView.findViewById(R.id.innerScrollView);
            } else if (adapter instanceof FragmentStatePagerAdapter) {
                FragmentStatePagerAdapter fragmentStatePagerAdapter = (FragmentStatePagerAdapter) adapter;
                Fragment fragment = (Fragment) fragmentStatePagerAdapter.instantiateItem(viewPager, pos);
                View fragmentView = fragment.getView();
                currentScrollView = (ViewGroup) fragmentView.findViewById(R.id.innerScrollView);
            }
        }

    }

    private void flingScroll(int vX) {
        // vX is passed as the vertical velocity, and the fling is bounded to the same
        // 0..headHeight range that scrollTo enforces.
        scroller.fling(0, getScrollY(), 0, vX, 0, 0, 0, headHeight);
        invalidate();
    }
}
