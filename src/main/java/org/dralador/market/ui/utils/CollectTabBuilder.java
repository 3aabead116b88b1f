/*
 * Inflates a tab view for the collection screen and writes the same text into both its label and
 * its indicator. Each build() call creates a new, independent view from the stored text.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 收藏Tab视图构建器
 */
public class CollectTabBuilder {
    private Context context;
    private String text;

    private CollectTabBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param context 视图所属Activity的Context
     */
    public static CollectTabBuilder of(Context context) {
        return new CollectTabBuilder(context);
    }

    /**
     * 设置文本内容
     */
    public CollectTabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        // Inflated without a parent, so layout_* attributes on the layout root are dropped and the
        // container the tab is added to supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.view_collect_tab, null, false);
        TextView tabText = (TextView) v.findViewById(R.id.tabText);
        TextView indicator = (TextView) v.findViewById(R.id.indicator);
        tabText.setText(text);
        indicator.setText(text);
        return v;
    }

}
