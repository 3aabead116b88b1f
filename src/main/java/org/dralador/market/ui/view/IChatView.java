/*
 * Contract a chat screen fulfils for its presenter: keyboard and soft-input state, scrolling,
 * title, image viewer, report panel, and leaving or opening the peer's page.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IChatView extends IView {

    void showKeyboard();

    void hideKeyboard();

    boolean isKeyboardVisible();

    void openCameraAlbum();

    void finishActivity();

    void scrollToBottom(boolean smooth);

    boolean isSoftInputUnset();

    void hideSoftInput();

    void setTitle(String name);

    void showImageViewer(String[] imgs);

    void showReportView();

    void hideReportView();

    void openPersonalPage(String userId);
}
