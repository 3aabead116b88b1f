/*
 * Contract for a show-off detail screen: loading it, collecting, tagging, reporting, sharing to an
 * IShare.Platform, deleting with a separate confirm step, and receiving Activity results.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffDetailPresenter<T extends IView> extends IPresenter<T> {
    
    void shareToSina();
    
    void showMore();
    
    void deleteShowOff();
    
    void loadMoreTags();
    
    void loadDetail();
    
    void confirmDelete();
    
    void setCollected(boolean isCollect);
    
    /**
     * shareTo and shareToPlatform both take an IShare.Platform, and their signatures do not tell
     * them apart.
     */
    void shareTo(IShare.Platform platform);
    
    void shareToPlatform(IShare.Platform platform);
    
    void addTag(String tagName);
    
    void confirmReport(String content);
    
    void onItemClick(int position);
    
    void reportContent(String complaint);
    
    void handleResult(int requestCode, int resultCode, Intent data);
}
