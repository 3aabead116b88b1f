/*
 * Drives the news activity: category spinner, view pager, per-category article lists and the
 * in-place article view. open() waits for the three categories, and cubes() finds a pager page's
 * list through its fragment tag. flingToEnd() imitates the swipe that asks for the next page. The
 * tests check that spinner and pager follow each other, that paging ends with the no-more footer,
 * and that an opened article supports like, collect, comment, share and collapse.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.dralador.market.content.Content.layout;
import static org.dralador.market.content.Content.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.CommentActivity;
import org.dralador.market.ui.view.impl.NewsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news screen: categories in spinner and pager, each category's cubes with paging, an article opened in place. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The stub server holds the categories, articles and the like and collect tables the tests
        // check.
        server = TestApp.server();
    }

    static NewsActivity open() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Spinner spinner = (Spinner) activity.findViewById(R.id.catSpinner);
        // Three entries: the local recommend item first, then the categories from the server, so a
        // smaller count means the categories have not arrived.
        Wait.until(() -> spinner.getAdapter().getCount() == 3);
        return activity;
    }

    static RecyclerView cubes(NewsActivity activity, int page) {
        // The tag is the one FragmentPagerAdapter gives its pages. getView throws if the pager has
        // not yet created that page's fragment.
        View pageView = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newsPager + ":" + page).getView();
        RecyclerView list = (RecyclerView) pageView.findViewById(R.id.newsRecyclerView);
        // The whole window is laid out so the pager and the page's list get a size before rows are
        // read.
        layout(activity.getWindow().getDecorView());
        return list;
    }

    @Test
    public void spinnerAndPagerKeepInStep() {
        NewsActivity activity = open();
        Spinner spinner = (Spinner) activity.findViewById(R.id.catSpinner);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.newsPager);
        // Item 0 comes from a string resource and item 2 from the server data.
        assertEquals(activity.getString(R.string.recommend), spinner.getAdapter().getItem(0).toString());
        assertEquals("Stories", spinner.getAdapter().getItem(2).toString());
        assertEquals(3, pager.getAdapter().getCount());
        spinner.setSelection(2);
        // Idling the main looper delivers the selection callback that moves the pager; the same
        // holds the other way round below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spinner.getSelectedItemPosition());
    }

    @Test
    public void categoryPagesOnToTheEnd() {
        NewsActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.newsPager)).setCurrentItem(1);
        RecyclerView list = cubes(activity, 1);
        // The first page gives 6 items in this data.
        Wait.until(() -> list.getAdapter().getItemCount() == 6);
        layout(list);
        assertEquals("Caring for a clay teapot", text(list.getChildAt(1), R.id.articleTitle));
        flingToEnd(list);
        // The first fling at the end asks for more and the count rises to 7.
        Wait.until(() -> list.getAdapter().getItemCount() == 7);
        flingToEnd(list);
        // After the second fling the row at position 6 is the footer; the layout is repeated on
        // each poll so that its holder exists, and its text turns to no_more_page.
        Wait.until(() -> {
            layout(list);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(6);
            return footer != null && text(footer.itemView, R.id.pagingText).equals(activity.getString(R.string.no_more_page));
        });
        // Still 7, so the second request added no rows.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** Scrolls to the last row and flings on downwards, as a user's swipe at the end of the list. */
    static void flingToEnd(RecyclerView list) {
        // The list must be laid out after the scroll so the last row exists before the fling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        // A downward fling of 8000 pixels per second, and then 2 seconds of main looper time for
        // the scroll and the paging request to run.
        list.fling(0, 8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void articleOpensInPlaceAndCollapses() {
        // Liking and collecting need a session, here as user "1".
        Content.login("1");
        NewsActivity activity = open();
        RecyclerView list = cubes(activity, 0);
        Wait.until(() -> list.getAdapter().getItemCount() > 2);
        layout(list);
        // Row 1 is the article "Caring for a clay teapot", id 101 on the server.
        list.getChildAt(1).performClick();
        WebView web = (WebView) activity.findViewById(R.id.content);
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // One more second on the main looper lets the title, count and list hiding finish after
        // the HTML has been loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>Rinse the pot"));
        assertEquals("Caring for a clay teapot", text(activity.findViewById(R.id.contentTitle), R.id.articleTitle));
        assertEquals("12", text(activity.getWindow().getDecorView(), R.id.commentCount));
        assertEquals(View.GONE, activity.findViewById(R.id.listLayer).getVisibility());

        View zan = activity.findViewById(R.id.zanBtn);
        zan.performClick();
        Wait.until(zan::isSelected);
        // The server table now holds user 1's like row for article 101.
        assertTrue(Content.marked(server, "content_likes", "1", "101"));
        View collect = activity.findViewById(R.id.collectBtn);
        // The collect button starts selected, so the server data already holds user 1's collect
        // row for this article; the tap removes it.
        assertTrue(collect.isSelected());
        collect.performClick();
        Wait.until(() -> !collect.isSelected());
        assertFalse(Content.marked(server, "content_collects", "1", "101"));

        activity.findViewById(R.id.inputBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputLayout).getVisibility());
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("Good advice");
        activity.findViewById(R.id.finishBtn).performClick();
        // The finish button opens CommentActivity; peek waits without taking the intent, and
        // getNextStartedActivity then takes it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the title collapses the article, and the list comes back with its 6 items
        // unchanged.
        activity.findViewById(R.id.contentTitle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listLayer).getVisibility());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void anOpenedArticleIsSharedThroughTheShareDialog() {
        // No login: the share path needs no session.
        NewsActivity activity = open();
        RecyclerView list = cubes(activity, 0);
        Wait.until(() -> list.getAdapter().getItemCount() > 2);
        layout(list);
        list.getChildAt(1).performClick();
        Wait.until(() -> "Caring for a clay teapot".equals(text(activity.findViewById(R.id.contentTitle), R.id.articleTitle)));
        activity.findViewById(R.id.shareBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.wxShareBtn).performClick();
        // The share ends with the success tip, read through TestApp.lastTip.
        Wait.until(() -> activity.getString(R.string.tips_share_success).equals(TestApp.lastTip()));
    }
}
