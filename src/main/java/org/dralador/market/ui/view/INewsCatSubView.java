/*
 * Drives a news category page: it shows tag, URL, title, icon and subtitle, sets the refresh and
 * empty states, and checks the network. getArguments has the same signature as the Fragment
 * method, so a Fragment implementer satisfies it through inheritance.
 */
package org.dralador.market.ui.view;

import android.os.Bundle;

import org.dralador.market.ui.base.IView;

public interface INewsCatSubView extends IView {

    void setNewsCatTag(String tag);

    void setNewsCatUrl(String url);

    void showNewsCatEmpty();

    void setNewsCatTitle(String title);

    void setNewsCatIcon(String icon);

    void setNewsCatSubtitle(String subtitle);

    void setNewsCatRefreshing(boolean refreshing);

    void checkNetwork();

    Bundle getArguments();
}
