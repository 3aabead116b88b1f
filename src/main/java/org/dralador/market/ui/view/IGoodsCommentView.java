package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsCommentView extends IView {

    void scrollToComment();

    void setCommentSubmitEnabled(boolean enable);

    void refreshGoodsComments();

    /**
     * Returns the current input, which may be empty.
     */
    String getCommentContent();

    void setCommentLoading(boolean loading);

    void showCommentEmpty();
}
