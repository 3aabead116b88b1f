/*
 * Fills a RadioGroup, found by id inside the given view, with one radio-button tab per stored
 * text, and wires up the click listener, the checked-change listener and the selection. The
 * setters accumulate items and flags, and bind() applies them. bind() appends tabs for every
 * stored item each time it runs, so a second bind without clearItems() adds the same tabs again.
 * clearItems() only removes the existing buttons on the next bind and keeps the stored texts, so
 * those tabs are rebuilt right away.
 */
package org.dralador.market.ui.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;

/**
 * 水平滚动栏TAB视图设置器
 */
public class HorScrollBarTabViewSetter {
    private ViewGroup container;
    private List<String> items;
    private boolean clearOnBind = false;
    private View.OnClickListener itemClickListener;
    private RadioGroup.OnCheckedChangeListener checkedListener;
    /**
     * -1 means bind() checks no tab; any other value is an index into the group's children.
     */
    private int selectedIndex = -1;

    private HorScrollBarTabViewSetter(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    /**
     * 从ViewGroup构造一个HorScrollBarTabViewSetter
     */
    public static HorScrollBarTabViewSetter of(ViewGroup viewGroup) {
        return new HorScrollBarTabViewSetter(viewGroup);
    }

    /**
     * 添加Tab文字
     *
     * @return HorScrollBarTabViewSetter
     */
    public HorScrollBarTabViewSetter addItem(String item) {
        // The list is created lazily, so a bind() with no items added skips tab creation entirely.
        if (items == null) {
            items = new ArrayList<String>();
        }
        items.add(item);
        return this;
    }

    /**
     * 添加Tab文字集合
     *
     * @return HorScrollBarTabViewSetter
     */
    public HorScrollBarTabViewSetter addItems(List<String> data) {
        if (items == null) {
            items = new ArrayList<String>();
        }
        // Appends to earlier items rather than replacing them; a null list makes addAll throw
        // NullPointerException.
        items.addAll(data);
        return this;
    }

    /**
     * 清除数据，清除后需调用bind()方法生效
     *
     * @return HorScrollBarTabViewSetter
     */
    public HorScrollBarTabViewSetter clearItems() {
        this.clearOnBind = true;
        return this;
    }

    /**
     * Tab点击事件监听
     *
     * @return HorScrollBarTabViewSetter
     */
    public HorScrollBarTabViewSetter setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Tab选中监听
     *
     * @return HorScrollBarTabViewSetter
     */
    public HorScrollBarTabViewSetter setCheckedListener(RadioGroup.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
        return this;
    }

    /**
     * 设置是否可滚动，暂时没用
     */
    public HorScrollBarTabViewSetter setScrollable(boolean isScrollable) {
        return this;
    }

    /**
     * 设置选中的tab
     */
    public HorScrollBarTabViewSetter setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    /**
     * 将数据绑定到视图上
     */
    public void bind() {
        RadioGroup container = (RadioGroup) this.container.findViewById(R.id.container);
        // If the layout holds no RadioGroup with this id, bind() does nothing and the clear flag
        // stays set.
        if (container != null) {
            if (clearOnBind) {
                container.removeAllViews();
                clearOnBind = false;
            }

            if (items != null) {
                RadioButton tab;
                for (String item : items) {
                    tab = (RadioButton) LayoutInflater.from(this.container.getContext())
                            .inflate(R.layout.view_hor_scroll_bar_item, container, false);
                    tab.setText(item);
                    // Each tab starts at one sixth of the screen width, e.g. 180 px on a 1080 px
                    // screen, and the weight of 1 lets the tabs share any extra space in the
                    // group.
                    int width = DisplayUtil.getScreenWidth(container.getContext()) / 6;
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0f;
                    tab.setLayoutParams(params);
                    if (itemClickListener != null) {
                        tab.setOnClickListener(itemClickListener);
                    }
                    container.addView(tab);
                }
            }
            // The listener is attached before the selection below, so the check that bind() makes
            // also reaches it.
            if (checkedListener != null) {
                container.setOnCheckedChangeListener(checkedListener);
            }
            if (selectedIndex != -1) {
                // getChildAt returns null for an index outside the group, in which case nothing is
                // checked.
                RadioButton tab = (RadioButton) container.getChildAt(selectedIndex);
                if (tab != null) {
                    container.check(tab.getId());
                }
            }
        }
    }
}
