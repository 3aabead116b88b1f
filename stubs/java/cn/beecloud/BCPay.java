// Stand-in for BeeCloud's BCPay: Alipay and WeChat payments. No payment app or BeeCloud server is
// here, so a valid bill ends CANCEL (the payer left without paying) and a bad one FAIL; it ends
// SUCCESS only after a test's own call to setPaidForTest(true). Answers come on a worker thread.
package cn.beecloud;

import android.app.Activity;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {

    private static volatile boolean paidForTest;
    private static String wechatAppId;

    private BCPay() {
    }

    /** For tests only: true makes every valid payment answer SUCCESS; false (the start) answers CANCEL. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static String initWechatPay(Activity activity, String wechatAppId) {
        if (wechatAppId == null || wechatAppId.length() == 0) {
            return "wechat app id is empty";
        }
        BCPay.wechatAppId = wechatAppId;
        return null;
    }

    public static BCPay getInstance(Activity activity) {
        return new BCPay();
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        pay(null, billTitle, billTotalFee, billNum, callback);
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        pay(wechatAppId == null ? "WeChat pay is not initialised" : null, billTitle, billTotalFee, billNum, callback);
    }

    private void pay(String channelError, String billTitle, Integer billTotalFee, String billNum, final BCCallback callback) {
        String error = channelError;
        if (BeeCloud.appId == null || BeeCloud.appSecret == null) {
            error = "app id or app secret is not set";
        } else if (billTitle == null || billTitle.length() == 0) {
            error = "bill title is empty";
        } else if (billTotalFee == null || billTotalFee <= 0) {
            error = "bill total fee must be above 0";
        } else if (billNum == null || billNum.length() == 0) {
            error = "bill number is empty";
        }
        final BCPayResult result = error != null
                ? new BCPayResult(BCPayResult.RESULT_FAIL, "PARAM_INVALID", error)
                : paidForTest
                ? new BCPayResult(BCPayResult.RESULT_SUCCESS, null, null)
                : new BCPayResult(BCPayResult.RESULT_CANCEL, "USER_CANCEL", "the payer left without paying");
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        }).start();
    }
}
