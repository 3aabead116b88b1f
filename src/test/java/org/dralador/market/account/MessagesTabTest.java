/*
 * Checks the messages tab of MainActivity and the MessageActivity lists, with the stub server
 * supplying message rows and ChatManager and ChatTest supplying IM conversations. The conversation
 * list shows five fixed message-kind entries first and the IM conversations after them, and
 * conversationWith relies on that order. Tests log a user in through TestApp before building a
 * screen, because otherwise the tab offers only login and register. Rows arrive asynchronously, so
 * the tests wait on list contents. The unread helper counts unread rows straight from the server
 * table to show what listing messages changes there.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.MessageActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen's messages tab: the five message kinds, the IM conversations; and each message list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    /**
     * Package prefix of the screen classes, used to compare started intents by class name.
     */
    private static final String IMPL = "org.dralador.market.ui.view.impl.";

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /** The row of the conversation with that member (IM conversations of other tests may be listed too). */
    static View conversationWith(MainActivity main, String name) {
        RecyclerView list = Account.laidOut(main, R.id.convList);
        // Rows 0 to 4 are the message-kind entries, so the search starts at index 5 and returns
        // the first laid-out row whose memberName matches, or null if there is none yet.
        for (int i = 5; i < list.getChildCount(); i++) {
            if (name.equals(Account.text(list.getChildAt(i), R.id.memberName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsTheMessageKindsAndConversationsWithUnreadCounts() {
        // The IM client for 1001 is opened before the conversation with 1003, and the wait makes
        // sure the sent message is counted as unread before MainActivity is built.
        TestApp.login(server, "1001");
        ChatManager.getInstance().open("1001", (AVIMClientCallback) null);
        AVIMConversation carol = ChatTest.open("1003", "1001");
        ChatTest.send(carol, "Hi Alice", "Carol");
        Wait.until(() -> ChatManager.getInstance().getUnreadCount(carol.getConversationId()) == 1);

        MainActivity main = Account.mainOn("category");
        // With a session, the login entry is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.loginEntryView).getVisibility());
        // Waits on both sources at once: the conversation row showing the latest message text, and
        // the badge on the first entry, which comes from the server.
        Wait.until(() -> {
            View row = conversationWith(main, "Carol");
            return row != null && "Hi Alice".equals(Account.text(row, R.id.latestMsg))
                    && "2".equals(Account.text(Account.laidOut(main, R.id.convList).getChildAt(0), R.id.numTipView));
        });
        RecyclerView list = Account.laidOut(main, R.id.convList);
        // Entry 0 is system messages and entry 4 is fans, with one unread fan message.
        assertEquals(main.getString(R.string.sys_msg), Account.text(list.getChildAt(0), R.id.entryName));
        assertEquals(main.getString(R.string.fans_msg), Account.text(list.getChildAt(4), R.id.entryName));
        assertEquals("1", Account.text(list.getChildAt(4), R.id.numTipView));
        assertEquals("1", Account.text(conversationWith(main, "Carol"), R.id.numTipView));

        // A second message raises the conversation badge to 2; the tab indicator shows 2 as well,
        // and only one notification is posted.
        ChatTest.send(carol, "Still there?", "Carol");
        Wait.until(() -> {
            View row = conversationWith(main, "Carol");
            return row != null && "2".equals(Account.text(row, R.id.numTipView));
        });
        // The messages tab's indicator view is reached through ShadowTabHost by the tab's tag and
        // the spec's indicator view.
        ShadowTabHost tabs = Shadow.extract(main.findViewById(R.id.navigator));
        View messagesTab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag("category"))).getIndicatorAsView();
        assertEquals("2", Account.text(messagesTab, R.id.numTipView));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Entry 1 opens MessageActivity with message_type 2, and opening the conversation starts
        // ChatActivity with the other member's id and resets that conversation's unread count to
        // 0.
        Account.laidOut(main, R.id.convList).getChildAt(1).performClick();
        Intent tags = shadowOf(main).getNextStartedActivity();
        assertEquals(IMPL + "MessageActivity", tags.getComponent().getClassName());
        assertEquals(2, tags.getIntExtra("message_type", 0));
        conversationWith(main, "Carol").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(IMPL + "ChatActivity", chat.getComponent().getClassName());
        assertEquals("1003", chat.getStringExtra("user_id"));
        assertEquals(0, ChatManager.getInstance().getUnreadCount(carol.getConversationId()));
        // The tab's topRightView opens the contacts screen.
        Account.tab(main, "category").findViewById(R.id.topRightView).performClick();
        assertEquals(IMPL + "ContactActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutOffersLoginAndRegister() {
        // With no session, login is started for a result while register is started as a plain
        // activity.
        MainActivity main = Account.mainOn("category");
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginEntryView).getVisibility());
        Account.tap(main, R.id.loginBtn);
        assertEquals(IMPL + "LoginActivity", shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Account.tap(main, R.id.registerBtn);
        assertEquals(IMPL + "RegVerifyActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds MessageActivity for one message_type, which picks the title and the rows that are
     * listed.
     */
    private Activity messages(int type) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("message_type", type);
        return Robolectric.buildActivity(MessageActivity.class, in).setup().get();
    }

    @Test
    public void systemMessagesAreListedReadAndOpenTheirRules() {
        TestApp.login(server, "1001");
        // Type 1 is titled as system messages and lists the two rows user 1001 has, in this order.
        Activity a = messages(1);
        assertEquals(a.getString(R.string.system_message), ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        Wait.until(() -> Account.laidOut(a, R.id.messageListView).getChildCount() == 2);
        RecyclerView list = Account.laidOut(a, R.id.messageListView);
        assertEquals("You earned 10 points for your first show-off.", Account.text(list.getChildAt(0), R.id.contentText));
        assertEquals("Welcome to Market!", Account.text(list.getChildAt(1), R.id.contentText));
        assertEquals("0", unread("6"));

        // Each system row opens its own target: the first opens AgreementActivity on a bundled
        // page, and the second opens a web page by URL.
        list.getChildAt(0).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(IMPL + "AgreementActivity", rules.getComponent().getClassName());
        assertEquals("showoff.htm", rules.getStringExtra("agreement_file_name"));
        list.getChildAt(1).performClick();
        assertEquals("http://203.0.113.10/web_h5/regulation.html", shadowOf(a).getNextStartedActivity().getStringExtra("html_url"));
    }

    /**
     * Counts the account_messages rows of any user whose types begins with the given prefix and
     * that have no read property; two such rows give "2".
     */
    private String unread(String type) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("account_messages").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("types").getAsString().startsWith(type) && !m.has("read")) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    @Test
    public void commentsAndFansOpenTheShowOffOrTheUser() {
        TestApp.login(server, "1001");
        // Type 4 lists comments, each showing the commenter, an action text and the comment; a tap
        // opens the show-off for a result with request code 14 and its show_id.
        Activity comments = messages(4);
        Wait.until(() -> Account.laidOut(comments, R.id.messageListView).getChildCount() == 1);
        View row = Account.laidOut(comments, R.id.messageListView).getChildAt(0);
        assertEquals("Bob", Account.text(row, R.id.nicknameText));
        assertEquals(comments.getString(R.string.message_publish_comment), Account.text(row, R.id.actionText));
        assertEquals("Great find!", Account.text(row, R.id.contentText));
        row.performClick();
        ShadowActivity.IntentForResult show = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(14, show.requestCode);
        assertEquals("501", show.intent.getStringExtra("show_id"));

        // Type 5 lists fans, and a tap opens the fan's page with is_master set.
        Activity fans = messages(5);
        Wait.until(() -> Account.laidOut(fans, R.id.messageListView).getChildCount() == 1);
        View fan = Account.laidOut(fans, R.id.messageListView).getChildAt(0);
        assertEquals(fans.getString(R.string.be_your_fans), Account.text(fan, R.id.contentText));
        fan.performClick();
        Intent user = shadowOf(fans).getNextStartedActivity();
        assertEquals("1004", user.getStringExtra("user_id"));
        assertTrue(user.getBooleanExtra("is_master", false));
    }

    @Test
    public void messagesComeInPagesOfTwelve() {
        TestApp.login(server, "1001");
        // Adds thirteen rows addressed to 1001, each with its own created_at, to exceed one page.
        for (int i = 0; i < 13; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("to", "1001");
            m.addProperty("types", "3");
            m.addProperty("from", "1002");
            m.addProperty("created_at", String.format("2026-12-%02d 08:00:00", i + 7));
            server.table("account_messages").getAsJsonArray().add(m);
        }
        Activity fans = messages(5);
        // The first page holds twelve messages plus a paging row at index 12, which gives 13
        // items.
        Wait.until(() -> Account.laidOut(fans, R.id.messageListView).getAdapter().getItemCount() == 13);
        RecyclerView list = Account.laidOut(fans, R.id.messageListView);
        assertEquals(fans.getString(R.string.loading_next_page), Account.text(list.getChildAt(12), R.id.pagingText));
        // Gives the list a real 1080 by 800 size so that the smooth scroll to the paging row can
        // run; 30 idles of 100 ms advance the main looper three seconds for the animation.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.smoothScrollToPosition(12);
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Reaching the paging row loads the next page, and 15 items is the count once it has
        // arrived.
        Wait.until(() -> Account.laidOut(fans, R.id.messageListView).getAdapter().getItemCount() == 15);
    }
}
