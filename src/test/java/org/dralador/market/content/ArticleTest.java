/*
 * Exercises ArticleActivity against the StubServer: the article HTML loaded into its WebView, the
 * goods and comment preview beneath it, the like, collect, comment and share buttons, the WWTX
 * JavaScript bridge for pictures and videos, the "notice" flag, and the error cases. open builds
 * the intent from an id and a flag. loaded must follow it before checking anything that appears
 * only once the page is done, because it waits for the HTML, fires onPageFinished by hand and runs
 * the main looper for 300 ms. Effects on the server are checked in the stub's tables through
 * Content.marked.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.CommentActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.VideoPlayActivity;
import org.dralador.market.ui.view.impl.widget.ShareDialog;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The article screen: content, goods, comment preview, like, collect, pictures and videos, the notice form. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Stub back end, read after clicks to confirm likes and collects were stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * A null id leaves topicSourceId out entirely, which is how the missing-id test reaches the
     * error path; the flag is put even when null.
     */
    static ArticleActivity open(String id, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
        if (id != null) {
            intent.putExtra("topicSourceId", id);
        }
        intent.putExtra("flag", flag);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    /** Waits for the article page to be loaded into the web view and tells the screen it has finished. */
    static WebView loaded(Activity activity) {
        WebView web = (WebView) activity.findViewById(R.id.articleContent);
        // Robolectric records the HTML passed to loadDataWithBaseURL. Until it is there, the
        // article has not been fetched.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView never finishes loading on its own, so the screen's WebViewClient
        // is told directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        // Gives work the screen posts after the page finishes 300 ms of main-looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return web;
    }

    @Test
    public void showsContentGoodsAndCommentsAndTheyOpen() {
        ArticleActivity activity = open("101", null);
        WebView web = loaded(activity);
        // The loaded HTML holds the article body and the script that calls the WWTX bridge when an
        // image is clicked.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>Rinse the pot with hot water before each use.</p>"));
        assertTrue(html.contains("WWTX.onImgClick"));
        ViewGroup goods = (ViewGroup) activity.findViewById(R.id.goodsLayout);
        // The stub supplies three goods rows for article 101, filled in after the page loads.
        Wait.until(() -> goods.getChildCount() == 3);
        assertEquals("Tea tray", ((TextView) goods.getChildAt(1).findViewById(R.id.goodsName)).getText().toString());
        ImageView thumb = goods.getChildAt(0).findViewById(R.id.goodsImg);
        // Pictures load separately, so the test waits for the thumbnail through
        // TestApp.waitForPicture.
        TestApp.waitForPicture(() -> thumb.getDrawable() != null);
        ViewGroup comments = (ViewGroup) activity.findViewById(R.id.commentLayout);
        // Only one comment is previewed, while the count shows the total of 12.
        assertEquals(1, comments.getChildCount());
        assertEquals("Very useful, thanks", ((TextView) comments.getChildAt(0).findViewById(R.id.commentContent)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.commentCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.commentShareLayout).getVisibility());

        // The second goods row opens GoodsActivity for goods "12", and commentMore opens
        // CommentActivity for the same article id.
        goods.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("goods_id"));
        activity.findViewById(R.id.commentMore).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("topicSourceId"));
    }

    @Test
    public void likeAndCollectToggleOnTheServer() {
        Content.login("1");
        ArticleActivity activity = open("101", null);
        loaded(activity);
        View zan = activity.findViewById(R.id.zanBtn);
        View collect = activity.findViewById(R.id.collectBtn);
        // User 1 has already collected 101, so collect starts selected and like does not.
        assertTrue(collect.isSelected());
        zan.performClick();
        // Selection changes only after the server answers, so each toggle is waited for before the
        // stub's tables are checked.
        Wait.until(zan::isSelected);
        assertTrue(Content.marked(server, "content_likes", "1", "101"));
        collect.performClick();
        Wait.until(() -> !collect.isSelected());
        assertFalse(Content.marked(server, "content_collects", "1", "101"));
        // The screen reports RESULT_OK after these toggles, so its caller receives OK when it
        // closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void commentAndShareFromTheBottomBar() {
        Content.login("1");
        ArticleActivity activity = open("102", null);
        loaded(activity);
        // The input button shows the input layout where the comment is typed.
        activity.findViewById(R.id.inputBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputLayout).getVisibility());
        EditText edit = (EditText) activity.findViewById(R.id.contentEdit);
        edit.setText("Which leaves are best?");
        activity.findViewById(R.id.finishBtn).performClick();
        // The comment screen opens only after an asynchronous step, so the test waits for it
        // before taking the intent.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("102", comments.getStringExtra("topicSourceId"));
        // After sending, the text box is cleared and the input layout hidden again.
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.inputLayout).getVisibility());

        activity.findViewById(R.id.shareBtn).performClick();
        // Share opens a ShareDialog; tapping its wxShareBtn ends with the share-success tip.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.wxShareBtn).performClick();
        Wait.until(() -> activity.getString(R.string.tips_share_success).equals(TestApp.lastTip()));
    }

    @Test
    public void likeNeedsLogin() {
        ArticleActivity activity = open("101", null);
        loaded(activity);
        // Without a login, like goes to LoginActivity and nothing is sent.
        activity.findViewById(R.id.zanBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureAndVideoInThePageOpenTheirScreens() throws Exception {
        ArticleActivity activity = open("101", null);
        WebView web = loaded(activity);
        // The object the page registered as "WWTX" is fetched from the shadow, and its methods are
        // called by reflection the way the page script would call them.
        Object page = shadowOf(web).getJavascriptInterface("WWTX");
        // Clicking the second image opens the viewer at position 1 with every image URL of the
        // page, in page order.
        page.getClass().getMethod("onImgClick", String.class).invoke(page, "http://www.shop.example/data/article/101-b.jpg");
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("extra_position", -1));
        assertArrayEquals(new String[]{"http://www.shop.example/data/article/101-a.jpg", "http://www.shop.example/data/article/101-b.jpg"},
                viewer.getStringArrayExtra("extra_image_urls"));
        // A video link opens VideoPlayActivity with that same URL as video_url.
        page.getClass().getMethod("onVideoClick", String.class).invoke(page, "http://v.qq.com/page/101.html");
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://v.qq.com/page/101.html", video.getStringExtra("video_url"));
    }

    @Test
    public void noticeHidesTheSocialParts() {
        // Article 201 with the flag "notice" keeps its content but hides the comment, share, goods
        // and bottom-bar areas.
        ArticleActivity activity = open("201", "notice");
        loaded(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.articleContent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.commentShareLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.goodsRootView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.commentRootView).getVisibility());
    }

    @Test
    public void missingIdShowsTipAndCloses() {
        // With no id the screen shows the id-error tip and finishes at once, before loading
        // anything.
        ArticleActivity activity = open(null, null);
        assertEquals(activity.getString(R.string.tips_id_error), TestApp.lastTip());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownArticleShowsServerInfo() {
        // For an id the stub does not know, the server's message becomes the tip, and the empty
        // view replaces the content.
        ArticleActivity activity = open("999", null);
        Wait.until(() -> "The article does not exist".equals(TestApp.lastTip()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.articleContent).getVisibility());
    }
}
