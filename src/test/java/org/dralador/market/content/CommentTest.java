/*
 * Tests CommentActivity with comments held through CyanComment's SDK client: posting, replying,
 * supporting, paging, and what needs a login. open() with no argument names a fresh topic from a
 * static counter, so each test starts on a topic name not used earlier in the run. open waits for
 * the loading view to go away, so the first page is in the list before any check. send is the one
 * posting path: it types into the comment box and taps finish. readsByPagesOfTwenty seeds 21
 * comments through the SDK directly before opening the screen.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.dralador.market.content.Content.layout;
import static org.dralador.market.content.Content.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.time.Duration;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.ui.model.bean.CommentSupport;
import org.dralador.market.ui.view.impl.CommentActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Article comments over the Changyan stand-in: post, reply, support, and what needs a login. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Static, so it keeps counting across the fresh test instances JUnit makes for each test.
     */
    private static int topics;

    @Before
    public void setUp() {
        // The returned server is not kept; these tests check comments through the screen, the SDK
        // and the local database.
        TestApp.server();
    }

    private CommentActivity open() {
        return open("comment-test-" + (++topics));
    }

    private CommentActivity open(String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("topicSourceId", source)
                .putExtra("topicTitle", "Caring for a clay teapot");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // loadingView becomes GONE once the first page has been fetched.
        Wait.until(() -> activity.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return activity;
    }

    private static void send(CommentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.contentEdit)).setText(text);
        activity.findViewById(R.id.finishBtn).performClick();
    }

    /**
     * Lays out first so the RecyclerView has bound child views to return.
     */
    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.getChildAt(position);
    }

    @Test
    public void postReplyAndSupport() throws Exception {
        Content.login("1");
        CommentActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commentListView);
        activity.findViewById(R.id.inputBtn).performClick();
        // With user "1" logged in, the posted comment shows under the nickname "Reader 1".
        send(activity, "Very useful");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Very useful", text(row(list, 0), R.id.commentContent));
        assertEquals("Reader 1", text(row(list, 0), R.id.userNickname));

        // Tapping a row starts a reply to it: the hint names its author, and the next send is
        // posted as a reply.
        row(list, 0).performClick();
        assertEquals(activity.getString(R.string.article_reply_input_hint, "Reader 1"),
                ((EditText) activity.findViewById(R.id.contentEdit)).getHint().toString());
        send(activity, "Thanks!");
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // The reply sits at row 0 above the comment it answers and shows that parent's text inside
        // it.
        View reply = row(list, 0);
        assertEquals("Thanks!", text(reply, R.id.commentContent));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.parentComment).getVisibility());
        assertEquals("Very useful", text(reply, R.id.parentCommentContent));

        // Supporting the original comment, now at row 1, disables its button, shows a count of "1"
        // and saves a CommentSupport row with count 1 in the local database.
        row(list, 1).findViewById(R.id.zanBtn).performClick();
        Wait.until(() -> !row(list, 1).findViewById(R.id.zanBtn).isEnabled());
        assertEquals("1", text(row(list, 1), R.id.zanBtn));
        CommentSupport saved = DatabaseManager.getInstance().getDao(CommentSupport.class).queryForAll().get(0);
        assertEquals(1, saved.getCount());
    }

    @Test
    public void readsByPagesOfTwenty() throws Exception {
        String source = "comment-pages";
        // Logs in to the SDK directly as user "2", because seeding does not go through any screen.
        CyanComment.getInstance().login("2", "Lin", "", null);
        CyanSdk sdk = CyanComment.getInstance().getCyanSdk();
        // One-element array, so the anonymous listener can pass the topic id out of its callback;
        // 0 means not loaded yet.
        long[] topic = new long[1];
        sdk.loadTopic(source, "", "Tea", null, 20, 3, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
            public void onRequestSucceeded(TopicLoadResp resp) {
                topic[0] = resp.topic_id;
            }

            public void onRequestFailed(CyanException e) {
            }
        });
        Wait.until(() -> topic[0] != 0);
        // Twenty-one comments are submitted without waiting on their callbacks; the screen opened
        // afterwards must show them across two pages.
        for (int i = 1; i <= 21; i++) {
            sdk.submitComment(topic[0], "Comment " + i, 0, null, 42, 5.0f, "metadata", new CyanRequestListener<SubmitResp>() {
                public void onRequestSucceeded(SubmitResp resp) {
                }

                public void onRequestFailed(CyanException e) {
                }
            });
        }
        CommentActivity activity = open(source);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commentListView);
        // The first page holds 20 of the 21.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        layout(list);
        // Flinging from the end and giving the main looper two seconds lets the list ask for the
        // next page.
        list.fling(0, 8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        layout(list);
        // Newer comments come first, so "Comment 1", the first one submitted, is last at position
        // 20.
        assertEquals("Comment 1", text(list.findViewHolderForAdapterPosition(20).itemView, R.id.commentContent));
    }

    @Test
    public void postingNeedsLogin() {
        // Without a login, sending opens LoginActivity and the list stays empty.
        CommentActivity activity = open();
        send(activity, "Hello");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.commentListView)).getAdapter().getItemCount());
    }

    @Test
    public void changyanSessionLostAsksToLogInAgain() {
        Content.login("1");
        CommentActivity activity = open();
        // The app login stays but the CyanComment session is dropped, so the send fails with the
        // tip the test waits for, and no comment is added.
        CyanComment.getInstance().logout();
        send(activity, "Hello");
        Wait.until(() -> "请重新登录".equals(TestApp.lastTip()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.commentListView)).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextIsNotSent() {
        Content.login("1");
        CommentActivity activity = open();
        // Text of spaces only counts as empty: the screen shows the not-null tip, starts nothing
        // and stays open.
        send(activity, "   ");
        assertEquals(activity.getString(R.string.tips_content_not_null), TestApp.lastTip());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
