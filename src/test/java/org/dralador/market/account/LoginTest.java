/*
 * Drives the login screen under Robolectric against the shared stub server from TestApp. Each test
 * checks what one sign-in path leaves behind: the activity result, the session in LocalStorage,
 * the next screen started with its extras, or the last tip shown. The login helper builds a fresh
 * LoginActivity, fills in the account and password, taps sign-in and returns at once, so each test
 * must wait for the asynchronous outcome. The third-party tests first set a signed-in identity on
 * UMSocialService, and tearDown clears it so that it never reaches another test.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.ActivateActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.OathVerifyActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with a password or a third-party account, and activate an old account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared stub backend; the tests read and edit its tables directly, for example to fetch a
     * sent verification code or to rewrite an OAuth binding.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        // Clears the SINA identity set by thirdPartySignInLogsInOrGoesOnToVerify, because
        // cancelledSignInChangesNothing expects no identity to be set when it taps the same
        // button.
        UMSocialService.setSignInIdentity(SHARE_MEDIA.SINA, null, null, null, null);
    }

    /**
     * Returns right after the tap, before any reply arrives, so callers wait on isFinishing, a
     * started activity or a tip.
     */
    private Activity login(String account, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.type(a, R.id.account, account);
        Account.type(a, R.id.password, password);
        Account.tap(a, R.id.btnSignIn);
        return a;
    }

    @Test
    public void passwordLoginSavesTheSessionAndReturns() {
        // A mobile number works as the account; success finishes the screen with RESULT_OK and
        // stores the uid, nickname and token of user 1001.
        Activity a = login("13800000001", "secret1");
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1001", LocalStorage.getUid(a));
        assertEquals("Alice", LocalStorage.getNickname(a));
        assertEquals("tok-1001", LocalStorage.getToken(a));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnTheForm() {
        // The account may also be a username; a wrong password only shows the server's message as
        // a tip and leaves the form open with no session.
        Activity a = login("alice", "nope");
        Wait.until(() -> TestApp.lastTip() != null);
        assertEquals("Wrong password", TestApp.lastTip());
        assertFalse(a.isFinishing());
        assertFalse(LocalStorage.isLogin(a));

        // A blank account counts as empty, and these tips are checked without waiting, so the
        // empty-field checks run before any request is made.
        Account.type(a, R.id.account, " ");
        Account.tap(a, R.id.btnSignIn);
        assertEquals(a.getString(R.string.tips_user_not_null), TestApp.lastTip());
        Account.type(a, R.id.account, "alice");
        Account.type(a, R.id.password, "");
        Account.tap(a, R.id.btnSignIn);
        assertEquals(a.getString(R.string.tips_pwd_not_null), TestApp.lastTip());
    }

    @Test
    public void oldAccountIsActivatedWithAMobile() {
        // An e-mail login of account 1003 does not finish the screen; it starts ActivateActivity
        // for a result and passes the user id.
        Activity a = login("carol@example.com", "secret3");
        Wait.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActivateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("user_id"));

        Activity act = Robolectric.buildActivity(ActivateActivity.class, next).setup().get();
        // Activation needs a mobile that is not registered yet, so an already registered one is
        // refused with the server's tip.
        Account.type(act, R.id.usernameEdit, "13800000002");
        Account.tap(act, R.id.resendButton);
        Wait.until(() -> "This account is already registered".equals(TestApp.lastTip()));

        Account.type(act, R.id.usernameEdit, "13977770000");
        Account.tap(act, R.id.resendButton);
        // The mobile field becomes disabled once a code has been sent, which means the stub server
        // now holds the code read on the next line.
        Wait.until(() -> !act.findViewById(R.id.usernameEdit).isEnabled());
        Account.type(act, R.id.verifyCodeEdit, Account.code(server, "13977770000"));
        Account.tap(act, R.id.finishButton);
        Wait.until(act::isFinishing);

        // Finishing writes the mobile and active = 1 into the stub user row and logs in as 1003.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        JsonObject carol = Account.user(server, "user_id", "1003");
        assertEquals("13977770000", carol.get("mobile_phone").getAsString());
        assertEquals(1, carol.get("active").getAsInt());
        assertEquals("1003", LocalStorage.getUid(act));
    }

    @Test
    public void thirdPartySignInLogsInOrGoesOnToVerify() {
        // This openid is not in account_oauth yet, so the screen starts OathVerifyActivity and
        // passes the openid, the platform type (SHARE_MEDIA.SINA becomes "sina") and the nickname.
        UMSocialService.setSignInIdentity(SHARE_MEDIA.SINA, "sina-new", "sina-token", "3600", "Weibo Wu");
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(a, R.id.sinaWeiBo);
        Wait.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OathVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sina-new", next.getStringExtra("openid"));
        assertEquals("sina", next.getStringExtra("type"));
        assertEquals("Weibo Wu", next.getStringExtra("nickname"));

        // Rewriting the first account_oauth row to this type and openid in place binds the
        // identity to that row's user, which the last assertion shows is 1001.
        server.table("account_oauth").getAsJsonArray().get(0).getAsJsonObject().addProperty("type", "sina");
        server.table("account_oauth").getAsJsonArray().get(0).getAsJsonObject().addProperty("openid", "sina-new");
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(again, R.id.sinaWeiBo);
        Wait.until(again::isFinishing);
        assertEquals("1001", LocalStorage.getUid(again));
    }

    @Test
    public void cancelledSignInChangesNothing() {
        // No identity is set here, so the tap leads to no started activity, no finish and no
        // session.
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(a, R.id.sinaWeiBo);
        // The condition is already true, so this call matters only for what Wait.until does before
        // it tests the condition.
        Wait.until(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertFalse(LocalStorage.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void linksOpenRegisterResetAndClose() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(a, R.id.btnSignUp);
        // Sign-up and forgot-password open their screens for a result under these request codes,
        // which are asserted as they stand.
        assertEquals(26, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Account.tap(a, R.id.forgetPassword);
        assertEquals(4, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // A RESULT_OK that comes back from ResetPasswordActivity closes the login screen.
        shadowOf(a).receiveResult(new Intent(a, org.dralador.market.ui.view.impl.ResetPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }
}
