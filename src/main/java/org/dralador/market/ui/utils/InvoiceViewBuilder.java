/*
 * Holds the display state for an order's invoice section: whether it is collapsed, visible and
 * requested, plus two focus-change listeners. Like the other builders here it is created from a
 * Context or from an existing view, but its setters return void and so cannot be chained.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.View;

/**
 * 订单发票视图构建器
 */
public class InvoiceViewBuilder {

    private View view;
    private Context context;
    private boolean collapsed;
    private boolean visible;
    private boolean take;
    private View.OnFocusChangeListener focusListener;
    private View.OnFocusChangeListener secondFocusListener;

    private InvoiceViewBuilder(Context context) {
        this.context = context;
    }

    private InvoiceViewBuilder(View view) {
        this.view = view;
    }

    /**
     * 从Context实例化
     */
    public static InvoiceViewBuilder of(Context context) {
        return new InvoiceViewBuilder(context);
    }

    /**
     * 从View实例化
     */
    public static InvoiceViewBuilder of(View view) {
        return new InvoiceViewBuilder(view);
    }

    /**
     * 设置是否收缩
     */
    public void setCollapsed(boolean isCollapse) {
        collapsed = isCollapse;
    }

    /**
     * 设置是否开票
     */
    public void setTake(boolean isTake) {
        take = isTake;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(boolean isVisible) {
        visible = isVisible;
    }


    /**
     * 设置第一个焦点改变监听
     */
    public void setFocusListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    /**
     * 设置第二个焦点改变监听
     */
    public void setSecondFocusListener(View.OnFocusChangeListener listener) {
        secondFocusListener = listener;
    }
}
