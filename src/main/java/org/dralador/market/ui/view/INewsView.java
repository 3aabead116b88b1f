/*
 * Drives a news reader: it sets the header, content, article or ad, page and category, the comment
 * count, and the praise and collect state. It also shows images and sharing, handles the comment
 * input and keyboard, and opens video, comments and login. getFragmentActivity exposes the hosting
 * activity.
 */
package org.dralador.market.ui.view;

import android.support.v4.app.FragmentActivity;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.SubArticle;

public interface INewsView extends IView {

    void showImageViewer(int index, String[] imageUrls);

    void setNewsTitleCollapsed(boolean isCollapse);

    /**
     * Six positional arguments, five of them strings, so their order matters: thumb URL, title,
     * create time, source name, color value.
     */
    void setNewsHeader(boolean hasThumb, String thumbUrl, String title, String createTime, String sourceName, String colorValue);

    void openVideo(String url);

    void setNewsListVisible(boolean visible);

    void dismissShareDialog();

    void setNewsCommentCount(String text);

    void setNewsCollected(boolean selected);

    void setNewsArticle(boolean ad, SubArticle article);

    void selectNewsCategory(int index);

    void showShareDialog();

    FragmentActivity getFragmentActivity();

    void clearInput();

    void setNewsPage(int position);

    void setNewsCommentCountVisible(boolean visible);

    void closeNews();

    void setNewsContent(String formatContent);

    void openNewsComments(String topicSourceId, String topicTitle);

    void resetCurrentCube();

    void hideKeyboard();

    void showKeyboard();

    String getCommentContent();

    void setNewsPraised(boolean praised);

    void openLogin();

    void refreshNews();
}
