/*
 * Tests the article tab of CollectActivity against the StubServer: listing a logged-in user's
 * collected articles, opening one, deleting one through the swipe menu and a confirm dialog, and
 * loading a second page. Every test calls openTab after the activity is set up, because the tab's
 * fragment, and so its list, exists only once the tab switch has run. Deletions are checked in the
 * server's content_collects table through Content.marked, not only in the adapter.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.dralador.market.content.Content.layout;
import static org.dralador.market.content.Content.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.lanveza.swipe.SwipeMenuLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.CollectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The article tab of the collect screen: the user's collected articles, opening one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCollectTest {

    /**
     * Stub back end; the paging test adds rows to its tables directly before the activity loads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Choosing the tab only queues the fragment. executePendingTransactions creates it now, so
     * articleListView can be found instead of being null.
     */
    static ListView openTab(CollectActivity activity) {
        FragmentTabHost tabs = (FragmentTabHost) activity.findViewById(R.id.navigator);
        tabs.setCurrentTabByTag("article_collect");
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ListView) activity.findViewById(R.id.articleListView);
    }

    @Test
    public void listOpenAndDelete() {
        // User "1" is logged in, and the stub holds two collected articles for that user, 101 and
        // 102, as the later checks show.
        Content.login("1");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = openTab(activity);
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // Lays the list out so getChildAt returns bound row views.
        layout(list);
        assertEquals("Caring for a clay teapot", text(list.getChildAt(0), R.id.title));
        assertEquals("2026-03-01", text(list.getChildAt(0), R.id.timeToNow));

        // Tapping the first row starts ArticleActivity with that article's id, "101", as
        // topicSourceId.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("topicSourceId"));

        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(1);
        // Opens the second row's swipe menu; the menu's first child is the delete action clicked
        // next.
        row.smoothOpenMenu();
        ((android.view.ViewGroup) row.getMenuView()).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Runs the main looper's pending work so the dialog is ready before its positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.positive_btn).performClick();
        // Confirming removes article 102 from user 1's collects on the server, leaves 101, and
        // drops the adapter to one row.
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertFalse(Content.marked(server, "content_collects", "1", "102"));
        assertTrue(Content.marked(server, "content_collects", "1", "101"));
    }

    @Test
    public void loggedOutShowsTheEmptyList() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = openTab(activity);
        // With nobody logged in, nothing is fetched and the empty view shows the
        // empty_article_collect text.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.empty_article_collect), text(activity.findViewById(R.id.emptyView), R.id.emptyText));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() throws Exception {
        // Nine more collected articles: eleven in all, ten to a page.
        JsonArray articles = server.table("content_articles").getAsJsonArray();
        for (int i = 1; i <= 9; i++) {
            // Reparsing makes a deep copy of the third article (index 2), so changing its
            // article_id leaves the original alone; the new ids run from "301" to "309".
            JsonObject copy = new JsonParser().parse(articles.get(2).toString()).getAsJsonObject();
            copy.addProperty("article_id", "30" + i);
            articles.add(copy);
            JsonObject row = new JsonObject();
            // Each new article is also collected by user "1", which makes eleven collects for the
            // page size of ten.
            row.addProperty("user_id", "1");
            row.addProperty("article_id", "30" + i);
            server.table("content_collects").getAsJsonArray().add(row);
        }
        Content.login("1");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = openTab(activity);
        // Only the first page of ten is loaded at first.
        Wait.until(() -> list.getAdapter().getCount() == 10);
        // Selecting the last row and laying out brings the end of the list into view before the
        // scroll events are replayed.
        list.setSelection(9);
        layout(list);
        // reportScrollStateChange is not public in AbsListView, so it is called by reflection. A
        // touch scroll followed by idle replays the events a real drag would send, which makes the
        // list ask for the next page.
        java.lang.reflect.Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
        report.setAccessible(true);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds the eleventh article.
        Wait.until(() -> list.getAdapter().getCount() == 11);
        list.setSelection(10);
        layout(list);
        // After scrolling to position 10, the last visible row is the article loaded with the
        // second page.
        assertEquals("How to choose tea", text(list.getChildAt(list.getChildCount() - 1), R.id.title));
    }
}
