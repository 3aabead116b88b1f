/*
 * Callbacks the presenter uses: comment adapter, stopping refresh, reply target text, keyboard,
 * input reset, login, user page, gag dialog and rule page.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * A show-off tag's detail page: its likers and comments, and the reply bar.
 */
public interface IShowOffTagDetailView extends IView {
    void setCommentAdapter(RecyclerView.Adapter adapter);

    void stopRefreshing();

    void setTargetText(String text);

    void hideKeyboard();

    void showKeyboard();

    void clearInput(String text);

    void navigateToLogin();

    void openPersonalPage(String targetUid);

    void showGagDialog(String msg);

    void openRulePage();
}
