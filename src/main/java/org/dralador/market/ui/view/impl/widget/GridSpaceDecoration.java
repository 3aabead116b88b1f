/*
 * Gives every RecyclerView item the same spacing on its left, right and bottom and none on top, so
 * horizontally neighbouring items end up 2×spacing apart.
 */
package org.dralador.market.ui.view.impl.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = 0;
    }
}
