/*
 * Callbacks the detail presenter uses: more and report panels, sharing, image sizing and viewer,
 * tag input, owner and collect state, dialogs and navigation.
 */
package org.dralador.market.ui.view;

import android.widget.BaseAdapter;

import org.dralador.market.ui.base.IView;

/**
 * The show-off detail screen as its presenter drives it.
 */
public interface IShowOffDetailView extends IView {
    void showMoreLayout();

    void hideMoreLayout();

    void showReportLayout();

    void hideReportLayout();

    void showShareDialog();

    void showSinaShareDialog();

    /**
     * Sets the size alone; showImage takes the same width and height pair along with the url.
     */
    void updateImageHeight(int imageWidth, int imageHeight);

    void showImage(String imgUrl, int imageWidth, int imageHeight);

    void setAdapter(BaseAdapter adapter);

    void showImageViewer(int position, String[] imageUrls);

    void navigateToLogin();

    void setTagInputText(String text);

    void hideSoftKeyboard();

    void openStore(String supplierId);

    /**
     * Switches the screen between the owner's controls and a visitor's.
     */
    void setOwnerMode(boolean isOwner);

    void setCollected(boolean isCollected);

    void hideMoreOrReportLayout();

    void showReportDialog(String nickname, String content);

    void showDeleteDialog();

    void flashSupportAdd();

    void openPersonalPage(String targetUid);

    void openTagDetail(String tagId, String targetUid);

    void showGagDialog(String msg);

    void showRuleAgreement();
}
