/*
 * Drives phone registration end to end with Robolectric against the StubServer that setUp takes
 * from TestApp. verifyPhone does the shared first half: it enters the phone, asks for a code,
 * reads the issued code back from the server and returns the intent RegVerifyActivity starts for
 * RegConsummateActivity. Each test then builds the form from that intent. Results are checked in
 * three places: the server's user record through Account.user, the app's login state in
 * LocalStorage, and the tips TestApp records. Each test uses its own phone number, so any user
 * record it checks for belongs only to that test.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.RegConsummateActivity;
import org.dralador.market.ui.view.impl.RegVerifyActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register by phone: RegVerifyActivity (send a code, check it), then RegConsummateActivity. */
@RunWith(RobolectricTestRunner.class)

public class RegisterTest {

    /**
     * Stub back end; the Account helpers look up issued codes and registered users in it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Runs the verify screen up to its hand-off and returns the started intent, so the caller
     * builds RegConsummateActivity with whatever RegVerifyActivity put in it. The test fails if
     * anything other than RegConsummateActivity is started.
     */
    private Intent verifyPhone(String phone) {
        Activity verify = Robolectric.buildActivity(RegVerifyActivity.class).setup().get();
        Account.type(verify, R.id.registerPhoneEdit, phone);
        Account.tap(verify, R.id.sendBtn);
        // The send button disables once the code request is under way, so waiting for that means
        // the server has issued a code before Account.code reads it.
        Wait.until(() -> !verify.findViewById(R.id.sendBtn).isEnabled());
        Account.type(verify, R.id.verifyCodeEdit, Account.code(server, phone));
        Account.tap(verify, R.id.nextButton);
        // The form is started for result, so the for-result queue is peeked until something
        // arrives, and the next line then takes it off the queue.
        Wait.until(() -> shadowOf(verify).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(RegConsummateActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void registersByPhoneAndLogsIn() {
        Intent next = verifyPhone("13912345678");
        // Built from the intent verifyPhone returned, so the form carries what the verify step
        // passed on.
        Activity form = Robolectric.buildActivity(RegConsummateActivity.class, next).setup().get();
        Account.type(form, R.id.nicknameEdit, "Newbie");
        Account.type(form, R.id.passwordEdit, "pass123");
        ((CheckBox) form.findViewById(R.id.agreeCheck)).setChecked(true);
        Account.tap(form, R.id.finishButton);
        // The form finishes only after a successful submit, so the result code and server record
        // are checked after this wait.
        Wait.until(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Looks up the new user by mobile_phone, so the saved nickname and user_id can be compared
        // with the form and with local storage.
        JsonObject user = Account.user(server, "mobile_phone", "13912345678");
        assertEquals("Newbie", user.get("nickname").getAsString());
        assertTrue(LocalStorage.isLogin(RuntimeEnvironment.getApplication()));
        // The uid stored locally must equal the server's user_id, which shows the app logged in as
        // the account it just made.
        assertEquals(user.get("user_id").getAsString(), LocalStorage.getUid(RuntimeEnvironment.getApplication()));
        // The new user's own page loads: the show-off routes know the account.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), ShowOffPersonalActivity.class).putExtra("user_id", user.get("user_id").getAsString());
        Activity page = Robolectric.buildActivity(ShowOffPersonalActivity.class, own).setup().get();
        // The header shows "Newbie" only after the personal page has fetched this user from the
        // server.
        Wait.until(() -> "Newbie".equals(((TextView) page.findViewById(R.id.headerNicknameText)).getText().toString()));
    }

    @Test
    public void wrongCodeAndTakenMobileShowTheServersMessage() {
        Activity verify = Robolectric.buildActivity(RegVerifyActivity.class).setup().get();
        Account.type(verify, R.id.registerPhoneEdit, "13800000001");
        // The code is typed without pressing send first, so the server rejects it and its own
        // message comes back as the tip.
        Account.type(verify, R.id.verifyCodeEdit, "000000");
        Account.tap(verify, R.id.nextButton);
        Wait.until(() -> TestApp.lastTip() != null);
        assertEquals("Wrong verification code", TestApp.lastTip());

        // A real code is now requested for a number the stub already has registered, so the next
        // step should be refused with the server's message.
        Account.tap(verify, R.id.sendBtn);
        // Waiting for the send-success tip makes sure the code exists before Account.code reads
        // it.
        Wait.until(() -> verify.getString(R.string.tips_send_verify_code_success).equals(TestApp.lastTip()));
        Account.type(verify, R.id.verifyCodeEdit, Account.code(server, "13800000001"));
        Account.tap(verify, R.id.nextButton);
        Wait.until(() -> "This mobile is already registered".equals(TestApp.lastTip()));
        // Nothing was started, so a taken mobile stops registration on the verify screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void formChecksPasswordNicknameAndAgreementBeforeSending() {
        // Each bad field is tried in turn, and the one before it is corrected first, so each tip
        // proves one check and their order: password, then nickname, then agreement.
        Activity form = Robolectric.buildActivity(RegConsummateActivity.class, verifyPhone("13912345679")).setup().get();
        Account.type(form, R.id.nicknameEdit, "Newbie");
        // "123" fails the password format check before the nickname is looked at.
        Account.type(form, R.id.passwordEdit, "123");
        Account.tap(form, R.id.finishButton);
        assertEquals(form.getString(R.string.tips_pwd_format_error), TestApp.lastTip());
        Account.type(form, R.id.passwordEdit, "pass123");
        // A one-letter nickname fails the nickname check once the password passes.
        Account.type(form, R.id.nicknameEdit, "a");
        Account.tap(form, R.id.finishButton);
        assertEquals(form.getString(R.string.tips_nickname_format_error), TestApp.lastTip());
        Account.type(form, R.id.nicknameEdit, "Newbie");
        Account.tap(form, R.id.finishButton);
        assertEquals(form.getString(R.string.tips_not_agree_agreement), TestApp.lastTip());
        // None of the three taps reached the server, so no user exists for this number.
        assertNull(Account.user(server, "mobile_phone", "13912345679"));
        assertNotNull(form);
    }
}
