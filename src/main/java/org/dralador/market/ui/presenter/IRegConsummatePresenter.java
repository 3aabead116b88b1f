package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IRegConsummateView;

/**
 * 注册完成Presenter
 */
public interface IRegConsummatePresenter<T extends IRegConsummateView> extends IPresenter<T> {
    
    /**
     * 完成注册
     * @param password 密码
     * @param confirm 确认密码
     */
    void completeRegistration(String password, String confirm, String referralCode);
}
