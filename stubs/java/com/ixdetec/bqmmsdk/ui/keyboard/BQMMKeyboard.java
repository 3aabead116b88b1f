// Stand-in for BQMM's face keyboard: a panel of face buttons, hidden until shown; a tap on a face
// sends it (see BQMM.load()).
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdetec.bqmmsdk.bean.Emoji;

public class BQMMKeyboard extends LinearLayout {

    public interface OnFaceClickListener {
        void onFaceClick(Emoji emoji);
    }

    private OnFaceClickListener faceClickListener;

    public BQMMKeyboard(Context context) {
        this(context, null);
    }

    public BQMMKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (final Emoji emoji : Emoji.all()) {
            Button face = new Button(context);
            face.setText(emoji.getEmoText());
            face.setContentDescription(emoji.getEmoCode());
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (faceClickListener != null) {
                        faceClickListener.onFaceClick(emoji);
                    }
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setVisibility(GONE);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    public boolean isKeyboardVisible() {
        return getVisibility() == VISIBLE;
    }

    public void showKeyboard() {
        setVisibility(VISIBLE);
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }
}
