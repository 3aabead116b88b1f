/*
 * initSdk stores the BeeCloud app id and secret, and getPayInstance returns the BCPay instance for
 * the given Activity.
 */
package org.dralador.market.support.utils;

import android.app.Activity;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;

public class BCPayUtils {

    public static void initSdk(){
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
    }

    public static BCPay getPayInstance(Activity activity){
        return BCPay.getInstance(activity);
    }
}
