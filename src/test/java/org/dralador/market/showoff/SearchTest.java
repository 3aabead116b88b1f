/*
 * Exercises ShowOffSearchActivity and TagInfoActivity against the StubServer. Typing into the
 * keyword box swaps the tag list between hot tags, matches and history, and the user tab searches
 * users. A tag's page follows, unfollows and toggles to a grid. Rows are found by their visible
 * texts through rowWith, which only sees rows that Showoff.list has laid out. Started activities
 * are read from the shadow rather than launched. Follow state is checked both on screen and in the
 * server's showoff_tag_follows table.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ShowOffDetailActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.dralador.market.ui.view.impl.ShowOffSearchActivity;
import org.dralador.market.ui.view.impl.TagInfoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search (hot tags, matching tags with history, users) and a tag's page (follow, list or grid, open). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Scans only attached children and matches against the joined list form of Showoff.texts, so a
     * match may span two text views. Returns null when no laid-out row matches, which the waits
     * below rely on.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Showoff.texts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tagsHotThenMatchingThenHistoryAndUsers() {
        Activity a = Robolectric.buildActivity(ShowOffSearchActivity.class).setup().get();
        Wait.until(() -> rowWith(Showoff.list(a, R.id.tagContentRecycler), "tea") != null);
        assertTrue(rowWith(Showoff.list(a, R.id.tagContentRecycler), "Popular tags") != null);

        Showoff.type(a, R.id.keyWordInput, "gar");
        // The tea check shows the hot tags have been replaced by matches for "gar", not merely
        // that garden is somewhere on screen.
        Wait.until(() -> rowWith(Showoff.list(a, R.id.tagContentRecycler), "tea") == null
                && rowWith(Showoff.list(a, R.id.tagContentRecycler), "garden") != null);
        rowWith(Showoff.list(a, R.id.tagContentRecycler), "garden").performClick();
        Intent tag = shadowOf(a).getNextStartedActivity();
        assertEquals(TagInfoActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("garden", tag.getStringExtra("tagName"));

        Showoff.type(a, R.id.keyWordInput, "");
        // Clearing the box brings back the empty-query view, which now shows garden, opened above,
        // next to the hot tag tea.
        Wait.until(() -> Showoff.list(a, R.id.tagContentRecycler).getAdapter().getItemCount() > 0
                && rowWith(Showoff.list(a, R.id.tagContentRecycler), "garden") != null
                && rowWith(Showoff.list(a, R.id.tagContentRecycler), "tea") != null);

        // The user tab shows its results in contentRecycler, not tagContentRecycler, so the
        // lookups below switch lists.
        a.findViewById(R.id.userTab).performClick();
        Showoff.type(a, R.id.keyWordInput, "Ca");
        Wait.until(() -> rowWith(Showoff.list(a, R.id.contentRecycler), "Carol") != null);
        rowWith(Showoff.list(a, R.id.contentRecycler), "Carol").performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1003", user.getStringExtra("user_id"));
    }

    @Test
    public void tagPageFollowsUnfollowsSwitchesToGridAndOpensAPost() {
        // Logged in as 1001 so the follow row written below carries that user id.
        TestApp.login(server, "1001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TagInfoActivity.class).putExtra("tagName", "tea");
        Activity a = Robolectric.buildActivity(TagInfoActivity.class, i).setup().get();
        TextView follow = (TextView) a.findViewById(R.id.followBtn);
        // An image count starting with 4 marks the tag page as loaded before the button's text is
        // read.
        Wait.until(() -> ((TextView) a.findViewById(R.id.imgCount)).getText().toString().startsWith("4"));
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        Wait.until(() -> "Following".equals(follow.getText().toString()));
        assertTrue(Showoff.hasPair(server, "showoff_tag_follows", "user_id", "1001", "tag_name", "tea"));
        assertTrue(((TextView) a.findViewById(R.id.followCount)).getText().toString().startsWith("1"));
        follow.performClick();
        // Unfollowing asks for confirmation; the positive button confirms it, after which the
        // server row is gone.
        Showoff.tapDialog(true);
        Wait.until(() -> "Follow".equals(follow.getText().toString()));
        assertTrue(!Showoff.hasPair(server, "showoff_tag_follows", "user_id", "1001", "tag_name", "tea"));

        // The top-right view switches the list from rows to a grid of thumbnails; Showoff.list
        // lays it out again so the first cell exists.
        a.findViewById(R.id.topRightView).performClick();
        RecyclerView list = Showoff.list(a, R.id.contentRecycler);
        assertTrue(list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        assertTrue(list.getChildAt(0).findViewById(R.id.showOffThumb) != null);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("show_id"));
    }
}
