package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IRequestRefundView;

/**
 * 申请售后Presenter
 */
public interface IRequestRefundPresenter<T extends IRequestRefundView> extends IPresenter<T> {
    
    /**
     * 加载退款信息
     */
    void submitRefund();
    
    /**
     * 提交退款申请
     */
    void loadRefundInfo();
    
    /**
     * 获取选择原因点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getBackClickListener();
    
    /**
     * 获取选择凭证点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getSubmitClickListener();
    
    /**
     * 获取添加图片点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getIncreaseClickListener();
    
    /**
     * 获取移除图片点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getDecreaseClickListener();
}
