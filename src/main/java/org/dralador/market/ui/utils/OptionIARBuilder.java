/*
 * Inflates an option row with an icon, a title and the layout's right arrow, and applies the
 * stored icon, text, click listener, background and text color in one build() call. Every property
 * is written on each build, so unset ones fall back to their zero or null values rather than to
 * the layout's own.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 带图标，名称，右箭头的选项视图
 * IconArrowOption
 */
public class OptionIARBuilder {
    private Context context;
    private int iconResId;
    private String text;
    private View.OnClickListener clickListener;
    /**
     * 0 by default, and passing 0 to setBackgroundResource removes the background the layout
     * declares.
     */
    private int backgroundResId;
    /**
     * Must be set before build(): getColor with the default 0 throws Resources.NotFoundException,
     * because 0 is not a valid resource id.
     */
    private int textColorResId;

    private OptionIARBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param context 视图所属Activity的Context
     */
    public static OptionIARBuilder of(Context context) {
        return new OptionIARBuilder(context);
    }

    /**
     * 设置图标
     *
     * @return OptionIARBuilder
     */
    public OptionIARBuilder setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    /**
     * 设置文本
     *
     * @return OptionIARBuilder
     */
    public OptionIARBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 设置点击监听
     *
     * @return OptionIARBuilder
     */
    public OptionIARBuilder setClickListener(View.OnClickListener l) {
        this.clickListener = l;
        return this;
    }

    /**
     * 设置整体背景图片
     */
    public OptionIARBuilder setBackgroundResId(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    /**
     * 设置文本颜色
     */
    public OptionIARBuilder setTextColorResId(int resId) {
        this.textColorResId = resId;
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_icon_right_arrow_option, null, false);

        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        icon.setImageResource(iconResId);

        TextView optionText = (TextView) v.findViewById(R.id.titleText);
        optionText.setText(text);

        v.setOnClickListener(clickListener);

        v.setBackgroundResource(backgroundResId);

        // The color is resolved from the builder's context at build time, so it follows that
        // context's current resources.
        optionText.setTextColor(context.getResources().getColor(textColorResId));

        return v;
    }

}
