package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IRegVerifyView;

/**
 * 注册验证Presenter
 */
public interface IRegVerifyPresenter<T extends IRegVerifyView> extends IPresenter<T> {
    
    /**
     * 获取重新发送按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getNextClickListener();
    
    /**
     * 获取下一步按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getSendCodeClickListener();
}
