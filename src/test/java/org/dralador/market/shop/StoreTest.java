/*
 * Exercises the store screens against the stub server that setUp keeps in a field. It covers
 * following and unfollowing from search results and from the store home, checked as rows of the
 * server's shop_follows table. It also covers the store home's sorting, layout switch, category
 * drawer and paging, its more menu for resume, call and share, and the store list's next page.
 * Tests that need a user call Shop.login before opening a screen; without it the follow tap goes
 * to login. Steps wait for text to show before tapping, because the screens fill in only after
 * loading.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.StoreGoodsListActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.dralador.market.ui.view.impl.StoreListActivity;
import org.dralador.market.ui.view.impl.StoreResumeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Stores: search results, follow and unfollow, store home, its resume and its goods list. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * The current test's server, kept so that follows can be counted in its tables.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void storeListFollowsUnfollowsAndOpensStoresAndGoods() {
        Shop.login();
        StoreListActivity activity = Shop.open(StoreListActivity.class, "key", "tea");
        TestApp.waitFor(activity, "Lake Tea House");
        TestApp.tap(activity, "Collect");
        TestApp.waitFor(activity, "Collected");
        // Exactly one follow row ties the user to store 1 after the tap; after unfollowing there
        // are none.
        assertEquals(1, Shop.count(server, "shop_follows", "user_id", Shop.UID, "supplier_id", "1"));
        TestApp.tap(activity, "Collected");
        // Unfollowing asks first; the row goes only after the dialog's confirm button.
        Shop.confirm();
        TestApp.waitFor(activity, "Collect");
        assertEquals(0, Shop.count(server, "shop_follows", "user_id", Shop.UID, "supplier_id", "1"));

        TestApp.tap(activity, "Lake Tea House");
        Intent home = Shop.next(activity);
        assertEquals(StoreHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("store_id"));
        // item1 in the result opens a goods page rather than the store.
        TestApp.click(activity.findViewById(R.id.item1));
        assertEquals(GoodsActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
    }

    @Test
    public void followingFromTheListNeedsALogin() {
        StoreListActivity activity = Shop.open(StoreListActivity.class, "key", "tea");
        TestApp.waitFor(activity, "Lake Tea House");
        TestApp.tap(activity, "Collect");
        // Without Shop.login, the follow tap starts the login screen instead of writing a row.
        assertEquals(LoginActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
    }

    @Test
    public void storeHomeShowsItsGoodsFollowsAndOpensItsResume() {
        Shop.login();
        StoreHomeActivity activity = Shop.open(StoreHomeActivity.class, "store_id", "1");
        TestApp.waitFor(activity, "Lake Tea House");
        TestApp.waitFor(activity, "Longjing 11");
        TestApp.tap(activity, "Collect");
        TestApp.waitFor(activity, "Collected");
        assertEquals(1, Shop.count(server, "shop_follows", "user_id", Shop.UID, "supplier_id", "1"));

        TestApp.click(activity.findViewById(R.id.moreBtn));
        List<View> windows = TestApp.windows();
        // The more menu opens in its own window, so the menu list is searched in the last window.
        // As these tests use it, positions 0, 1 and 2 are resume, call and share.
        ListView menu = (ListView) Shop.find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent resume = Shop.next(activity);
        assertEquals(StoreResumeActivity.class.getName(), resume.getComponent().getClassName());

        // The resume is checked on its own instance, opened with the same store id, because the
        // intent above is only read, never started.
        StoreResumeActivity page = Shop.open(StoreResumeActivity.class, "store_id", "1");
        Wait.until(() -> TestApp.allText(page.getWindow().getDecorView()).contains("1 Lake Road"));
        assertTrue(TestApp.allText(page.getWindow().getDecorView()).contains("Lake Tea House"));
    }

    @Test
    public void storeHomeSortsSwitchesToAListAndFiltersByItsCategory() {
        StoreHomeActivity activity = Shop.open(StoreHomeActivity.class, "store_id", "1");
        TestApp.waitFor(activity, "Longjing 11");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestApp.tap(activity, "Price");
        TestApp.waitFor(activity, "Longjing 1");
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        TestApp.tap(activity, "List");
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        TestApp.click(activity.findViewById(R.id.categoryBtn));
        View drawer = activity.findViewById(R.id.drawerLayout);
        // Twenty steps of 50 ms give the drawer one second of frames to open fully before New is
        // tapped.
        for (int i = 0; i < 20; i++) {
            // The drawer slides in frame by frame as it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        TestApp.tap(activity, "New");
        // The filter is proven applied only when Longjing 2 shows and Longjing 1 no longer does.
        Wait.until(() -> !TestApp.shows(activity, "Longjing 1") && TestApp.shows(activity, "Longjing 2"));

        // The category's eight goods fill one page, so the next page, asked with the category, is
        // empty and the end says there is no more.
        Shop.scrollToEnd(list);
        // Scrolling again on each check keeps the last row in view as rows are added, so the
        // no-more text can appear.
        Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestApp.shows(activity, activity.getString(R.string.no_more_page));
        });
    }

    @Test
    public void callingAStoreWithoutAPhoneOnlyTellsSo() {
        StoreHomeActivity activity = Shop.open(StoreHomeActivity.class, "store_id", "2");
        TestApp.waitFor(activity, "Kiln Porcelain");
        TestApp.click(activity.findViewById(R.id.moreBtn));
        List<View> windows = TestApp.windows();
        ListView menu = (ListView) Shop.find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // Store 2 has no phone: only a tip is shown, and no confirm dialog opens.
        assertTrue(TestApp.tips().contains(activity.getString(R.string.store_no_call)));
        assertEquals(null, Shop.dialog());
    }

    @Test
    public void storeIsSharedThroughTheShareDialog() {
        StoreHomeActivity activity = Shop.open(StoreHomeActivity.class, "store_id", "1");
        TestApp.waitFor(activity, "Lake Tea House");
        TestApp.click(activity.findViewById(R.id.moreBtn));
        List<View> windows = TestApp.windows();
        ListView menu = (ListView) Shop.find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        // The share dialog's WeChat button; success shows the Shared tip.
        TestApp.click(Shop.dialog().findViewById(R.id.wxShareBtn));
        Wait.until(() -> TestApp.tips().contains("Shared"));
    }

    @Test
    public void storeGoodsListShowsTheStoreGoods() {
        StoreGoodsListActivity activity = Shop.open(StoreGoodsListActivity.class, "store_id", "2");
        TestApp.waitFor(activity, "Tea cup 1");
        TestApp.tap(activity, "Bowl 1");
        assertEquals(GoodsActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
    }

    @Test
    public void storeListLoadsTheNextPageAtItsEnd() {
        StoreListActivity activity = Shop.open(StoreListActivity.class, "key", "o");
        TestApp.waitFor(activity, "Old Wood Workshop");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.storeListView);
        Shop.scrollToEnd(list);
        TestApp.waitFor(activity, "Stone Ink Studio");
        // Five stores match "o" over both pages, so the count proves that the second page was
        // added to the first.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void callingAStoreWithAPhoneDialsItsNumber() {
        StoreHomeActivity activity = Shop.open(StoreHomeActivity.class, "store_id", "1");
        TestApp.waitFor(activity, "Lake Tea House");
        TestApp.click(activity.findViewById(R.id.moreBtn));
        List<View> windows = TestApp.windows();
        ListView menu = (ListView) Shop.find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // Calling asks for confirmation first. Only then is ACTION_CALL started, with the store's
        // number as a tel: URI.
        Shop.confirm();
        Intent call = Shop.next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01012345678", call.getDataString());
    }
}
