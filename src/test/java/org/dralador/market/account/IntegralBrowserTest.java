/*
 * Tests the points web screen: the page IntegralBrowserActivity loads from html_url, its title-bar
 * button, and the script interface it registers as WWTX. No page script is run. open checks the
 * URLs the activity asks the WebView to load, load feeds page start and finish to its
 * WebViewClient by hand, and bridge methods are called directly as the page would call them. After
 * each step Wait.until(() -> true) drains the main looper once, so work the activity posts has run
 * before the asserts.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.Const;
import org.dralador.market.ui.utils.jsi.IIntegralContentJSI;
import org.dralador.market.ui.view.impl.IntegralBrowserActivity;
import org.dralador.market.ui.view.impl.widget.ShareDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The points pages: the page, its title-bar button and the WWTX bridge its script calls. */
@RunWith(RobolectricTestRunner.class)
public class IntegralBrowserTest {

    /**
     * Base of every page URL, and the tests compare whole loaded URLs built from it.
     */
    private static final String H5 = "http://203.0.113.10/web_h5/";

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private Activity open(String page) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), IntegralBrowserActivity.class).putExtra("html_url", H5 + page);
        // The activity is driven stage by stage. After create the page URL is loaded, and resuming
        // replaces it with a javascript:refresh() call, so the two are checked in that order.
        ActivityController<IntegralBrowserActivity> c = Robolectric.buildActivity(IntegralBrowserActivity.class, in).create();
        assertEquals(H5 + page, shadowOf(web(c.get())).getLastLoadedUrl());
        c.start().resume().visible();
        assertEquals("javascript:refresh()", shadowOf(web(c.get())).getLastLoadedUrl());
        return c.get();
    }

    private static WebView web(Activity a) {
        // The WebView is the first child of webContainer.
        return (WebView) ((FrameLayout) a.findViewById(R.id.webContainer)).getChildAt(0);
    }

    /** The page loads as the WebView reports it: started, then finished. */
    private static void load(Activity a, String url) {
        WebView w = web(a);
        // Calling the client callbacks in this order stands for a page load. When logged in, the
        // activity answers onPageFinished by loading a start call carrying the user id and
        // Const.Security.KEY.
        shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        Wait.until(() -> true);
    }

    @Test
    public void pointsCentreGetsTheUserAndItsRulesButton() {
        TestApp.login(server, "1001");
        Activity a = open("scoreCenter.html");
        load(a, H5 + "scoreCenter.html");
        assertEquals("javascript:start('1001','" + Const.Security.KEY + "')", shadowOf(web(a)).getLastLoadedUrl());
        TextView rules = a.findViewById(R.id.topRightView);
        assertEquals(a.getString(R.string.integral_rule), rules.getText().toString());
        rules.performClick();
        // On the points centre, the rules button loads regulation.html into the same WebView
        // rather than starting a screen.
        assertEquals(H5 + "regulation.html", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void shopHistoryNeedsLogin() {
        Activity a = open("scoreShop.html");
        load(a, H5 + "scoreShop.html");
        Account.tap(a, R.id.topRightView);
        // Logged out, the button starts login for result with request code 0. A RESULT_OK reply
        // after 1002's session is stored reloads start with 1002, and the same button then opens
        // the exchange record page.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(0, login.requestCode);
        TestApp.login(server, "1002");
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("javascript:start('1002','" + Const.Security.KEY + "')", shadowOf(web(a)).getLastLoadedUrl());
        Account.tap(a, R.id.topRightView);
        assertEquals(H5 + "exchangeRecord.html", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void pageScriptDrivesTheScreenThroughTheBridge() {
        Activity a = open("scoreCenter.html");
        // The bridge is the object registered under the name WWTX, cast to its interface.
        IIntegralContentJSI bridge = (IIntegralContentJSI) shadowOf(web(a)).getJavascriptInterface("WWTX");
        bridge.setTitle("Points centre");
        Wait.until(() -> true);
        assertEquals("Points centre", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        bridge.hideNav();
        Wait.until(() -> true);
        assertEquals(View.GONE, a.findViewById(R.id.topBar).getVisibility());
        // hideNav hides the top bar but leaves a back button visible, so the page can still be
        // left.
        assertEquals(View.VISIBLE, a.findViewById(R.id.backBtn).getVisibility());
        bridge.showNav();
        Wait.until(() -> true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.topBar).getVisibility());
        bridge.jumpRanklist();
        Wait.until(() -> true);
        assertEquals("org.dralador.market.ui.view.impl.RankingActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        bridge.login();
        Wait.until(() -> true);
        assertEquals("org.dralador.market.ui.view.impl.LoginActivity", shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        bridge.shareInvite("http://203.0.113.10/web_h5/scoreCenter.html", "Join me");
        Wait.until(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        bridge.goBack();
        // goBack finishes the activity, and isFinishing is polled in case the call is posted.
        Wait.until(a::isFinishing);
    }
}
