/*
 * Escapes emoji in text into ASCII escape sequences.
 */
package org.dralador.market.support.utils;

public class UnicodeUtils {

    /**
     * Writes each character outside the Basic Multilingual Plane (emoji) as its UTF-16 escapes,
     * e.g. "\ud83d\ude00", so the text survives storage that only keeps three-byte UTF-8.
     * EmojiUtils.parseEmoji turns the escapes back into characters.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each half of a surrogate pair is tested on its own, so one emoji becomes two
            // six-character escapes. A lone surrogate is escaped too.
            if (Character.isSurrogate(c)) {
                // %04x writes lowercase hex, and the EmojiUtils pattern accepts either case.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
