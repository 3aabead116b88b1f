/*
 * Checks the personal tab of MainActivity with and without a session. Each test builds the main
 * screen into the main field before using the helpers, which look the tab up again on every call.
 * tap clicks a view in the tab and takes the started activity off Robolectric's queue, so the next
 * tap sees only its own. With a session, the tab shows the user's name, description and order
 * badges from the stub server; without one, almost every row leads to LoginActivity.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.view.impl.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's personal tab: the user, the order badges and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    private static final String IMPL = "org.dralador.market.ui.view.impl.";

    private StubServer server;
    /**
     * Set by each test rather than in setUp; the helpers fail until it is set.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private View tab() {
        return Account.tab(main, "personal");
    }

    /**
     * Returns null when the click starts nothing.
     */
    private Intent tap(int id) {
        tab().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return Account.text(tab(), id);
    }

    private int visibility(int id) {
        return tab().findViewById(id).getVisibility();
    }

    @Test
    public void loggedInShowsTheUserAndOrderBadges() {
        TestApp.login(server, "1001");
        main = Account.mainOn("personal");
        // The user data arrives asynchronously, and the assertions below run once the name is
        // shown.
        Wait.until(() -> "alice".equals(text(R.id.userNameText)));
        assertEquals("12 likes", text(R.id.userDescText));
        assertEquals(View.GONE, visibility(R.id.loginBtn));
        // This user has a payment badge of 2 and a receipt badge of 1, while the deliver and
        // refund badges are hidden.
        assertEquals("2", text(R.id.paymentText));
        assertEquals(View.GONE, visibility(R.id.deliverText));
        assertEquals("1", text(R.id.receiptText));
        assertEquals(View.GONE, visibility(R.id.refundText));

        // Settings receives the loaded PersonalInfo as a serializable extra, and the icon opens
        // the user's own page with is_master set to true.
        Intent settings = tap(R.id.topRightView);
        assertEquals(IMPL + "SettingsActivity", settings.getComponent().getClassName());
        assertEquals("alice@example.com", ((PersonalInfo) settings.getSerializableExtra("personal_info")).getEmail());
        Intent page = tap(R.id.iconLayout);
        assertEquals(IMPL + "ShowOffPersonalActivity", page.getComponent().getClassName());
        assertEquals("1001", page.getStringExtra("user_id"));
        assertTrue(page.getBooleanExtra("is_master", false));
        // The order rows pass orderType 1 for payment and 4 for all, and refunds open their own
        // list with 5.
        assertEquals(1, tap(R.id.paymentLayout).getIntExtra("orderType", 0));
        assertEquals(4, tap(R.id.allLayout).getIntExtra("orderType", 0));
        Intent refunds = tap(R.id.refundLayout);
        assertEquals(IMPL + "RefundOrderListActivity", refunds.getComponent().getClassName());
        assertEquals(5, refunds.getIntExtra("orderType", 0));
        assertEquals(IMPL + "AddressActivity", tap(R.id.addressLayout).getComponent().getClassName());
        assertEquals(IMPL + "CollectActivity", tap(R.id.collectLayout).getComponent().getClassName());
        // The points rows open web pages by URL.
        assertEquals("http://203.0.113.10/web_h5/scoreCenter.html", tap(R.id.integralTaskLayout).getStringExtra("html_url"));
        assertEquals("http://203.0.113.10/web_h5/scoreShop.html", tap(R.id.integralMallLayout).getStringExtra("html_url"));
        assertEquals(IMPL + "AboutMeActivity", tap(R.id.aboutLayout).getComponent().getClassName());
    }

    @Test
    public void loggedOutOffersLoginEverywhereButAbout() {
        main = Account.mainOn("personal");
        assertEquals(View.VISIBLE, visibility(R.id.loginBtn));
        assertEquals(View.GONE, visibility(R.id.userNameText));
        assertEquals(View.GONE, visibility(R.id.paymentText));
        // Every listed row, including the avatar and the deliver row, leads to login without a
        // session; only about opens its screen as usual.
        for (int row : new int[]{R.id.loginBtn, R.id.topRightView, R.id.addressLayout, R.id.collectLayout,
                R.id.iconLayout, R.id.integralTaskLayout, R.id.deliverLayout, R.id.refundLayout}) {
            assertEquals(IMPL + "LoginActivity", tap(row).getComponent().getClassName());
        }
        assertEquals(IMPL + "AboutMeActivity", tap(R.id.aboutLayout).getComponent().getClassName());
    }
}
