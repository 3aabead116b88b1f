// Stand-in for BQMM's BQMMMessageText: shows a chat message of the given type, "facetype" a face,
// "emojitype" text and faces from the message data, anything else the text; faces as their text.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

public class BQMMMessageText extends TextView {

    public BQMMMessageText(Context context) {
        super(context);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(String msgId, String text, String type, JSONArray data) {
        if (data == null || !("facetype".equals(type) || "emojitype".equals(type))) {
            setText(text);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            JSONArray pair = data.optJSONArray(i);
            if (pair == null) {
                continue;
            }
            Emoji emoji = "1".equals(pair.optString(1)) ? Emoji.find(pair.optString(0)) : null;
            sb.append(emoji != null ? emoji.getEmoText() : pair.optString(0));
        }
        setText(sb.toString());
    }
}
