/*
 * Covers the refund flow against the stub backend. Asking for a refund keeps the count within the
 * bought number; each refund list row's state decides its action. The conversation, return-parcel
 * form and after-sales page are also checked. Validation failures are read from tips text, and
 * finished steps from the server's trade_refunds table. setUp starts the stub before each test.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.AftermarketActivity;
import org.dralador.market.ui.view.impl.FillRefundShippingInfoActivity;
import org.dralador.market.ui.view.impl.RefundOrderListActivity;
import org.dralador.market.ui.view.impl.RequestRefundActivity;
import org.dralador.market.ui.view.impl.ReturnProcessActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking for a refund, the refund list, the refund's conversation, the return parcel, after-sales. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Stub backend whose trade_refunds table the tests read back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Trade.start();
    }

    /**
     * Finds the refund row whose back_id equals the given string and returns the live object, or
     * null when none matches.
     */
    private JsonObject refund(String backId) {
        for (JsonElement e : server.table("trade_refunds").getAsJsonArray()) {
            if (backId.equals(e.getAsJsonObject().get("back_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void requestRefundKeepsTheCountWithinTheBoughtNumber() {
        Intent intent = new Intent().putExtra("order_id", "1002").putExtra("goods_id", "18");
        RequestRefundActivity screen = Robolectric.buildActivity(RequestRefundActivity.class, intent).setup().get();
        // The "Up to 3" label shows the bought count of goods 18 in order 1002, which caps the
        // counter.
        TestApp.waitFor(screen, "Up to 3");
        assertTrue(TestApp.shows(screen, "Tea cup 1"));
        TextView count = (TextView) screen.findViewById(R.id.counter).findViewById(R.id.count);
        // Decrease is refused at the start, so the counter begins at 1. Three increases reach 2,
        // then 3, and the third click is refused with the at-most tip.
        screen.findViewById(R.id.decrease).performClick();
        assertTrue(TestApp.tips().contains("Refund at least one"));
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.increase).performClick();
        }
        assertEquals("3", count.getText().toString());
        assertTrue(TestApp.tips().contains("At most 3 can be refunded"));

        // Next with an empty description is refused. Once the reason is filled in, the request is
        // sent, the screen finishes and the refund list opens.
        screen.findViewById(R.id.nextButton).performClick();
        assertTrue(TestApp.tips().contains("Please describe the reason"));
        ((EditText) screen.findViewById(R.id.requestDescEdit)).setText("Two arrived broken");
        screen.findViewById(R.id.nextButton).performClick();
        Wait.until(screen::isFinishing);
        assertEquals(RefundOrderListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The new request is stored as back_id "3", with the chosen count of 3 and status_back 5.
        JsonObject asked = refund("3");
        assertEquals("3", asked.get("back_goods_number").getAsString());
        assertEquals(5, asked.get("status_back").getAsInt());
    }

    @Test
    public void refundListShowsEachStateWithItsAction() {
        // Waits for a row, then expects an approved and a refused refund, the refused one showing
        // its reason.
        RefundOrderListActivity list = Robolectric.buildActivity(RefundOrderListActivity.class).setup().get();
        TestApp.waitFor(list, "Longjing 1");
        assertTrue(TestApp.shows(list, "Approved"));
        assertTrue(TestApp.shows(list, "Refused"));
        assertTrue(TestApp.allText(list.getWindow().getDecorView()).contains("the photo is unclear"));

        // Each row action opens its own screen: the parcel form gets back_id 1, ask-again reopens
        // the request for order 1002, and tapping the goods opens the conversation.
        TestApp.tap(list, "Fill in the return parcel");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FillRefundShippingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("back_id"));

        TestApp.tap(list, "Ask again");
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(RequestRefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("order_id"));

        TestApp.tap(list, "Longjing 1");
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReturnProcessActivity.class.getName(), next.getComponent().getClassName());

        // The store with a phone number offers a call; the one without says so.
        TestApp.withText(list.getWindow().getDecorView(), "Call the store").forEach(TestApp::click);
        assertTrue(TestApp.tips().contains("This store has no phone number"));
        assertTrue(Trade.dialogText().contains("01012345678"));
    }

    @Test
    public void returnProcessShowsTheConversation() {
        Intent intent = new Intent().putExtra("back_id", "1");
        ReturnProcessActivity screen = Robolectric.buildActivity(ReturnProcessActivity.class, intent).setup().get();
        // Waits for the reason text, then expects the stage label, the store name followed by "|",
        // and the store's reply.
        TestApp.waitFor(screen, "Wrong size");
        String text = TestApp.allText(screen.getWindow().getDecorView());
        assertTrue(text.contains("Refund asked"));
        assertTrue(text.contains("Lake Tea House|"));
        assertTrue(text.contains("Please send the goods to the Nanshan returns depot"));
    }

    @Test
    public void returnParcelNeedsNumberAndCarrier() {
        Intent intent = new Intent().putExtra("back_id", "1");
        FillRefundShippingInfoActivity screen = Robolectric.buildActivity(FillRefundShippingInfoActivity.class, intent).setup().get();
        // Waits for the return depot text, which shows the refund's return details have loaded.
        TestApp.waitFor(screen, "Returns depot, Science Park, Nanshan, Shenzhen; Li Si 13800000009");
        // Submit checks the tracking number first, then the carrier, and each empty field stops it
        // with its own tip.
        screen.findViewById(R.id.submitRefundShippingInfo).performClick();
        assertTrue(TestApp.tips().contains("Please fill in the tracking number"));
        ((EditText) screen.findViewById(R.id.trackingNoEdit)).setText("SF123");
        screen.findViewById(R.id.submitRefundShippingInfo).performClick();
        assertTrue(TestApp.tips().contains("Please fill in the carrier"));
        ((EditText) screen.findViewById(R.id.shippingNameEdit)).setText("SF Express");
        screen.findViewById(R.id.submitRefundShippingInfo).performClick();
        // With both filled in, the screen finishes and the server stores invoice_no and
        // status_back 2.
        Wait.until(screen::isFinishing);
        assertEquals("SF123", refund("1").get("invoice_no").getAsString());
        assertEquals(2, refund("1").get("status_back").getAsInt());
    }

    @Test
    public void afterSalesPageShowsItsTextAndGoesBack() {
        // The after-sales page needs no loaded data, so its text is checked right after setup;
        // top-left finishes it.
        AftermarketActivity screen = Robolectric.buildActivity(AftermarketActivity.class).setup().get();
        assertTrue(TestApp.allText(screen.getWindow().getDecorView()).contains("can be returned for a refund"));
        screen.findViewById(R.id.topLeftView).performClick();
        assertTrue(screen.isFinishing());
    }
}
