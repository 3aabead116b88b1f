/*
 * Drives the show-off feed fragment under Robolectric against a stub server that is started and
 * reset before each test. One test reaches the feed through the main screen and switches feeds
 * from the drawer. It checks the title, the notice bar, that the newest feed grows when scrolled
 * to its end, and that the followed feed mixes posts from followed people and from tags. The other
 * test hosts the fragment alone and checks the intents an item starts, the removal after a detail
 * result, and hiding a post from its menu. The feed field is set by host or mainOnFeed, so one of
 * them must run before drawer or feedTitle.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.ShowOffDetailActivity;
import org.dralador.market.ui.view.impl.ShowOffListFragment;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The feed tab: the drawer switches recommended, newest (paged) and followed; item menu, detail, user. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The app's own MarketApplication sets up the request layer here, as the main screen needs.
        server = StubServer.start();
        // The reset runs on every start, so each test reads the counts, rows and ids the server
        // starts with, not those left by an earlier test.
        server.reset();
    }

    /**
     * The fragment under test, read by drawer and feedTitle; it is null until host or mainOnFeed
     * assigns it.
     */
    private ShowOffListFragment feed;

    private Activity host() {
        // A bare FragmentActivity rather than MainActivity, so the fragment runs without the main
        // screen's tabs; setup() has already created, started and resumed the activity before the
        // fragment is added.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        feed = new ShowOffListFragment();
        // commitNow adds the fragment synchronously, so its view exists when host returns and the
        // list can be read at once.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed, "showOff").commitNow();
        return a;
    }

    private static RecyclerView list(Activity a) {
        return Showoff.list(a, R.id.showOffListView);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.titleText)).getText().toString();
    }

    private MainActivity mainOnFeed() {
        MainActivity main = Showoff.mainOnFeed();
        feed = Showoff.feed(main);
        return main;
    }

    /** A tap on a drawer entry, the drawer opened from the feed's menu button. */
    private void drawer(MainActivity main, int entry) {
        // The drawer's entries are then clicked through main, and idle() runs what the clicks
        // posted to the main looper, so the title has changed by the time drawer returns.
        feed.getView().findViewById(R.id.topLeftView).performClick();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String feedTitle() {
        return ((TextView) feed.getView().findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void drawerSwitchesFeedsAndTheNewestOnePages() {
        MainActivity main = mainOnFeed();
        // The adapter is null until the fragment sets it, so the wait checks for null before
        // counting; eight or more rows means the first recommended page has arrived.
        Wait.until(() -> Showoff.feedList(main).getAdapter() != null && Showoff.feedList(main).getAdapter().getItemCount() >= 8);
        assertEquals("Recommended", feedTitle());
        // The row's texts are the assertion message, so a failure shows what the first row held.
        assertTrue(Showoff.texts(Showoff.feedList(main).getChildAt(0)).toString(), Showoff.texts(Showoff.feedList(main).getChildAt(0)).contains("Alice"));
        // The notice arrives apart from the list, so it gets its own wait before the bar's
        // visibility is checked.
        Wait.until(() -> "Autumn show-off contest".equals(((TextView) feed.getView().findViewById(R.id.noticeTitle)).getText().toString()));
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.noticeBar).getVisibility());

        drawer(main, R.id.latest);
        assertEquals("Newest", feedTitle());
        Wait.until(() -> Showoff.texts(Showoff.feedList(main).getChildAt(0)).contains("Bob"));
        RecyclerView rv = Showoff.feedList(main);
        // The first page's size; scrolling to its last item should load the next page, so the
        // count must grow past this number.
        int firstPage = rv.getAdapter().getItemCount();
        rv.smoothScrollToPosition(firstPage - 1);
        // A smooth scroll animates over time, and advancing the looper clock by two seconds lets
        // it reach the last item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> Showoff.feedList(main).getAdapter().getItemCount() > firstPage);

        // Login comes before the followed entry is opened, because the Following feed is read for
        // the logged-in user 1001.
        TestApp.login(server, "1001");
        drawer(main, R.id.followed);
        assertEquals("Following", feedTitle());
        Wait.until(() -> Showoff.texts(Showoff.feedList(main).getChildAt(0)).contains("From people you follow"));
        // Scrolling to position 4 lays out later rows; the tag-based post is then looked for among
        // all attached children rather than at a fixed index.
        Showoff.feedList(main).scrollToPosition(4);
        boolean byTag = false;
        for (int i = 0; i < Showoff.feedList(main).getChildCount(); i++) {
            byTag |= Showoff.texts(Showoff.feedList(main).getChildAt(i)).contains("From the tag garden");
        }
        assertTrue(byTag);
    }

    @Test
    public void itemMenuHidesAPostAndItemsOpenDetailAndUser() {
        TestApp.login(server, "1001");
        Activity a = host();
        Wait.until(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() >= 8);
        View first = list(a).getChildAt(0);
        // getNextStartedActivity takes the intent off the queue, so the next call below sees only
        // the detail screen's intent.
        first.findViewById(R.id.avatarImg).performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), user.getComponent().getClassName());
        first.findViewById(R.id.publicityImg).performClick();
        // The picture's click starts the detail screen only after the main looper is idled, unlike
        // the avatar's click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("show_id"));
        // The detail screen reports the post deleted: it leaves the feed.
        int shown = list(a).getAdapter().getItemCount();
        // The result is handed to the fragment directly, with the fragment's own request code 14,
        // show id 11 and reback_action 0. The row leaves the list at once, so no wait is needed:
        // for example 10 rows become 9.
        feed.onActivityResult(14, Activity.RESULT_OK, new Intent().putExtra("show_id", "11").putExtra("reback_action", 0));
        assertEquals(shown - 1, list(a).getAdapter().getItemCount());
        // The removed post is the one whose texts mention knit, so the new first row must not
        // mention it.
        assertFalse(Showoff.texts(list(a).getChildAt(0)).toString().contains("knit"));

        int before = list(a).getAdapter().getItemCount();
        list(a).getChildAt(1).findViewById(R.id.menuBtn).performClick();
        // The unlike button sits in a popup window rather than in the row, so it is found through
        // Showoff.windowView; the confirm dialog must then be accepted.
        Showoff.windowView(R.id.unlikeBtn).performClick();
        Showoff.tapDialog(true);
        // Hiding waits on the server's answer, so the count is polled, unlike the local removal
        // above.
        Wait.until(() -> list(a).getAdapter().getItemCount() == before - 1);
        // The hidden pair names user 1001 and show 8, the post in the second row.
        assertTrue(Showoff.hasPair(server, "showoff_hidden", "user_id", "1001", "show_id", "8"));
        assertFalse(Showoff.texts(list(a).getChildAt(1)).isEmpty());
    }
}
