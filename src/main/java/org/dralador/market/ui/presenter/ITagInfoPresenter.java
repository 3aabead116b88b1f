/*
 * Contract for a tag info screen: loadTagInfo fills the TagInfoAdapter, with listeners for
 * switching the list layout, following the tag and going back.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.TagInfoAdapter;
import org.dralador.market.ui.view.ITagInfoView;

/**
 * 标签详情 Presenter
 */
public interface ITagInfoPresenter<T extends ITagInfoView> extends IPresenter<T> {

    void loadTagInfo();

    View.OnClickListener getLayoutSwitchClickListener();
    View.OnClickListener getFollowClickListener();
    View.OnClickListener getBackClickListener();

    TagInfoAdapter getTagAdapter();
}
