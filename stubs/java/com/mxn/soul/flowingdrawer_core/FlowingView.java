// Stand-in for FlowingDrawer's FlowingView: the backdrop behind the drawer's menu, here a plain
// white panel that the drawer shows and hides with the menu.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class FlowingView extends View {

    public FlowingView(Context context) {
        this(context, null);
    }

    public FlowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }
}
