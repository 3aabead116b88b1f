/*
 * Checks the video screen's two start paths. With a page URL in the intent, the hidden transit web
 * view loads that URL unchanged. Without the extra the activity closes itself during setup.
 */
package org.dralador.market.content;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.VideoPlayActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video screen: the video's page goes to the hidden page reader; without one the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Before
    public void setUp() {
        // The server is started for the app even though no test reads it.
        TestApp.server();
    }

    @Test
    public void videoPageIsReadAndMissingUrlCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video_url", "http://v.qq.com/page/101.html");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        WebView transit = (WebView) activity.findViewById(R.id.videoTransitWeb);
        assertEquals("http://v.qq.com/page/101.html", shadowOf(transit).getLastLoadedUrl());

        // Built with no intent extras, this activity is finishing by the end of setup.
        VideoPlayActivity empty = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
