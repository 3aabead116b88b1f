/*
 * Binds a quantity counter for a cart goods item onto an existing view: the count text, the
 * increase and decrease click listeners, and whether both buttons are enabled. The setters collect
 * the values and bind() applies them together; anything left unset keeps what the view already
 * has.
 */
package org.dralador.market.ui.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 购物车商品操作视图构建器
 */
public class CounterViewSetter {
    public static final int STATE_ENABLED = 0;
    public static final int STATE_DISABLED = 1;
    /**
     * STATE_DEFAULT makes bind() leave the buttons' enabled state untouched; any value other than
     * the two other constants does the same.
     */
    public static final int STATE_DEFAULT = -1;
    private View root;
    private String count;
    private int enableState = STATE_DEFAULT;
    private View.OnClickListener increaseListener;
    private View.OnClickListener decreaseListener;

    private CounterViewSetter(View view) {
        root = view;
    }

    public static CounterViewSetter of(View view) {
        return new CounterViewSetter(view);
    }

    /**
     * 设置商品数量显示文本
     */
    public CounterViewSetter setCount(String count) {
        this.count = count;
        return this;
    }

    /**
     * 设置减少按钮的监听器，不设置默认无响应
     */
    public CounterViewSetter setDecreaseListener(View.OnClickListener listener) {
        this.decreaseListener = listener;
        return this;
    }

    /**
     * 设置增加按钮的监听器，不设置默认无响应
     */
    public CounterViewSetter setIncreaseListener(View.OnClickListener listener) {
        this.increaseListener = listener;
        return this;
    }

    public CounterViewSetter setEnableState(int isEnable) {
        this.enableState = isEnable;
        return this;
    }

    /**
     * 绑定数据到视图
     */
    public void bind() {
        TextView countView = (TextView) root.findViewById(R.id.count);
        // A null count keeps the text currently shown, so a rebind can change only the listeners
        // or the state.
        if (count != null) {
            countView.setText(String.valueOf(count));
        }

        ImageView increaseBtn = (ImageView) root.findViewById(R.id.increase);
        // A listener is assigned only when one was set, so a setter built without one does not
        // remove a listener attached by an earlier bind.
        if (increaseListener != null) {
            increaseBtn.setOnClickListener(increaseListener);
        }

        ImageView decreaseBtn = (ImageView) root.findViewById(R.id.decrease);
        if (decreaseListener != null) {
            decreaseBtn.setOnClickListener(decreaseListener);
        }

        // The state applies to both buttons together; for example, STATE_DISABLED disables
        // increase and decrease at once.
        switch (enableState) {
            case STATE_ENABLED:
                increaseBtn.setEnabled(true);
                decreaseBtn.setEnabled(true);
                break;
            case STATE_DISABLED:
                increaseBtn.setEnabled(false);
                decreaseBtn.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
