/*
 * Drives the main screen's left drawer. Logged in as 1001, the drawer shows that user's name and
 * tags. A tag reloads the show-off feed under its title, the header opens the user's page, and the
 * task button opens the score centre page. Logged out, the drawer shows hot tags and sends the
 * header and the followed entry to login.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.IntegralBrowserActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The left drawer: the user's tags or the hot ones; a tag reloads the show-off feed; the header opens the user. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerListsTheUsersTagsAndATagReloadsTheFeed() {
        StubServer server = TestApp.server();
        // In the seeded data user 1001 is named Alice and has the single tag "garden".
        TestApp.login(server, "1001");
        MainActivity main = Main.launch().get();
        LeftDrawerLayout drawer = Main.openDrawer(main);
        assertTrue(drawer.a());
        TextView name = (TextView) main.findViewById(R.id.name);
        Wait.until(() -> "Alice".equals(name.getText().toString()));
        RecyclerView tags = (RecyclerView) main.findViewById(R.id.hotTagsList);
        // The tags arrive after the drawer opens, so the test waits for the one row.
        Wait.until(() -> tags.getChildCount() == 1);
        assertEquals("garden", ((TextView) tags.getChildAt(0)).getText().toString());

        // A tag tap leaves the drawer's a() false and sets the feed's title to the tag.
        Main.click(tags.getChildAt(0));
        assertFalse(drawer.a());
        View feed = main.getSupportFragmentManager().findFragmentByTag("showOff").getView();
        assertEquals("garden", ((TextView) feed.findViewById(R.id.titleText)).getText().toString());

        // The drawer is opened again before each further tap, since the earlier taps left a()
        // false.
        Main.openDrawer(main);
        Main.click(main.findViewById(R.id.userInfoContainer));
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1001", user.getStringExtra("user_id"));

        Main.openDrawer(main);
        Main.click(main.findViewById(R.id.integralTaskBtn));
        Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(IntegralBrowserActivity.class.getName(), tasks.getComponent().getClassName());
        // The score centre page is passed as the html_url extra.
        assertEquals("http://203.0.113.10/web_h5/scoreCenter.html", tasks.getStringExtra("html_url"));
    }

    @Test
    public void loggedOutDrawerShowsHotTagsAndAsksToLogIn() {
        TestApp.server();
        MainActivity main = Main.launch().get();
        Main.openDrawer(main);
        RecyclerView tags = (RecyclerView) main.findViewById(R.id.hotTagsList);
        // Logged out, the list is still filled from the hot tags, so any count above zero is
        // enough.
        Wait.until(() -> tags.getChildCount() > 0);
        assertEquals(main.getString(R.string.not_login), ((TextView) main.findViewById(R.id.name)).getText().toString());
        Main.click(main.findViewById(R.id.userInfoContainer));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The followed feed asks for a login too.
        Main.openDrawer(main);
        // The followed entry needs a session too, so the tap opens LoginActivity; a() is false
        // afterwards.
        Main.click(main.findViewById(R.id.followed));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((LeftDrawerLayout) main.findViewById(R.id.drawerLayout)).a());
    }
}
