package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 编辑个人资料Presenter接口
 */
public interface IPersonalEditPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 保存个人资料
     */
    void bindMobile();
    
    /**
     * 选择头像
     */
    void bindEmail();
}
