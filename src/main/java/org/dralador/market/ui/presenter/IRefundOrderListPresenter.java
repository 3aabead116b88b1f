package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanveza.pulltorefresh.PullRefreshLayout;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.RefundList;
import org.dralador.market.ui.presenter.adapter.ReturnOrderListAdapter;
import org.dralador.market.ui.view.IRefundOrderListView;

/**
 * 售后订单列表Presenter
 */
public interface IRefundOrderListPresenter<T extends IRefundOrderListView> extends IPresenter<T> {
    
    /**
     * 刷新售后列表
     */
    void reloadList();
    
    /**
     * 加载更多
     */
    void loadMore();
    
    /**
     * 获取刷新监听器
     * @return 刷新监听器
     */
    PullRefreshLayout.OnRefreshListener getRefreshListener();
    
    /**
     * 获取头部点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getBackClickListener();
    
    /**
     * 获取操作按钮点击监听器
     * @param position 位置
     * @return 点击监听器
     */
    View.OnClickListener getDetailClickListener(int index);
    
    /**
     * 获取联系商家点击监听器
     * @param position 位置
     * @return 点击监听器
     */
    View.OnClickListener getFillShippingClickListener(int index);
    
    /**
     * 获取取消售后点击监听器
     * @param position 位置
     * @return 点击监听器
     */
    View.OnClickListener getResubmitClickListener(int index);
    
    /**
     * 获取详情点击监听器
     * @param position 位置
     * @return 点击监听器
     */
    View.OnClickListener getContactClickListener(int index);
    
    /**
     * 获取列表适配器
     * @return 适配器
     */
    ReturnOrderListAdapter getAdapter();
    
    /**
     * 获取售后单列表
     * @return 售后单列表
     */
    RefundList getRefundList();
    
    /**
     * 是否还有更多数据
     * @return 是否有更多
     */
    boolean hasMore();
    
    /**
     * 获取滚动监听器
     * @return 滚动监听器
     */
    RecyclerView.OnScrollListener getScrollListener();
}
