/*
 * Keeps the login session, per-user cookies and search history in preferences through
 * PreferenceUtil. saveLogin writes the uid, user name, nickname, avatar, token and isLogin flag,
 * and also sets the in-memory token, the database user id, the comment login and the push alias.
 * logout blanks those fields, clears the token, drops the push alias, logs out of comments and
 * closes the IM client. Cart and buy-now cookies live in two JSON-encoded maps keyed by uid, each
 * updated by loading the whole map, changing one entry and writing it back.
 */
package org.dralador.market.ui.model.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.PreferenceUtil;
import org.dralador.market.ui.Const;
import org.dralador.market.ui.module.im.impl.ChatManager;

/**
 * 本地文件数据存储辅助类
 */
public class LocalStorage {

    private static final String TAG = "LocalStorage";

    private LocalStorage(){
    }

    /**
     * 清除用户本地数据
     */
    public static void logout(Context context){
        PreferenceUtil util = PreferenceUtil.getDefault();
        // The uid must be read before it is blanked below, because it is the alias the push
        // service has to drop.
        String uid = util.getString(context, "uid", "");
        if(!android.text.TextUtils.isEmpty(uid)){
            UmengPush.getInstance(context).removeAlias(uid, "android");
        }

        // Fields are overwritten with empty strings rather than removed, so afterwards the getters
        // return "" just as for a user who never logged in.
        util.putString(context, "uid", "");
        util.putString(context, "user_name", "");
        util.putString(context, "nickname", "");
        util.putBoolean(context, "isLogin", false);
        util.putString(context, "avatar", "");
        util.putString(context, "token", "");

        Const.Security.TOKEN = null;

        CyanComment.getInstance().logout();

        // IM 登出
        ChatManager.getInstance().close((AVIMClientCallback) null);
    }

    /**
     * Besides storing the session, a non-null cartCookie is filed in the buy-now cookie map under
     * userId, not in the cart cookie map.
     */
    public static void saveLogin(Context context,
                                 String cartCookie,
                                 String userId,
                                 String username,
                                 String nickname,
                                 String avatar,
                                 String token){
        PreferenceUtil util = PreferenceUtil.getDefault();
        util.putString(context, "uid", userId);
        util.putString(context, "user_name", username);
        util.putString(context, "nickname", nickname);
        util.putBoolean(context, "isLogin", true);
        util.putString(context, "avatar", avatar);
        util.putString(context, "token", token);
        Const.Security.TOKEN = token;

        DatabaseManager.getInstance().setUserId(userId);

        CyanComment.getInstance().login(userId, nickname, avatar, null);

        UmengPush.getInstance(context).setAlias(userId, "android");

        if(cartCookie != null){
            saveBuyNowCookie(context, cartCookie, userId);
        }
    }

    /**
     * These getters return "" when the key was never written or after logout.
     */
    public static String getUid(Context context){
        PreferenceUtil util = PreferenceUtil.getDefault();
        return util.getString(context, "uid", "");
    }

    public static String getUserName(Context context){
        PreferenceUtil util = PreferenceUtil.getDefault();
        return util.getString(context, "user_name", "");
    }

    public static String getNickname(Context context){
        PreferenceUtil util = PreferenceUtil.getDefault();
        return util.getString(context, "nickname", "");
    }

    public static String getAvatar(Context context) {
        PreferenceUtil util = PreferenceUtil.getDefault();
        return util.getString(context, "avatar", "");
    }

    public static String getToken(Context context){
        PreferenceUtil util = PreferenceUtil.getDefault();
        return util.getString(context, "token", "");
    }

    /**
     * Empty avatars and any call made while logged out are ignored, so an avatar is never stored
     * without a session.
     */
    public static void saveAvatar(Context context, String avatar){
        if(TextUtils.isEmpty(avatar)){
            return;
        }
        if(!isLogin(context)){
            return;
        }else{
            PreferenceUtil.getDefault().putString(context, "avatar", avatar);
        }
    }

    public static boolean isLogin(Context context) {
        PreferenceUtil util = PreferenceUtil.getDefault();
        // False when the flag was never written.
        return util.getBooleanOrDefault(context, "isLogin", false);
    }

    /**
     * 这个方法还不完善，目前只能处理用户先登录，然后再保存cookie
     */
    public static void saveCartCookie(Context context, String cookie){
        // A null cookie is dropped; otherwise the cookie is kept only with a login and a non-empty
        // uid, and it replaces any earlier entry for that uid.
        if(cookie == null){
            return;
        }
        if(!isLogin(context)){
            Log.e(TAG, "need login before save cart cookie");
            return;
        }else {
            String uid = getUid(context);
            if (TextUtils.isEmpty(uid)) {
                Log.e(TAG, " need uid before save cart cookie");
                return;
            } else {
                HashMap<String, String> cartCookieMap = loadCartCookieMap(context);
                Log.e(TAG, "save cart cookie");
                cartCookieMap.put(uid, cookie);
                saveCartCookieMap(context, cartCookieMap);
            }
        }
    }

    private static void saveCartCookieMap(Context context, HashMap<String, String> cartCookieMap) {
        // The whole map is serialized, so every uid's cookie is rewritten on each save.
        String cartCookieMapJsonStr = new Gson().toJson(cartCookieMap);
        PreferenceUtil pu = PreferenceUtil.getDefault();
        pu.putString(context, "flow_cart_cookie_map", cartCookieMapJsonStr);
    }

    public static String getCartCookie(Context context){
        // Stays null when logged out, when the uid is empty, or when the map has no entry for the
        // uid.
        String cookie = null;
        if(!isLogin(context)){
            Log.e(TAG, "need login before read cart cookie");
        }else{
            String uid = getUid(context);
            if(TextUtils.isEmpty(uid)){
                Log.e(TAG, "read cart cookie error");
            }else{
                HashMap<String, String> cartCookieMap = loadCartCookieMap(context);
                Log.e(TAG, "read cart cookie");
                if(cartCookieMap.containsKey(uid)){
                    cookie = cartCookieMap.get(uid);
                }
            }
        }
        return cookie;
    }

    private static HashMap<String, String> loadCartCookieMap(Context context) {
        PreferenceUtil pu = PreferenceUtil.getDefault();
        String cartCookieMapJsonStr = pu.getString(context, "flow_cart_cookie_map", null);
        HashMap<String, String> cookieMap;
        // Missing or empty JSON gives a new empty map. Gson with the raw HashMap class builds
        // values from their JSON types, and since the saved values are strings they read back as
        // strings.
        if (cartCookieMapJsonStr == null || cartCookieMapJsonStr.equals("")) {
            cookieMap = new HashMap<>();
        } else {
            cookieMap = new Gson().fromJson(cartCookieMapJsonStr, HashMap.class);
        }
        return cookieMap;
    }

    /**
     * Unlike saveCartCookie this checks no login, so the entry for any uid passed in is replaced.
     */
    public static void saveBuyNowCookie(Context context, String cookie, String uid) {
        HashMap<String, String> cookieMap = loadBuyNowCookieMap(context);
        cookieMap.put(uid, cookie);
        saveBuyNowCookieMap(context, cookieMap);
    }

    private static void saveBuyNowCookieMap(Context context, HashMap<String, String> cookieMap){
        String cookieMapJsonStr = new Gson().toJson(cookieMap);
        PreferenceUtil pu = PreferenceUtil.getDefault();
        pu.putString(context, "flow_buy_now_cookie_map", cookieMapJsonStr);
    }

    public static String getBuyNowCookie(Context context, String uid){
        HashMap<String, String> buyNowCookieMap = loadBuyNowCookieMap(context);
        // Null when no entry exists for the uid.
        if(buyNowCookieMap.containsKey(uid)){
            return buyNowCookieMap.get(uid);
        }
        return null;
    }

    private static HashMap<String, String> loadBuyNowCookieMap(Context context) {
        PreferenceUtil pu = PreferenceUtil.getDefault();
        String cookieMapJsonStr = pu.getString(context, "flow_buy_now_cookie_map", null);
        HashMap<String, String> cookieMap;
        // Uses the same empty-map fallback and raw-type decoding as loadCartCookieMap, under its
        // own preference key.
        if(cookieMapJsonStr == null || cookieMapJsonStr.equals("")){
            cookieMap = new HashMap<String, String>();
        }else{
            cookieMap = new Gson().fromJson(cookieMapJsonStr, HashMap.class);
        }
        return cookieMap;
    }

    /**
     * 保存搜索历史记录
     */
    public static void saveKeyWords(Context context, List<String> keyWords){
        PreferenceUtil pu = PreferenceUtil.getDefault();
        // The list is written whole, so callers must pass the full history, not only the new
        // words.
        String jsonStr = new Gson().toJson(keyWords);
        pu.putString(context, "history_key_words", jsonStr);
    }

    /**
     * 读取搜索历史记录
     */
    public static ArrayList<String> getKeyWords(Context context){
        PreferenceUtil pu = PreferenceUtil.getDefault();
        String jsonStr = pu.getString(context, "history_key_words", null);
        ArrayList<String> keyWords;
        // Null or empty stored text yields an empty list; otherwise the elements decode as the
        // strings saveKeyWords wrote.
        if(jsonStr == null || jsonStr.equals("")){
            keyWords = new ArrayList<>();
        }else{
            keyWords = new Gson().fromJson(jsonStr, ArrayList.class);
        }
        return keyWords;
    }

    /**
     * 清除记录搜索的历史记录
     */
    public static void clearKeyWords(Context context) {
        PreferenceUtil pu = PreferenceUtil.getDefault();
        // Writes null rather than an empty list; getKeyWords treats a null or empty value as no
        // history.
        pu.putString(context, "history_key_words", null);
    }
}
