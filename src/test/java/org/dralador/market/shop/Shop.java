package org.dralador.market.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.PreferenceUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Set-up and look-ups the shop tests share: server, a user, views by text. */
final class Shop {

    static final String UID = "1001";

    private Shop() {
    }

    /** Logs user 1001 in as LocalStorage.saveLogin leaves the preferences. */
    static void login() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil util = PreferenceUtil.getDefault();
        util.putString(app, "uid", UID);
        util.putString(app, "nickname", "Alice");
        util.putBoolean(app, "isLogin", true);
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<TextView> withText(View root, String text) {
        layout(root);
        return textIn(root, text);
    }

    /** The TextViews under root showing this text, as they are laid out now. */
    static List<TextView> textIn(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    static boolean shows(Activity activity, String text) {
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    static void waitFor(Activity activity, String text) {
        Wait.until(() -> shows(activity, text));
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks or is a list row. */
    static void tap(Activity activity, String text) {
        click(withText(activity.getWindow().getDecorView(), text).get(0));
    }

    static void click(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View
                && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list down to its last row and lets it come to rest, as a swipe up does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        withText(list.getRootView(), "");
        try {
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
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirming button of the latest confirm dialog. */
    static void confirm() {
        click(dialog().findViewById(R.id.positive_btn));
    }

    static void tapInDialog(String text) {
        click(withText(dialog().getWindow().getDecorView(), text).get(0));
    }

    /** The views of the windows shown so far (tips, popups), latest last. */
    static List<View> windows() {
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /** The texts of the tips (CenterToast windows) shown so far. */
    static String tips() {
        StringBuilder sb = new StringBuilder();
        for (View v : windows()) {
            text(v, sb);
        }
        return sb.toString();
    }

    static String allText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        layout(activity.getWindow().getDecorView());
        text(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Rows of a server table whose fields have these values (read under the server's lock). */
    static int count(StubServer server, String table, String... fieldValues) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.table(table).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean match = true;
                for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                    match &= o.has(fieldValues[i]) && fieldValues[i + 1].equals(o.get(fieldValues[i]).getAsString());
                }
                n += match ? 1 : 0;
            }
        }
        return n;
    }

    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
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
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
