/*
 * Tests ShowOffPublishActivity: tags from the local history and from the server's hot list, typed
 * tags, the login and tag checks, and the post it sends. The first test starts from the main
 * screen's camera button with the newest feed selected and feeds the picker's reply back so main
 * starts the publish screen. It then runs that screen from its intent and returns its result to
 * main, where the new post must top the feed. tagIn finds a tag view by its exact text among one
 * layout's children and returns null when none matches. The server is reset before each test, so
 * the new post gets the same id every run.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.bean.v2.MineShowOffTag;
import org.dralador.market.ui.view.impl.CameraAlbumActivity;
import org.dralador.market.ui.view.impl.LoginActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.ShowOffListFragment;
import org.dralador.market.ui.view.impl.ShowOffPublishActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Publishing a picture: tags from history and the hot list, the upload, show/add, the newest feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The app's own MarketApplication sets up the request layer here, as the main screen needs.
        server = StubServer.start();
        server.reset();
    }

    private Activity open(String picture) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowOffPublishActivity.class).putExtra("image_uri", picture);
        return Robolectric.buildActivity(ShowOffPublishActivity.class, i).setup().get();
    }

    /**
     * Every child of the layout is cast to TextView, so the layout must hold only text views.
     */
    private static View tagIn(Activity a, int layoutId, String text) {
        ViewGroup g = (ViewGroup) a.findViewById(layoutId);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (((TextView) g.getChildAt(i)).getText().toString().equals(text)) {
                return g.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void cameraEntryPublishesAPictureThatTopsTheNewestFeed() throws Exception {
        TestApp.login(server, "1001");
        MineShowOffTag old = new MineShowOffTag();
        old.setTagContent("handmade");
        old.setModifyTime(1L);
        // A tag saved in the local database before the screen opens, so it is shown among the
        // recommended tags.
        DatabaseManager.getInstance().getDao(MineShowOffTag.class).createOrUpdate(old);
        MainActivity main = Showoff.mainOnFeed();
        Showoff.feed(main).getView().findViewById(R.id.topLeftView).performClick();
        // The newest feed is chosen before publishing, so the post returned at the end can land at
        // the top of that feed.
        main.findViewById(R.id.latest).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.cameraView).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CameraAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's reply makes main start the publish screen for a result, carrying the
        // picture path.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Showoff.picture("shot.png", 0xff88aa33)));
        ShadowActivity.IntentForResult publish = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShowOffPublishActivity.class.getName(), publish.intent.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(ShowOffPublishActivity.class, publish.intent).setup().get();
        // The wait is for tea, which comes from the server; the saved handmade tag is then clicked
        // in the same layout.
        Wait.until(() -> tagIn(a, R.id.recommendTagLayout, "tea") != null);
        tagIn(a, R.id.recommendTagLayout, "handmade").performClick();
        Showoff.type(a, R.id.tagInputEdit, "sunny day");
        a.findViewById(R.id.tagAddBtn).performClick();
        // An added tag appears in the publish layout, which is separate from the recommended one.
        assertTrue(tagIn(a, R.id.publishTagLayout, "sunny day") != null);

        a.findViewById(R.id.topRightView).performClick();
        Showoff.tapDialog(true);
        // The screen closes half a second after the server's answer.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.isFinishing();
        });
        // Post 13 is the new one; its file name must be a key in the stub server's file table, so
        // the picture was uploaded first.
        JsonObject shown = Showoff.row(server, "showoff_shows", "id", "13");
        assertTrue(server.table("qiniu_files").getAsJsonObject().has(shown.get("file_name").getAsString()));
        assertEquals(60, shown.get("file_width").getAsInt());
        assertTrue(Showoff.hasPair(server, "showoff_tags", "show_id", "13", "tag_name", "handmade"));
        assertTrue(Showoff.hasPair(server, "showoff_tags", "show_id", "13", "tag_name", "sunny day"));
        // Two local tags remain: the saved handmade and the typed sunny day, with no duplicate
        // from picking handmade again.
        assertEquals(2, DatabaseManager.getInstance().getDao(MineShowOffTag.class).queryForAll().size());

        // Main receives the publish screen's result and updates the feed, so the wait below looks
        // for the new post's tag in the first row.
        shadowOf(main).receiveResult(publish.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        Wait.until(() -> Showoff.texts(Showoff.feedList(main).getChildAt(0)).toString().contains("sunny day"));
    }

    @Test
    public void publishNeedsLoginAndATag() throws Exception {
        // No login here, so confirming publish starts the login screen instead of sending.
        Activity a = open(Showoff.picture("shot.png", 0xff88aa33));
        a.findViewById(R.id.topRightView).performClick();
        Showoff.tapDialog(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestApp.login(server, "1001");
        a.findViewById(R.id.topRightView).performClick();
        Showoff.tapDialog(true);
        // After login, a publish with no tags is refused with a tip.
        assertEquals("Add at least one tag", TestApp.lastTip());
        // The typed tag is 13 characters, one over the 12 the tip names, so it is not added.
        Showoff.type(a, R.id.tagInputEdit, "thirteenchars");
        a.findViewById(R.id.tagAddBtn).performClick();
        assertEquals("A tag has 12 characters at most", TestApp.lastTip());
        // The screen stays open after each refusal.
        assertFalse(a.isFinishing());
    }
}
