/*
 * Contract of the comment screen: the presenter supplies the list adapter and drives the input
 * bar, keyboard, refresh indicator and login redirect.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface ICommentView extends IView {

    void setCommentAdapter(RecyclerView.Adapter adapter);

    void setInputHint(String text);

    void showKeyboard();

    void hideKeyboard();

    void navigateToLogin();

    void clearInput();

    void showInputLayout();

    void hideInputLayout();

    void stopRefreshing();
}
