/*
 * A single shared instance wraps CyanSdk: login and updateUserInfo both pass the account to
 * setAccountInfo, and logout signs out. It also caches the topic id for each article source id,
 * guarded by the instance lock, where NO_TOPIC means no id was stored. convertComments turns the
 * SDK's comment objects into the app's Comment beans by building one JSON object per comment and
 * letting Gson read it.
 */
package org.dralador.market.support.comment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dralador.market.ui.model.bean.Comment;

/**
 * The app's use of Changyan comments: the signed-in account and the topic id of each article
 * source id (-1000 when its topic was not loaded yet).
 */
public class CyanComment {

    /**
     * Returned by getTopicId for a source id that has no stored topic.
     */
    public static final long NO_TOPIC = -1000;

    private static final CyanComment INSTANCE = new CyanComment();

    /**
     * Read and written only in the synchronized methods below, so calls from several threads all
     * see one consistent map.
     */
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
        // Sends the same account call as login.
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

    /**
     * The app's comment beans for Changyan's comments, each with the comment it replies to (and
     * that one's, and so on). The beans are filled as from JSON, like every bean of the app.
     */
    public static List<Comment> convertComments(List<com.sohu.cyan.android.sdk.entity.Comment> comments) {
        // A null input yields an empty list, never null.
        List<Comment> beans = new ArrayList<Comment>();
        if (comments != null) {
            Gson gson = new Gson();
            for (com.sohu.cyan.android.sdk.entity.Comment c : comments) {
                // Each comment starts its chain of replies at the first entry of its own parents
                // list.
                beans.add(gson.fromJson(toJson(c, c.parents, 0), Comment.class));
            }
        }
        return beans;
    }

    private static JsonObject toJson(com.sohu.cyan.android.sdk.entity.Comment c,
                                     List<com.sohu.cyan.android.sdk.entity.Comment> parents, int parentIndex) {
        JsonObject json = new JsonObject();
        // Gson fills the bean fields whose names match these keys; fields with no matching key
        // stay unset.
        json.addProperty("commentId", c.comment_id);
        // A comment with no passport gets a null nickname and image url.
        json.addProperty("nickname", c.passport == null ? null : c.passport.nickname);
        json.addProperty("imgUrl", c.passport == null ? null : c.passport.img_url);
        json.addProperty("content", c.content);
        json.addProperty("createTime", c.create_time);
        json.addProperty("supportCount", c.support_count);
        // Walks the same parents list by index: with two parents, the comment's parentComment is
        // parents[0], whose parentComment is parents[1], which has none.
        if (parents != null && parentIndex < parents.size()) {
            json.add("parentComment", toJson(parents.get(parentIndex), parents, parentIndex + 1));
        }
        return json;
    }
}
