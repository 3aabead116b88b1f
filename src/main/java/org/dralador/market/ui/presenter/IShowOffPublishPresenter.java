/*
 * Contract for composing a show-off post: tags are added, removed or toggled from a recommended
 * set by their string, alongside publish, onPublishClick and previewImage.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffPublishPresenter<T extends IView> extends IPresenter<T> {
    
    void addTag(String tag);
    
    void toggleRecommendedTag(String tag);
    
    void removeTag(String tag);
    
    void publish();
    
    void previewImage();
    
    void onPublishClick();
}
