/*
 * Drives the order screens against the stub backend: the list filtered by orderType with paging,
 * the detail whose buttons follow the order's pay, order and shipping status, paying through
 * BCPay's test flag, and the pay-success navigation. Tests act only through clicks and dialogs,
 * then read the server's trade_orders table to confirm what the app wrote. setUp starts the server
 * and initialises the pay SDK before any activity is built. tearDown clears the paid flag so one
 * test's payments never succeed in the next.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.beecloud.BCPay;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.BCPayUtils;
import org.dralador.market.ui.view.impl.AftermarketActivity;
import org.dralador.market.ui.view.impl.LogisticsActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.OrderDetailActivity;
import org.dralador.market.ui.view.impl.OrderListActivity;
import org.dralador.market.ui.view.impl.PaySuccessActivity;
import org.dralador.market.ui.view.impl.RequestRefundActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Order lists by kind, the order detail with the buttons its status allows, paying, pay success. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Stub backend returned by Trade.start(); the helpers read its tables directly to check
     * server-side effects.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Trade.start();
        BCPayUtils.initSdk();
    }

    @After
    public void tearDown() {
        // Clears the flag that paidOrderGoesToPaySuccess sets; left on, later tests would see
        // payment succeed.
        BCPay.setPaidForTest(false);
    }

    /**
     * Scans trade_orders for the row whose order_id equals id as a string and returns that live
     * object; returns null when none matches, so a caller's get then throws.
     */
    private JsonObject order(String id) {
        for (JsonElement e : server.table("trade_orders").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens the detail for one order id and blocks until the given text appears, which marks the
     * load as done.
     */
    private static OrderDetailActivity detail(String orderId, String waitFor) {
        Intent intent = new Intent().putExtra("order_id", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestApp.waitFor(detail, waitFor);
        return detail;
    }

    /**
     * Walks from the view up through every View parent and returns true only when all are VISIBLE
     * up to the root, whose parent is not a View. A missing id or any hidden ancestor gives false,
     * so a button inside a GONE bottom bar counts as not visible.
     */
    private static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        while (v != null && v.getVisibility() == View.VISIBLE) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v == null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listShowsOneKindOfOrderAndOpensADetail() {
        // orderType 1 is expected to list only unpaid orders, so the other store's order must be
        // absent.
        Intent intent = new Intent().putExtra("orderType", 1);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestApp.waitFor(list, "Total: ¥44.00 (shipping ¥12.00)");
        assertTrue(TestApp.shows(list, "To pay"));
        assertTrue(TestApp.shows(list, "Unpaid"));
        assertFalse(TestApp.shows(list, "Kiln Porcelain"));

        TestApp.tap(list, "Lake Tea House");
        // The detail is started for result and must carry the tapped row's order id, 1001.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("order_id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Appends 12 copies of the first order with ids 2000 to 2011, so the 3 seeded orders plus
        // copies make 15, more than one page.
        JsonArray orders = server.table("trade_orders").getAsJsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject copy = new JsonParser().parse(orders.get(0).toString()).getAsJsonObject();
            copy.addProperty("order_id", String.valueOf(2000 + i));
            orders.add(copy);
        }
        Intent intent = new Intent().putExtra("orderType", 4);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.orderListView);
        // The first page holds 10 rows, leaving 5 of the 15 for the next load.
        Wait.until(() -> rv.getAdapter().getItemCount() == 10);
        TestApp.withText(list.getWindow().getDecorView(), "To pay");
        // Sets the scroll state by reflection around scrollBy, so listeners see a drag ending in
        // idle at the bottom, which triggers the next page.
        ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        rv.scrollBy(0, 100000);
        ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        Wait.until(() -> rv.getAdapter().getItemCount() == 15);
    }

    @Test
    public void unpaidOrderOffersPaymentAndCancel() {
        // Order 1001 is unpaid, so pay and cancel show, confirm and the tracking row stay hidden,
        // and the payment group has its first option checked.
        OrderDetailActivity detail = detail("1001", "Longjing 2");
        assertTrue(TestApp.shows(detail, "Not confirmed"));
        assertTrue(TestApp.shows(detail, "Not shipped"));
        assertTrue(TestApp.shows(detail, "Zhang San"));
        assertTrue(visible(detail, R.id.payBtn));
        assertTrue(visible(detail, R.id.cancelBtn));
        assertFalse(visible(detail, R.id.confirmBtn));
        assertFalse(visible(detail, R.id.trackingNoRow));
        RadioGroup payments = (RadioGroup) detail.findViewById(R.id.paymentItems);
        assertTrue(visible(detail, R.id.paymentItems));
        assertEquals("Alipay", ((RadioButton) payments.findViewById(payments.getCheckedRadioButtonId())).getText().toString());

        // With the paid flag off, paying ends in the failure dialog and the server keeps
        // pay_status "0".
        detail.findViewById(R.id.payBtn).performClick();
        Wait.until(() -> Trade.dialogText().contains("Payment failed"));
        assertEquals("0", order("1001").get("pay_status").getAsString());
        TestApp.tapInDialog(detail.getString(R.string.dialog_btn_ok));

        // Cancel asks for confirmation. After OK, order_status becomes "2", the bottom bar and
        // payment options disappear, and the result is RESULT_OK.
        detail.findViewById(R.id.cancelBtn).performClick();
        TestApp.tapInDialog(detail.getString(R.string.dialog_btn_ok));
        TestApp.waitFor(detail, "Cancelled");
        assertEquals("2", order("1001").get("order_status").getAsString());
        assertFalse(visible(detail, R.id.bottomBar));
        assertFalse(visible(detail, R.id.paymentItems));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void paidOrderGoesToPaySuccess() {
        // With the paid flag on, the detail finishes and opens pay success with paySuccessEntry 1,
        // unlike the 0 that checkout sends.
        BCPay.setPaidForTest(true);
        OrderDetailActivity detail = detail("1001", "Longjing 2");
        detail.findViewById(R.id.payBtn).performClick();
        Wait.until(detail::isFinishing);
        Intent success = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("1001", success.getStringExtra("order_id"));
        assertEquals(1, success.getIntExtra("paySuccessEntry", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void shippedOrderOffersReceiptRefundAndTracking() {
        // Order 1002 is shipped, so the carrier and tracking number appear on two lines and
        // confirm is the only action button shown.
        OrderDetailActivity detail = detail("1002", "Tea cup 1");
        assertTrue(TestApp.allText(detail.getWindow().getDecorView()).contains("YTO Express\nYT0000000001"));
        assertTrue(visible(detail, R.id.confirmBtn));
        assertFalse(visible(detail, R.id.payBtn));
        assertFalse(visible(detail, R.id.cancelBtn));
        assertFalse(visible(detail, R.id.paymentItems));

        // Tracking passes the order's order_sn, not its id, which is the key LogisticsTest opens
        // the screen with.
        detail.findViewById(R.id.logisticsBtn).performClick();
        Intent track = shadowOf(detail).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("20261002", track.getStringExtra("order_sn"));

        detail.findViewById(R.id.afterMarket).performClick();
        assertEquals(AftermarketActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The refund action on the goods row passes that row's goods_id, 18.
        TestApp.tap(detail, "Ask for a refund");
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(RequestRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("18", refund.getStringExtra("goods_id"));

        // After OK on confirm receipt, the bottom bar hides and the server's shipping_status
        // becomes "2".
        detail.findViewById(R.id.confirmBtn).performClick();
        TestApp.tapInDialog(detail.getString(R.string.dialog_btn_ok));
        Wait.until(() -> !visible(detail, R.id.bottomBar));
        assertEquals("2", order("1002").get("shipping_status").getAsString());
    }

    @Test
    public void paySuccessButtonsGoHomeOrToTheOrder() {
        // With entry 0, the home button and the top-left button both open MainActivity, on the
        // market and cart tabs, and the detail button carries the order id.
        Intent intent = new Intent().putExtra("order_id", "1001").putExtra("paySuccessEntry", 0);
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        screen.findViewById(R.id.moveToHomeBtn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("market", home.getStringExtra("show_tab"));
        screen.findViewById(R.id.moveToOrderDetailBtn).performClick();
        assertEquals("1001", shadowOf(screen).getNextStartedActivity().getStringExtra("order_id"));
        screen.findViewById(R.id.topLeftView).performClick();
        assertEquals("cart", shadowOf(screen).getNextStartedActivity().getStringExtra("show_tab"));

        // With entry 1, the top-left button finishes with RESULT_OK instead of opening a tab.
        intent.putExtra("paySuccessEntry", 1);
        screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        screen.findViewById(R.id.topLeftView).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
