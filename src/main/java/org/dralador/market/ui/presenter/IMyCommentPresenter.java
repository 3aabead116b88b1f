/*
 * Three list operations on comments: load more, refresh and reload.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IMyCommentPresenter<T extends IView> extends IPresenter<T> {

    void loadMoreComments();

    void refreshComments();

    void reloadComments();
}
