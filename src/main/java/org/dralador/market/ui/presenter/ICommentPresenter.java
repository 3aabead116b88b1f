/*
 * Contract between a comment screen and its presenter: the view forwards its lifecycle callbacks,
 * paging, input-bar toggles, retry and send actions here, and the presenter answers through
 * ICommentView.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.ICommentView;

public interface ICommentPresenter<T extends ICommentView> extends IPresenter<T> {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDetach();

    void refresh();

    void loadNextPage();

    void onInputShow();

    void onInputHide();

    void onNewCommentClick();

    void onCancelClick();

    void reloadSupports();

    void retryLoad();

    void sendComment(String content);
}
