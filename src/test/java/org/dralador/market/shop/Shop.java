/*
 * Static helpers the shop tests share, with no state of their own. login writes a signed-in user
 * into the default preferences. open starts an activity with string extras, and next reads the
 * intent it starts. scrollToEnd imitates a swipe to the last row, find and dialog look up a view
 * or the latest dialog, and count reads rows from the stub server's tables. Tests that need a user
 * call login before open.
 */
package org.dralador.market.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.TestApp;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.PreferenceUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Set-up and look-ups the shop tests share: server, a user, views by text. */
final class Shop {

    /**
     * The user id that login stores; tests match server rows against it, as in count on
     * shop_follows.
     */
    static final String UID = "1001";

    private Shop() {
    }

    /** Logs user 1001 in as LocalStorage.saveLogin leaves the preferences. */
    static void login() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil util = PreferenceUtil.getDefault();
        // Writes uid, nickname and the isLogin flag for the app context; the follow checks then
        // look for rows whose user_id is this same UID.
        util.putString(app, "uid", UID);
        util.putString(app, "nickname", "Alice");
        util.putBoolean(app, "isLogin", true);
    }

    /**
     * Extras come as key, value pairs: ("store_id", "1") puts store_id=1. A trailing key with no
     * value is dropped, because the loop needs i + 1 in range.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call takes one intent off Robolectric's record of started activities, so a second call
     * sees the next one, or null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls the list down to its last row and lets it come to rest, as a swipe up does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.withText(list.getRootView(), "");
        try {
            // The scroll listeners are driven directly, by reflection: first an onScrolled with dy
            // 10, as a downward scroll reports, then the IDLE state that a finished swipe ends in.
            Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
            scrolled.setAccessible(true);
            scrolled.invoke(list, 0, 10);
            Method state = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
            state.setAccessible(true);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of this type under root. */
    static View find(View root, Class<?> type) {
        // Searches depth-first in child order. The root itself counts, and null comes back when
        // nothing matches.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        // Idling the main looper first lets a dialog posted there show before the latest one is
        // read. The result is null when none was shown, as the no-phone store test expects.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirming button of the latest confirm dialog. */
    static void confirm() {
        TestApp.click(dialog().findViewById(R.id.positive_btn));
    }

    /** Rows of a server table whose fields have these values (read under the server's lock). */
    static int count(StubServer server, String table, String... fieldValues) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.table(table).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean match = true;
                for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                    // A row matches only if it has every named field with exactly that string
                    // value; a missing field fails the row. With ("user_id", "1001",
                    // "supplier_id", "1") a row needs both values. An odd trailing name is
                    // ignored, and with no pairs every row counts.
                    match &= o.has(fieldValues[i]) && fieldValues[i + 1].equals(o.get(fieldValues[i]).getAsString());
                }
                n += match ? 1 : 0;
            }
        }
        return n;
    }
}
