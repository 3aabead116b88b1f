// Stand-in for BQMM's open API Md5: the MD5 of a text (UTF-8) in lower-case hex.
package com.ixdetec.sop.util;

import java.security.MessageDigest;

public class Md5 {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
