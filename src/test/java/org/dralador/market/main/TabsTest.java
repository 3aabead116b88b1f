/*
 * Checks the main screen's bottom tab indicators and tab switching. The cart badge adds up the
 * quantities of rows seeded for user 1001. The message tab shows a dot for unread notices, or a
 * number for unread chats instead. The show-off tab shows the camera entry, which needs a login. A
 * show_tab extra in a new intent switches tabs.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.CameraAlbumActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** The bottom tabs: cart badge, message dot, the show-off tab's camera and guide, show_tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void tabsShowCountsAndTheShowOffTabItsCamera() {
        StubServer server = TestApp.server();
        JsonArray cart = server.table("cart").getAsJsonArray();
        for (int number : new int[]{2, 3}) {
            // Each new row is a JSON copy of cart row 0, so changing it leaves the original
            // untouched.
            JsonObject row = new JsonParser().parse(cart.get(0).toString()).getAsJsonObject();
            // The copies get rec_id "902" and "903" and quantities 2 and 3.
            row.addProperty("rec_id", "90" + number);
            row.addProperty("user_id", "1001");
            row.addProperty("number", number);
            cart.add(row);
        }
        TestApp.login(server, "1001");
        ActivityController<MainActivity> controller = Main.launch();
        MainActivity main = controller.get();
        FragmentTabHost navigator = (FragmentTabHost) main.findViewById(R.id.navigator);

        TextView cartBadge = (TextView) tab(navigator, "cart").findViewById(R.id.numTipView);
        Wait.until(() -> cartBadge.getVisibility() == View.VISIBLE);
        // The badge reads 5, the 2 + 3 of the rows added above.
        assertEquals("5", cartBadge.getText().toString());
        // The seeded user has unread notices and no chat: the message tab shows its dot.
        View messageDot = tab(navigator, "category").findViewById(R.id.tipsView);
        Wait.until(() -> messageDot.getVisibility() == View.VISIBLE);

        Main.select(navigator, "showOff");
        assertEquals(View.VISIBLE, main.findViewById(R.id.cameraAlbumEntry).getVisibility());
        // The guide is closed first so the camera tap reaches cameraView.
        Main.click(main.findViewById(R.id.closeBtn));
        Main.click(main.findViewById(R.id.cameraView));
        assertEquals(CameraAlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A new intent with show_tab "personal" switches the tab, and the show-off camera entry is
        // hidden.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("show_tab", "personal"));
        assertEquals("personal", navigator.getCurrentTabTag());
        assertEquals(View.GONE, main.findViewById(R.id.cameraAlbumEntry).getVisibility());
    }

    @Test
    public void cameraAsksLoggedOutUsersToLogIn() {
        TestApp.server();
        MainActivity main = Main.launch().get();
        FragmentTabHost navigator = (FragmentTabHost) main.findViewById(R.id.navigator);
        Main.select(navigator, "showOff");
        // Without a session the camera opens LoginActivity instead of the album.
        Main.click(main.findViewById(R.id.cameraView));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadChatsShowTheirNumberInsteadOfTheNoticeDot() {
        StubServer server = TestApp.server();
        TestApp.login(server, "1001");
        // Two increases on the same conversation give an unread count of 2.
        ChatManager.getInstance().increaseUnreadCount("conversation-1");
        ChatManager.getInstance().increaseUnreadCount("conversation-1");
        MainActivity main = Main.launch().get();
        View messages = tab((FragmentTabHost) main.findViewById(R.id.navigator), "category");
        TextView number = (TextView) messages.findViewById(R.id.numTipView);
        Wait.until(() -> number.getVisibility() == View.VISIBLE);
        assertEquals("2", number.getText().toString());
        // When the number shows, the notice dot is hidden.
        assertEquals(View.GONE, messages.findViewById(R.id.tipsView).getVisibility());
    }

    private static View tab(FragmentTabHost navigator, String tag) {
        // The indicator views are read through Robolectric's ShadowTabHost, which keeps the tab
        // specs.
        ShadowTabHost host = Shadow.extract(navigator);
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tag));
        return spec.getIndicatorAsView();
    }
}
