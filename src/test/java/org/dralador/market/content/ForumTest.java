/*
 * Drives the forum activity against the stub server. The first test reads the header and board
 * rows once the forum page has loaded, then checks which URL each tap loads and how the grid hides
 * and returns. The second test checks the web view's toolbar buttons. The third stops the server
 * to show the zero counts used when nothing is read.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.dralador.market.content.Content.layout;
import static org.dralador.market.content.Content.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ForumActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forum screen: counts read from the forum page, the board grid and the web view's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets the stub server so that it can be stopped and restarted.
        server = TestApp.server();
    }

    @Test
    public void countsFromPageAndBoardOpensInWebView() {
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.forumIndex);
        // The rows are bound only after the page arrives, so every poll lays the grid out again
        // before reading row 0.
        Wait.until(() -> {
            layout(grid);
            return text(grid.getChildAt(0), R.id.todayPosts).equals(activity.getString(R.string.forum_posts_today_form, "25"));
        });
        assertEquals(activity.getString(R.string.forum_posts_total_members_form, "1203"), text(grid.getChildAt(0), R.id.totalMembers));
        assertEquals(activity.getString(R.string.forum_online_members_form, "37"), text(grid.getChildAt(0), R.id.onlineMembers));
        // Row 0 is the header with the counts and the auction button; in this data, row 2 is the
        // board checked here.
        View board = grid.getChildAt(2);
        assertEquals("Shopping talk", text(board, R.id.itemName));
        assertEquals(activity.getString(R.string.forum_posts_form, "86"), text(board, R.id.postNum));

        // A board tap loads that board's mobile URL, fid 36, into the web view and hides the grid.
        board.performClick();
        WebView web = (WebView) activity.findViewById(R.id.forumView);
        assertEquals("http://bbs.shop.example/forum.php?mod=forumdisplay&fid=36&mobile=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, grid.getVisibility());

        // Home brings the grid back while the web view keeps its last URL, until the auction
        // button loads the group URL, gid 260.
        activity.findViewById(R.id.home).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.getChildAt(0).findViewById(R.id.auction).performClick();
        assertEquals("http://bbs.shop.example/forum.php?gid=260&mobile=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webButtonsDriveTheWebView() {
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.forumView);
        // goBack is counted once the shadow says the view can go back. goForward is clicked with
        // no check, so the counts below show it neither goes back nor reloads.
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.goBack).performClick();
        activity.findViewById(R.id.goForward).performClick();
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        activity.findViewById(R.id.topLeftView).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void pageNotReachedLeavesCountsAtZero() {
        // With the server down the page is never read, so the counts keep their initial zero and
        // no wait is needed.
        server.stop();
        try {
            ForumActivity activity = Robolectric.buildActivity(ForumActivity.class).setup().get();
            RecyclerView grid = (RecyclerView) activity.findViewById(R.id.forumIndex);
            layout(grid);
            assertEquals(activity.getString(R.string.forum_posts_today_form, "0"), text(grid.getChildAt(0), R.id.todayPosts));
            assertEquals(activity.getString(R.string.forum_posts_form, "0"), text(grid.getChildAt(1), R.id.postNum));
        } finally {
            // Restarted in finally so the server is up again even when an assertion fails.
            server.restart();
        }
    }
}
