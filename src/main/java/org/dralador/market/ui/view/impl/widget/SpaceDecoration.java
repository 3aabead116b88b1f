/*
 * Adds a fixed gap of space pixels above every RecyclerView item, the first one included, by
 * setting the top item offset.
 */
package org.dralador.market.ui.view.impl.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item 间距设置
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public SpaceDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state){
        // 每一个item都会设置space
        outRect.top = space;
    }
}
