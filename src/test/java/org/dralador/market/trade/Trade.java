package org.dralador.market.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.PreferenceUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Set-up and look-ups the trade tests share: server, a logged-in user, views by text. */
final class Trade {

    private Trade() {
    }

    /** Resets the stand-in server and logs in user 1. */
    static StubServer start() {
        StubServer server = StubServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil util = PreferenceUtil.getDefault();
        util.putString(app, "uid", "1");
        util.putString(app, "nickname", "zhang");
        util.putBoolean(app, "isLogin", true);
        return server;
    }

    /** Every TextView under root showing exactly this text, after a layout pass. */
    static List<TextView> withText(View root, String text) {
        layout(root);
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    static boolean shows(Activity activity, String text) {
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks. */
    static void tap(Activity activity, String text) {
        click(withText(activity.getWindow().getDecorView(), text).get(0));
    }

    static void click(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps a button in the latest dialog. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), text).get(0));
    }

    /** The smallest view around the one showing this text that holds a view with the given id. */
    static View rowWith(Activity activity, String text, int id) {
        View v = withText(activity.getWindow().getDecorView(), text).get(0);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String dialogText() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : allText(dialog.getWindow().getDecorView());
    }

    /** The texts of the tips (CenterToast windows) shown so far. */
    static String tips() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        StringBuilder sb = new StringBuilder();
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            sb.append(allText(v)).append('\n');
        }
        return sb.toString();
    }

    static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        text(root, sb);
        return sb.toString();
    }

    static void waitFor(Activity activity, String text) {
        Wait.until(() -> shows(activity, text));
    }

    private static void layout(View root) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private static void text(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
