package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IPaySuccessView;

/**
 * 支付成功Presenter
 */
public interface IPaySuccessPresenter<T extends IPaySuccessView> extends IPresenter<T> {
    
    /**
     * 获取返回首页按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getBackClickListener();
    
    /**
     * 获取查看订单按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getContinueShoppingListener();
    
    /**
     * 获取继续购物按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getViewOrderListener();
}
