/*
 * Shows a confirmation dialog with a title, a message and up to three buttons, each of which
 * appears only if it was configured. The Builder collects texts and DialogInterface listeners, and
 * create() hands them to the dialog's setters. If a button has text but no listener, create()
 * substitutes one that just dismisses. The dialog keeps every value in fields, because its views
 * exist only after onCreate inflates the layout. An OnShowListener copies those values onto the
 * views each time the dialog is shown, so setter calls made while it is showing appear only on the
 * next show.
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 可选按钮的确认Dialog
 */
public class OptionalDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private String titleText;
    private String messageText;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener neutralListener;

    /**
     * Set only by the button setters. onShow hides any button whose flag is still false, whatever
     * visibility the layout declares.
     */
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private boolean hasNeutral = false;

    /**
     * Clearing the window background leaves only the inflated layout's own drawables visible
     * around the content.
     */
    public OptionalDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Same transparent background as the other constructor. cancelable and cancelListener are
     * passed straight to Dialog.
     */
    public OptionalDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after inflation, so initViews must follow setContentView.
        setContentView(R.layout.dialog_confirm_layout);
        initViews();
    }

    /**
     * Marks the positive button as present even when listener is null. In that case no click
     * listener is attached and tapping the button does nothing. A non-null DialogInterface
     * listener is wrapped so that it receives this dialog, with BUTTON_POSITIVE as which.
     */
    public void setPositiveButton(String positiveText, final OnClickListener listener) {
        hasPositive = true;
        this.positiveText = positiveText;
        if (listener != null) {
            positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(OptionalDialog.this, BUTTON_POSITIVE);
                }
            };
        }
    }

    /**
     * Same pattern as setPositiveButton, reporting BUTTON_NEGATIVE.
     */
    public void setNegativeButton(String negativeText, final OnClickListener listener) {
        hasNegative = true;
        this.negativeText = negativeText;
        if (listener != null) {
            negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(OptionalDialog.this, BUTTON_NEGATIVE);
                }
            };
        }
    }

    /**
     * Same pattern as setPositiveButton, reporting BUTTON_NEUTRAL.
     */
    public void setNeutralButton(String neutralText, final OnClickListener listener) {
        hasNeutral = true;
        this.neutralText = neutralText;
        if (listener != null) {
            neutralListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(OptionalDialog.this, BUTTON_NEUTRAL);
                }
            };
        }
    }

    /**
     * Only stored here. onShow skips a null or empty title, so the layout's own text stays in that
     * case.
     */
    public void setTitleText(String title) {
        titleText = title;
    }

    public void setMessageText(String msg) {
        messageText = msg;
    }

    /**
     * Runs once, from onCreate on the first show. It caches the views and registers the binding
     * listener, which takes the place of any OnShowListener set on the dialog earlier.
     */
    private void initViews() {
        positiveButton = (Button) findViewById(R.id.positive_btn);
        negativeButton = (Button) findViewById(R.id.negative_btn);
        neutralButton = (Button) findViewById(R.id.neutral_btn);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        messageView = (TextView) findViewById(R.id.confirm_dialog_msg);

        // Runs on every show, so values changed between shows are applied again. Texts are set
        // only when non-empty.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                if (!TextUtils.isEmpty(titleText)) {
                    titleView.setText(titleText);
                }

                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setText(messageText);
                }

                // Visibility is set explicitly in both branches, so the result does not depend on
                // the layout's default visibility.
                if (hasPositive) {
                    positiveButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(positiveText);
                    if (positiveListener != null) {
                        positiveButton.setOnClickListener(positiveListener);
                    }
                } else {
                    positiveButton.setVisibility(View.GONE);
                }

                if (hasNegative) {
                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setText(negativeText);
                    if (negativeListener != null) {
                        negativeButton.setOnClickListener(negativeListener);
                    }
                } else {
                    negativeButton.setVisibility(View.GONE);
                }

                if (hasNeutral) {
                    neutralButton.setVisibility(View.VISIBLE);
                    neutralButton.setText(neutralText);
                    if (neutralListener != null) {
                        neutralButton.setOnClickListener(neutralListener);
                    }
                } else {
                    neutralButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collects dialog settings without applying any of them. Each create() builds a new dialog
     * from the values held at that moment.
     */
    public static class Builder {
        /**
         * Defaults to cancelable. create() uses this one value for both back-key cancel and cancel
         * on outside touch.
         */
        private boolean cancelable = true;
        private String titleText;
        private String messageText;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private Context context;
        int theme;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * The resource overloads resolve the string at once through the Builder's context. An
         * unknown id therefore fails here, with the Resources exception.
         */
        public Builder setTitleText(int titleId) {
            return setTitleText(context.getString(titleId));
        }

        public Builder setTitleText(String title) {
            this.titleText = title;
            return this;
        }

        public Builder setMessageText(int messageId) {
            return setMessageText(context.getString(messageId));
        }

        public Builder setMessageText(String message) {
            this.messageText = message;
            return this;
        }

        public Builder setPositiveButton(int buttonTextId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(buttonTextId), listener);
        }

        public Builder setPositiveButton(String buttonText, DialogInterface.OnClickListener listener) {
            this.positiveText = buttonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int buttonTextId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(buttonTextId), listener);
        }

        public Builder setNegativeButton(String buttonText, DialogInterface.OnClickListener listener) {
            this.negativeText = buttonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int buttonTextId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(context.getString(buttonTextId), listener);
        }

        public Builder setNeutralButton(String buttonText, DialogInterface.OnClickListener listener) {
            this.neutralText = buttonText;
            this.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds a fresh dialog, passes on the title and message, and adds only those buttons
         * whose text is non-empty.
         */
        public OptionalDialog create() {
            OptionalDialog dialog = new OptionalDialog(context, theme);
            dialog.setTitleText(titleText);
            dialog.setMessageText(messageText);

            // Example: setPositiveButton("OK", null) yields an OK button that dismisses the
            // dialog. Empty text drops the button together with its listener.
            if (!TextUtils.isEmpty(positiveText)) {
                if (positiveListener == null) {
                    // The default listener is stored back into the Builder field, so a later
                    // create() on the same Builder reuses it.
                    positiveListener = new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                }
                dialog.setPositiveButton(positiveText, positiveListener);
            }

            if (!TextUtils.isEmpty(negativeText)) {
                if (negativeListener == null) {
                    negativeListener = new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                }
                dialog.setNegativeButton(negativeText, negativeListener);
            }

            if (!TextUtils.isEmpty(neutralText)) {
                if (neutralListener == null) {
                    neutralListener = new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                }
                dialog.setNeutralButton(neutralText, neutralListener);
            }

            // Both calls take the same flag, so the dialog is either fully cancelable or not
            // cancelable at all.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            return dialog;
        }
    }
}
