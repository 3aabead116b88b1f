/*
 * Checks VideoPlayActivity's route from a Youku page to playback. The page loads in a WebView, and
 * the test calls the registered js_method bridge as the page script would. The activity then
 * fetches the m3u8 list that was reported and hands its segments to the VideoView.
 * ShadowMediaPlayer only plays data sources registered beforehand, hence the MediaInfo set up
 * first.
 */
package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.support.video.VideoView;
import org.dralador.market.ui.view.impl.VideoPlayActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Video: the page is loaded, its script reports the video source, and a Youku m3u8 list is parsed and played. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void youkuPagesSourceIsFetchedAsSegmentsAndPlayed() throws Exception {
        String page = "http://v.youku.com/v_show/id_XNzk1.html";
        // The player is handed the first segment's address (its query cut off).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://vs.youku.example/XNzk1_00.flv"),
                new ShadowMediaPlayer.MediaInfo(5200, 0));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("video_url", page);
        Activity a = Robolectric.buildActivity(VideoPlayActivity.class, i).setup().get();
        WebView web = (WebView) a.findViewById(R.id.videoTransitWeb);
        // The activity loads the page address it was given into videoTransitWeb.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // What the page's script hands back (window.js_method.showSource(video.src)).
        Object js = shadowOf(web).getJavascriptInterface("js_method");
        // getMethod finds only public methods; setAccessible lets invoke reach one even when the
        // bridge's own class is not public.
        java.lang.reflect.Method showSource = js.getClass().getMethod("showSource", String.class);
        showSource.setAccessible(true);
        // Passes the playlist address as the video source the page reported, which starts the
        // fetch and parse.
        showSource.invoke(js, "http://pl.youku.com/playlist/m3u8?vid=XNzk1&type=mp4");
        VideoView video = (VideoView) a.findViewById(R.id.videoView);
        // Segment lengths 5.2 and 5.8 are taken up to whole units: 6 + 6.
        Wait.until(() -> video.getTotalTime() == 12);
    }
}
