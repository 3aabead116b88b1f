/*
 * Exercises CartContainerActivity against the StubServer from Trade.start. Each action is checked
 * both on screen and in the server's cart table, looked up by rec_id. Rows are found by a goods
 * name plus a control id through Trade.rowWith. Totals are compared as the formatted text of
 * totalPrice. Changes sent to the server are awaited, while refusals caught locally show a tip at
 * once. Checkout and the empty-state links are checked through the intents they start.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.PreferenceUtil;
import org.dralador.market.ui.view.impl.CartContainerActivity;
import org.dralador.market.ui.view.impl.CollectActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.SettleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart in its own screen: goods by store, counts, selection, removal, the empty cart, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Trade.start();
    }

    /**
     * Linear scan by rec_id; null once a row is removed.
     */
    private JsonObject row(String recId) {
        for (JsonElement e : server.table("cart").getAsJsonArray()) {
            if (recId.equals(e.getAsJsonObject().get("rec_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns only after the first goods is shown, so its row exists for the tests.
     */
    private CartContainerActivity open() {
        CartContainerActivity cart = Robolectric.buildActivity(CartContainerActivity.class).setup().get();
        TestApp.waitFor(cart, "Longjing 1");
        return cart;
    }

    private static String total(CartContainerActivity cart) {
        return ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString();
    }

    @Test
    public void showsGoodsByStoreAndChangesCounts() {
        CartContainerActivity cart = open();
        assertTrue(TestApp.shows(cart, "Lake Tea House"));
        assertTrue(TestApp.shows(cart, "Old Wood Workshop"));
        // 263.00 is the total of the selected rows as loaded. One more Longjing 1 raises it to
        // 276.00, so that goods costs 13.00 each.
        assertEquals("263.00", total(cart));

        Trade.rowWith(cart, "Longjing 1", R.id.increase).findViewById(R.id.increase).performClick();
        Wait.until(() -> "276.00".equals(total(cart)));
        assertEquals(3, row("1").get("number").getAsInt());
        TextView count = (TextView) Trade.rowWith(cart, "Longjing 1", R.id.count).findViewById(R.id.count);
        assertEquals("3", count.getText().toString());

        Trade.rowWith(cart, "Longjing 1", R.id.decrease).findViewById(R.id.decrease).performClick();
        Wait.until(() -> "263.00".equals(total(cart)));
        assertEquals(2, row("1").get("number").getAsInt());

        // Not below one: a tip, no request.
        Trade.rowWith(cart, "Longjing 2", R.id.decrease).findViewById(R.id.decrease).performClick();
        assertTrue(TestApp.tips().contains("The count can't be zero"));
        assertEquals(1, row("2").get("number").getAsInt());

        // Touching a goods name opens that goods.
        TextView name = TestApp.withText(cart.getWindow().getDecorView(), "Box 1").get(0);
        // A down and then an up event at the same point, as a finger tap would give, dispatched
        // straight to the name view.
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent goods = shadowOf(cart).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("23", goods.getStringExtra("goods_id"));
    }

    @Test
    public void serverRefusalShowsItsInfo() {
        // Sets the stored count to 21 before the cart opens, so the increase below is refused and
        // the count stays.
        row("1").addProperty("number", 21);
        CartContainerActivity cart = open();
        Trade.rowWith(cart, "Longjing 1", R.id.increase).findViewById(R.id.increase).performClick();
        Wait.until(() -> TestApp.tips().contains("Not enough in stock"));
        assertEquals(21, row("1").get("number").getAsInt());
    }

    @Test
    public void selectsOneThenAllAndNone() {
        CartContainerActivity cart = open();
        Trade.rowWith(cart, "Longjing 2", R.id.selBtn).findViewById(R.id.selBtn).performClick();
        // Selecting Longjing 2 raises 263.00 to 279.00, so one costs 16.00. With it, every row
        // that counts is on, so select-all shows as selected.
        Wait.until(() -> "279.00".equals(total(cart)));
        assertEquals("1", row("2").get("is_select").getAsString());
        assertTrue(cart.findViewById(R.id.selectAllBtn).isSelected());

        cart.findViewById(R.id.selectAllBtn).performClick();
        // Tapping select-all while it is on clears every row, and a zero total disables checkout.
        Wait.until(() -> "0.00".equals(total(cart)));
        assertEquals("0", row("1").get("is_select").getAsString());
        assertFalse(cart.findViewById(R.id.settle).isEnabled());

        cart.findViewById(R.id.selectAllText).performClick();
        Wait.until(() -> "279.00".equals(total(cart)));
        // The label toggles just as the button does. Row 4 stays unselected even after select-all,
        // and 279.00 matches the earlier all-selected total, so that row counts toward neither.
        assertEquals("0", row("4").get("is_select").getAsString());
    }

    @Test
    public void removesAfterAConfirm() {
        CartContainerActivity cart = open();
        Trade.rowWith(cart, "Longjing 2", R.id.removeGoodsBtn).findViewById(R.id.removeGoodsBtn).performClick();
        // Removal waits for the dialog's OK.
        TestApp.tapInDialog(cart.getString(R.string.dialog_btn_ok));
        Wait.until(() -> !TestApp.shows(cart, "Longjing 2"));
        assertEquals(null, row("2"));
    }

    @Test
    public void emptyOrLoggedOutCartOffersCollectsOrTheMarket() {
        server.table("cart").getAsJsonArray().remove(0);
        JsonArray rows = server.table("cart").getAsJsonArray();
        // Empties the cart table so the screen opens in its empty state.
        while (rows.size() > 0) {
            rows.remove(0);
        }
        CartContainerActivity cart = Robolectric.buildActivity(CartContainerActivity.class).setup().get();
        // The empty-state links appear only once the empty cart has loaded.
        Wait.until(() -> cart.findViewById(R.id.goToFavorite) != null);
        cart.findViewById(R.id.goToFavorite).performClick();
        assertEquals(CollectActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        cart.findViewById(R.id.goToMarket).performClick();
        Intent market = shadowOf(cart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("market", market.getStringExtra("show_tab"));

        // With isLogin false, the collects link goes to LoginActivity instead of CollectActivity.
        PreferenceUtil.getDefault().putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        CartContainerActivity loggedOut = Robolectric.buildActivity(CartContainerActivity.class).setup().get();
        loggedOut.findViewById(R.id.goToFavorite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutTakesTheSelectedGoods() {
        CartContainerActivity cart = open();
        cart.findViewById(R.id.settle).performClick();
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(SettleActivity.class.getName(), settle.getComponent().getClassName());
        // The goods list travels as a serialized param builder; its JSON holds the selected rows'
        // goods ids and counts.
        String goods = ((org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder<?>)
                settle.getSerializableExtra("settle_goods_list")).toJson();
        assertTrue(goods, goods.contains("\"goods_id\":\"1\",\"val\":\"2\""));
        assertTrue(goods, goods.contains("\"goods_id\":\"23\",\"val\":\"3\""));
        // The closing quote keeps "goods_id":"23" from matching, so this fails only if goods 2,
        // left unselected, was sent.
        assertFalse(goods, goods.contains("\"goods_id\":\"2\""));
    }
}
