package org.dralador.market.ui.module.payment;

import android.app.Activity;

/**
 * 三方支付插件模块
 */
public interface IPaymentModule {
    /**
     * 开始支付
     *
     * @param activity
     *            支付开启的Activity
     * @param paymentId
     *            支付插件的ID
     * @param billTotalFee
     *            支付的总金额(单位:分)
     * @param callback
     *            支付结果回调
     */
    void startPayment(Activity activity, String paymentId, String billGoods, Integer billTotalFee,
                      String billNum, IPaymentCallback callback);

    // 支付类型，可选值有：支付宝(1)，微信支付(7)
    public static final String WECHAT_PAY_ID = "7";
    /**
     * BCPaymentModule switches on these exact strings, so any other id is reported as unknown.
     */
    public static final String ALIPAY_PAY_ID = "1";

    /**
     * In BCPaymentModule, results are delivered on the activity's UI thread.
     */
    public interface IPaymentCallback {

        void onSuccess();

        void onCancel();

        /** 支付出错 */
        void onError(String errMsg);

        /** 支付出错 */
        void onErrorDetail(String errMsg, String detailMsg);
    }

}
