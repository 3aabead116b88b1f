/*
 * Drives a news cube pager: it sets an article or ad, expands or collapses the title, shows the
 * list, enables scrolling, scrolls to a cube by position and offset, and releases cubes.
 */
package org.dralador.market.ui.view;

import android.os.Bundle;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.SubArticle;

public interface INewsCubeView extends IView {

    void expandNewsTitle();

    void setNewsListVisible(boolean isVisible);

    void setScrollEnabled(boolean isEnable);

    void setNewsCubeArticle(boolean ad, SubArticle article);

    void collapseNewsTitle();

    void scrollToCube(int position, int startOffset);

    void releaseCubes();

    Bundle getArguments();
}
