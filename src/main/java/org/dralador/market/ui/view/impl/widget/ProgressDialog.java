/*
 * Shows a modal progress message that can become cancelable after a delay. show() posts a runnable
 * that, ten seconds later, turns on back-key and outside-touch cancel if the dialog is still
 * showing. dismiss() withdraws that runnable. The message is read once, in onCreate, so setMessage
 * must be called before the first show().
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import org.dralador.market.R;

public class ProgressDialog extends Dialog {
    private String message;
    private DialogDismissRunnable dismissRunnable;
    /**
     * A Handler created with no arguments is bound to the Looper of the constructing thread, so
     * the delayed runnable runs on that thread.
     */
    private Handler handler = new Handler();

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        initViews();
    }

    public void setMessage(String msg) {
        message = msg;
    }

    private void initViews() {
        TextView msgText = (TextView) findViewById(R.id.progressText);
        // Runs only from onCreate on the first show. Later setMessage calls never reach the
        // TextView.
        msgText.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // Scheduling after super.show() restarts the ten-second timer on every show.
        // scheduleDismiss first withdraws any runnable still pending.
        scheduleDismiss(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelDismiss();
    }

    //10秒钟之后允许取消Dialog
    private void scheduleDismiss(ProgressDialog dialog) {
        cancelDismiss();

        dismissRunnable = new DialogDismissRunnable(dialog);
        handler.postDelayed(dismissRunnable, 10000);
    }

    private void cancelDismiss() {
        if (dismissRunnable != null) {
            // Marking the old runnable as dismissed keeps it from acting even if it is still
            // invoked after removal.
            dismissRunnable.setDismissed(true);
            handler.removeCallbacks(dismissRunnable);
        }
    }

    public static class Builder {
        private String message;
        private boolean cancelable = true;
        private Context context;
        int theme;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * With cancelable false the dialog stays modal only until the delayed runnable enables
         * cancel.
         */
        public ProgressDialog create() {
            ProgressDialog dialog = new ProgressDialog(context, theme);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }

    private class DialogDismissRunnable implements Runnable {
        boolean dismissed = false;
        ProgressDialog dialog;

        DialogDismissRunnable(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        public void setDismissed(boolean dismiss) {
            this.dismissed = dismiss;
        }

        @Override
        public void run() {
            // The isShowing check means a runnable that fires while the dialog is hidden without
            // dismiss() changes nothing.
            if (!dismissed && dialog.isShowing()) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }
}
