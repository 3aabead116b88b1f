/*
 * Checks sign-in and profile input against fixed patterns, and strips a nickname down to its
 * allowed characters; every check gives false for null.
 */
package org.dralador.market.support.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * 11 digits, the first of which is 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 4 to 6 digits only.
     */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /** 6 to 20 characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /** 2 to 20 Chinese characters, letters, digits, '_' or '-'. */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_-]{2,20}$");
    /**
     * The complement of NICKNAME's character class, so both classes must be changed together.
     */
    private static final Pattern NOT_NICKNAME_CHAR = Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9_-]");

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isVerifyCode(String s) {
        return s != null && VERIFY_CODE.matcher(s).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    public static boolean isValidNickname(String s) {
        return s != null && NICKNAME.matcher(s).matches();
    }

    /**
     * Drops the characters a nickname may not hold and cuts it to 20 (null gives "").
     */
    public static String filterNickname(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String filtered = NOT_NICKNAME_CHAR.matcher(s).replaceAll("");
        // Cuts to NICKNAME's maximum of 20, so "ab c!d" gives "abcd". A result under 2 characters
        // still fails isValidNickname.
        return filtered.length() > 20 ? filtered.substring(0, 20) : filtered;
    }
}
