/*
 * Collects the helpers the show-off tests share: reads of StubServer tables under the server's own
 * lock, lookups of views, windows and dialogs, and a way to open MainActivity on its show-off
 * feed. Lists are measured and laid out at 1080 by 1920 before use, because a RecyclerView only
 * creates row views during layout. Dialog helpers idle the main looper so that posted work has
 * run. texts is the common way tests match rows and dialogs by what they show.
 */
package org.dralador.market.showoff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.ShowOffListFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the show-off tests share: the server (the app itself is set up by MarketApplication), a session, lookups. */
final class Showoff {

    /**
     * Only static helpers; no instances.
     */
    private Showoff() {
    }

    /**
     * Returns the server's find result, null when no row has that value, read under the same lock
     * as hasPair.
     */
    static JsonObject row(StubServer server, String table, String field, String value) {
        synchronized (server) {
            return server.find(table, field, value);
        }
    }

    static boolean hasPair(StubServer server, String table, String k1, String v1, String k2, String v2) {
        // Read under the server's lock: its thread may be writing the table.
        synchronized (server) {
            return server.find(table, k1, v1, k2, v2) != null;
        }
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View v) {
        // Walks the tree depth first, parent before children. A hidden TextView is skipped, but a
        // parent's visibility is not checked, so a visible TextView inside a GONE group is still
        // listed.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list laid out at a phone's size, so its rows exist. */
    static RecyclerView list(Activity a, int id) {
        // Throws ClassCastException if the id is not a RecyclerView. Only rows that fit in the
        // 1920 pixel height are created, so tests see the first screenful.
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The latest dialog's texts. */
    static List<String> dialogTexts() {
        // Idles the looper first so a dialog shown by posted work is counted. Returns an empty
        // list when none is showing, so waits can poll it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
    }

    /** Taps the latest dialog's positive (or, with false, its negative) button. */
    static void tapDialog(boolean positive) {
        // The dialog must use the positive_btn and negative_btn ids, and with no dialog at all
        // this throws. The second idle runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(positive ? R.id.positive_btn : R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText notifies the view's TextWatchers as typing would, so search boxes react to it.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The main screen launched on its show-off tab, past the splash and the feed's guide. */
    static MainActivity mainOnFeed() {
        // Waits for the splash to go and selects the show-off tab again. It then idles so the
        // tab's fragment is added, and closes the guide only if its close button is on screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("show_tab", "showOff")).setup().get();
        View splash = main.findViewById(R.id.splashView);
        Wait.until(() -> splash.getVisibility() == View.GONE);
        ((FragmentTabHost) main.findViewById(R.id.navigator)).setCurrentTabByTag("showOff");
        shadowOf(Looper.getMainLooper()).idle();
        View guide = main.findViewById(R.id.closeBtn);
        if (guide != null && guide.isShown()) {
            guide.performClick();
        }
        return main;
    }

    static ShowOffListFragment feed(MainActivity main) {
        // FragmentTabHost tags each tab's fragment with the tab's tag, so this is null until the
        // show-off tab has been created.
        return (ShowOffListFragment) main.getSupportFragmentManager().findFragmentByTag("showOff");
    }

    /** The feed's list laid out at a phone's size. */
    static RecyclerView feedList(MainActivity main) {
        // Needs the feed fragment's view, so mainOnFeed must have run first.
        RecyclerView rv = (RecyclerView) feed(main).getView().findViewById(R.id.showOffListView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** A small PNG written where a picked or taken picture would be; its path. */
    static String picture(String name, int color) throws java.io.IOException {
        // Writes a 60 by 40 PNG of one colour into the cache dir, replacing any file of that name.
        // The stream is closed even when compress fails.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A view with this id in the newest window (popup, tip) that has one. */
    static View windowView(int id) {
        Context app = RuntimeEnvironment.getApplication();
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Searches windows newest first, so the most recently added popup or tip holding the id
        // wins; null when none has it.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

}
