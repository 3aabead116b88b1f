package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 重置密码Presenter接口
 */
public interface IResetPasswordPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 检查账号
     * @param account 账号
     */
    void checkAccount(String account);
    
    /**
     * 发送重置密码验证码
     */
    void stopCountDown();
    
    /**
     * 重置密码
     * @param code 验证码
     * @param password 新密码
     */
    void resetPassword(String account, String code, String password);

    /**
     * 修改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    void onInputChanged(String userName, String verifyCode, String pwd);

}
