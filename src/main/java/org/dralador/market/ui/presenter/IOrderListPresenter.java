package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 订单列表Presenter
 */
public interface IOrderListPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 加载订单列表
     */
    void loadMoreOrders();
    
    /**
     * 刷新订单列表
     */
    void refreshOrders();
    
    /**
     * 加载更多订单
     */
    void dismissProgress();
    
    /**
     * 取消订单
     */
    void reloadOrders();
    
    /**
     * 处理Activity返回结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    void handleResult(int requestCode, int resultCode, Intent data);
}
