/*
 * Gathers app-wide constants and the process-wide static values filled at startup. The forum
 * arrays are parallel: index i of each describes the same board, so all of them must keep the same
 * length and order. Version and Security hold public static fields that keep their initial values
 * until init runs, so init has to come before any read.
 */
package org.dralador.market.ui;

import android.content.Context;
import android.provider.Settings;

import org.dralador.market.R;
import org.dralador.market.support.utils.PackageUtils;
import org.dralador.market.support.utils.PreferenceUtil;

/**
 * App-wide values: the installed version, the session's token, push extra keys and the forum's
 * boards.
 */
public class Const {

    /** The forum boards: shown names, the page each opens, the name the forum page counts them by, the tile image. */
    public static final String[] FORUM_TAB_NAMES = {"Show your buys", "Shopping talk", "New users' help", "Notices", "Auctions", "Feedback"};
    /**
     * The same array object as FORUM_TAB_NAMES, not a copy, so writing an element of one changes
     * the other.
     */
    public static final String[] FORUM_CLASS_NAMES = FORUM_TAB_NAMES;
    public static final String[] FORUM_TAB_URLS = {
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=2&mobile=1",
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=36&mobile=1",
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=37&mobile=1",
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=38&mobile=1",
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=39&mobile=1",
            "http://bbs.shop.example/forum.php?mod=forumdisplay&fid=40&mobile=1"};
    /**
     * Drawable ids for the board tiles, in board order.
     */
    public static final int[] FORUM_TAB_COLORS = {R.drawable.forum_tab_1, R.drawable.forum_tab_2,
            R.drawable.forum_tab_3, R.drawable.forum_tab_4, R.drawable.forum_tab_5, R.drawable.forum_tab_6};

    public static class Version {

        public static String VERSION_NAME = "";
        /**
         * Holds the int versionCode as text, e.g. "0" when the package lookup fails.
         */
        public static String VERSION_CODE = "";

        /**
         * Fills both fields through PackageUtils; until this runs they are empty strings.
         */
        public static void init(Context context) {
            VERSION_NAME = PackageUtils.getVersionName(context);
            VERSION_CODE = String.valueOf(PackageUtils.getVersionCode(context));
        }
    }

    public static class Security {

        /** The logged-in user's token, sent with each request; empty when logged out. */
        public static String TOKEN;
        /** This device's key, handed to the score pages. */
        public static String KEY;

        /**
         * TOKEN comes from the "token" preference, or "" when none is stored, so it is null only
         * before init runs. KEY is the device's ANDROID_ID from Settings.Secure.
         */
        public static void init(Context context) {
            TOKEN = PreferenceUtil.getDefault().getString(context, "token", "");
            KEY = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Keys for reading extras out of push messages.
     */
    public static class MessageExtraKey {

        /** The push extra that says what to do; it is not stored as a counter. */
        public static final String ACTION = "action";
    }
}
