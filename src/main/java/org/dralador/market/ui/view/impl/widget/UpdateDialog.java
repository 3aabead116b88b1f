/*
 * Shows an update prompt with a title, content, optional ok and cancel buttons and an underlined
 * error link, configured through Builder. Builder collects text and DialogInterface listeners and
 * forwards them in build. A button with text but no listener gets a dismiss-only listener, and a
 * button with empty text is never passed on and stays hidden. setPositiveButton and
 * setNegativeButton wrap each listener into a View.OnClickListener that reports this dialog and
 * the button constant. onCreate binds the views through ButterKnife, and an OnShowListener fills
 * them on every show, so values changed before a later show are applied then.
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dralador.market.R;

public class UpdateDialog extends Dialog {

    /**
     * The button listeners are already wrapped as View listeners by setPositiveButton and
     * setNegativeButton; errorListener is kept as given.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;
    private View.OnClickListener errorListener;
    private String content;

    public static class Builder {
        private Context context;
        int theme;

        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancelListener;
        private View.OnClickListener errorListener;
        private String okText;
        private String cancelText;
        private String title;
        private String content;
        private boolean cancelable = true;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * The int overloads resolve a string resource through the builder's context, then delegate
         * to the String version.
         */
        public Builder setTitle(int messageId) {
            return setTitle(context.getString(messageId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(int messageId) {
            return setContent(context.getString(messageId));
        }

        public Builder setContent(String message) {
            this.content = message;
            return this;
        }

        public Builder setPositiveButton(int buttonTextId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(buttonTextId), listener);
        }

        public Builder setPositiveButton(String buttonText,
                                         final DialogInterface.OnClickListener listener) {
            this.okText = buttonText;
            this.okListener = listener;
            return this;
        }

        public Builder setNegativeButton(int buttonTextId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(buttonTextId), listener);
        }

        public Builder setNegativeButton(String buttonText,
                                         final DialogInterface.OnClickListener listener) {
            this.cancelText = buttonText;
            this.cancelListener = listener;
            return this;
        }

        public Builder setErrorListener(View.OnClickListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UpdateDialog build() {
            UpdateDialog dialog = new UpdateDialog(context, theme);
            dialog.setTitle(title);
            dialog.setContent(content);

            // TextUtils.isEmpty treats null and "" alike, so setPositiveButton("", listener)
            // leaves the ok button hidden.
            if (!TextUtils.isEmpty(okText)) {
                if (okListener == null) {
                    // The dialog argument here is the UpdateDialog itself, passed by the wrapper
                    // in setPositiveButton, so a click simply dismisses it.
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                }
                dialog.setPositiveButton(okText, okListener);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                if (cancelListener == null) {
                    cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                }
                dialog.setNegativeButton(cancelText, cancelListener);
            }

            dialog.setErrorListener(errorListener);
            dialog.setCancelable(cancelable);
            // Outside taps never close this dialog; cancelable only governs the back key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * Package-private so UpdateDialog$$ViewBinder in the same package can assign them; they stay
     * null until onCreate binds them.
     */
    @BindView(R.id.updateTitleView)
    TextView updateTitleView;
    @BindView(R.id.updateContentView)
    TextView updateContentView;
    @BindView(R.id.updateCancelBtn)
    Button updateCancelBtn;
    @BindView(R.id.updateOkBtn)
    Button updateOkBtn;
    @BindView(R.id.updateErrorView)
    TextView updateErrorView;

    private String title;
    private String okText;
    /**
     * Stay false unless the matching set…Button is called; a hidden button is set to GONE on show.
     */
    private boolean showOk = false;
    private String cancelText;
    private boolean showCancel = false;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        // setFlags replaces all paint flags with underline alone, so antialiasing is turned back
        // on in the next line.
        updateErrorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        updateErrorView.getPaint().setAntiAlias(true);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // An empty title or content leaves whatever text the layout already shows.
                if (!TextUtils.isEmpty(title)) {
                    updateTitleView.setText(title);
                }
                if (!TextUtils.isEmpty(content)) {
                    updateContentView.setText(content);
                }

                if (showOk) {
                    updateOkBtn.setVisibility(View.VISIBLE);
                    updateOkBtn.setText(okText);
                    // When the button was set directly with a null listener, it is shown but no
                    // click handler is attached here.
                    if (okListener != null) {
                        updateOkBtn.setOnClickListener(okListener);
                    }
                } else {
                    updateOkBtn.setVisibility(View.GONE);
                }

                if (showCancel) {
                    updateCancelBtn.setVisibility(View.VISIBLE);
                    updateCancelBtn.setText(cancelText);
                    if (cancelListener != null) {
                        updateCancelBtn.setOnClickListener(cancelListener);
                    }
                } else {
                    updateCancelBtn.setVisibility(View.GONE);
                }

                if(errorListener!=null)
                updateErrorView.setOnClickListener(errorListener);
            }
        });
    }

    /**
     * A null listener keeps any okListener wrapped earlier, while the text and visibility still
     * update.
     */
    public void setPositiveButton(String positiveText,
                                  final DialogInterface.OnClickListener listener) {
        showOk = true;
        okText = positiveText;
        if (listener != null) {
            okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(UpdateDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            };
        }
    }

    /**
     * Mirrors setPositiveButton for the cancel button, reporting BUTTON_NEGATIVE.
     */
    public void setNegativeButton(String negativeText,
                                  final DialogInterface.OnClickListener listener) {
        showCancel = true;
        cancelText = negativeText;
        if (listener != null) {
            cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(UpdateDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            };
        }
    }

    public void setErrorListener(View.OnClickListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * This String overload only stores the text for updateTitleView, applied on show; the window
     * title is not touched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String msg) {
        this.content = msg;
    }
}
