/*
 * Article screen contract for IArticleView views. It covers comments (showing, starting,
 * cancelling, posting and replying), liking, collecting, sharing, opening images or goods,
 * keyboard shown and hidden callbacks, content loaded, and reload.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IArticleView;

public interface IArticlePresenter<T extends IArticleView> extends IPresenter<T> {

    void showComments();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void commentArticle(String content);

    /**
     * shareArticle and shareTo both take an IShare.Platform, while shareToSina takes no platform.
     */
    void shareArticle(IShare.Platform platform);

    void likeArticle();

    void shareTo(IShare.Platform platform);

    void openImage(String imgUrl);

    void showShareDialog();

    void replyComment(String content);

    void collectArticle();

    void openGoods(String uid);

    void onKeyboardShown();

    void onKeyboardHidden();

    void startComment();

    void cancelComment();

    void onContentLoaded();

    void shareToSina();

    void reloadArticle();
}
