package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * onDescriptionChanged takes the description, and saveMaster the description and the alias. T may
 * be any IView.
 */
public interface IMasterEditPresenter<T extends IView> extends IPresenter<T> {

    void togglePublicityImage();

    void onDescriptionChanged(String inputStr);

    void saveMaster(String desc, String skill);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
