// Stand-in for FlowingDrawer's LeftDrawerLayout, a plain left drawer (its callers' names kept:
// a() tells whether the menu is shown, c() closes it, d() opens it). The first child is the
// content, the second the menu panel. While open, a shade covers the content; a tap on it goes to
// the shadow click listener. Unless locked, a swipe right from the left edge opens the menu.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class LeftDrawerLayout extends FrameLayout {

    private View shadow;
    private View menu;
    private FlowingView fluidView;
    private MenuFragment menuFragment;
    private boolean locked;
    private boolean shown;
    private float downX = -1;

    public LeftDrawerLayout(Context context) {
        this(context, null);
    }

    public LeftDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(1);
        if (menu != null) {
            LayoutParams lp = (LayoutParams) menu.getLayoutParams();
            lp.gravity = Gravity.START;
            menu.setVisibility(GONE);
        }
        shadow = new View(getContext());
        shadow.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        shadow.setVisibility(GONE);
        shadow.setClickable(true);
        addView(shadow, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFluidView(FlowingView fluidView) {
        this.fluidView = fluidView;
    }

    public void setMenuFragment(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShadowOnClickListener(OnClickListener listener) {
        shadow.setOnClickListener(listener);
    }

    public boolean a() {
        return shown;
    }

    public void c() {
        show(false);
    }

    public void d() {
        show(true);
    }

    /**
     * The menu, shade and backdrop switch visibility at once, with no slide or flowing animation,
     * unlike the library drawer, which animates the menu in and out.
     */
    private void show(boolean open) {
        shown = open;
        int visibility = open ? VISIBLE : GONE;
        shadow.setVisibility(visibility);
        if (menu != null) {
            menu.setVisibility(visibility);
        }
        if (fluidView != null) {
            fluidView.setVisibility(visibility);
        }
        if (open && menuFragment != null) {
            menuFragment.refreshMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || shown) {
            return super.onInterceptTouchEvent(ev);
        }
        float edge = 20 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0 && ev.getX() - downX > 2 * edge) {
                    downX = -1;
                    d();
                    return true;
                }
                break;
            default:
                downX = -1;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
