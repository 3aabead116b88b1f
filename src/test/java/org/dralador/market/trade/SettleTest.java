/*
 * Drives checkout against the stub backend. SettleActivity gets its goods as a
 * JsonArrayParamBuilder of GoodsJsonParam, with settle_type 0 from the cart or without it for buy
 * now. It loads the address, goods, shipping and total, and checks out again when the shipping or
 * address changes. Placing an order needs a payment way and an address, then opens pay success,
 * shows pay failed and then the detail, or refuses with a tip. Tests read back trade_orders,
 * trade_addresses and cart, and tearDown clears BCPay's paid flag.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.beecloud.BCPay;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.BCPayUtils;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;
import org.dralador.market.ui.view.impl.AddressActivity;
import org.dralador.market.ui.view.impl.OrderDetailActivity;
import org.dralador.market.ui.view.impl.PaySuccessActivity;
import org.dralador.market.ui.view.impl.SettleActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Checkout from the cart's goods, choices that check out again, placing the order and paying. */
@RunWith(RobolectricTestRunner.class)
public class SettleTest {

    /**
     * Stub backend whose tables the tests edit before opening a screen and read back afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Trade.start();
        BCPayUtils.initSdk();
    }

    @After
    public void tearDown() {
        BCPay.setPaidForTest(false);
    }

    /** The intent the cart's checkout button sends for the bag (2) and the bookmarks (3). */
    private static Intent fromCart() {
        JsonArrayParamBuilder<GoodsJsonParam> goods = new JsonArrayParamBuilder<>();
        goods.add(new GoodsJsonParam("1", "2"));
        goods.add(new GoodsJsonParam("23", "3"));
        // settle_type 0 marks a cart checkout. After an order is placed, goods 1 must be gone from
        // the cart table.
        return new Intent().putExtra("settle_type", 0).putExtra("settle_goods_list", goods);
    }

    private static String total(Activity settle) {
        // Looks up totalPrice only inside the bar that holds the settle button, so the bottom
        // bar's total is what gets read.
        View bottomBar = (View) settle.findViewById(R.id.settle).getParent();
        return ((TextView) bottomBar.findViewById(R.id.totalPrice)).getText().toString();
    }

    /**
     * Opens the cart checkout and waits for the default consignee's name, which shows the address
     * and goods have loaded.
     */
    private SettleActivity open() {
        SettleActivity settle = Robolectric.buildActivity(SettleActivity.class, fromCart()).setup().get();
        TestApp.waitFor(settle, "Zhang San");
        return settle;
    }

    @Test
    public void showsAddressGoodsShippingAndTotalAndChecksOutAgainOnAShippingChoice() {
        SettleActivity settle = open();
        assertTrue(TestApp.shows(settle, "1 Science Park Road"));
        assertTrue(TestApp.shows(settle, "Longjing 1"));
        assertTrue(TestApp.shows(settle, "Box 1"));
        assertTrue(TestApp.shows(settle, "Shipping: ¥12.00"));
        // The full total of 287.00 includes the 12.00 shipping shown above it.
        assertEquals("287.00", total(settle));

        // Each store has its own shipping choice; the second store's YTO costs 8.00.
        TestApp.withText(settle.getWindow().getDecorView(), "YTO Express").get(1).performClick();
        // The second store's choice leads to a new checkout whose total drops by 4.00, from 287.00
        // to 283.00.
        Wait.until(() -> "283.00".equals(total(settle)));
    }

    @Test
    public void buyNowChecksOutGoodsThatAreNotInTheCart() {
        // Buy now omits settle_type and sends goods 20 with count 2 from another store, checked
        // out at 152.00.
        JsonArrayParamBuilder<GoodsJsonParam> goods = new JsonArrayParamBuilder<>();
        goods.add(new GoodsJsonParam("20", "2"));
        Intent buyNow = new Intent().putExtra("settle_goods_list", goods);
        SettleActivity settle = Robolectric.buildActivity(SettleActivity.class, buyNow).setup().get();
        TestApp.waitFor(settle, "Tea cup 3");
        assertTrue(TestApp.shows(settle, "Kiln Porcelain"));
        assertEquals("152.00", total(settle));
    }

    @Test
    public void addressHeaderPicksAnotherAddress() {
        // Adds a second, non-default address for user 1, so the picker has another one to return.
        JsonObject second = new JsonObject();
        for (String[] kv : new String[][]{{"address_id", "2"}, {"user_id", "1"}, {"consignee", "Li Si"}, {"mobile", "13900000002"},
                {"province", "3"}, {"city", "31"}, {"district", "311"}, {"address", "8 Lake Road"}, {"is_default", "0"}}) {
            second.addProperty(kv[0], kv[1]);
        }
        server.table("trade_addresses").getAsJsonArray().add(second);
        ActivityController<SettleActivity> controller = Robolectric.buildActivity(SettleActivity.class, fromCart()).setup();
        SettleActivity settle = controller.get();
        TestApp.waitFor(settle, "Zhang San");
        TestApp.tap(settle, "Zhang San");
        Intent pick = shadowOf(settle).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started for result and carries the current address_id.
        assertTrue(pick.hasExtra("address_id"));

        // Delivers the result between pause and resume, the order a returning activity follows;
        // the checkout then reloads with address 2's consignee.
        controller.pause();
        shadowOf(settle).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_id", "2"));
        controller.resume();
        TestApp.waitFor(settle, "Li Si");
    }

    @Test
    public void missingConsigneeSendsTheUserToAddAnAddress() {
        JsonArray addresses = server.table("trade_addresses").getAsJsonArray();
        // Removing the only seeded address makes checkout ask for one; OK then opens
        // AddressActivity for result.
        addresses.remove(0);
        SettleActivity settle = Robolectric.buildActivity(SettleActivity.class, fromCart()).setup().get();
        Wait.until(() -> Trade.dialogText().contains("Please add a delivery address first"));
        TestApp.tapInDialog(settle.getString(R.string.dialog_btn_ok));
        Intent add = shadowOf(settle).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void failedCheckoutShowsTheServersReasonAndCloses() {
        // An intent with no goods makes the server refuse; its message appears in a dialog and OK
        // closes the screen.
        SettleActivity settle = Robolectric.buildActivity(SettleActivity.class, new Intent()).setup().get();
        Wait.until(() -> Trade.dialogText().contains("Nothing to check out"));
        TestApp.tapInDialog(settle.getString(R.string.dialog_btn_ok));
        assertTrue(settle.isFinishing());
    }

    @Test
    public void placingAnOrderNeedsAPaymentMethod() {
        SettleActivity settle = open();
        // With no payment way chosen, the click is refused before anything reaches the server, so
        // the 3 seeded orders stay at 3.
        settle.findViewById(R.id.settle).performClick();
        assertTrue(TestApp.tips().contains("Please choose a payment method"));
        assertEquals(3, server.table("trade_orders").getAsJsonArray().size());
    }

    @Test
    public void aRefusedOrderLetsTheUserPlaceItAgain() {
        SettleActivity settle = open();
        TestApp.tap(settle, "Alipay");
        // Removing the address after the load makes the order request fail; the settle button must
        // be enabled again so the user can retry.
        server.table("trade_addresses").getAsJsonArray().remove(0);
        settle.findViewById(R.id.settle).performClick();
        Wait.until(() -> TestApp.tips().contains("Please choose a delivery address"));
        assertTrue(settle.findViewById(R.id.settle).isEnabled());
    }

    @Test
    public void unpaidOrderShowsPayFailedThenItsDetail() {
        SettleActivity settle = open();
        // With the paid flag off, placing the order adds one order per store: 3 seeded plus 2
        // makes 5, and the first new one, at index 3, is unpaid.
        TestApp.tap(settle, "Alipay");
        settle.findViewById(R.id.settle).performClick();
        Wait.until(() -> Trade.dialogText().contains("Payment failed"));
        JsonArray orders = server.table("trade_orders").getAsJsonArray();
        assertEquals(5, orders.size());
        assertEquals("0", orders.get(3).getAsJsonObject().get("pay_status").getAsString());
        for (JsonElement e : server.table("cart").getAsJsonArray()) {
            assertTrue(!"1".equals(e.getAsJsonObject().get("goods_id").getAsString()));
        }

        TestApp.tapInDialog(settle.getString(R.string.dialog_btn_ok));
        // OK on the failure dialog opens the detail of 1004, the first new order, and closes the
        // checkout.
        Intent detail = shadowOf(settle).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("order_id"));
        assertTrue(settle.isFinishing());
    }

    @Test
    public void paidOrderOpensPaySuccess() {
        BCPay.setPaidForTest(true);
        SettleActivity settle = open();
        // Tapping another way first and then the wanted one checks that the last tap is the one
        // used.
        TestApp.tap(settle, "WeChat Pay");
        TestApp.tap(settle, "Alipay");
        settle.findViewById(R.id.settle).performClick();
        Wait.until(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Intent success = shadowOf(settle).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("1004", success.getStringExtra("order_id"));
        assertEquals(0, success.getIntExtra("paySuccessEntry", -1));
        // assertNull on a message string makes a failure say that the pay-failed dialog was shown.
        assertNull(Trade.dialogText().contains("Payment failed") ? "pay failed shown" : null);
    }

    @Test
    public void thePickedPaymentWayOutlastsACheckoutAgainAndGoesIntoTheOrder() {
        // The chosen payment way must survive the new checkout that the shipping choice triggers.
        // The pay step then stops with a tip that the way's app is not installed, but both orders
        // are already stored, with pay_id "7" and the second store's chosen carrier.
        SettleActivity settle = open();
        TestApp.tap(settle, "WeChat Pay");
        TestApp.withText(settle.getWindow().getDecorView(), "YTO Express").get(1).performClick();
        Wait.until(() -> "283.00".equals(total(settle)));
        assertTrue(((android.widget.RadioButton) TestApp.withText(settle.getWindow().getDecorView(), "WeChat Pay").get(0)).isChecked());
        settle.findViewById(R.id.settle).performClick();
        Wait.until(() -> TestApp.tips().contains("WeChat is not installed"));
        JsonArray orders = server.table("trade_orders").getAsJsonArray();
        assertEquals(5, orders.size());
        assertEquals("7", orders.get(3).getAsJsonObject().get("pay_id").getAsString());
        assertEquals("YTO Express", orders.get(4).getAsJsonObject().get("shipping_express").getAsString());
    }
}
