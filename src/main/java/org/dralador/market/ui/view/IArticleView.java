package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IArticleView extends IView {

    void setArticleFollowed(boolean followed);

    void refreshArticleComments();

    /**
     * count is passed separately from urls, and nothing here ties it to urls.length.
     */
    void setArticleImages(int count, String[] urls);

    void setArticleCommentEnabled(boolean enable);

    void setArticleLiked(boolean liked);

    void setArticleShareInfo(String title, String content, String imageUrl);


    void showArticleLoading();

    void setArticleShareEnabled(boolean enable);

    void scrollArticleToTop();

    void setArticleFavorite(boolean favorite);

    void hideArticleShare();

    /**
     * Unlike setArticleShareInfo, this variant also carries a link url. Arguments are positional
     * strings, so their order matters.
     */
    void setArticleShareFullInfo(String title, String content, String url, String imageUrl);

    void setArticleTitle(String title);

    void setArticleCollected(boolean collected);

    void setArticlePraised(boolean praised);

    void setArticleRefreshing(boolean refreshing);

    void showArticleRetry();

    void setArticleContent(String content);

    void setArticleAuthor(String author, String time);

    void hideArticleContent();

    void setArticleSource(String source);

    void showArticleMore();

    void hideArticleEmpty();

    void finishArticle();

    void setArticleMoreEnabled(boolean enable);

    void showArticleEmpty();

    void showArticleReply();
}
