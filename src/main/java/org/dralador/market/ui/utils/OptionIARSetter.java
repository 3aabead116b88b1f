/*
 * Applies the same icon, title, click listener, background and text color as the row builder, but
 * onto an option view that already exists, so a row declared in a layout can be configured in
 * place. The setters collect the values and bind() writes them all together. Unset values
 * overwrite the view with zero or null; for example, a background id of 0 removes the layout's
 * background.
 */
package org.dralador.market.ui.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 带图标，名称，右箭头的选项视图
 * IconArrowOption
 */
public class OptionIARSetter {
    private View view;
    private int iconResId;
    private String text;
    private View.OnClickListener clickListener;
    private int backgroundResId;
    private int textColorResId;

    private OptionIARSetter(View optionView) {
        if (optionView == null) {
            new RuntimeException("optionView can not be null");
        }
        this.view = optionView;
    }

    /**
     * @param optionView 选项视图
     */
    public static OptionIARSetter of(View optionView) {
        return new OptionIARSetter(optionView);
    }

    /**
     * 设置图标
     *
     * @return OptionIARSetter
     */
    public OptionIARSetter setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    /**
     * 设置文本
     *
     * @return OptionIARSetter
     */
    public OptionIARSetter setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 设置从Resource获取的文本
     */
    public OptionIARSetter setTextFromRes(int textRes) {
        // Resolved at once from the wrapped view's resources; since setText writes the same field,
        // whichever of the two is called last wins.
        this.text = view.getResources().getString(textRes);
        return this;
    }

    /**
     * 设置点击监听
     *
     * @return OptionIARSetter
     */
    public OptionIARSetter setClickListener(View.OnClickListener l) {
        this.clickListener = l;
        return this;
    }

    /**
     * 设置整体背景图片
     */
    public OptionIARSetter setBackgroundResId(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    /**
     * 设置文本颜色
     */
    public OptionIARSetter setTextColorResId(int resId) {
        this.textColorResId = resId;
        return this;
    }

    /**
     * 绑定数据到视图
     */
    public void bind() {
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(iconResId);

        TextView optionText = (TextView) view.findViewById(R.id.titleText);
        optionText.setText(text);

        // textColorResId must have been set, because getColor(0) throws
        // Resources.NotFoundException.
        optionText.setTextColor(view.getResources().getColor(textColorResId));

        // The listener goes on the whole row rather than on the icon or title, so a touch anywhere
        // on the row triggers it.
        view.setOnClickListener(clickListener);
        view.setBackgroundResource(backgroundResId);
    }
}
