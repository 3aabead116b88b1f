/*
 * Opens ShowOffTagDetailActivity for tag 12 and drives its comment box against the StubServer.
 * Tapping a comment targets its author, and sending stores the text prefixed with that target and
 * sets RESULT_OK. Text over 140 characters is refused locally, and a muted user is told so in a
 * dialog. Each test logs in first, since the logged-in user decides both the stored user_id and
 * whether the mute applies.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.ShowOffTagDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tag's comments: reply to someone, send, and the length and mute rules. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private Activity open(String tagId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowOffTagDetailActivity.class).putExtra("tag_id", tagId);
        return Robolectric.buildActivity(ShowOffTagDetailActivity.class, i).setup().get();
    }

    /**
     * Same scan as SearchTest.rowWith: attached rows only, null when none matches.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Showoff.texts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void replyToACommenterIsSentAndShown() {
        TestApp.login(server, "1001");
        Activity a = open("12");
        Wait.until(() -> rowWith(Showoff.list(a, R.id.tagCommentListView), "So pretty") != null);
        // The header counts the likes that Bob's posts received, as the support ranking does.
        assertTrue(rowWith(Showoff.list(a, R.id.tagCommentListView), "9 likes") != null);
        // Tapping a comment makes its author the reply target shown above the input.
        rowWith(Showoff.list(a, R.id.tagCommentListView), "So pretty").performClick();
        assertEquals("@Carol", ((TextView) a.findViewById(R.id.commentTargetText)).getText().toString());
        // With a full first page of older comments, the new one still comes first.
        synchronized (server) {
            for (int i = 0; i < 10; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("tag_id", "12");
                c.addProperty("user_id", "1002");
                c.addProperty("desc", "Older " + i);
                c.addProperty("created_at", "2026-12-13 09:00:00");
                server.table("showoff_comments").getAsJsonArray().add(c);
            }
        }

        Showoff.type(a, R.id.tagInputEdit, "In the park");
        a.findViewById(R.id.tagAddBtn).performClick();
        // The sent comment is shown, and stored, with the target prefixed: "@Carol In the park".
        Wait.until(() -> rowWith(Showoff.list(a, R.id.tagCommentListView), "@Carol In the park") != null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(Showoff.hasPair(server, "showoff_comments", "user_id", "1001", "desc", "@Carol In the park"));
    }

    @Test
    public void tooLongCommentsAndMutedUsersAreRefused() {
        // User 1004 is the one the server answers as muted.
        TestApp.login(server, "1004");
        Activity a = open("12");
        Wait.until(() -> rowWith(Showoff.list(a, R.id.tagCommentListView), "So pretty") != null);
        StringBuilder longText = new StringBuilder();
        // 141 characters, one past the 140 limit, so the tip comes straight from the click with no
        // wait.
        for (int i = 0; i < 141; i++) {
            longText.append('x');
        }
        Showoff.type(a, R.id.tagInputEdit, longText.toString());
        a.findViewById(R.id.tagAddBtn).performClick();
        assertEquals("A comment has 140 characters at most", TestApp.lastTip());

        Showoff.type(a, R.id.tagInputEdit, "hello");
        a.findViewById(R.id.tagAddBtn).performClick();
        Wait.until(() -> Showoff.dialogTexts().contains("You have been muted for breaking the rules"));
        // The table still holds only its 2 starting rows: neither refused comment was stored.
        assertEquals(2, server.table("showoff_comments").getAsJsonArray().size());
    }
}
