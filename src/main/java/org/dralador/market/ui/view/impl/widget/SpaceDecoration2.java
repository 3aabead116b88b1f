/*
 * Adds a gap of space pixels above every RecyclerView item except the one at adapter position 0,
 * so the list starts flush while later items stay separated.
 */
package org.dralador.market.ui.view.impl.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item 间距设置
 */
public class SpaceDecoration2 extends RecyclerView.ItemDecoration{
    private int space;

    public SpaceDecoration2(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state){
        // 除第一个item外，顶部设置间距
        if (parent.getChildAdapterPosition(view)!=0) {
            // A view with no adapter position reports NO_POSITION, which is not 0, so it also gets
            // the gap.
            outRect.top = space;
        }
    }
}
