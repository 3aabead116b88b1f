package org.dralador.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.stub.StubServer;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests of every area share: the stand-in server as seeded, a logged-in user, the tips,
 * and views found, read and tapped by their text.
 */
public final class TestApp {

    private TestApp() {
    }

    /** The stand-in server, started once, with its seed data back in place. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** FileProvider keeps the folders it serves in a static cache, but each test has folders of its own. */
    public static void forgetFileProviderFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in one of the seed users (account_users) as the app's log in saves a session. */
    public static void login(StubServer server, String userId) {
        JsonObject u;
        synchronized (server) {
            u = server.find("account_users", "user_id", userId);
        }
        LocalStorage.saveLogin(RuntimeEnvironment.getApplication(), null, userId, u.get("user_name").getAsString(),
                u.get("nickname").getAsString(), u.get("headimg").getAsString(), u.get("token").getAsString());
    }

    /** Waits until a picture has loaded: Picasso hands its results over in timed batches, so the clock runs. */
    public static void waitForPicture(BooleanSupplier loaded) {
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return loaded.getAsBoolean();
        });
    }

    /** Opens the image viewer as the intent asks and waits until its first picture shows. */
    public static void viewerShows(Intent viewer) {
        Activity activity = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        ImageView picture = activity.findViewById(R.id.imgviewer_item_picture);
        waitForPicture(() -> picture.getDrawable() != null);
    }

    /** The text of the newest tip (CenterToast) on screen, or null. */
    public static String lastTip() {
        Context app = RuntimeEnvironment.getApplication();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            TextView t = views.get(i).findViewById(R.id.toastText);
            if (t != null) {
                return t.getText().toString();
            }
        }
        return null;
    }

    /** The views of the windows shown so far (tips, popups), latest last. */
    public static List<View> windows() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The texts of the tips (CenterToast windows) shown so far. */
    public static String tips() {
        StringBuilder sb = new StringBuilder();
        for (View v : windows()) {
            sb.append(allText(v)).append('\n');
        }
        return sb.toString();
    }

    /** Every shown TextView under root showing exactly this text, after a layout pass. */
    public static List<TextView> withText(View root, String text) {
        layout(root);
        return textIn(root, text);
    }

    /** The shown TextViews under root showing this text, as they are laid out now. */
    public static List<TextView> textIn(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    public static boolean shows(Activity activity, String text) {
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    public static void waitFor(Activity activity, String text) {
        Wait.until(() -> shows(activity, text));
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks or is a list row. */
    public static void tap(Activity activity, String text) {
        click(withText(activity.getWindow().getDecorView(), text).get(0));
    }

    public static void click(View v) {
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

    /** Taps the view showing this text in the latest dialog. */
    public static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0));
    }

    /** The texts of the shown TextViews under root, each followed by '|', after a layout pass. */
    public static String allText(View root) {
        layout(root);
        StringBuilder sb = new StringBuilder();
        text(root, sb);
        return sb.toString();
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
