/*
 * Inflates a search tab whose layout root is itself the TextView, and sets its text.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 搜索Tab视图构建器
 */
public class SearchTabBuilder {
    private final Context context;
    private String text;

    private SearchTabBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param context 视图所属Activity的Context
     */
    public static SearchTabBuilder of(Context context) {
        return new SearchTabBuilder(context);
    }

    /**
     * 设置文本内容
     */
    public SearchTabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        // The cast relies on view_search_tab having a TextView as its root element; any other root
        // throws ClassCastException here.
        TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_tab, null, false);
        v.setText(text);
        return v;
    }
}
