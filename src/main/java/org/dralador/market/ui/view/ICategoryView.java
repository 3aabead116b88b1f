/*
 * Drives a category page with two lists, one for categories and one for goods categories, each
 * with its own adapter. It can also scroll to the top, open search, and open a goods list for a
 * category id.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface ICategoryView extends IView {

    void setCategoryAdapter(RecyclerView.Adapter adapter);

    void setGoodsCategoryAdapter(RecyclerView.Adapter adapter);

    void openGoodsList(String catId);

    void scrollToTop();

    void openSearch();

    @Override
    void showTips(String tips);
}
