package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.NewsCubeItemAdapter;
import org.dralador.market.ui.view.INewsCubeView;

/**
 * T must implement INewsCubeView. collapseCube is a separate call from refreshCubes and
 * loadMoreCubes.
 */
public interface INewsCubePresenter<T extends INewsCubeView> extends IPresenter<T> {

    void loadCubes();

    void refreshCubes();

    void loadMoreCubes();

    void collapseCube();

    NewsCubeItemAdapter getCubeAdapter();

    RecyclerView.OnScrollListener getScrollListener();
}
