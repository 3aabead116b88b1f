/*
 * Starts a third-party payment through the BeeCloud SDK, choosing Alipay or WeChat Pay by
 * paymentId. The SDK's asynchronous result is passed back to the caller's IPaymentCallback on the
 * UI thread. Each call builds a new BCCallback for that call's activity and callback. It also
 * builds a map with the user's nickname, user id and platform, sent as extension parameters. An
 * unknown id or a missing WeChat app is reported through onError straight away, and in that case
 * no request is sent.
 */
package org.dralador.market.ui.module.payment.impl;

import android.app.Activity;

import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import java.util.HashMap;

import org.dralador.market.R;
import org.dralador.market.support.utils.BCPayUtils;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.payment.IPaymentModule;

/**
 * 三方支付插件模块
 */
public class BCPaymentModule implements IPaymentModule {

    private IPaymentCallback paymentCallback;
    private cn.beecloud.async.BCCallback bcCallback;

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
    @Override
    public void startPayment(final Activity activity, final String paymentId, final String billGoods,
                             final Integer billTotalFee, final String billNum,
                             final IPaymentCallback callback) {
        this.paymentCallback = callback;

        // A new callback is created for every call, so it captures only this call's activity and
        // callback parameter.
        this.bcCallback = new BCCallback() {
            @Override
            public void done(final BCResult bcResult) {
                // When the caller passed a null callback, the payment still runs but its result is
                // dropped.
                if (callback != null) {
                    // The result is posted to the activity's UI thread, so callback code may touch
                    // views.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The cast relies on the SDK giving a BCPayResult to the callbacks of
                            // payment requests.
                            final BCPayResult bcPayResult = (BCPayResult) bcResult;

                            // 根据结果result判断证明是否成功
                            switch (bcPayResult.getResult()) {
                                case "SUCCESS":
                                    callback.onSuccess();
                                    break;
                                case "CANCEL":
                                    callback.onCancel();
                                    break;
                                case "FAIL":
                                    callback.onErrorDetail(bcPayResult.getErrMsg(),
                                            bcPayResult.getDetailInfo());
                                    break;
                                // Any result string other than SUCCESS, CANCEL or FAIL is ignored,
                                // so the caller hears nothing back.
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        };

        // The nickname and uid are read from LocalStorage for the signed-in user and sent with the
        // order.
        HashMap<String, String> kvs = new HashMap<>();
        kvs.put("userName", LocalStorage.getNickname(activity));
        kvs.put("userId", LocalStorage.getUid(activity));
        kvs.put("platform", "android");

        // 调起支付
        switch (paymentId) {
            // paymentId must not be null, because a switch on a null String throws
            // NullPointerException. Alipay uses billGoods as the order title.
            case ALIPAY_PAY_ID:
                BCPayUtils.getPayInstance(activity).reqAliPaymentAsync(
                        billGoods,
                        billTotalFee, // 支付的总金额(单位:分)
                        billNum, // 订单流水号
                        kvs, // 扩展参数
                        this.bcCallback);
                break;

            case WECHAT_PAY_ID:
                // WeChat Pay is only requested when the WeChat app is available on the device.
                if (UmengUtils.isWeixinAvailable(activity)) {
                    // The WeChat order is sent with a fixed title instead of billGoods.
                    // billTotalFee and billNum are passed through as they are.
                    BCPayUtils.getPayInstance(activity).reqWXPaymentAsync(
                            "示例商城物品",
                            billTotalFee, // 订单总金额, 单位为分
                            billNum, // 订单流水号
                            kvs, // 扩展参数
                            this.bcCallback); // 支付完成后回调入口
                } else {
                    if (callback != null) {
                        callback.onError(activity.getString(R.string.tips_weixin_not_install));
                    }
                }
                break;

            default:
                // Any id other than "1" (Alipay) or "7" (WeChat) ends here with the
                // unknown-payment message.
                callback.onError(activity.getString(R.string.tips_unknown_pay_id));
                break;
        }
    }

}
