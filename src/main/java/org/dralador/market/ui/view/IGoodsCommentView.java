/*
 * Drives a goods comment page: it reads and clears the comment input, sets the submit and
 * empty-state controls, opens login and closes.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsCommentView extends IView {

    void openLogin();

    void setCommentEmptyVisible(boolean isVisible);

    void finishPage();

    String getCommentContent();

    void setCommentSubmitEnabled(boolean isEnable);

    void clearCommentInput();
}
