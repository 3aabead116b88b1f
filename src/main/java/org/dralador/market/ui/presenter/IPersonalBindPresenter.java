package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 个人绑定手机Presenter接口
 */
public interface IPersonalBindPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 发送绑定验证码
     * @param phone 手机号
     */
    void sendBindCode(String phone);
    
    /**
     * 绑定新手机号
     * @param phone 新手机号
     * @param code 验证码
     */
    void onInputChanged(String account, String code);
    
    /**
     * 解绑注销账号
     * @param phone 手机号
     * @param code 验证码
     */
    void bindAccount(String account, String code);
}
