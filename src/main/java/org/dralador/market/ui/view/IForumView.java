package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IForumView extends IView {

    void setForumPage(int page);

    /**
     * Follow state is set per page index.
     */
    void setForumPageFollowed(int page, boolean enable);

    void refreshForum();

    void showForumName(String name);

    void setForumTotal(int total);

    void setForumRefreshing(boolean refreshing);
}
