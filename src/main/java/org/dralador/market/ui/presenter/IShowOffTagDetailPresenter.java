/*
 * Contract for a tag detail page: loading it, refreshing and paging its posts, and sending comment
 * text to a target string.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffTagDetailPresenter<T extends IView> extends IPresenter<T> {
    
    void loadTagDetail();
    
    void resetReplyTarget();
    
    void refreshPosts();
    
    void loadMorePosts();
    
    void doSendComment(String target, String content);
}
