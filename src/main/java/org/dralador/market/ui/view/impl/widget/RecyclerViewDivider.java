/*
 * Extends the plain under-item divider with a horizontal mode. Orientation 0 hands both offsets
 * and drawing to DividerDecoration; any other value reserves a strip right of each item and draws
 * it over the list's padded height with the inherited paint and size.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given thickness (px) and colour: orientation 0 draws a line under each item
 * (vertical lists), any other value a line right of each item (horizontal lists).
 */
public class RecyclerViewDivider extends DividerDecoration {

    /**
     * Only 0 is tested; every other value means horizontal.
     */
    private final int orientation;

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        super(color, size);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            // Room right of each item, the last one included.
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            super.onDraw(c, parent, state);
            return;
        }
        // Lines span the height inside the list's top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts past the child's right margin, so the line fills the reserved gap.
            int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
            c.drawRect(left, top, left + size, bottom, paint);
        }
    }
}
