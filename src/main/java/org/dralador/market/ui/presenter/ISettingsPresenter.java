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
    void clearCache();
    
    /**
     * 退出登录
     */
    void logout();
    
    /**
     * 检查更新
     */
    void checkUpdate();
    
    /**
     * 打开关于
     */
    void openAbout();
}
