/*
 * Checks three simple screens. AboutMeActivity and AgreementActivity render bundled HTML into a
 * WebView, and SignatureEditActivity saves a trimmed signature to the stub server and returns it.
 * The page helper reads the HTML last handed to the WebView through loadDataWithBaseURL, so the
 * assertions see the text after any substitution. editSignature starts the editor with an old
 * signature, which both prefills the field and decides whether anything needs saving.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.AboutMeActivity;
import org.dralador.market.ui.view.impl.AgreementActivity;
import org.dralador.market.ui.view.impl.SignatureEditActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, the agreement pages and the signature editor. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private static String page(Activity a, int webId) {
        return shadowOf((WebView) a.findViewById(webId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutShowsTheAssetWithTheVersionFilledIn() {
        Activity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        String html = page(about, R.id.infoWeb);
        // The asset's %version% placeholder is replaced by the app version; the HTML itself serves
        // as the failure message.
        assertTrue(html, html.contains("Version 1.0"));
        assertFalse(html.contains("%version%"));
        Account.tap(about, R.id.topLeftView);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementShowsTheNamedAssetUnderItsTitle() {
        // The file extra picks the asset, and the title extra fills both the title bar and the
        // page heading.
        Intent rules = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("agreement_file_name", "showoff.htm").putExtra("agreement_title", "Show-off rules");
        Activity a = Robolectric.buildActivity(AgreementActivity.class, rules).setup().get();
        assertEquals("Show-off rules", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        assertTrue(page(a, R.id.agreementWeb).contains("<h3>Show-off rules</h3>"));

        // With no extras, the user agreement page is shown.
        Activity plain = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertTrue(page(plain, R.id.agreementWeb).contains("<h3>User agreement</h3>"));
    }

    private Activity editSignature(String old) {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SignatureEditActivity.class).putExtra("signature", old);
        return Robolectric.buildActivity(SignatureEditActivity.class, edit).setup().get();
    }

    @Test
    public void signatureIsSavedOnTheServerAndReturned() {
        TestApp.login(server, "1001");
        Activity a = editSignature("Shopping is my sport");
        assertEquals("Shopping is my sport", ((TextView) a.findViewById(R.id.inputEdit)).getText().toString());
        // Leading and trailing spaces are trimmed before saving, and the saved value comes back in
        // the result under "signature".
        Account.type(a, R.id.inputEdit, "  Bargains only ");
        Account.tap(a, R.id.topRightView);
        Wait.until(a::isFinishing);
        assertEquals("Bargains only", Account.user(server, "user_id", "1001").get("signature").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Bargains only", shadowOf(a).getResultIntent().getStringExtra("signature"));
    }

    @Test
    public void signatureRules() {
        // Whitespace alone counts as empty and is refused with a tip.
        Activity empty = editSignature("Old");
        Account.type(empty, R.id.inputEdit, "   ");
        Account.tap(empty, R.id.topRightView);
        assertEquals(empty.getString(R.string.tips_signature_not_empty), TestApp.lastTip());

        // A changed signature with no session is refused, and the screen stays open.
        Account.type(empty, R.id.inputEdit, "New one");
        Account.tap(empty, R.id.topRightView);
        assertEquals(empty.getString(R.string.tips_not_login), TestApp.lastTip());
        assertFalse(empty.isFinishing());

        // An unchanged signature finishes with RESULT_CANCELED even with no session, so that check
        // runs before the login check.
        Activity same = editSignature("Old");
        Account.tap(same, R.id.topRightView);
        assertTrue(same.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());
    }
}
