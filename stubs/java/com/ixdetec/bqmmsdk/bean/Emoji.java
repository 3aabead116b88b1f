// Stand-in for BQMM's Emoji: one face, by its code, shown as text (the stand-in has no face art).
package com.ixdetec.bqmmsdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class Emoji {

    /** The faces the stand-in keyboard offers: code and the text it is shown as. */
    static final Map<String, String> FACES = new LinkedHashMap<String, String>();

    static {
        FACES.put("smile", ":-)");
        FACES.put("laugh", ":-D");
        FACES.put("wink", ";-)");
        FACES.put("sad", ":-(");
        FACES.put("surprise", ":-O");
        FACES.put("heart", "<3");
    }

    private final String emoCode;

    public Emoji(String emoCode) {
        this.emoCode = emoCode;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public String getEmoText() {
        return FACES.get(emoCode);
    }

    /** The face of code, or null when there is none. */
    public static Emoji find(String code) {
        return FACES.containsKey(code) ? new Emoji(code) : null;
    }

    public static Emoji[] all() {
        Emoji[] all = new Emoji[FACES.size()];
        int i = 0;
        for (String code : FACES.keySet()) {
            all[i++] = new Emoji(code);
        }
        return all;
    }
}
