/*
 * Opens the show-off detail screen for a show id and reads it back through its list. list finds
 * the ListView inside showOffListView, rows gives its adapter, and shown renders every row into
 * one text that tests wait on. Each test signs in a user with TestApp.login and waits for the post
 * to load. It then adds or likes tags, collects, reports, shares or deletes, and checks both the
 * screen and the stub server's tables. As the tests use them, users 1001, 1002 and 1004 are a
 * reader, the post's owner and a user who may not post.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.AgreementActivity;
import org.dralador.market.ui.view.impl.ShowOffDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Show-off detail: its tags, adding one, collect, delete one's own, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private Activity open(String showId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowOffDetailActivity.class).putExtra("show_id", showId);
        return Robolectric.buildActivity(ShowOffDetailActivity.class, i).setup().get();
    }

    /**
     * Looks only at the direct children of showOffListView, and returns null if none of them is a
     * ListView.
     */
    private static ListView list(Activity a) {
        ViewGroup v = (ViewGroup) a.findViewById(R.id.showOffListView);
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof ListView) {
                return (ListView) v.getChildAt(i);
            }
        }
        return null;
    }

    private static ListAdapter rows(Activity a) {
        return list(a).getAdapter();
    }

    /**
     * Each row's view is built afresh from the adapter with a throwaway parent, so rows off screen
     * are read too. Every row ends in a newline, so a text like "garden | 1" is found within one
     * row.
     */
    private static String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        ListAdapter ad = rows(a);
        for (int i = 0; i < ad.getCount(); i++) {
            sb.append(Showoff.texts(ad.getView(i, null, new ListView(a)))).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void detailShowsTagsTakesANewTagAndCollects() {
        TestApp.login(server, "1001");
        Activity a = open("12");
        // "autumn" showing is taken as the sign that the tags have loaded.
        Wait.until(() -> rows(a) != null && shown(a).contains("autumn"));
        assertTrue(shown(a), shown(a).contains("garden"));
        assertTrue(shown(a), shown(a).contains("Bob"));
        // The picture on top opens in the viewer, which shows it.
        list(a).performItemClick(null, 0, 0);
        TestApp.viewerShows(shadowOf(a).getNextStartedActivity());

        Showoff.type(a, R.id.tagInputEdit, "sunset");
        a.findViewById(R.id.tagAddBtn).performClick();
        Wait.until(() -> shown(a).contains("sunset"));
        // The new tag must land in the server's tag table for show 12, not only on screen.
        assertTrue(Showoff.hasPair(server, "showoff_tags", "show_id", "12", "tag_name", "sunset"));

        a.findViewById(R.id.collectBtn).performClick();
        Wait.until(() -> Showoff.hasPair(server, "showoff_collects", "user_id", "1001", "show_id", "12"));
        Wait.until(() -> a.findViewById(R.id.collectBtn).isSelected());
    }

    @Test
    public void aTagIsLikedAndThePostReported() {
        TestApp.login(server, "1001");
        Activity a = open("12");
        Wait.until(() -> rows(a) != null && shown(a).contains("garden | 1"));
        ListAdapter ad = rows(a);
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, new ListView(a));
            if (Showoff.texts(row).contains("garden | 1")) {
                // Only the row showing "garden | 1" is tapped; once the like counts, that row
                // reads "garden | 2".
                row.findViewById(R.id.tagText).performClick();
            }
        }
        Wait.until(() -> shown(a).contains("garden | 2"));
        // The like is stored as the user's id in the likes array of the tag row whose id is 12.
        assertTrue(Showoff.row(server, "showoff_tags", "id", "12").getAsJsonArray("likes").toString().contains("1001"));

        a.findViewById(R.id.reportBtn).performClick();
        a.findViewById(R.id.adsBtn).performClick();
        // The reason picked, Advertising, appears in the confirm text and is then stored as the
        // report's desc.
        assertTrue(Showoff.dialogTexts().toString(), Showoff.dialogTexts().contains("Report Bob for: Advertising?"));
        Showoff.tapDialog(true);
        Wait.until(() -> Showoff.hasPair(server, "showoff_reports", "show_id", "12", "desc", "Advertising"));
    }

    @Test
    public void sharingToWeChatEarnsSharePoints() {
        TestApp.login(server, "1001");
        Activity a = open("12");
        Wait.until(() -> rows(a) != null && shown(a).contains("autumn"));
        a.findViewById(R.id.moreBtn).performClick();
        a.findViewById(R.id.wxShareBtn).performClick();
        // Sharing writes a points row named share for the user, and the Shared tip follows.
        Wait.until(() -> Showoff.hasPair(server, "showoff_points", "user_id", "1001", "enname", "share"));
        assertEquals("Shared", TestApp.lastTip());
    }

    @Test
    public void tagRulesAndAGaggedUser() {
        TestApp.login(server, "1004");
        Activity a = open("12");
        Wait.until(() -> rows(a) != null && shown(a).contains("autumn"));
        Showoff.type(a, R.id.tagInputEdit, "thirteenchars");
        a.findViewById(R.id.tagAddBtn).performClick();
        // "thirteenchars" has 13 characters, one over the limit; the tip is checked at once, with
        // no wait.
        assertEquals("A tag has 12 characters at most", TestApp.lastTip());

        Showoff.type(a, R.id.tagInputEdit, "rainy");
        a.findViewById(R.id.tagAddBtn).performClick();
        Wait.until(() -> Showoff.dialogTexts().contains("You cannot post for now"));
        // User 1004 is refused: the dialog says so, and no tag row is written.
        assertFalse(Showoff.hasPair(server, "showoff_tags", "show_id", "12", "tag_name", "rainy"));
        Showoff.tapDialog(true);
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), rules.getComponent().getClassName());
        // Confirming the dialog opens the agreement screen on showoff.htm.
        assertEquals("showoff.htm", rules.getStringExtra("agreement_file_name"));
    }

    @Test
    public void ownerDeletesAfterConfirmAndTheFeedIsTold() {
        TestApp.login(server, "1002");
        Activity a = open("12");
        Wait.until(() -> rows(a) != null && a.findViewById(R.id.deleteBtn).getVisibility() == View.VISIBLE);
        // The owner sees delete in place of collect.
        assertEquals(View.GONE, a.findViewById(R.id.collectBtn).getVisibility());
        a.findViewById(R.id.deleteBtn).performClick();
        Showoff.tapDialog(true);
        Wait.until(a::isFinishing);
        assertNull(Showoff.row(server, "showoff_shows", "id", "12"));
        Intent result = shadowOf(a).getResultIntent();
        // The result names the removed post: reback_action 0 with its show id. -1 is the default
        // for a missing extra, so reading 0 proves the extra was set.
        assertEquals(0, result.getIntExtra("reback_action", -1));
        assertEquals("12", result.getStringExtra("show_id"));
    }

    @Test
    public void aDeletedShowOffSaysSoAndCloses() {
        // Show 99 is taken as one the server no longer has.
        Activity a = open("99");
        Wait.until(() -> "This show-off has been deleted".equals(TestApp.lastTip()));
        // The screen is not required to finish at once; it must be finishing after three seconds
        // of main-looper time following the tip.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
    }
}
