// Stand-in for BQMM's BQMMSendButton: the send button; BQMM.load() gives it its action.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BQMMSendButton extends Button {

    public BQMMSendButton(Context context) {
        this(context, null);
    }

    public BQMMSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Send");
        }
    }
}
