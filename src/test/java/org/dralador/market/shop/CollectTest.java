/*
 * Tests the collect screen for a logged-in user against the stub server. Goods rows open
 * GoodsActivity and are deleted through a swipe menu and a confirm dialog. The goods list pages
 * ten at a time when it is scrolled to the end. The store tab, chosen with a show_tab extra on a
 * new intent, opens a store or unfollows it after confirming. Deletions are checked by counting
 * the matching rows left in the server's tables.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import cn.lanveza.swipe.SwipeMenuLayout;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.CollectActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** Collects: collected goods (open, delete) and followed stores (open, unfollow). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        Shop.login();
    }

    @Test
    public void collectedGoodsOpenAndDeleteAfterConfirming() {
        CollectActivity activity = Shop.open(CollectActivity.class);
        TestApp.waitFor(activity, "Longjing 2");
        TestApp.tap(activity, "Longjing 2");
        Intent goods = Shop.next(activity);
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goods_id"));

        // The loop climbs from the text view to the row whose parent is the ListView; that row is
        // the SwipeMenuLayout that owns the Delete button.
        View row = TestApp.withText(activity.getWindow().getDecorView(), "Longjing 2").get(0);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // The swipe that opens the row's menu.
        ((SwipeMenuLayout) row).smoothOpenMenu();
        TestApp.click(TestApp.textIn(row, "Delete").get(0));
        Shop.confirm();
        TestApp.waitFor(activity, "No collected goods yet");
        // The server side is checked too: no collect rows remain for the user.
        assertEquals(0, Shop.count(server, "shop_collects", "uid", Shop.UID));
    }

    @Test
    public void theEndOfTheGoodsListLoadsTheNextPage() throws Exception {
        // Eleven more collected goods: twelve in all, ten to a page.
        for (int id = 1; id <= 12; id++) {
            // Id 2 is skipped because it is collected already; adding it again would make
            // thirteen.
            if (id != 2) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", Shop.UID);
                row.addProperty("goods_id", String.valueOf(id));
                server.table("shop_collects").getAsJsonArray().add(row);
            }
        }
        CollectActivity activity = Shop.open(CollectActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.goodsListView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        list.setSelection(9);
        TestApp.withText(list.getRootView(), "");
        // reportScrollStateChange is private in AbsListView, so reflection delivers a touch scroll
        // followed by idle to the list's scroll listener; the test expects this to load the next
        // page.
        Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
        report.setAccessible(true);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The first page of ten plus the two on the second page make twelve.
        Wait.until(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void followedStoresOpenAndUnfollowAfterConfirming() {
        // setup() runs the activity through resume first; the show_tab extra then arrives through
        // newIntent, so the store tab is chosen by the new-intent path rather than at creation.
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        controller.newIntent(new Intent().putExtra("show_tab", "store_collect"));
        CollectActivity activity = controller.get();
        TestApp.waitFor(activity, "Kiln Porcelain");
        TestApp.tap(activity, "Kiln Porcelain");
        Intent store = Shop.next(activity);
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("store_id"));

        // The follow button reads Collected, and tapping it asks for confirmation before
        // unfollowing.
        TestApp.tap(activity, "Collected");
        Shop.confirm();
        TestApp.waitFor(activity, "You follow no stores yet");
        assertEquals(0, Shop.count(server, "shop_follows", "user_id", Shop.UID));
    }
}
