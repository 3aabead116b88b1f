package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 设置Presenter接口
 */
public interface ISettingsPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 清理缓存
     */
    void logout();
    
    /**
     * 退出登录
     */
    void openResetPassword();
    
    /**
     * 检查更新
     */
    void clearCache();
    
    /**
     * 打开关于
     */
    void openProfile();
}
