/*
 * Dialog showing a circular percentage bar with a message. Message and progress are kept in fields
 * so they can be set before the content exists. bindViews copies them into the views during
 * onCreate, and later setProgress calls go straight to the bar. show also posts a task that makes
 * the dialog cancelable after 10 seconds, and dismiss withdraws that task.
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * 圆形百分比加载对话框
 */
public class CirclePercentProgressDialog extends Dialog {
    private Handler handler = new Handler();
    private DialogDismissRunnable dismissRunnable;
    private String message;
    private int progress = 0;
    CircleProgressBar progressBar;

    /**
     * 显示一段时间后，允许取消对话框
     */
    private class DialogDismissRunnable implements Runnable {
        /**
         * Set when the task is withdrawn, so a run that still happens afterwards does nothing.
         */
        boolean dismissed = false;
        CirclePercentProgressDialog dialog;

        DialogDismissRunnable(CirclePercentProgressDialog target) {
            dialog = target;
        }

        public void setDismissed(boolean dismiss) {
            dismissed = dismiss;
        }

        @Override
        public void run() {
            // Only a dialog that is still showing is made cancelable; when the Builder already
            // allowed cancelling, this changes nothing.
            if (!dismissed && dialog.isShowing()) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    public CirclePercentProgressDialog(Context context, int theme) {
        super(context, theme);
        // Clears the window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress_percent);
        bindViews();
    }

    public void setMessage(String msg) {
        // The message is only stored; bindViews reads it once during onCreate, so later calls do
        // not change the shown text.
        message = msg;
    }

    private void bindViews() {
        progressBar = (CircleProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(progress);

        TextView msgText = (TextView) findViewById(R.id.progressText);
        msgText.setText(message);
    }

    public void setProgress(int newProgress) {
        if (newProgress != progress) {
            // Before onCreate, progressBar is still null; the value is kept here and bindViews
            // applies it.
            progress = newProgress;

            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    public void show() {
        super.show();
        scheduleDismiss(this);
    }

    public void dismiss() {
        super.dismiss();
        cancelDismiss();
    }

    private void scheduleDismiss(CirclePercentProgressDialog dialog) {
        // Withdraws any earlier task first, so repeated show calls restart the 10 s wait instead
        // of stacking tasks.
        cancelDismiss();
        dismissRunnable = new DialogDismissRunnable(dialog);
        handler.postDelayed(dismissRunnable, 10000);
    }

    private void cancelDismiss() {
        if (dismissRunnable != null) {
            dismissRunnable.dismissed = true;
            handler.removeCallbacks(dismissRunnable);
        }
    }

    public static class Builder {
        private Context context;
        private String message;
        int theme;
        private boolean cancelable = true;

        public Builder(Context ctx, int themeId) {
            context = ctx;
            theme = themeId;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(String messageText) {
            message = messageText;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            cancelable = isCancelable;
            return this;
        }

        public CirclePercentProgressDialog create() {
            CirclePercentProgressDialog dialog = new CirclePercentProgressDialog(context, theme);
            dialog.setMessage(message);

            // The Builder's cancelable value applies from the start. If it is false, the task
            // started by show still makes the dialog cancelable after 10 s.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            return dialog;
        }
    }
}
