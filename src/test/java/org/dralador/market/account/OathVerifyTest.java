/*
 * Walks OathVerifyActivity and OathConsummateActivity with one fixed third-party identity, then
 * checks the stub server's account_oauth table and the local session. The verify helper fills in
 * the mobile, requests a code, reads it back from the server and submits, unless the screen
 * already closed during setup. boundUser then finds which user the openid was bound to. Whether
 * the mobile is registered decides the outcome: submitting either binds and logs in or leads on to
 * the completion form.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.OathConsummateActivity;
import org.dralador.market.ui.view.impl.OathVerifyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a third-party sign-in the server doesn't know: verify a mobile, then complete the account. */
@RunWith(RobolectricTestRunner.class)
public class OathVerifyTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Only the type extra varies; the helper returns straight after submitting, so callers wait
     * for the outcome.
     */
    private Activity verify(String type, String phone) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OathVerifyActivity.class)
                .putExtra("openid", "wx-open-9").putExtra("access_token", "tok").putExtra("type", type)
                .putExtra("nickname", "WxFan");
        Activity a = Robolectric.buildActivity(OathVerifyActivity.class, in).setup().get();
        // An unsupported platform finishes the screen during setup, and then nothing is typed.
        if (!a.isFinishing()) {
            Account.type(a, R.id.registerPhoneEdit, phone);
            Account.tap(a, R.id.sendBtn);
            // sendBtn becomes disabled once the code request has gone through, so the code can
            // then be read from the server.
            Wait.until(() -> !a.findViewById(R.id.sendBtn).isEnabled());
            Account.type(a, R.id.verifyCodeEdit, Account.code(server, phone));
            Account.tap(a, R.id.nextButton);
        }
        return a;
    }

    /**
     * Returns the user_id of the first account_oauth row with that openid, or null when it is not
     * bound.
     */
    private String boundUser(String openid) {
        for (JsonElement e : server.table("account_oauth").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (openid.equals(o.get("openid").getAsString())) {
                return o.get("user_id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void knownMobileBindsTheSignInAndLogsIn() {
        // This mobile belongs to user 1002, so the openid is bound to 1002 and that user is logged
        // in.
        Activity a = verify("weixin", "13800000002");
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1002", boundUser("wx-open-9"));
        assertEquals("1002", LocalStorage.getUid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void newMobileCompletesTheAccount() {
        // An unregistered mobile leads to OathConsummateActivity, which is prefilled with the
        // sign-in nickname.
        Activity a = verify("weixin", "13955550000");
        Wait.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OathConsummateActivity.class.getName(), next.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(OathConsummateActivity.class, next).setup().get();
        assertEquals("WxFan", ((TextView) form.findViewById(R.id.nicknameEdit)).getText().toString());
        // Three characters fail the password format check, and six pass it, but the agreement box
        // must also be ticked; each refusal is a tip shown without waiting.
        Account.type(form, R.id.passwordEdit, "abc");
        Account.tap(form, R.id.finishButton);
        assertEquals(form.getString(R.string.tips_pwd_format_error), TestApp.lastTip());
        Account.type(form, R.id.passwordEdit, "abcdef");
        Account.tap(form, R.id.finishButton);
        assertEquals(form.getString(R.string.tips_not_agree_agreement), TestApp.lastTip());
        ((CheckBox) form.findViewById(R.id.agreeCheck)).setChecked(true);
        Account.tap(form, R.id.finishButton);
        Wait.until(form::isFinishing);

        // Completing the form creates a user with the mobile and nickname, binds the openid to
        // that new user id and logs in.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject user = Account.user(server, "mobile_phone", "13955550000");
        assertEquals("WxFan", user.get("nickname").getAsString());
        assertEquals(user.get("user_id").getAsString(), boundUser("wx-open-9"));
        assertTrue(LocalStorage.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unknownPlatformClosesTheScreen() {
        assertTrue(verify("facebook", "13800000002").isFinishing());
    }
}
