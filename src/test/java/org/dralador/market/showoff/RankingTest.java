/*
 * Drives RankingActivity against the StubServer obtained in setUp. The test waits for the tag
 * ranking to fill and checks its order. It then checks that tapping a row starts
 * ShowOffPersonalActivity with that user's id. Finally it delivers a new intent naming the likes
 * tab and reads that tab's own list. The ActivityController is kept, not just its activity,
 * because newIntent is called on it mid-test. supportList reaches the likes list through its
 * fragment because both tabs use the same list id.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.RankingActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rankings: tags added and likes received, each row opening its user. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void tagRankingListsUsersByTagsAddedAndOpensOne() {
        org.robolectric.android.controller.ActivityController<RankingActivity> ranking =
                Robolectric.buildActivity(RankingActivity.class).setup();
        Activity a = ranking.get();
        RecyclerView list = Showoff.list(a, R.id.rankingListView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // Lays the list out again now that the adapter holds the rows, so getChildAt below returns
        // row views rather than null.
        Showoff.list(a, R.id.rankingListView);
        // Bob and Carol added 6 tags each, Alice 2, Dave none.
        assertTrue(Showoff.texts(list.getChildAt(0)).toString(), Showoff.texts(list.getChildAt(0)).contains("Tags: 6"));
        assertTrue(Showoff.texts(list.getChildAt(2)).toString(), Showoff.texts(list.getChildAt(2)).contains("Alice"));
        list.getChildAt(2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("user_id"));

        // A new intent naming the likes tab switches to it: Bob's tags hold the most likes.
        ranking.newIntent(new Intent().putExtra("show_tab", "ranking_support"));
        // supportList returns null until the likes fragment and its view exist, so that is checked
        // before its children are counted.
        Wait.until(() -> supportList(a) != null && supportList(a).getChildCount() >= 4);
        assertTrue(Showoff.texts(supportList(a).getChildAt(0)).toString(), Showoff.texts(supportList(a).getChildAt(0)).contains("Bob"));
        assertTrue(Showoff.texts(supportList(a).getChildAt(0)).toString(), Showoff.texts(supportList(a).getChildAt(0)).contains("Likes: 9"));
    }

    /**
     * Returns null while the tab's fragment is not added or has no view yet. Otherwise it lays the
     * fragment's own list out at 1080 by 1920, as Showoff.list does, so rows exist. The lookup is
     * scoped to the fragment's view because R.id.rankingListView also names the tags list.
     */
    private static RecyclerView supportList(Activity a) {
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("ranking_support");
        if (f == null || f.getView() == null) {
            return null;
        }
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rankingListView);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }
}
