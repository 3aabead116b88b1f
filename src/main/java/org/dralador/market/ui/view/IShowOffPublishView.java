/*
 * Callbacks the publish presenter uses: tag lists, location, image, soft input, dialogs,
 * navigation and upload progress.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * The publish screen as its presenter drives it.
 */
public interface IShowOffPublishView extends IView {
    void addPublishTag(String tagStr);

    void removePublishTag(String tagStr);

    void addRecommendTag(String tagStr);

    void clearRecommendTags();

    void showLocation(String locationText);

    void setPublishImage(String imageUrl);

    void showSoftInput();

    void hideSoftInput();

    void clearTagInput();

    void confirmPublish();

    void gotoLogin();

    void gotoShowOffTab();

    void openImageViewer(int index, String[] imgs);

    void showGagDialog(String msg);

    void openRuleAgreement();

    /**
     * Takes a message and a progress value in one call, so each update can change both.
     */
    void showUploadProgress(String msg, int progress);
}
