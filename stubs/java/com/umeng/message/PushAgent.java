// Stand-in for Umeng push's PushAgent: the app's push switch, alias and handlers. There is no
// push server here: a message "arrives" when getMessageHandler().handleMessage(ctx, msg) is
// called, and a notification is "tapped" with getNotificationClickHandler().handleMessage(ctx, msg).
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;
    private long lastStart;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Only sets a flag here; the real agent registers the device with the Umeng push service.
     */
    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Records that the app started, as the real agent reports to its server. */
    public void onAppStart() {
        lastStart = System.currentTimeMillis();
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Binds this device to alias of the given type; one alias per type. */
    public synchronized boolean setAlias(String alias, String type) {
        aliases.put(type, alias);
        return true;
    }

    public synchronized boolean removeAlias(String alias, String type) {
        if (alias != null && alias.equals(aliases.get(type))) {
            aliases.remove(type);
            return true;
        }
        return false;
    }
}
