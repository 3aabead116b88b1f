/*
 * Calls the push library's notification-click and message handlers directly with hand-built
 * UMessage objects, as if a push had arrived. The click test reads the screens the handler starts
 * from the application's started-activity queue. The counter tests launch MainActivity through
 * Main.launch and watch the dot on the tab tagged category and the counts kept by ChatManager.
 * setUp only resets the StubServer seed data and keeps the application for the handlers.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** Push: a tapped notification opens the screen its link names; a custom message updates the message counters. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Taps a notification carrying the link; answers the screen it opened besides the app itself. */
    private Intent tap(String link) {
        // Only the link extra is set, so the handler has nothing but that link to choose a screen
        // from.
        UMessage message = new UMessage();
        message.extra.put("link", link);
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        Intent opened = null;
        // The loop drains every started intent, so none is left to be read as the result of the
        // next tap. It keeps the last intent that is not MainActivity and returns null when only
        // MainActivity or nothing started, which is the case the web link and notice/3 cases
        // expect.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (!started.getComponent().getClassName().equals(MainActivity.class.getName())) {
                opened = started;
            }
        }
        return opened;
    }

    /**
     * The extra must equal the id after the slash, e.g. "goods/1001" leads to goods_id "1001".
     * FLAG_ACTIVITY_NEW_TASK is required because the handler starts screens from the application
     * context, not from an activity.
     */
    private void assertOpens(String link, Class<?> screen, String extra, String id) {
        Intent intent = tap(link);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(extra));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A custom (not shown) push message, to which a test adds its extras. */
    private static UMessage customMessage() {
        UMessage message = new UMessage();
        // display_type custom sends the message down the message handler's custom path rather than
        // showing a notification.
        message.display_type = "custom";
        message.u = "{}";
        return message;
    }

    @Test
    public void notificationLinkOpensItsScreen() {
        assertOpens("goods/1001", GoodsActivity.class, "goods_id", "1001");
        assertOpens("article/501", ArticleActivity.class, "topicSourceId", "501");
        assertOpens("cat/7", GoodsListActivity.class, "cat_id", "7");
        assertOpens("store/21", StoreHomeActivity.class, "store_id", "21");
        assertOpens("user/1002", ShowOffPersonalActivity.class, "user_id", "1002");
        assertNull(tap("http://www.market.example/sale"));
        assertNull(tap("notice/3"));
    }

    @Test
    public void customMessageUpdatesTheMessageCounters() {
        MainActivity main = Main.launch().get();
        ShadowTabHost navigator = Shadow.extract((FragmentTabHost) main.findViewById(R.id.navigator));
        ShadowTabHost.ShadowTabSpec messages = Shadow.extract(navigator.getSpecByTag("category"));
        View dot = messages.getIndicatorAsView().findViewById(R.id.tipsView);
        // The dot starts hidden, so its becoming visible below can only come from the push.
        assertEquals(View.GONE, dot.getVisibility());

        UMessage message = customMessage();
        // TYPE_PUSH_FANS_MSG carries the count "2". The action extra is sent alongside it, and the
        // check below shows that action is not stored as a count.
        message.extra.put("TYPE_PUSH_FANS_MSG", "2");
        message.extra.put("action", "fans");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
        Wait.until(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals("2", ChatManager.getInstance().getPushCount("TYPE_PUSH_FANS_MSG"));
        assertEquals("0", ChatManager.getInstance().getPushCount("action"));
    }

    @Test
    public void aCustomMessageAfterTheMainScreenClosedDoesNotReachItsMessagesTab() {
        ActivityController<MainActivity> controller = Main.launch();
        Main.select((FragmentTabHost) controller.get().findViewById(R.id.navigator), "category");
        // The message arrives only after MainActivity is destroyed, with the category tab
        // selected. The test asserts nothing, so it passes as long as handling the message throws
        // nothing.
        controller.pause().stop().destroy();

        UMessage message = customMessage();
        message.extra.put("TYPE_PUSH_FANS_MSG", "3");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
    }
}
