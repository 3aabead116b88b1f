/*
 * Drives the user's comment list: it takes a RecyclerView adapter, hides the empty state and opens
 * goods detail.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMyCommentView extends IView {

    void openGoodsDetail(String goodsId);

    void setMyCommentAdapter(RecyclerView.Adapter adapter);

    void hideMyCommentEmpty();
}
