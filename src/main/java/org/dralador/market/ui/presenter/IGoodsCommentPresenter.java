/*
 * Goods comment contract for IGoodsCommentView views. It loads and refreshes comments and exposes
 * them two ways, as a plain List and through a GoodsCommentAdapter. It also supplies filter, back
 * and publish click listeners.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.GoodsComment;
import org.dralador.market.ui.presenter.adapter.GoodsCommentAdapter;
import org.dralador.market.ui.view.IGoodsCommentView;

/**
 * T must implement IGoodsCommentView. getCommentList returns GoodsComment items, and
 * onInputChanged takes the typed comment.
 */
public interface IGoodsCommentPresenter<T extends IGoodsCommentView> extends IPresenter<T> {

    void loadComments();

    View.OnClickListener getFilterClickListener();

    View.OnClickListener getBackClickListener();

    View.OnClickListener getPublishClickListener();

    List<GoodsComment> getCommentList();

    GoodsCommentAdapter getCommentAdapter();

    /**
     * refreshComments is declared apart from loadComments, so an implementation can treat a
     * refresh differently from the first load.
     */
    void refreshComments();

    void onInputChanged(String text);
}
