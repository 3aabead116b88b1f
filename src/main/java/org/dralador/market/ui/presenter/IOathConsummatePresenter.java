package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 完善注册信息Presenter
 */
public interface IOathConsummatePresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 完成注册，提交用户资料
     * @param phone 手机号
     * @param smsCode 短信验证码
     * @param password 密码
     * @param agreed 是否同意协议
     */
    void completeOath(String phone, String smsCode, String password, boolean agreed);
}
