/*
 * Drives ChatActivity under Robolectric against the StubServer, with a second IM client in the
 * same process playing the other user. Each test logs user 1001 in through TestApp.login, opens
 * the other side's conversation with open, sends from that side with send, launches ChatActivity
 * for that user with chatWith, and reads the rows back with shownTexts. Results are checked in two
 * places: on screen, and in the other side's message history or the server's tables. setUp resets
 * the seed data before every test, so row counts start from the seed.
 */
package org.dralador.market.account;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ChatActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Chatting with a user over the IM stand-in, and reporting them. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Set fresh by setUp for each test; the tests read its db and tables to see what the app
     * uploaded or reported.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // TestApp.server resets the seed data, so checks such as "one row in account_reports" or
        // "one entry in qiniu_files" count only what this test caused.
        server = TestApp.server();
    }

    /** The other user's side of the chat: their own IM client in this process. */
    static AVIMConversation open(String self, String other) {
        // The client is keyed by the other user's id, so its messages carry that id as sender
        // while the app under test runs as the logged-in user.
        AVIMClient client = AVIMClient.getInstance(self);
        client.open(null);
        // The conversation only arrives through the callback, so it is collected into a list and
        // the method waits until the list holds something. add runs whatever the outcome, so the
        // first callback ends the wait and its conversation is returned as it came.
        List<AVIMConversation> got = new ArrayList<>();
        client.createConversation(Collections.singletonList(other), "", null, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation c, AVIMException e) {
                got.add(c);
            }
        });
        Wait.until(() -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * Builds the message the way the app reads a plain text: BQMMMsgType marks it as txt_msgType
     * and userName carries the sender's display name. sendsAndReceivesText later expects the chat
     * title to read that name.
     */
    static void send(AVIMConversation conversation, String text, String sender) {
        AVIMTextMessage msg = new AVIMTextMessage();
        msg.setText(text);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("BQMMMsgType", "txt_msgType");
        attrs.put("userName", sender);
        msg.setAttrs(attrs);
        // The callback is empty, so a send is seen only by waiting for it on screen or in a
        // history query.
        conversation.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
    }

    /**
     * The list is measured 10000 pixels tall rather than a screen's height, so the RecyclerView
     * lays out every message as a child and not only those that fit. A row without R.id.content
     * adds "" instead of being skipped, which keeps each index equal to the row's position; the
     * picture test relies on this when it counts two rows and taps child 1.
     */
    static List<String> shownTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.content);
            texts.add(t == null ? "" : t.getText().toString());
        }
        return texts;
    }

    /**
     * The user_id extra names the other side of the chat; setup runs the activity through create,
     * start and resume before it is returned.
     */
    private Activity chatWith(String userId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(ChatActivity.class, in).setup().get();
    }

    @Test
    public void sendsAndReceivesText() {
        TestApp.login(server, "1001");
        AVIMConversation bob = open("1002", "1001");
        send(bob, "Hi Alice", "Bob");
        Activity chat = chatWith("1002");
        RecyclerView list = chat.findViewById(R.id.msgList);
        Wait.until(() -> shownTexts(list).contains("Hi Alice"));
        Wait.until(() -> "Bob".equals(((TextView) chat.findViewById(R.id.titleText)).getText().toString()));

        // The typed text holds the [smile] tag, which the checks below expect to turn the outgoing
        // message into emoji data.
        Account.type(chat, R.id.msgEditText, "Hello Bob [smile]");
        Account.tap(chat, R.id.sendMsgBtn);
        // Two rows: Bob's greeting plus the reply just sent.
        Wait.until(() -> shownTexts(list).size() == 2);

        // Bob's side queries its own history, so this checks what actually went over IM, not just
        // what the screen shows.
        List<AVIMMessage> history = new ArrayList<>();
        bob.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> msgs, AVIMException e) {
                history.addAll(msgs);
            }
        });
        Wait.until(() -> history.size() == 2);
        // Index 1 is taken as the reply, the second message in the conversation after Bob's
        // greeting.
        AVIMTextMessage sent = (AVIMTextMessage) history.get(1);
        assertEquals("1001", sent.getFrom());
        // A text holding an emoji tag goes out as emojitype instead of txt_msgType, with
        // chatEmojiData naming the emoji.
        assertEquals("emojitype", sent.getAttrs().get("BQMMMsgType"));
        assertTrue(String.valueOf(sent.getAttrs().get("chatEmojiData")).contains("smile"));

        // Checks that a message still arrives after the user has sent one.
        send(bob, "See you", "Bob");
        Wait.until(() -> shownTexts(list).contains("See you"));
    }

    @Test
    public void picturesGoUpPrivatelyAndOpenFromTheirDownloadUrl() throws Exception {
        TestApp.login(server, "1001");
        AVIMConversation dave = open("1004", "1001");
        Activity chat = chatWith("1004");
        RecyclerView list = chat.findViewById(R.id.msgList);
        Wait.until(() -> true);

        // A real 40 by 30 PNG, so the upload has a readable file to send.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Account.tap(chat, R.id.imageBtn);
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        // startActivityForResult also records the album intent in the plain started-activity
        // queue. Taking it off here keeps the peekNextStartedActivity wait below from ending on
        // the album instead of the image viewer.
        assertEquals(album, shadowOf(chat).getNextStartedActivity());
        // Returns the picture as the album would, through the image_uri extra holding a file path.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("image_uri", png.getPath()));
        List<AVIMMessage> history = new ArrayList<>();
        // Each round clears the list and queries again, so results never pile up across rounds.
        // idle then runs whatever is posted to the main looper, which lets the upload and the
        // query callback progress between checks.
        Wait.until(() -> {
            history.clear();
            dave.queryMessages(new AVIMMessagesQueryCallback() {
                @Override
                public void done(List<AVIMMessage> msgs, AVIMException e) {
                    history.addAll(msgs);
                }
            });
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return !history.isEmpty();
        });
        Map<String, Object> attrs = ((AVIMTextMessage) history.get(0)).getAttrs();
        assertEquals("img_msgType", attrs.get("BQMMMsgType"));
        // Exactly one file was stored, and its key is the imgFileName the message carries.
        assertEquals(1, server.db.getAsJsonObject("qiniu_files").size());
        String uploaded = String.valueOf(attrs.get("imgFileName"));
        assertTrue(server.db.getAsJsonObject("qiniu_files").has(uploaded));

        // Dave sends back a picture naming the same stored file, so the chat gets a received
        // picture row to open.
        AVIMTextMessage picture = new AVIMTextMessage();
        picture.setText("[Picture]");
        Map<String, Object> pictureAttrs = new HashMap<>();
        pictureAttrs.put("BQMMMsgType", "img_msgType");
        pictureAttrs.put("imgFileName", uploaded);
        picture.setAttrs(pictureAttrs);
        dave.sendMessage(picture, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
        // Two rows: the picture sent and the picture received. Child 1 is Dave's, whose thumbnail
        // opens the viewer.
        Wait.until(() -> shownTexts(list).size() == 2);
        list.getChildAt(1).findViewById(R.id.thumb).performClick();
        Wait.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        String[] urls = viewer.getStringArrayExtra("extra_image_urls");
        // A received picture opens from the private download host: the stored file name followed
        // by a query string.
        assertTrue(urls[0], urls[0].startsWith("http://private.qiniu.market.example/" + uploaded + "?"));
        TestApp.viewerShows(viewer);
    }

    @Test
    public void aPictureThatFailsToUploadSaysSo() {
        TestApp.login(server, "1001");
        Activity chat = chatWith("1004");
        Account.tap(chat, R.id.imageBtn);
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        // gone.png is never written, so the upload cannot read it and the app must show its
        // upload-error tip.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("image_uri", missing.getPath()));
        Wait.until(() -> chat.getString(R.string.tips_upload_error).equals(TestApp.lastTip()));
    }

    @Test
    public void reportsTheOtherUser() {
        TestApp.login(server, "1001");
        Activity chat = chatWith("1004");
        Wait.until(() -> true);
        // The top-right button reveals the report panel; tapping adsBtn then files a report.
        Account.tap(chat, R.id.topRightView);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.reportView).getVisibility());
        Account.tap(chat, R.id.adsBtn);
        Wait.until(() -> chat.getString(R.string.report_success_tips).equals(TestApp.lastTip()));
        // One report row, holding the reporter, the reported user and the ads reason's text as its
        // desc.
        assertEquals(1, server.table("account_reports").getAsJsonArray().size());
        JsonObject report = server.table("account_reports").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1001", report.get("user_id").getAsString());
        assertEquals("1004", report.get("report_user_id").getAsString());
        assertEquals(chat.getString(R.string.report_ads), report.get("desc").getAsString());
    }
}
