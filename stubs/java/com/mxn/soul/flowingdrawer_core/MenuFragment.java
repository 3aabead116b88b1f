// Stand-in for FlowingDrawer's MenuFragment: the fragment shown in a LeftDrawerLayout's menu.
// wrapContentView gives the view the drawer shows; refreshMenu is called each time the drawer opens.
package com.mxn.soul.flowingdrawer_core;

import android.support.v4.app.Fragment;
import android.view.View;

public class MenuFragment extends Fragment {

    public View wrapContentView(View view) {
        return view;
    }

    /** Subclasses reload here what the menu shows; the plain drawer has nothing to redraw. */
    public void refreshMenu() {
    }
}
