/*
 * Builds, shows and returns the app's dialogs, all styled with the KitDialog themes. Each method
 * fills in one of the widget builders (progress, two-button, tips, share, update) and calls show()
 * itself. It then hands back the shown dialog, which callers keep only to dismiss it or query it
 * later. The confirm methods all end in the six-argument showConfirmDialog. The resource overload
 * turns ids into strings, and the four-argument one supplies the shared OK and cancel texts. Most
 * methods take an Activity rather than any Context.
 */
package org.dralador.market.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.OptionalDialog;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;
import org.dralador.market.ui.view.impl.widget.ShareDialog;
import org.dralador.market.ui.view.impl.widget.TipsDialog;
import org.dralador.market.ui.view.impl.widget.UpdateDialog;

/**
 * Builds and shows the app's dialogs. Each listener goes on the confirming button; the other
 * button only dismisses.
 */
public class DialogUtils {

    /**
     * The dialog is already showing when this returns. The caller owns it and must dismiss it when
     * the work is done; cancelable goes to the builder unchanged.
     */
    public static ProgressDialog showProgressDialog(Context context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog.Builder(context, R.style.KitDialog)
                .setMessage(msg)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Title and message from string resources; cancel and OK buttons.
     */
    public static OptionalDialog showConfirmDialogByRes(Activity activity, int titleId, int msgId,
                                                        DialogInterface.OnClickListener listener) {
        // Both ids are resolved through the activity's resources before delegating. An unknown id
        // throws Resources.NotFoundException.
        return showConfirmDialog(activity, activity.getString(titleId), activity.getString(msgId), listener);
    }

    /**
     * Uses the shared OK and cancel texts; only the OK button gets the listener.
     */
    public static OptionalDialog showConfirmDialog(Activity activity, String title, String msg,
                                                   DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, msg, R.string.dialog_btn_ok, R.string.dialog_btn_cancel, listener);
    }

    /**
     * okTextId names the confirming button (listener), cancelTextId the one that dismisses.
     */
    public static OptionalDialog showConfirmDialog(Activity activity, String title, String msg,
                                                   int okTextId, int cancelTextId,
                                                   DialogInterface.OnClickListener listener) {
        // listener is attached to the positive button. The negative button is given null, so
        // clicking it runs no caller code.
        OptionalDialog dialog = new OptionalDialog.Builder(activity, R.style.KitDialog)
                .setTitleText(title)
                .setMessageText(msg)
                .setPositiveButton(okTextId, listener)
                .setNegativeButton(cancelTextId, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons, each with its own listener: the first (firstTextId) and the second.
     */
    public static OptionalDialog showOptionalDialog(Activity activity, String title, String msg,
                                                    int firstTextId, int secondTextId,
                                                    DialogInterface.OnClickListener firstListener,
                                                    DialogInterface.OnClickListener secondListener) {
        // The order is the reverse of showConfirmDialog: the first text and listener go on the
        // negative slot and the second on the positive slot. Swapping the arguments therefore
        // swaps which slot each button lands in.
        OptionalDialog dialog = new OptionalDialog.Builder(activity, R.style.KitDialog)
                .setTitleText(title)
                .setMessageText(msg)
                .setNegativeButton(firstTextId, firstListener)
                .setPositiveButton(secondTextId, secondListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * This is a single-button tip where listener is the confirm action. cancelable goes to the
     * builder unchanged.
     */
    public static TipsDialog showTipsDialog(Activity activity, String title, String tip, boolean cancelable,
                                            DialogInterface.OnClickListener listener) {
        TipsDialog dialog = new TipsDialog.Builder(activity, R.style.KitDialog)
                .setTitle(title)
                .setTip(tip)
                .setCancelable(cancelable)
                .setConfirmListener(listener)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * Same as showTipsDialog, except the Spanned tip goes through setSpannedTip so its spans are
     * kept.
     */
    public static TipsDialog showSpannedTipsDialog(Activity activity, String title, Spanned tip, boolean cancelable,
                                                   DialogInterface.OnClickListener listener) {
        TipsDialog dialog = new TipsDialog.Builder(activity, R.style.KitDialog)
                .setTitle(title)
                .setSpannedTip(tip)
                .setCancelable(cancelable)
                .setConfirmListener(listener)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * The share panel, across the bottom of the screen.
     */
    public static ShareDialog showShareDialog(Activity activity, ShareDialog.OnShareClickListener listener) {
        // Uses the bottom variant of the dialog theme.
        ShareDialog dialog = new ShareDialog.Builder(activity, R.style.KitDialog_Bottom)
                .setOnShareClickListener(listener)
                .create();
        Window window = dialog.getWindow();
        // Gravity is set on the window before show(), so the panel first appears at the bottom.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // The layout is set after show() so it applies to the shown window: full screen width, and
        // only as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * A forced update has no "later" button and can't be cancelled.
     */
    public static UpdateDialog showUpdateDialog(Activity activity, String title, String msg,
                                                DialogInterface.OnClickListener okListener,
                                                View.OnClickListener errorListener, boolean forced) {
        // okListener belongs to the update button, and errorListener is handed to the dialog as
        // is. setCancelable(!forced) means forced=true gives a dialog that cannot be cancelled.
        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity, R.style.KitDialog)
                .setTitle(title)
                .setContent(msg)
                .setPositiveButton(R.string.dialog_update_ok_btn, okListener)
                .setErrorListener(errorListener)
                .setCancelable(!forced);
        // With forced=false, the cancel button is added with no listener and the dialog stays
        // cancelable. With forced=true, the update button is the only one.
        if (!forced) {
            builder.setNegativeButton(R.string.dialog_update_cancel_btn, null);
        }
        // build() runs after the optional button is set, so that button is part of the built
        // dialog.
        UpdateDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }
}
