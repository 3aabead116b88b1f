/*
 * Wraps the caller's adapter so every row becomes a SwipeMenuLayout with its own menu, and routes
 * horizontal swipes to the row under the finger. A DOWN, seen by onInterceptTouchEvent or
 * onTouchEvent, records where the touch began, closes an open menu on another row and makes the
 * touched row the one that follows the swipe. Once a move passes the touch slop and is more
 * horizontal than vertical, the list takes the gesture and feeds every event to that row. It also
 * sends itself a cancel so its own scrolling and item press stop. Taps on menu buttons arrive from
 * SwipeMenuView through onMenuItemClick.
 */
package cn.lanveza.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows show a menu (made by the menu creator) when swiped left.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Row under the last DOWN, or null when the touch began outside any wrapped row; this row
     * keeps receiving the swipe.
     */
    private SwipeMenuLayout touchedRow;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True from the move that is recognised as a swipe until the UP or CANCEL that ends it.
     */
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Package-visible so SwipeMenuView can report taps; with no listener the tap is dropped.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Wrapping here makes every row view pass through MenuAdapter; a null adapter is passed on
        // as it is.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // A move past the slop that is more sideways than vertical, e.g. dx 30 and dy 10 with
            // a slop of 16, takes the gesture from the children; its remaining events arrive in
            // onTouchEvent.
            if (dx > touchSlop && dx > dy) {
                swiping = true;
                return true;
            }
        }
        // Otherwise the list's own interception decides, so vertical scrolling still works.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A swipe is recognised here as well, for gestures no child consumed, since
                // interception does not run for their moves.
                if (!swiping && touchedRow != null && dx > touchSlop && dx > dy) {
                    swiping = true;
                }
                if (swiping) {
                    // touchedRow is non-null here, because swiping only becomes true when it is.
                    touchedRow.onSwipe(ev);
                    // A copy of the event turned into CANCEL makes the ListView drop its own
                    // scroll and press tracking for this gesture; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row decides on release whether to open or close; the list itself does
                    // not see this UP.
                    touchedRow.onSwipe(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Closes a menu open on another row, and starts following the touched row.
     */
    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives -1 off any row, and getChildAt then returns null, which leaves row
        // null.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        // Positions are adapter positions, so subtracting the first visible one gives the child
        // index.
        View view = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout row = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        // At most one menu stays open: touching anywhere else closes the previous row's menu.
        if (touchedRow != null && touchedRow != row && touchedRow.isOpen()) {
            touchedRow.smoothCloseMenu();
        }
        touchedRow = row;
        if (row != null) {
            // The row records the DOWN x, so its later moves are measured from here.
            row.onSwipe(ev);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Puts each row of the given adapter into a SwipeMenuLayout with its own menu.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            // Observers are registered on both adapters, so a change in the wrapped adapter also
            // reaches the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are wrappers, and their inner content is what the wrapped adapter
            // gets to reuse.
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
            // A new wrapper with a freshly created menu is built when there is none to reuse or
            // the wrapped adapter returned a different content view; a reused wrapper left open is
            // closed so it does not show open on another item.
            if (row == null || row.getContentView() != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(content, new SwipeMenuView(menu, SwipeMenuListView.this), null, null);
            } else if (row.isOpen()) {
                row.smoothCloseMenu();
            }
            // Wrappers are reused across positions and taps report this value, so it is set on
            // every call.
            row.setPosition(position);
            return row;
        }
    }
}
