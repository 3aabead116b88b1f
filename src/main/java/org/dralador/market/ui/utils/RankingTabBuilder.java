/*
 * Inflates a ranking-list tab and sets its label to the stored text; each build() returns a new
 * view.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 排行榜Tab视图构建器
 */
public class RankingTabBuilder {
    private Context context;
    private String text;

    private RankingTabBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param context 视图所属Activity的Context
     */
    public static RankingTabBuilder of(Context context) {
        return new RankingTabBuilder(context);
    }

    /**
     * 设置文本
     */
    public RankingTabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        // No parent is given, so the layout root's layout_* attributes are ignored until the
        // caller adds the tab to a container.
        View v = LayoutInflater.from(context).inflate(R.layout.view_ranking_tab, null, false);
        TextView tabText = (TextView) v.findViewById(R.id.tabText);
        tabText.setText(text);
        return v;
    }

}
