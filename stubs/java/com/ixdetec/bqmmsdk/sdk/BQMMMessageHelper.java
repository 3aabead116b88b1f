// Stand-in for BQMM's BQMMMessageHelper: turns a sent message (text parts and Emoji) into its text,
// faces written [code], and its data, a JSON array of [content, "0" text | "1" face] pairs.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class BQMMMessageHelper {

    public static String getMixedMessageString(List<Object> mix) {
        StringBuilder sb = new StringBuilder();
        for (Object part : mix) {
            sb.append(part instanceof Emoji ? "[" + ((Emoji) part).getEmoCode() + "]" : String.valueOf(part));
        }
        return sb.toString();
    }

    public static JSONArray getMixedMessageData(List<Object> mix) {
        JSONArray data = new JSONArray();
        for (Object part : mix) {
            JSONArray pair = new JSONArray();
            if (part instanceof Emoji) {
                pair.put(((Emoji) part).getEmoCode()).put("1");
            } else {
                pair.put(String.valueOf(part)).put("0");
            }
            data.put(pair);
        }
        return data;
    }

    public static JSONArray getFaceMessageData(Emoji emoji) {
        return new JSONArray().put(new JSONArray().put(emoji.getEmoCode()).put("1"));
    }

    /** Splits typed text into text parts and the faces written in it as [code]. */
    static List<Object> parse(String text) {
        List<Object> mix = new ArrayList<Object>();
        int start = 0;
        int open = text.indexOf('[');
        while (open >= 0) {
            int close = text.indexOf(']', open);
            Emoji emoji = close < 0 ? null : Emoji.find(text.substring(open + 1, close));
            if (emoji != null) {
                if (open > start) {
                    mix.add(text.substring(start, open));
                }
                mix.add(emoji);
                start = close + 1;
            }
            open = text.indexOf('[', emoji != null ? start : open + 1);
        }
        if (start < text.length()) {
            mix.add(text.substring(start));
        }
        return mix;
    }
}
