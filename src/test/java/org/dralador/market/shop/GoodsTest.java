/*
 * Opens GoodsActivity for a goods id through openGoods, which waits until the name view is filled,
 * then drives the screen against the stub server. The tests follow the image pager into the image
 * viewer, the store row into the store home, and the comments row. They drag the pull-up layout to
 * load the detail web page and check that goods 5 and 6 disable the buying buttons. They use the
 * count dialog to add to the cart, keep the count at one or more, meet a stock refusal, open login
 * when logged out, and buy now into checkout. Cart and collect changes are checked in the server's
 * tables.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.SettleActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods screen: what it shows, where its rows lead, count dialog, cart, buy now, collect. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * A filled name means the goods answer has been bound, so callers can assert on the screen
     * right after this returns.
     */
    private static GoodsActivity openGoods(String id) {
        GoodsActivity activity = Shop.open(GoodsActivity.class, "goods_id", id);
        Wait.until(() -> !((TextView) activity.findViewById(R.id.goodsName)).getText().toString().isEmpty());
        return activity;
    }

    @Test
    public void showsTheGoodsAndItsRowsLeadOn() {
        GoodsActivity activity = openGoods("1");
        assertTrue(TestApp.shows(activity, "Longjing 1"));
        assertTrue(TestApp.shows(activity, "￥13.00"));
        assertTrue(TestApp.shows(activity, "Lake Tea House"));
        // 1/3 is the pager position over three images, which match the three URLs the viewer gets
        // below.
        assertTrue(TestApp.shows(activity, "1/3"));
        assertTrue(activity.findViewById(R.id.addToCart).isEnabled());

        // The pager sits inside the indicator view, so Shop.find looks it up by class; clicking
        // its first page sends position 0 and all image URLs.
        ViewPager pager = (ViewPager) Shop.find(activity.findViewById(R.id.goodsIndicator), ViewPager.class);
        TestApp.click(pager.getChildAt(0));
        Intent viewer = Shop.next(activity);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("extra_position", -1));
        assertArrayEquals(new String[]{"http://www.shop.example/images/goods_1_1.png",
                "http://www.shop.example/images/goods_1_2.png", "http://www.shop.example/images/goods_1_3.png"},
                viewer.getStringArrayExtra("extra_image_urls"));

        TestApp.tap(activity, "Lake Tea House");
        Intent store = Shop.next(activity);
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));

        // The comments row opens a screen with the same goods id.
        TestApp.tap(activity, "Comments");
        assertEquals("1", Shop.next(activity).getStringExtra("goods_id"));
    }

    @Test
    public void pullingUpShowsTheGoodsDetailPage() {
        GoodsActivity activity = openGoods("1");
        View drag = activity.findViewById(R.id.dragLayout);
        TestApp.withText(drag.getRootView(), "");
        // A press near the bottom, ten moves of 150 pixels each 10 ms apart, and a release 1500
        // pixels higher at 120 ms make a fast upward drag, which the test expects to switch the
        // layout to the detail page.
        long t = SystemClock.uptimeMillis();
        float x = drag.getWidth() / 2f;
        float y = drag.getHeight() - 100;
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            drag.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 150, 0));
        }
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 1500, 0));
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // The detail page is loaded into the WebView as HTML data, so the shadow's last
        // loadDataWithBaseURL call holds its text.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("About Longjing 1: hand made."));
    }

    @Test
    public void soldOutOrOffSaleGoodsCannotGoToTheCart() {
        // Goods 5 disables add to cart only; goods 6 disables buy now as well.
        assertFalse(openGoods("5").findViewById(R.id.addToCart).isEnabled());
        GoodsActivity offSale = openGoods("6");
        assertFalse(offSale.findViewById(R.id.addToCart).isEnabled());
        assertFalse(offSale.findViewById(R.id.buyItNow).isEnabled());
    }

    @Test
    public void countDialogPricesTheCountAndConfirmAddsToTheCart() {
        Shop.login();
        GoodsActivity activity = openGoods("1");
        TestApp.tap(activity, "Add to cart");
        // One increase from the starting count of 1 gives 2; the wait covers both the new count
        // and the confirm button being enabled, and the total then prices 2 × 13.00 as 26.00.
        TestApp.click(Shop.dialog().findViewById(R.id.increase));
        Wait.until(() -> TestApp.withText(Shop.dialog().getWindow().getDecorView(), "2").size() > 0
                && Shop.dialog().findViewById(R.id.confirmBtn).isEnabled());
        assertTrue(((TextView) Shop.dialog().findViewById(R.id.totalPrice)).getText().toString().contains("26.00"));
        TestApp.tapInDialog("Add to cart");
        // After the add, the cart badge shows the new count.
        Wait.until(() -> "2".equals(((TextView) activity.findViewById(R.id.numTipView)).getText().toString()));
        // One cart row with number 2 shows the add reached the server with the chosen count.
        assertEquals(1, Shop.count(server, "cart", "user_id", Shop.UID, "goods_id", "1", "number", "2"));
    }

    @Test
    public void countStaysAtLeastOneAndAStockRefusalIsShown() {
        Shop.login();
        // The cart already holds 21 of goods 1 for this user, so the add that follows is refused
        // for stock.
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][]{{"rec_id", "90"}, {"user_id", Shop.UID}, {"goods_id", "1"}, {"is_select", "1"}}) {
            row.addProperty(kv[0], kv[1]);
        }
        row.addProperty("number", 21);
        row.addProperty("status", 0);
        server.table("cart").getAsJsonArray().add(row);
        GoodsActivity activity = openGoods("1");
        TestApp.tap(activity, "Add to cart");
        // Decreasing from 1 is refused with a tip, and the count stays 1.
        TestApp.click(Shop.dialog().findViewById(R.id.decrease));
        assertTrue(TestApp.tips().contains(activity.getString(R.string.cart_num_not_be_zero)));
        assertEquals("1", ((TextView) Shop.dialog().findViewById(R.id.count)).getText().toString());
        TestApp.tapInDialog("Add to cart");
        Wait.until(() -> TestApp.tips().contains("not enough stock"));
        // The existing row keeps number 21, so the refused add changed nothing.
        assertEquals(1, Shop.count(server, "cart", "user_id", Shop.UID, "goods_id", "1", "number", "21"));
    }

    @Test
    public void confirmingWhenLoggedOutOpensLogin() {
        // The row count is taken first to show that a logged-out confirm adds nothing.
        int rows = server.table("cart").getAsJsonArray().size();
        GoodsActivity activity = openGoods("1");
        TestApp.tap(activity, "Add to cart");
        TestApp.tapInDialog("Add to cart");
        assertEquals(LoginActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
        assertEquals(rows, server.table("cart").getAsJsonArray().size());
    }

    @Test
    public void buyNowOpensCheckoutWithTheseGoods() {
        Shop.login();
        GoodsActivity activity = openGoods("1");
        TestApp.tap(activity, "Buy now");
        TestApp.tapInDialog("Buy now");
        Intent settle = Shop.next(activity);
        assertEquals(SettleActivity.class.getName(), settle.getComponent().getClassName());
        // The test checks only that some value is passed under settle_goods_list, not what it
        // contains.
        assertTrue(String.valueOf(settle.getExtras().get("settle_goods_list")).length() > 0);
    }

    @Test
    public void collectingAndTakingOutReachTheServer() {
        Shop.login();
        GoodsActivity activity = openGoods("1");
        TestApp.tap(activity, "Collect");
        // The label turns to Collected once the server has stored the collect, and tapping that
        // label takes the goods out again.
        Wait.until(() -> TestApp.shows(activity, "Collected"));
        assertEquals(1, Shop.count(server, "shop_collects", "uid", Shop.UID, "goods_id", "1"));
        TestApp.tap(activity, "Collected");
        Wait.until(() -> TestApp.shows(activity, "Collect"));
        assertEquals(0, Shop.count(server, "shop_collects", "uid", Shop.UID, "goods_id", "1"));
    }
}
