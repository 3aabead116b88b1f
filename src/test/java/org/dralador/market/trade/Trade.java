package org.dralador.market.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import org.dralador.market.TestApp;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.PreferenceUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Set-up and look-ups the trade tests share: server, a logged-in user, views by text. */
final class Trade {

    private Trade() {
    }

    /** Resets the stand-in server and logs in user 1. */
    static StubServer start() {
        StubServer server = TestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil util = PreferenceUtil.getDefault();
        util.putString(app, "uid", "1");
        util.putString(app, "nickname", "zhang");
        util.putBoolean(app, "isLogin", true);
        return server;
    }

    /** The smallest view around the one showing this text that holds a view with the given id. */
    static View rowWith(Activity activity, String text, int id) {
        View v = TestApp.withText(activity.getWindow().getDecorView(), text).get(0);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String dialogText() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : TestApp.allText(dialog.getWindow().getDecorView());
    }
}
