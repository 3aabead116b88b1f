/*
 * Covers the goods comment screen and the user's own comment list against the stub server. Posting
 * as a logged-in user clears the editor, shows the new comment and stores one row in
 * shop_comments. Posting while logged out opens LoginActivity and stores nothing. My comments show
 * each comment's review state, and a goods row opens GoodsActivity.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsCommentActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.MyCommentActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods comments (list, post) and my comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void postedCommentReachesTheServerAndShows() {
        Shop.login();
        GoodsCommentActivity activity = Shop.open(GoodsCommentActivity.class, "goods_id", "1");
        TestApp.waitFor(activity, "Fresh and fragrant.");
        ((EditText) activity.findViewById(R.id.commentEditor)).setText("Good value");
        TestApp.tap(activity, "Post");
        // The test waits for the editor to empty before it looks for the new comment in the list.
        Wait.until(() -> ((EditText) activity.findViewById(R.id.commentEditor)).getText().length() == 0);
        TestApp.waitFor(activity, "Good value");
        // Exactly one row matches the goods, user and text, so the post was sent once.
        assertEquals(1, Shop.count(server, "shop_comments", "goods_id", "1", "uid", Shop.UID, "content", "Good value"));
    }

    @Test
    public void postingWhenLoggedOutOpensLogin() {
        GoodsCommentActivity activity = Shop.open(GoodsCommentActivity.class, "goods_id", "1");
        TestApp.waitFor(activity, "Fresh and fragrant.");
        ((EditText) activity.findViewById(R.id.commentEditor)).setText("Good value");
        TestApp.tap(activity, "Post");
        assertEquals(LoginActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
        // No row with that text reached the server.
        assertEquals(0, Shop.count(server, "shop_comments", "content", "Good value"));
    }

    @Test
    public void myCommentsShowTheirGoodsAndReviewState() {
        Shop.login();
        MyCommentActivity activity = Shop.open(MyCommentActivity.class);
        // Waiting for the review text first keeps the checks and the tap below from running on a
        // list that has not loaded.
        TestApp.waitFor(activity, "Waiting for review.");
        assertTrue(TestApp.shows(activity, "Waiting for review"));
        TestApp.tap(activity, "Longjing 3");
        assertEquals(GoodsActivity.class.getName(), Shop.next(activity).getComponent().getClassName());
    }
}
