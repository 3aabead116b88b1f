/*
 * Tests the personal page, ShowOffPersonalActivity, opened through open() with a user_id extra,
 * both as another user's page and as one's own. Header counts and the follow button are read only
 * after the nickname shows, which marks the user's data as loaded. Follow changes are checked both
 * on screen and in the stub server's showoff_follows rows. tabLists measures and lays out the
 * pager and every fragment's inner list so their rows can be counted and clicked. The own-page
 * test follows a new avatar from the picker's result to local storage, a reopened page and the Me
 * tab, then follows the signature editor's result back into the header.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.account.Account;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.view.impl.CameraAlbumActivity;
import org.dralador.market.ui.view.impl.ChatActivity;
import org.dralador.market.ui.view.impl.ShowOffDetailActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.dralador.market.ui.view.impl.SignatureEditActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A user's page: header, tabs, follow, chat, store, the lists; one's own page changes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    private Activity open(String userId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowOffPersonalActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(ShowOffPersonalActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void someonesPageShowsCountsFollowsChatsAndOpensTheStore() {
        TestApp.login(server, "1001");
        Activity a = open("1002");
        Wait.until(() -> "Bob".equals(text(a, R.id.headerNicknameText)));
        assertEquals("Posts 5", text(a, R.id.dynamicText));
        assertEquals("Following 1", text(a, R.id.followText));
        assertEquals("Fans 2", text(a, R.id.fansText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.masterText).getVisibility());
        // The button reads Following, meaning 1001 already follows 1002, so the click below
        // unfollows.
        assertEquals("Following", text(a, R.id.bottomFollowBtn));

        a.findViewById(R.id.bottomFollowLayout).performClick();
        // Unfollowing lowers the fans count from 2 to 1 and waits for it, then checks that the
        // button reads Follow again and the follow row is gone from the server.
        Wait.until(() -> "Fans 1".equals(text(a, R.id.fansText)));
        assertEquals("Follow", text(a, R.id.bottomFollowBtn));
        assertFalse(Showoff.hasPair(server, "showoff_follows", "user_id", "1001", "like_user_id", "1002"));

        a.findViewById(R.id.chatBtn).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("user_id"));
        a.findViewById(R.id.gotoStoreText).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        // The store id 12 is the one tied to user 1002 in the server's data.
        assertEquals("12", store.getStringExtra("store_id"));
    }

    /** The tab lists (posts, follows, fans) in page order. */
    private static java.util.List<RecyclerView> tabLists(Activity a) {
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.content);
        // The pager and each list are measured and laid out at a fixed 1080 by 1500, so the
        // RecyclerViews bind rows that can be counted and clicked; each call repeats the layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1500);
        // No fragments (a null list) until the user's answer makes the tabs.
        java.util.List<android.support.v4.app.Fragment> pages = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments();
        // getFragments can give null before the page has built its tabs, so that case is treated
        // as an empty list.
        for (android.support.v4.app.Fragment f : pages == null ? new java.util.ArrayList<android.support.v4.app.Fragment>() : pages) {
            // Fragments without a view are skipped; every fragment with one is expected to hold an
            // innerScrollView.
            if (f != null && f.getView() != null) {
                RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.innerScrollView);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1500);
                out.add(rv);
            }
        }
        return out;
    }

    @Test
    public void postsAndFollowListsOpenTheirItems() {
        TestApp.login(server, "1001");
        Activity a = open("1002");
        // Four lists with views: index 0 is not checked, and indexes 1 to 3 hold posts, follows
        // and fans with 5, 1 and 2 rows. These match the header counts Posts 5, Following 1 and
        // Fans 2 seen in the first test.
        Wait.until(() -> tabLists(a).size() == 4 && tabLists(a).get(1).getChildCount() == 5
                && tabLists(a).get(2).getChildCount() == 1 && tabLists(a).get(3).getChildCount() == 2);
        // The first post's picture opens the detail screen for show id 12.
        tabLists(a).get(1).getChildAt(0).findViewById(R.id.dynamicImg).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("show_id"));

        View carol = tabLists(a).get(2).getChildAt(0);
        assertTrue(Showoff.texts(carol).toString(), Showoff.texts(carol).contains("Carol"));
        // Following Carol from her row waits on the server, so the pair 1001 to 1003 is polled
        // for.
        carol.findViewById(R.id.followText).performClick();
        Wait.until(() -> Showoff.hasPair(server, "showoff_follows", "user_id", "1001", "like_user_id", "1003"));
        // A tap on the row itself, rather than on its follow text, opens Carol's page with her id
        // 1003.
        carol.performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowOffPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1003", user.getStringExtra("user_id"));
    }

    @Test
    public void ownPageChangesTheAvatarThroughTheUploadAndTheSignature() throws Exception {
        TestApp.login(server, "1001");
        Activity a = open("1001");
        Wait.until(() -> "Alice".equals(text(a, R.id.headerNicknameText)));
        // The bottom bar, with its follow and chat buttons, is hidden on one's own page.
        assertEquals(View.GONE, a.findViewById(R.id.bottomBar).getVisibility());
        a.findViewById(R.id.headerAvatarImg).performClick();
        a.findViewById(R.id.changeAvatarText).performClick();
        // Change avatar starts the picker for a result and asks it to crop.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraAlbumActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("crop", false));

        // The colour given to the generated picture is the pixel value later expected at (30, 20)
        // in the Me tab's avatar.
        String picture = Showoff.picture("avatar.png", 0xff3366cc);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_uri", picture));
        // The app saves the new avatar once the server's answer reaches it.
        Wait.until(() -> !String.valueOf(LocalStorage.getAvatar(a)).contains("uploads/avatar"));
        // The stored avatar is the uploaded file's key in the stub server's file table, no longer
        // the local upload path.
        String hash = LocalStorage.getAvatar(a);
        assertTrue(server.table("qiniu_files").getAsJsonObject().has(hash));
        // The page opened again loads the new avatar: the server answers it as an address.
        Activity again = open("1001");
        // A controller set on the reopened header means a picture was requested for it; the pixels
        // themselves are checked in the Me tab below.
        Wait.until(() -> ((SimpleDraweeView) again.findViewById(R.id.headerAvatarImg)).getController() != null);
        // So does the Me tab, in place of the default avatar.
        ImageView avatar = Account.tab(Account.mainOn("personal"), "personal").findViewById(R.id.userAvatar);
        // The Me tab must show a bitmap whose pixel at (30, 20) is the uploaded colour, and not
        // the default avatar.
        TestApp.waitForPicture(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(30, 20) == 0xff3366cc);

        a.findViewById(R.id.headerAvatarImg).performClick();
        a.findViewById(R.id.changeSignatureText).performClick();
        Intent sign = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SignatureEditActivity.class.getName(), sign.getComponent().getClassName());
        // The editor receives the current signature as an extra, and the header shows the returned
        // one at once, with no wait.
        assertEquals("Shopping is my sport", sign.getStringExtra("signature"));
        shadowOf(a).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("signature", "Knits on Sundays"));
        assertEquals("Knits on Sundays", text(a, R.id.headerDescText));
    }
}
