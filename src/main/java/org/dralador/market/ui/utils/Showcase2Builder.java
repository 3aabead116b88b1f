/*
 * Prepares the second showcase layout in one of two ways: fromContext with inflate builds a new
 * one, and fromView with show adjusts a view the caller already holds. Both paths end in
 * applyLayout, which gives the item container full width, wrap-content height and, if one was set,
 * a top margin. show needs an instance from fromView, because the context constructor leaves view
 * null.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;

public class Showcase2Builder {

    private Context context;

    /**
     * only one use
     */
    private View view;

    public static final int LAYOUT_TYPE = 2;

    private int marginTop;

    private float aspect = 1f;

    private Showcase2Builder(Context context) {
        this.context = context;
    }

    private Showcase2Builder(View view) {
        this.view = view;
        context = view.getContext();
    }

    public static Showcase2Builder fromContext(Context context) {
        return new Showcase2Builder(context);
    }

    public static Showcase2Builder fromView(View view) {
        return new Showcase2Builder(view);
    }

    public Showcase2Builder setAspect(float aspect) {
        this.aspect = aspect;
        return this;
    }

    public Showcase2Builder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public View inflate(ViewGroup viewGroup) {

        // The layout is inflated with no parent, so it is not attached anywhere and the caller
        // must add the returned view itself.
        View showcaseView = LayoutInflater.from(context).inflate(R.layout.view_showcase2, null, false);
        return applyLayout(showcaseView);
    }

    public void show() {
        applyLayout(view);
    }

    private View applyLayout(View showcaseView) {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int deltHeight = context.getResources().getDimensionPixelOffset(R.dimen.showcase_view_text_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero means no margin was set; new params already start with a zero top margin, so
        // skipping the assignment changes nothing.
        if (marginTop != 0) {
            lp.topMargin = marginTop;
        }
        View itemContainerView = showcaseView.findViewById(R.id.itemContainer);
        itemContainerView.setLayoutParams(lp);
        return showcaseView;
    }
}
