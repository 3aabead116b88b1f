/*
 * Builds one TextView per menu item, left to right in list order, each as wide as the item's width
 * in px and as tall as the row. A button's id is its index in the menu, and onClick passes it to
 * the list's onMenuItemClick along with the row position set by the adapter. Taps count only while
 * the owning row is open, and the row is closed afterwards.
 */
package cn.lanveza.swipe;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The buttons of a menu side by side; a tap on one goes to the list's menu item listener with the
 * row and the button's index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private final SwipeMenu menu;
    private final SwipeMenuListView listView;
    private SwipeMenuLayout layout;
    private int position;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.menu = menu;
        this.listView = listView;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            // The id doubles as the item index that onClick reads back.
            button.setId(i);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            // A size of 0 or less keeps the TextView's default; any other value is taken as sp.
            if (item.getTitleSize() > 0) {
                button.setTextSize(item.getTitleSize());
            }
            button.setBackgroundDrawable(item.getBackground());
            button.setOnClickListener(this);
            addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    /**
     * Sum of the buttons' widths.
     */
    int getMenuWidth() {
        // Summed on every call from the item widths, e.g. two 180px items give 360, which matches
        // the buttons' total width.
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    @Override
    public void onClick(View v) {
        // Taps on a closed or partly shown menu are ignored.
        if (listView != null && layout != null && layout.isOpen()) {
            listView.onMenuItemClick(position, menu, v.getId());
            layout.smoothCloseMenu();
        }
    }
}
