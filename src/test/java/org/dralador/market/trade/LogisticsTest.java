/*
 * Checks the parcel-tracking screen against the stub backend. An order number that has a parcel
 * fills in the carrier, tracking number, status, trace lines and carrier logo. An order number
 * without one hides the top block and shows the empty message. Each test builds the activity with
 * only an order_sn extra and waits for loaded text first, because the data arrives after setup
 * returns.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.LogisticsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Parcel tracking for an order number. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Before
    public void setUp() {
        // Starts the trade stub backend that both screens load their tracking data from.
        Trade.start();
    }

    @Test
    public void showsCarrierNumberStatusAndTrace() {
        Intent intent = new Intent().putExtra("order_sn", "20261002");
        LogisticsActivity screen = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        // Waits for a trace line before asserting, because none of the text exists until the
        // asynchronous load has finished.
        TestApp.waitFor(screen, "Arrived at the Shenzhen hub");
        assertTrue(TestApp.shows(screen, "Carrier: YTO Express"));
        assertTrue(TestApp.shows(screen, "Tracking no.: YT0000000001"));
        assertTrue(TestApp.shows(screen, "Status: On the way"));
        assertTrue(TestApp.shows(screen, "Picked up in Dongguan"));
        ImageView logo = (ImageView) screen.findViewById(R.id.logisticsIcon);
        // Compares the resource the drawable was created from, so the carrier must map to its own
        // mipmap logo.
        assertEquals(R.mipmap.logistics_yto, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void orderWithoutParcelShowsTheEmptyState() {
        Intent intent = new Intent().putExtra("order_sn", "20261001");
        LogisticsActivity screen = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        // Detects the empty case by the top layout turning GONE, then checks the message.
        Wait.until(() -> screen.findViewById(R.id.topLayout).getVisibility() == View.GONE);
        assertTrue(TestApp.shows(screen, "No tracking yet"));
    }
}
