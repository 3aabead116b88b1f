/*
 * Inflates a navigation tab that shows an icon and a label from the stored resource id and text.
 * Each build() returns a new view, so one builder can produce several identical tabs.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 导航Tab视图构建器
 */
public class NavigatorTabBuilder {
    private Context context;
    /**
     * Stays 0 when setImageResId is never called, and build() passes that 0 to setImageResource
     * unchanged.
     */
    private int imageResId;
    private String text;

    private NavigatorTabBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param context 视图所属Activity的Context
     */
    public static NavigatorTabBuilder of(Context context) {
        return new NavigatorTabBuilder(context);
    }

    /**
     * 设置图标
     */
    public NavigatorTabBuilder setImageResId(int resId) {
        this.imageResId = resId;
        return this;
    }

    /**
     * 设置文本内容
     */
    public NavigatorTabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        // Inflated with no parent, so the container the tab is added to supplies its layout
        // params.
        View v = LayoutInflater.from(context).inflate(R.layout.view_navigator_tab, null, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.tabImg);
        imageView.setImageResource(imageResId);
        TextView text = (TextView) v.findViewById(R.id.tabText);
        text.setText(this.text);
        return v;
    }
}
