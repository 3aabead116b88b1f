/*
 * Wraps the Umeng PushAgent in a lazily created singleton, with enable and disable, alias
 * handling, and fan-out of custom messages to registered callbacks. getInstance builds the
 * PushAgent from the first Context it is given, and later calls ignore their argument. Custom
 * messages reach the callback list only after setupMessageHandler has handed its handler to the
 * agent. Callbacks can be added or removed at any time through addMessageCallback and
 * removeMessageCallback, and they are notified in list order.
 */
package org.dralador.market.support.push;

import android.content.Context;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.model.utils.LocalStorage;

public class UmengPush {

    private static String TAG = "UmengPush";

    private static UmengPush instance = null;
    private PushAgent pushAgent;

    /**
     * Only the first call constructs the instance, so the Context passed then is the one
     * PushAgent.getInstance receives; every later argument goes unused.
     */
    public static UmengPush getInstance(Context ctx) {
        if (instance == null) {
            instance = new UmengPush(ctx);
        }
        return instance;
    }


    private UmengMessageHandler messageHandler;

    /**
     * Listeners notified in registration order for every custom message; add does not check for
     * duplicates, so a callback added twice is called twice.
     */
    private List<IMessageCallback> messageCallbacks;

    private UmengPush(Context ctx) {
        this.pushAgent = PushAgent.getInstance(ctx);
        messageCallbacks = new ArrayList<>();
    }

    public void setPushEnabled(boolean isEnable) {
        if (isEnable) {
            pushAgent.enable();
        } else {
            pushAgent.disable();
        }
    }

    /**
     * Builds a new handler on each call and passes it to the agent. Its custom-message hook
     * forwards the message to every registered callback before logging it.
     */
    public void setupMessageHandler() {
        messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, final UMessage uMessage) {
                // 自定义消息交给所有注册的回调处理
                for(IMessageCallback callback : messageCallbacks){
                    callback.onMessage(uMessage);
                }
                Log.e(TAG, "deal with custom msg");
                Log.e(TAG, uMessage.u);
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    public boolean isPushEnabled() {
        return pushAgent.isEnabled();
    }

    public void onAppStart() {
        pushAgent.onAppStart();
    }

    public String getRegistrationId(Context context) {
        return UmengRegistrar.getRegistrationId(context);
    }

    public void addTag(Context context, String tag) {
        try {
            TagManager.a(context).a(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        pushAgent.setNotificationClickHandler(clickHandler);
    }

    public void setAlias(String userId, String channel) {
        Log.e(TAG, "set alias");
        pushAgent.setAlias(userId, channel);
    }

    /**
     * Restores the alias from stored login state, using the stored uid and the fixed channel
     * "android"; it does nothing when LocalStorage reports no login.
     */
    public void resumeAlias(Context ctx) {
        if(LocalStorage.isLogin(ctx)){
            Log.e(TAG, "resume alias");
            pushAgent.setAlias(LocalStorage.getUid(ctx), "android");
        }
    }

    /**
     * Exceptions from the agent are printed and swallowed, so callers get no failure signal.
     */
    public void removeAlias(String userId, String channel) {
        try {
            pushAgent.removeAlias(userId, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMessageCallback(IMessageCallback callback){
        messageCallbacks.add(callback);
    }
    /**
     * The contains check makes removing an unknown callback a no-op; when the same callback was
     * added twice, only its first entry is removed.
     */
    public void removeMessageCallback(IMessageCallback callback){
        if(messageCallbacks.contains(callback)){
            messageCallbacks.remove(callback);
        }
    }
}
