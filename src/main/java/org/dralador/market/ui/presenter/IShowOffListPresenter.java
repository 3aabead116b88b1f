/*
 * Presenter contract for the show-off feed, covering loading, paging, tags, notices and the
 * results of screens the feed started.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * Presenter for the show-off feed.
 */
public interface IShowOffListPresenter<T extends IView> extends IPresenter<T> {
    /**
     * All three filters arrive as strings, lastTime included.
     */
    void loadList(String type, String lastTime, String keyword);

    void loadMore();

    void refresh();

    void reload();

    void addTag(String text);

    void onPublishClick();

    void onSearchClick();

    void onNoticeClick();

    void loadNotice();

    void unfollowCurrent();

    void unlikeCurrent();

    /**
     * Receives the activity's result arguments unchanged.
     */
    void handleResult(int requestCode, int resultCode, Intent data);
}
