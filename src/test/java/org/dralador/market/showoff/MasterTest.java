/*
 * Tests the master list and the editing of a master's home page against the stub server from
 * TestApp.server(). The list test checks that its single row opens that user's personal page. The
 * edit tests go through editOwnHome: it logs in as 1002, opens that user's own page and returns
 * the intent the edit button starts for a result. MasterEditActivity is then built from that
 * intent, so its extras are the ones the page really sends. Saved values are read back from the
 * showoff_users row of user 1002, whose home object holds alias, about and photos.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.MasterEditActivity;
import org.dralador.market.ui.view.impl.MasterListActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Masters: the list opens a master; a master edits the home page (alias, about, a new work uploaded). */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void masterListOpensAMastersPage() {
        Activity a = Robolectric.buildActivity(MasterListActivity.class).setup().get();
        // The list is expected to hold exactly one row, Bob's, and the intent the click starts
        // must carry his id 1002.
        Wait.until(() -> Showoff.list(a, R.id.masterListView).getChildCount() == 1);
        RecyclerView list = Showoff.list(a, R.id.masterListView);
        assertTrue(Showoff.texts(list.getChildAt(0)).toString(), Showoff.texts(list.getChildAt(0)).contains("Bob"));
        list.getChildAt(0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", page.getStringExtra("user_id"));
    }

    /** Bob logs in, opens his own page and taps its edit button: the intent that button sends. */
    private Intent editOwnHome() {
        TestApp.login(server, "1002");
        // The user_id equals the logged-in id 1002, so the page opened is one's own.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), ShowOffPersonalActivity.class).putExtra("user_id", "1002");
        Activity page = Robolectric.buildActivity(ShowOffPersonalActivity.class, own).setup().get();
        // The edit button is clicked only once the header shows Bob, that is after the user's data
        // has reached the page.
        Wait.until(() -> "Bob".equals(((TextView) page.findViewById(R.id.headerNicknameText)).getText().toString()));
        page.findViewById(R.id.editHomeText).performClick();
        // The page starts the editor for a result, so the intent is taken from the for-result
        // queue; only the intent is returned.
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    @Test
    public void masterEditsAliasAboutAndAddsAWork() throws Exception {
        Intent edit = editOwnHome();
        assertEquals(MasterEditActivity.class.getName(), edit.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(MasterEditActivity.class, edit).setup().get();
        // The editor opens with the current alias already filled in from the data behind the page.
        assertEquals("Tea Bob", ((TextView) a.findViewById(R.id.skillInputView)).getText().toString());
        // The alias typed here is 26 characters long, over the 20 the tip names, so the save below
        // is refused with that tip.
        Showoff.type(a, R.id.skillInputView, "A tea master of twenty-one");
        a.findViewById(R.id.topRightView).performClick();
        assertEquals("Alias: 20 characters at most", TestApp.lastTip());

        Showoff.type(a, R.id.skillInputView, "Tea Robert");
        Showoff.type(a, R.id.descEdit, "Thirty years of tea.");
        RecyclerView works = Showoff.list(a, R.id.worksListView);
        // The last cell of the works list starts a picker for a result; the reply gives a
        // generated picture's path under image_uri.
        works.getChildAt(works.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Showoff.picture("work.png", 0xff224488)));
        // The second save succeeds, and the screen finishes only after the server has answered, so
        // isFinishing is polled before the result code is read.
        a.findViewById(R.id.topRightView).performClick();
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject home = Showoff.row(server, "showoff_users", "user_id", "1002").getAsJsonObject("home");
        assertEquals("Tea Robert", home.get("alias").getAsString());
        assertEquals("Thirty years of tea.", home.get("about").getAsString());
        // The photos now number three, with the added work at index 2 after the two the home
        // already had.
        assertEquals(3, home.getAsJsonArray("photos").size());
        String added = home.getAsJsonArray("photos").get(2).getAsJsonObject().get("file_name").getAsString();
        // The saved file name must be a key in the stub server's file table, so the new work went
        // through the upload.
        assertTrue(server.table("qiniu_files").getAsJsonObject().has(added));
        assertFalse(added.startsWith("file"));
    }

    @Test
    public void anAliasIsSavedWhereThereWasNone() {
        // The alias in the stored home is blanked before the page opens, so the editor starts with
        // none and the save must still write the typed one.
        Showoff.row(server, "showoff_users", "user_id", "1002").getAsJsonObject("home").addProperty("alias", "");
        Intent edit = editOwnHome();
        Activity a = Robolectric.buildActivity(MasterEditActivity.class, edit).setup().get();
        Showoff.type(a, R.id.skillInputView, "Tea Robert");
        a.findViewById(R.id.topRightView).performClick();
        Wait.until(a::isFinishing);
        JsonObject home = Showoff.row(server, "showoff_users", "user_id", "1002").getAsJsonObject("home");
        assertEquals("Tea Robert", home.get("alias").getAsString());
    }
}
