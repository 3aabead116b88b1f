/*
 * Callbacks the tag presenter uses to show counts, follow state and thumbnail, switch between list
 * and grid, and open a detail, store, user or login screen.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * A tag's page: counts, follow state, list or grid of its show-offs.
 */
public interface ITagInfoView extends IView {
    void setPictureCount(int count);

    void setFollowCount(int count);

    void setFollowState(boolean isFollow);

    void setThumb(String thumbUrl);

    void finishPage();

    void setGridLayout(boolean isGridLayout);

    void openShowDetail(String showOffId);

    void openStoreHome(String storeId);

    void openUserPage(String userId);

    void openLogin();
}
