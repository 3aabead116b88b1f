/*
 * Prepares raw JSON text for parsing.
 */
package org.dralador.market.support.utils;

/**
 * Clean-up of JSON text before it is parsed.
 */
public class JsonUtil {

    /** Drops the line breaks, which some answers carry inside their strings. */
    public static String removeLineBreaks(String json) {
        // Null passes through, and "a\r\nb" becomes "ab". Breaks between tokens are dropped too,
        // which JSON doesn't need.
        return json == null ? null : json.replace("\r", "").replace("\n", "");
    }
}
