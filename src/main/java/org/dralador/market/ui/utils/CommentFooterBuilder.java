/*
 * Builds or rebinds the footer under the goods comments; the only thing it binds is the click
 * listener on the submit button. build() inflates a fresh layout from the stored context. An
 * instance from of(View) has no context and is updated through refresh() instead.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.dralador.market.R;

/**
 * 商品评论底部视图构建器
 */
public class CommentFooterBuilder {
    private View.OnClickListener submitListener;

    private Context context;
    private View view;

    private CommentFooterBuilder(Context context) {
        this.context = context;
    }

    private CommentFooterBuilder(View view) {
        this.view = view;
    }

    /**
     * 从Context实例化视图
     */
    public static CommentFooterBuilder of(Context context) {
        return new CommentFooterBuilder(context);
    }

    /**
     * 从View实例化视图
     */
    public static CommentFooterBuilder of(View view) {
        return new CommentFooterBuilder(view);
    }

    /**
     * 设置提交评论按钮的点击监听
     */
    public CommentFooterBuilder setSubmitListener(View.OnClickListener listener) {
        this.submitListener = listener;
        return this;
    }

    /**
     * 设置各项指标评分的点击监听（该监听暂未使用）
     */
    public CommentFooterBuilder setStarsListener(View.OnClickListener listener) {
        // The listener is ignored; nothing is stored or attached.
        return this;
    }

    /**
     * 构建视图
     */
    public View build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_comment_footer, null, false);
        bindView();
        return view;
    }

    /**
     * 刷新视图数据
     */
    public void refresh() {
        bindView();
    }

    private void bindView() {
        View submitBtn = view.findViewById(R.id.commentSubmit);
        // Replaces any earlier listener, so a refresh with no listener set leaves the button with
        // a null listener.
        submitBtn.setOnClickListener(submitListener);
    }

}
