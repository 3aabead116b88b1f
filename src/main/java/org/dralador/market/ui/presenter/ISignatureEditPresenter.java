package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 编辑签名Presenter接口
 */
public interface ISignatureEditPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 保存签名
     * @param signature 签名内容
     */
    void saveSignature(String signature);
}
