/*
 * URL-encodes single values as UTF-8 form text before they go into a request.
 */
package org.dralador.market.support.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoding of values that go into a request's url.
 */
public class CharacterUtils {

    /** The value URL-encoded as UTF-8. */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // This is form encoding, so "a b&c" becomes "a+b%26c". Every Java platform supports
            // UTF-8, so the catch below is only there to satisfy the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
