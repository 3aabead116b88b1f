/*
 * Callback that UmengPush invokes once for each custom push message its handler receives.
 */
package org.dralador.market.support.push;

import com.umeng.message.entity.UMessage;

/**
 * PUSH消息回调接口
 */
public interface IMessageCallback {
    void onMessage(UMessage msg);
}
