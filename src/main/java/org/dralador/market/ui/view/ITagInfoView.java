package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * A tag's page: counts, follow state, list or grid of its show-offs.
 */
public interface ITagInfoView extends IView {
    void setTagCount(int count);

    void setPostCount(int count);

    void setLikeState(boolean isFollow);

    void showMessage(String thumbUrl);

    void showLoading();

    void setFollowState(boolean isGridLayout);

    void showTip(String showOffId);

    void showTitle(String storeId);

    void showDescription(String userId);

    void hideLoading();
}
