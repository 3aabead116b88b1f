/*
 * Drives an article screen made of body content, related goods, comments, a comment input with its
 * keyboard, like and collect state, and sharing. Goods and comments are appended one entry at a
 * time through the add methods and removed as a group through clearArticleGoods and
 * clearArticleComments. Navigation covers goods detail, the full comment list and login.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IArticleView extends IView {

    void setArticleCommentsVisible(boolean followed);

    /**
     * The keyboard is controlled on its own through showKeyboard and hideKeyboard.
     */
    void showInputLayout();

    void showImageViewer(int index, String[] imgs);

    void setArticleEmptyVisible(boolean canComment);

    void setArticleCommentCountVisible(boolean likeEnabled);

    /**
     * All three arguments are plain strings in the order id, title, picture URL, so swapping two
     * of them still compiles.
     */
    void addArticleGoods(String goodsId, String goodsTitle, String picUrl);


    void showShareDialog();

    void setArticleShareVisible(boolean shareEnabled);

    void hideKeyboard();

    void setArticleGoodsVisible(boolean favorite);

    void clearInput();

    /**
     * Unlike addArticleGoods, this variant also carries a link url. Arguments are positional
     * strings, so their order matters.
     */
    void addArticleComment(String shareContent, String shareNickName, String shareDate, String shareAvatar);

    void openGoodsDetail(String itemId);

    void setArticleLiked(boolean liked);

    void setArticleContentVisible(boolean liked);

    void setArticleCollected(boolean collected);

    void hideInputLayout();

    /**
     * The count arrives as a String, not as a number.
     */
    void setArticleCommentCount(String likeCount);

    void openArticleComments(String key, String topicTitle);

    void openLogin();

    void setArticleContent(String content);

    void clearArticleComments();

    void clearArticleGoods();

    void stopArticleLoading();

    void setArticleBottomBarHidden(boolean hidden);

    void confirmShareToSina();

    void showKeyboard();
}
