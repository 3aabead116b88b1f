/*
 * Covers SettingsActivity, ResetPasswordActivity, PersonalEditActivity and PersonalBindActivity
 * against the stub server. The info helper turns a server user row into the PersonalInfo these
 * screens receive as an extra. settings() always passes user 1001's info whether or not anyone is
 * logged in, so the login state alone decides what the rows do. Asynchronous results are awaited
 * through Wait.until and tips are read through TestApp.lastTip. After logging out, the tests check
 * that the IM client, the comment SDK and the push alias were all released.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.google.gson.Gson;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.umeng.message.PushAgent;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.utils.FileUtils;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.PersonalBindActivity;
import org.dralador.market.ui.view.impl.PersonalEditActivity;
import org.dralador.market.ui.view.impl.ResetPasswordActivity;
import org.dralador.market.ui.view.impl.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Settings (cache, log out, reset password), the profile and binding a mobile or e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Gson maps the row's properties onto PersonalInfo fields by name, and properties with no
     * matching field are ignored.
     */
    private PersonalInfo info(String userId) {
        return new Gson().fromJson(Account.user(server, "user_id", userId), PersonalInfo.class);
    }

    private Activity settings() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("personal_info", info("1001"));
        return Robolectric.buildActivity(SettingsActivity.class, in).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // 2048 bytes in the image cache show as "2.00KB" (2048 / 1024 = 2.00).
        File image = new File(FileUtils.getCacheDirectory(RuntimeEnvironment.getApplication(), "cache/image"), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        Activity a = settings();
        Wait.until(() -> "2.00KB".equals(text(a, R.id.cacheSizeText)));
        // In this layout, tapping logoutLayout is what clears the cache; the size then reads "0B"
        // and the file is gone.
        Account.tap(a, R.id.logoutLayout);
        Wait.until(() -> "0B".equals(text(a, R.id.cacheSizeText)));
        assertFalse(image.exists());
    }

    @Test
    public void logOutAsksThenClearsTheSession() throws Exception {
        TestApp.login(server, "1001");
        ChatManager.getInstance().open("1001", null);
        Activity a = settings();
        // Here infoLayout is the row that asks to log out, and the confirm dialog is the latest
        // dialog shown.
        Account.tap(a, R.id.infoLayout);
        // The condition is already true, so this call matters only for what Wait.until does before
        // it tests the condition.
        Wait.until(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.dialog_logout_msg), text(d, R.id.confirm_dialog_msg));
        // Confirming finishes settings and clears the session, which leaves an empty uid.
        d.findViewById(R.id.positive_btn).performClick();
        assertTrue(a.isFinishing());
        assertFalse(LocalStorage.isLogin(a));
        assertEquals("", LocalStorage.getUid(a));

        // The IM client is closed, the comment user signed out and the push alias taken away.
        String[] im = new String[1];
        // With the client closed, the query calls back with an error; the one-element array lets
        // the callback hand the message out.
        ChatManager.getInstance().queryConversations(false, new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                im[0] = e == null ? null : e.getMessage();
            }
        });
        assertEquals("IM is not open", im[0]);
        CyanException[] refused = new CyanException[1];
        // Submitting a comment after logout fails, and its error code is compared as it stands.
        CyanSdk.getInstance().submitComment(1, "Hello", 0, null, 0, 0, null, new CyanRequestListener<SubmitResp>() {
            @Override
            public void onRequestSucceeded(SubmitResp response) {
            }

            @Override
            public void onRequestFailed(CyanException e) {
                refused[0] = e;
            }
        });
        Wait.until(() -> refused[0] != null);
        assertEquals(10207, refused[0].error_code);
        assertFalse(PushAgent.getInstance(a).removeAlias("1001", "android"));
    }

    @Test
    public void rowsOpenResetPasswordAndProfileOrLogin() {
        // Without a session, clearCacheLayout opens login and infoLayout only shows the
        // not-logged-in tip.
        Activity out = settings();
        Account.tap(out, R.id.clearCacheLayout);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        Account.tap(out, R.id.infoLayout);
        assertEquals(out.getString(R.string.tips_not_login), TestApp.lastTip());

        TestApp.login(server, "1001");
        Activity in = settings();
        // With a session, clearCacheLayout opens ResetPasswordActivity for a result, and
        // resetPwdLayout opens PersonalEditActivity with the info that was passed in.
        Account.tap(in, R.id.clearCacheLayout);
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(in).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Account.tap(in, R.id.resetPwdLayout);
        Intent edit = shadowOf(in).getNextStartedActivity();
        assertEquals(PersonalEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1001", ((PersonalInfo) edit.getSerializableExtra("personal_info")).getUser_id());
    }

    @Test
    public void resetPasswordNeedsAnExistingAccountAndACode() {
        Activity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Reset needs a registered account: an unknown mobile gets the server's tip, while user
        // 1001's e-mail is accepted and the field locks once the code is sent.
        Account.type(a, R.id.account, "13911112222");
        Account.tap(a, R.id.resendBtn);
        Wait.until(() -> "This account is not registered".equals(TestApp.lastTip()));

        Account.type(a, R.id.account, "alice@example.com");
        Account.tap(a, R.id.resendBtn);
        Wait.until(() -> !a.findViewById(R.id.account).isEnabled());
        Account.type(a, R.id.verifyCodeEdit, Account.code(server, "alice@example.com"));
        Account.type(a, R.id.newPassword, "newpass1");
        Account.tap(a, R.id.finishBtn);
        Wait.until(a::isFinishing);

        // Logging in by username with the new password shows that the stub server stored it for
        // the same user.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.type(login, R.id.account, "alice");
        Account.type(login, R.id.password, "newpass1");
        Account.tap(login, R.id.btnSignIn);
        Wait.until(login::isFinishing);
        assertEquals("1001", LocalStorage.getUid(login));
    }

    @Test
    public void profileShowsTheUserAndBindsAMobile() {
        // User 1003 has an e-mail and no mobile, so the e-mail is shown but cannot be edited, and
        // the mobile row offers binding.
        TestApp.login(server, "1003");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PersonalEditActivity.class).putExtra("personal_info", info("1003"));
        Activity edit = Robolectric.buildActivity(PersonalEditActivity.class, in).setup().get();
        assertEquals("Carol", text(edit, R.id.nicknameText));
        assertEquals("1003", text(edit, R.id.uidText));
        assertEquals("carol@example.com", text(edit, R.id.emailText));
        assertFalse(edit.findViewById(R.id.emailText).isEnabled());
        assertEquals(edit.getString(R.string.personal_bind_mobile), text(edit, R.id.mobileText));

        Account.tap(edit, R.id.mobileText);
        Intent bindIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PersonalBindActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The bind screen is built from the intent that edit started, because Robolectric does not
        // launch started activities by itself.
        Activity bind = Robolectric.buildActivity(PersonalBindActivity.class, bindIntent).setup().get();
        Account.type(bind, R.id.accountEdit, "13800000002");
        Account.tap(bind, R.id.resendButton);
        // A registered mobile is refused; a new one locks the field once the code is sent.
        Wait.until(() -> "This account is already registered".equals(TestApp.lastTip()));
        Account.type(bind, R.id.accountEdit, "13966660000");
        Account.tap(bind, R.id.resendButton);
        Wait.until(() -> !bind.findViewById(R.id.accountEdit).isEnabled());
        Account.type(bind, R.id.verifyCodeEdit, Account.code(server, "13966660000"));
        Account.tap(bind, R.id.finishButton);
        Wait.until(bind::isFinishing);

        assertEquals("13966660000", Account.user(server, "user_id", "1003").get("mobile_phone").getAsString());
        // The bind result is handed back to the edit screen by hand, which then shows the bound
        // mobile and disables its row.
        shadowOf(edit).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("13966660000", text(edit, R.id.mobileText));
        assertFalse(edit.findViewById(R.id.mobileText).isEnabled());
    }
}
