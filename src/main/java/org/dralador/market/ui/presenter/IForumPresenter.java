/*
 * Forum contract for IForumView views. It reloads, supplies web view clients, returns forum counts
 * as strings, gives click listeners for auction, navigation and back, and provides a
 * ForumIndexAdapter laid out as a grid of tabs addressed by position.
 */
package org.dralador.market.ui.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ForumIndexAdapter;
import org.dralador.market.ui.presenter.impl.ForumPresenter;
import org.dralador.market.ui.view.IForumView;

public interface IForumPresenter<T extends IForumView> extends IPresenter<T> {

    void reloadForum();

    /**
     * Both web client getters return types nested in ForumPresenter, so changing those nested
     * classes changes this interface too.
     */
    ForumPresenter.ForumWebViewClient getWebViewClient();

    ForumPresenter.ForumWebChromeClient getWebChromeClient();

    String getMemberCount();

    String getTodayPostCount();

    String getOnlineCount();

    View.OnClickListener getAuctionClickListener();

    View.OnClickListener getNavClickListener();

    View.OnClickListener getBackClickListener();

    ForumIndexAdapter getForumIndexAdapter();

    /**
     * In GridLayoutManager, the SpanSizeLookup returns how many spans each item takes, out of the
     * total given by getSpanCount.
     */
    GridLayoutManager.SpanSizeLookup getSpanSizeLookup();

    int getSpanCount();

    /**
     * The name, subtitle, colour, URL and click listener are each looked up by the same tab
     * position.
     */
    String getTabName(int position);

    String getTabSubtitle(int position);

    int getTabColor(int position);

    String getTabUrl(int position);

    View.OnClickListener getTabClickListener(int position);
}
