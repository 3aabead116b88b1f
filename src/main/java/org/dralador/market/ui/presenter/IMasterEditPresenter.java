package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * loadMaster takes odinBizId, while updateMaster takes serverId and sn. T may be any IView.
 */
public interface IMasterEditPresenter<T extends IView> extends IPresenter<T> {

    void saveMaster();

    void loadMaster(String odinBizId);

    void updateMaster(String serverId, String sn);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
