package org.dralador.market.support.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    /**
     * Matches a backslash, a u and exactly four hex digits in either case; group 1 holds the
     * digits.
     */
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * Turns the "\\uXXXX" escapes written by UnicodeUtils.encode back into the emoji they stand for.
     */
    public static CharSequence parseEmoji(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf((char) Integer.parseInt(m.group(1), 16)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
