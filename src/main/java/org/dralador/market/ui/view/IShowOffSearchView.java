/*
 * Exposes its fragment manager to host its pages, and lets the presenter switch pages, check tabs,
 * close, and read or broadcast the keyword.
 */
package org.dralador.market.ui.view;

import android.support.v4.app.FragmentManager;

import org.dralador.market.ui.base.IView;

/**
 * The show-off search screen (tags and users tabs) as its presenter and pages drive it.
 */
public interface IShowOffSearchView extends IView {
    FragmentManager getSupportFragmentManager();

    void setCurrentPage(int tabIndex);

    void checkTab(int tabsIndex);

    void closeSearch();

    void notifyKeyWordChanged(String key);

    void notifyCurrentKeyWord();

    String getKeyWord();

    void checkTabAt(int index);
}
