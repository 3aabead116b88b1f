package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IArticleView;

/**
 * T must implement IArticleView. handleActivityResult takes the three values of an Android
 * activity result. Sharing and link copying take an IShare.Platform.
 */
public interface IArticlePresenter<T extends IArticleView> extends IPresenter<T> {

    void loadArticle();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void openLink(String url);

    void shareArticle(IShare.Platform platform);

    void collectArticle();

    void copyShareLink(IShare.Platform platform);

    void commentArticle(String content);

    void showComments();

    void replyComment(String content);

    void likeArticle();

    void openProfile(String uid);

    void showShareDialog();

    void hideToolbar();

    void scrollToComments();

    void refreshArticle();

    void playVideo();

    void followAuthor();

    void reportArticle();
}
