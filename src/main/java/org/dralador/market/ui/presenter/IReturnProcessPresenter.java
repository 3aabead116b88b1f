package org.dralador.market.ui.presenter;

import android.view.View;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.RefundShow;
import org.dralador.market.ui.presenter.adapter.ReturnProcessAdapter;
import org.dralador.market.ui.view.IReturnProcessView;

/**
 * 售后进度Presenter
 */
public interface IReturnProcessPresenter<T extends IReturnProcessView> extends IPresenter<T> {
    
    /**
     * 加载售后进度
     */
    void loadProcess();
    
    /**
     * 获取点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getBackClickListener();
    
    /**
     * 获取刷新监听器
     * @return 刷新监听器
     */
    PullRefreshLayout.OnRefreshListener getRefreshListener();
    
    /**
     * 获取适配器
     * @return 进度适配器
     */
    ReturnProcessAdapter getProcessAdapter();
    
    /**
     * 获取退款详情
     * @return 退款详情
     */
    RefundShow getRefundShow();
}
