/*
 * Checks the start screen's adverts over three starts in one test, and a fresh start with no
 * adverts in the other. The first start keeps the advert list and its splash shows no skip button.
 * The second loads the pictures of the adverts it already knew. The third finds advert "12"
 * prepared, shows it with a skip button, and opens its linked article when tapped.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.model.utils.SplashController;
import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start: the adverts of home/start are kept; once its picture is loaded the splash shows it with a skip button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The stub server serves home/start and the advert pictures.
        TestApp.server();
    }

    @Test
    public void splashShowsTheLoadedAdvertThenTheHomeTab() {
        // First start: the adverts are new, no picture is ready: the home tab comes after the wait.
        MainActivity first = Main.launch().pause().stop().destroy().get();
        // Skip stays hidden when no advert picture was ready.
        assertEquals(View.GONE, first.findViewById(R.id.skipView).getVisibility());
        // The next start loads the picture of each advert it knew already.
        Main.launch().pause().stop().destroy();
        // The pictures are loaded in the background, so the test waits until SplashController
        // reports advert "12" prepared.
        Wait.until(() -> SplashController.isSplashPrepared("12"));

        // Then the advert to show comes with its picture and skip; a tap opens its link.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        View skip = later.findViewById(R.id.skipView);
        Wait.until(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, later.findViewById(R.id.splashView).getVisibility());
        // The advert's link in the data leads to ArticleActivity with topicSourceId "501".
        Main.click(later.findViewById(R.id.splashImage));
        Intent article = shadowOf(later).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("501", article.getStringExtra("topicSourceId"));
        // Skip closes the splash at once, without the timed wait.
        Main.click(skip);
        assertEquals(View.GONE, later.findViewById(R.id.splashView).getVisibility());
    }

    @Test
    public void withNoAdvertReadyTheSplashGivesWayToTheHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = main.findViewById(R.id.splashView);
        // The splash shows first, with no skip, and gives way after its own wait.
        assertEquals(View.VISIBLE, splash.getVisibility());
        Wait.until(() -> splash.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.skipView).getVisibility());
        // The home tab is the one tagged "market", and its fragment's view is shown.
        assertEquals("market", ((FragmentTabHost) main.findViewById(R.id.navigator)).getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("market").getView().isShown());
    }
}
