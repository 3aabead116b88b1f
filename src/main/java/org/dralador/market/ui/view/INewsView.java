package org.dralador.market.ui.view;

import android.support.v4.app.FragmentActivity;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.SubArticle;

public interface INewsView extends IView {

    /**
     * count is separate from urls.length; nothing here keeps them equal.
     */
    void setNewsImages(int count, String[] urls);

    void setNewsRefreshing(boolean refreshing);

    /**
     * Six positional parameters with the ad flag first. The five strings can be swapped without a
     * compile error.
     */
    void setNewsShareInfo(boolean ad, String title, String content,
                          String url, String imageUrl, String moreUrl);

    void setNewsSubtitle(String title);

    void setNewsEnabled(boolean enable);

    void scrollNewsToTop();

    void setNewsSource(String source);

    void setNewsLiked(boolean liked);

    void setNewsArticle(boolean ad, SubArticle article);

    void setNewsPage(int page);

    void showNewsEmpty();

    FragmentActivity checkNetwork();

    void shareNews();

    void setNewsTab(int title);

    void setNewsFavorite(boolean favorite);

    void hideNewsLoading();

    void setNewsTitle(String title);

    void setNewsAuthor(String name, String time);

    void showNewsRetry();

    void openNewsComments();

    void hideNewsEmpty();

    String getNewsText();

    void setNewsPraised(boolean praised);

    void closeNews();

    void refreshNews();
}
