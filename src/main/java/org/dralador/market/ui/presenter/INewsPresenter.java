/*
 * News contract for INewsView views. It loads categories and an article, shows tabs, updates a sub
 * article with a banner flag, and refreshes. It exposes a PagerAdapter with a page change listener
 * and a category ArrayAdapter with a selection listener. It also exposes an IContentJSI, content
 * and comment click listeners, a share dialog listener, and Bundle state.
 */
package org.dralador.market.ui.presenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.ArticleCatItem;
import org.dralador.market.ui.model.bean.SubArticle;
import org.dralador.market.ui.utils.jsi.IContentJSI;
import org.dralador.market.ui.view.INewsView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public interface INewsPresenter<T extends INewsView> extends IPresenter<T> {

    void loadCategories();

    void loadArticle();

    void showTabs();

    void updateSubArticle(boolean bannerVisible, SubArticle subArticle);

    void refreshNews();

    /**
     * getCategories returns the ArticleCatItem list, the same element type that the category
     * ArrayAdapter holds.
     */
    List<ArticleCatItem> getCategories();

    PagerAdapter getPagerAdapter();

    /**
     * The pager and the category selector each have their own listener type:
     * ViewPager.OnPageChangeListener and AdapterView.OnItemSelectedListener.
     */
    ViewPager.OnPageChangeListener getPageChangeListener();

    ArrayAdapter<ArticleCatItem> getCategoryAdapter();

    AdapterView.OnItemSelectedListener getCategorySelectedListener();

    View.OnClickListener getBackClickListener();

    IContentJSI getContentJsi();

    View.OnClickListener getContentBackClickListener();

    View.OnClickListener getInputClickListener();

    View.OnClickListener getCommentClickListener();

    View.OnClickListener getSupportClickListener();

    View.OnClickListener getCollectClickListener();

    View.OnClickListener getShareClickListener();

    /**
     * A ShareDialog.OnShareClickListener, separate from getShareClickListener, which returns a
     * plain View.OnClickListener.
     */
    ShareDialog.OnShareClickListener getShareListener();

    View.OnClickListener getCancelClickListener();

    View.OnClickListener getSubmitClickListener();

    /**
     * restoreState reads from the saved Bundle, and saveState writes into the outgoing one.
     */
    void restoreState(Bundle savedState);

    void saveState(Bundle outState);
}
