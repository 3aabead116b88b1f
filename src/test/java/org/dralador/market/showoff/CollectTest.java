/*
 * Signs in a user through TestApp on a fresh stub server and adds a collect row for show-off 8
 * straight into the server's showoff_collects table. It then opens CollectActivity, switches its
 * tab host to the show-off tab and waits for the grid. Tapping the grid's second child must start
 * the detail screen for show 8.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.CollectActivity;
import org.dralador.market.ui.view.impl.ShowOffDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collected show-offs tab of CollectActivity: the grid opens a post. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectedShowOffsOpenTheirDetail() {
        StubServer server = TestApp.server();
        TestApp.login(server, "1001");
        // The row is written before the activity starts, so the tab's first load already includes
        // it.
        server.table("showoff_collects").getAsJsonArray().add(new com.google.gson.JsonParser()
                .parse("{\"user_id\":\"1001\",\"show_id\":\"8\"}"));
        CollectActivity host = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((FragmentTabHost) host.findViewById(R.id.navigator)).setCurrentTabByTag("show_off_collect");
        // Idling the main looper lets the tab switch run its fragment transaction before the grid
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The wait is for exactly two children, and child 1 is the one expected to open show 8.
        Wait.until(() -> Showoff.list(host, R.id.showOffListView).getChildCount() == 2);
        RecyclerView grid = Showoff.list(host, R.id.showOffListView);
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowOffDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("show_id"));
    }
}
