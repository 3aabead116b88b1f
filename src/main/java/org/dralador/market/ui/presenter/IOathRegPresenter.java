package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 注册Presenter
 */
public interface IOathRegPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 获取人机交互验证码
     */
    void fetchCaptcha();
    
    /**
     * 获取短信验证码
     * @param phone 手机号
     */
    void fetchSmsCode(String phone);
    
    /**
     * 注册账号
     * @param phone 手机号
     * @param code 短信验证码
     * @param password 密码
     */
    void registerAccount(String phone, String code, String password, String captcha);
    
    /**
     * Same inputs as registerAccount plus whether the user accepted the agreement, so callers can
     * pass the checkbox state directly.
     */
    void onInputChanged(String phone, String oathCode, String nickname, String pwd, boolean isChecked);
    
    /**
     * 切换协议同意状态
     * @param checked 是否同意协议
     */
    void toggleAgreement(boolean checked);
    
    /**
     * 提交注册
     */
    void submitRegistration();
}
