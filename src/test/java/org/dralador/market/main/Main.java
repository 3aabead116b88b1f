/*
 * Helpers shared by the main screen tests. launch builds MainActivity and returns only once the
 * splash is gone, keeping the controller so callers can drive the lifecycle. openDrawer chains
 * select and click: it switches to the show-off tab, closes its guide if shown, then taps the
 * feed's top left view.
 */
package org.dralador.market.main;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the main screen tests share: the server, a session, the launched main screen. */
final class Main {

    private Main() {
    }

    /** Launches the main screen and waits until the splash has given way to the tabs. */
    static ActivityController<MainActivity> launch() {
        // The controller, not just the activity, is returned so tests can pause, stop, destroy or
        // send new intents.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View splash = controller.get().findViewById(R.id.splashView);
        // The tabs can be used only once the splash view is GONE.
        Wait.until(() -> splash.getVisibility() == View.GONE);
        return controller;
    }

    /** A tap on a bottom tab (Robolectric's TabHost keeps the tabs itself, so the tap is setCurrentTabByTag). */
    static void select(FragmentTabHost navigator, String tag) {
        navigator.setCurrentTabByTag(tag);
        // The always-true condition only routes the tab change through Wait.until once.
        Wait.until(() -> true);
    }

    /** Opens the drawer as a user does: the show-off tab, past its guide, then its menu button. */
    static LeftDrawerLayout openDrawer(MainActivity main) {
        FragmentTabHost navigator = (FragmentTabHost) main.findViewById(R.id.navigator);
        select(navigator, "showOff");
        // The guide may be absent or hidden, so a null or unshown view is skipped; if it stayed up
        // the menu tap below would not be the first thing the user reaches.
        View guide = main.findViewById(R.id.closeBtn);
        if (guide != null && guide.isShown()) {
            click(guide);
        }
        // The menu button is looked up inside the show-off fragment's own view, whose fragment is
        // tagged "showOff".
        click(main.getSupportFragmentManager().findFragmentByTag("showOff").getView().findViewById(R.id.topLeftView));
        return (LeftDrawerLayout) main.findViewById(R.id.drawerLayout);
    }

    static void click(View v) {
        v.performClick();
        // As in select, the always-true wait follows every tap.
        Wait.until(() -> true);
    }
}
