/*
 * Runs the address screens against the StubServer from Trade.start and checks their effect in its
 * trade_addresses table. AddressEditActivity adds, edits and deletes, validates each field before
 * sending, and gets its region from AddressSelectorActivity. AddressActivity opens an address or,
 * in pick mode, returns it. Robolectric does not chain activities, so each for-result intent is
 * read from the shadow and the next activity is built from it by hand. Its result is then fed back
 * with receiveResult.
 */
package org.dralador.market.trade;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.bean.Region;
import org.dralador.market.ui.view.impl.AddressActivity;
import org.dralador.market.ui.view.impl.AddressEditActivity;
import org.dralador.market.ui.view.impl.AddressSelectorActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Address list, add, edit, delete and the region picker, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Trade.start();
    }

    /**
     * Linear scan by the address_id string; null once the row is deleted, which the delete test
     * asserts.
     */
    private JsonObject address(String id) {
        for (JsonElement e : server.table("trade_addresses").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("address_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addAddressPickingRegionFromTheSelector() {
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        type(edit, R.id.consigneeEdit, "Li Si");
        type(edit, R.id.mobileEdit, "13900000002");
        type(edit, R.id.detailEdit, "2 Park Lane");
        edit.findViewById(R.id.areaLayout).performClick();
        // Tapping the area opens the selector for a result; the same intent builds the selector
        // and later receives its result.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;

        AddressSelectorActivity selector = Robolectric.buildActivity(AddressSelectorActivity.class, pick).setup().get();
        // Each level loads from the server, so every tap first waits for its name to appear:
        // province, then city, then district.
        TestApp.waitFor(selector, "Guangdong");
        TestApp.tap(selector, "Guangdong");
        TestApp.waitFor(selector, "Shenzhen");
        TestApp.tap(selector, "Shenzhen");
        TestApp.waitFor(selector, "Futian");
        TestApp.tap(selector, "Futian");
        assertTrue(selector.isFinishing());
        // Hands the selector's result back by hand as the result of the pick.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals("Guangdong Shenzhen Futian", ((TextView) edit.findViewById(R.id.areaEdit)).getText().toString());

        edit.findViewById(R.id.saveBtn).performClick();
        Wait.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject added = address("2");
        assertEquals("Li Si", added.get("consignee").getAsString());
        // The new address gets id 2 after the existing 1, and district is stored as the region id,
        // not its name.
        assertEquals("212", added.get("district").getAsString());
    }

    @Test
    public void regionPickerGoesBackUpAndClosesWithoutAResult() {
        AddressSelectorActivity selector = Robolectric.buildActivity(AddressSelectorActivity.class).setup().get();
        TestApp.waitFor(selector, "Guangdong");
        TestApp.tap(selector, "Guangdong");
        TestApp.waitFor(selector, "Dongguan");
        // Back goes up from cities to provinces, so Beijing shows again; close then finishes with
        // no result intent.
        selector.findViewById(R.id.backBtn).performClick();
        TestApp.waitFor(selector, "Beijing");
        selector.findViewById(R.id.closeBtn).performClick();
        assertTrue(selector.isFinishing());
        assertNull(shadowOf(selector).getResultIntent());

        // A city without districts ends the pick with an empty district.
        selector = Robolectric.buildActivity(AddressSelectorActivity.class).setup().get();
        TestApp.waitFor(selector, "Guangdong");
        TestApp.tap(selector, "Guangdong");
        TestApp.waitFor(selector, "Dongguan");
        TestApp.tap(selector, "Dongguan");
        Wait.until(selector::isFinishing);
        Intent result = shadowOf(selector).getResultIntent();
        // The district extra is still present, as a Region whose name is empty.
        assertEquals("22", ((Region) result.getSerializableExtra("city")).getRegion_id());
        assertEquals("", ((Region) result.getSerializableExtra("district")).getRegion_name());
    }

    @Test
    public void saveChecksEachFieldBeforeSending() {
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Each case gives the consignee, mobile, street and expected tip. Every case breaks one
        // check while the fields checked before it pass. 26 letters exceed 25 by one and 10 digits
        // miss 11 by one. The last case is valid but has no region.
        String[][] cases = {
                {"", "13900000002", "x", "Please fill in the consignee"},
                {"abcdefghijklmnopqrstuvwxyz", "13900000002", "x", "The consignee can be at most 25 characters"},
                {"Li Si", "1390000000", "x", "Please enter an 11-digit mobile number"},
                {"Li Si", "13900000002", "x", "Please choose a region"},
        };
        for (String[] c : cases) {
            type(edit, R.id.consigneeEdit, c[0]);
            type(edit, R.id.mobileEdit, c[1]);
            type(edit, R.id.detailEdit, c[2]);
            edit.findViewById(R.id.saveBtn).performClick();
            assertTrue(c[3], TestApp.tips().contains(c[3]));
        }
        ((TextView) edit.findViewById(R.id.areaEdit)).setText("Guangdong Shenzhen Futian");
        type(edit, R.id.detailEdit, "");
        edit.findViewById(R.id.saveBtn).performClick();
        assertTrue(TestApp.tips().contains("Please fill in the street address"));
        // 41 characters, one over the 40 limit.
        type(edit, R.id.detailEdit, "12345678901234567890123456789012345678901");
        edit.findViewById(R.id.saveBtn).performClick();
        assertTrue(TestApp.tips().contains("The street address can be at most 40 characters"));
        // Still only the starting address: no invalid form reached the server.
        assertEquals(1, server.table("trade_addresses").getAsJsonArray().size());
    }

    @Test
    public void listOpensAnAddressToEditThenDeleteIt() {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestApp.waitFor(list, "Zhang San");
        TestApp.tap(list, "Zhang San");
        // Tapping a row opens the editor for a result, carrying that address.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;

        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, open).setup().get();
        assertEquals("Zhang San", ((EditText) edit.findViewById(R.id.consigneeEdit)).getText().toString());
        type(edit, R.id.mobileEdit, "13800000009");
        edit.findViewById(R.id.saveBtn).performClick();
        Wait.until(edit::isFinishing);
        assertEquals("13800000009", address("1").get("mobile").getAsString());

        // A second editor from the same intent, this time to delete; the dialog's OK confirms.
        edit = Robolectric.buildActivity(AddressEditActivity.class, open).setup().get();
        edit.findViewById(R.id.deleteBtn).performClick();
        TestApp.tapInDialog(edit.getString(R.string.dialog_btn_ok));
        Wait.until(edit::isFinishing);
        assertNull(address("1"));
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        // The address_id key is present with a null value. With it, tapping a row finishes the
        // list and returns that row's id instead of opening the editor.
        Intent intent = new Intent().putExtra("address_id", (String) null);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TestApp.waitFor(list, "Zhang San");
        TestApp.tap(list, "Zhang San");
        assertTrue(list.isFinishing());
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("address_id"));
    }
}
