/*
 * Static helpers shared by the account tests. They read rows the stub server holds (users, sent
 * codes), drive views on an activity by id, and force a RecyclerView to lay out so its rows exist
 * as children. mainOn builds the main activity, waits for its splash to hide, switches tab and
 * waits until that tab's fragment is attached. tab then reads that fragment's view, so it must
 * only be called after mainOn.
 */
package org.dralador.market.account;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** What the account tests share: the server, a session, the server's users, tips, lists. */
public final class Account {

    private Account() {
    }

    static JsonObject user(StubServer server, String field, String value) {
        return server.find("account_users", field, value);
    }

    /** The code the server "sent" to a mobile or e-mail. */
    static String code(StubServer server, String account) {
        // account_codes is read as an object keyed by mobile number or e-mail, and an account with
        // no code gives null.
        JsonElement c = server.table("account_codes").getAsJsonObject().get(account);
        return c == null ? null : c.getAsString();
    }

    /** A list laid out tall enough to show every row. */
    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Without a measure and layout the list has no children. A 1080 by 10000 pixel box leaves
        // room for every row, so getChildCount then equals the number of shown rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The main screen as it starts, past its splash, showing the tab with that tag. */
    public static MainActivity mainOn(String tag) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = main.findViewById(R.id.splashView);
        Wait.until(() -> splash.getVisibility() == View.GONE);
        ((FragmentTabHost) main.findViewById(R.id.navigator)).setCurrentTabByTag(tag);
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return main;
    }

    /** The shown view of the main screen's tab with that tag. */
    public static View tab(MainActivity main, String tag) {
        // Throws NullPointerException if the tab's fragment has not been added yet, which is the
        // state mainOn waits past.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
