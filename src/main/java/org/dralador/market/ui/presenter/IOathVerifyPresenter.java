package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 验证手机Presenter
 */
public interface IOathVerifyPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 发送验证码
     * @param phone 手机号
     */
    void sendVerifyCode(String phone);
    
    /**
     * 验证验证码
     * @param phone 手机号
     * @param code 验证码
     */
    void verifyCode(String phone, String code);
}
