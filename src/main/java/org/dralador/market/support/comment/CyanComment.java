package org.dralador.market.support.comment;

import android.content.Context;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's use of Changyan comments: the signed-in account and the topic id of each article
 * source id (-1000 when its topic was not loaded yet).
 */
public class CyanComment {

    public static final long NO_TOPIC = -1000;

    private static final CyanComment INSTANCE = new CyanComment();

    private final Map<String, Long> topicIds = new HashMap<String, Long>();
    public static CyanComment getInstance() {
        return INSTANCE;
    }

    /** Changyan is set up with the app's id and key; the stand-in SDK takes none. */
    public void init(Context context) {
    }

    public CyanSdk getCyanSdk() {
        return CyanSdk.getInstance();
    }

    public void login(String uid, String nickname, String avatar, CyanRequestListener<String> listener) {
        getCyanSdk().setAccountInfo(uid, nickname, avatar, listener);
    }

    public void updateUserInfo(String uid, String nickname, String avatar, CyanRequestListener<String> listener) {
        getCyanSdk().setAccountInfo(uid, nickname, avatar, listener);
    }

    public void logout() {
        getCyanSdk().logOut();
    }

    public synchronized long getTopicId(String sourceId) {
        Long id = topicIds.get(sourceId);
        return id == null ? NO_TOPIC : id;
    }

    public synchronized void putTopicId(String sourceId, long topicId) {
        topicIds.put(sourceId, topicId);
    }
}
