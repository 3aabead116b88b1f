package org.dralador.market.ui.view;

import android.os.Bundle;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.SubArticle;

public interface INewsCubeView extends IView {

    void hideNewsCube();

    void setNewsCubeEnabled(boolean enable);

    void setNewsCubeVisible(boolean visible);

    void setNewsCubeArticle(boolean ad, SubArticle article);

    void checkNetwork();

    /**
     * cols comes before rows. Both are ints, so swapping them still compiles.
     */
    void setNewsCubeSize(int cols, int rows);

    void showNewsCubeEmpty();

    /**
     * Matches Fragment.getArguments(); the result may be null.
     */
    Bundle getArguments();
}
