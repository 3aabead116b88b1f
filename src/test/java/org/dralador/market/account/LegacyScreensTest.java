/*
 * Drives the older register, third-party sign-in and forgotten-password activities end to end
 * against the stub server, each built directly. Codes are read back from the server with
 * Account.code, so the send must have finished first. That is why each test waits for the number
 * field to lock, the resend button to disable or a success tip before reading a code. Results are
 * then checked in the server's tables and in LocalStorage's session.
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
import org.dralador.market.ui.view.impl.ForgetPasswordActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.OathActivity;
import org.dralador.market.ui.view.impl.RegisterActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older registration screens nothing starts any more: they still work when started. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void registerByPhoneThenPassword() {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Account.type(a, R.id.registerPhoneEdit, "13933330000");
        Account.tap(a, R.id.sendBtn);
        // The phone field is disabled once the send succeeds, so waiting for it ensures the code
        // Account.code reads is stored.
        Wait.until(() -> !a.findViewById(R.id.registerPhoneEdit).isEnabled());
        Account.type(a, R.id.verifyCodeEdit, Account.code(server, "13933330000"));
        ((CheckBox) a.findViewById(R.id.agreeCheck)).setChecked(true);
        Account.tap(a, R.id.nextButton);
        // passwordEdit exists only once the second step is shown, so findViewById returns null
        // until the code is accepted.
        Wait.until(() -> a.findViewById(R.id.passwordEdit) != null);
        Account.type(a, R.id.nicknameEdit, "Oldie");
        Account.type(a, R.id.passwordEdit, "oldpass1");
        Account.tap(a, R.id.finishButton);
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject user = Account.user(server, "mobile_phone", "13933330000");
        assertEquals("Oldie", user.get("nickname").getAsString());
        // Finishing registration also logs in: the stored uid is the new user's id.
        assertEquals(user.get("user_id").getAsString(), LocalStorage.getUid(a));
    }

    @Test
    public void aMalformedNumberIsRefusedBeforeACodeIsSent() {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This number is refused on the device: the format tip is present at once, with no wait
        // and no code sent.
        Account.type(a, R.id.registerPhoneEdit, "23933330000");
        Account.tap(a, R.id.sendBtn);
        assertTrue(TestApp.tips().contains(a.getString(R.string.tips_phone_format_error)));
    }

    @Test
    public void verifyStepChecksTheCodeSentToThePhone() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Calling onPhoneEntered directly jumps to the verify step for that number, skipping the
        // phone screen.
        a.onPhoneEntered("13955556666");
        Wait.until(() -> a.findViewById(R.id.tipsText) != null);
        assertEquals("A code was sent to 13955556666", ((TextView) a.findViewById(R.id.tipsText)).getText().toString());
        Account.tap(a, R.id.resendButton);
        // The resend button disables itself on a successful send, which signals the new code is
        // stored.
        Wait.until(() -> !a.findViewById(R.id.resendButton).isEnabled());
        Account.type(a, R.id.verifyCodeEdit, Account.code(server, "13955556666"));
        // Next is enabled as soon as a code is typed, before any server check.
        assertTrue(a.findViewById(R.id.nextButton).isEnabled());
        Account.tap(a, R.id.nextButton);
        Wait.until(() -> a.findViewById(R.id.nicknameEdit) != null);
    }

    private Activity oath() {
        // The extras carry a QQ sign-in result: openid, token, provider type and the provider's
        // nickname.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OathActivity.class)
                .putExtra("openid", "qq-open-9").putExtra("access_token", "t").putExtra("type", "qq")
                .putExtra("nickname", "QQ Fan");
        return Robolectric.buildActivity(OathActivity.class, in).setup().get();
    }

    private String boundUser() {
        // Returns the user id bound to openid qq-open-9 in account_oauth, or null when nothing is
        // bound.
        for (JsonElement e : server.table("account_oauth").getAsJsonArray()) {
            if ("qq-open-9".equals(e.getAsJsonObject().get("openid").getAsString())) {
                return e.getAsJsonObject().get("user_id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void thirdPartyRegistersANewAccount() {
        Activity a = oath();
        Account.tap(a, R.id.regButton);
        Wait.until(() -> a.findViewById(R.id.mobileEdit) != null);
        assertEquals("Signed in with QQ. Finish the account below.", ((TextView) a.findViewById(R.id.account_oath_reg_tips)).getText().toString());
        // The provider nickname QQ Fan is prefilled with its space removed.
        assertEquals("QQFan", ((TextView) a.findViewById(R.id.nicknameEdit)).getText().toString());
        Account.type(a, R.id.mobileEdit, "13944440000");
        Account.tap(a, R.id.resendButton);
        // The code exists on the server only after the success tip, so the wait must come before
        // Account.code.
        Wait.until(() -> a.getString(R.string.tips_send_verify_code_success).equals(TestApp.lastTip()));
        Account.type(a, R.id.verifyCodeEdit, Account.code(server, "13944440000"));
        Account.type(a, R.id.passwordEdit, "qqpass1");
        Account.tap(a, R.id.finishButton);
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Account.user(server, "mobile_phone", "13944440000").get("user_id").getAsString(), boundUser());
    }

    @Test
    public void thirdPartyBindsAnExistingAccount() {
        Activity a = oath();
        Account.tap(a, R.id.bindButton);
        Wait.until(() -> a.findViewById(R.id.userEdit) != null);
        Account.type(a, R.id.userEdit, "alice");
        Account.type(a, R.id.passwordEdit, "secret1");
        Account.tap(a, R.id.finishButton);
        // A bare name such as alice is refused on the device, so the tip is set without any wait.
        assertEquals(a.getString(R.string.tips_username_error), TestApp.lastTip());
        Account.type(a, R.id.userEdit, "alice@example.com");
        Account.type(a, R.id.passwordEdit, "wrong1");
        Account.tap(a, R.id.finishButton);
        // A wrong password reaches the server, and its error text comes back as the tip.
        Wait.until(() -> "Wrong account or password".equals(TestApp.lastTip()));
        Account.type(a, R.id.passwordEdit, "secret1");
        Account.tap(a, R.id.finishButton);
        Wait.until(a::isFinishing);
        // Binding ties the openid to the existing user 1001 and logs that user in.
        assertEquals("1001", boundUser());
        assertEquals("1001", LocalStorage.getUid(a));
    }

    @Test
    public void forgottenPasswordIsReset() {
        Activity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Account.type(a, R.id.account, "13800000004");
        Account.tap(a, R.id.resendBtn);
        // The account field locks once the code has been sent.
        Wait.until(() -> !a.findViewById(R.id.account).isEnabled());
        Account.type(a, R.id.verifyCodeEdit, Account.code(server, "13800000004"));
        Account.type(a, R.id.newPassword, "davepass");
        Account.tap(a, R.id.finishBtn);
        Wait.until(a::isFinishing);

        // A fresh LoginActivity signs in with the new password, showing the reset took effect on
        // the server.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.type(login, R.id.account, "13800000004");
        Account.type(login, R.id.password, "davepass");
        Account.tap(login, R.id.btnSignIn);
        Wait.until(login::isFinishing);
        assertTrue(LocalStorage.isLogin(login));
    }
}
