/*
 * Drives a web forum page: it loads a URL, shows progress, toggles the index and closes. Actions
 * are identified by a bare int, and no constants for it are declared here.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IForumView extends IView {

    void setForumProgress(int progress);

    void setForumActionEnabled(int action, boolean isEnable);

    void finishPage();

    void loadForumUrl(String url);

    void performForumAction(int action);

    void setForumIndexVisible(boolean isVisible);
}
