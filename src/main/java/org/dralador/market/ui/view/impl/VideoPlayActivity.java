/*
 * Full-screen video screen in which a web view resolves a page into a playable address and a video
 * view plays it, with a presenter between them. The IVideoPlayView methods at the end are the
 * calls the presenter makes. loadUrl feeds a page to the web view, and the web view's listener
 * passes the resolved address back to presenter.loadVideo. The playVideo overloads start playback
 * from parsed M3u8 data or from a plain path. videoController is built in onCreate and then used
 * by the resume, pause and destroy callbacks.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.video.M3u8;
import org.dralador.market.support.video.VideoController;
import org.dralador.market.support.video.VideoTransitWebView;
import org.dralador.market.support.video.VideoView;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IVideoPlayPresenter;
import org.dralador.market.ui.presenter.impl.VideoPlayPresenter;
import org.dralador.market.ui.view.IVideoPlayView;

public class VideoPlayActivity extends BaseActivity implements IVideoPlayView {
    IVideoPlayPresenter presenter;

    @BindView(R.id.videoTransitWeb)
    VideoTransitWebView videoTransitWeb;

    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    VideoController videoController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        presenter = new VideoPlayPresenter();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs before attachView, so the controller and the web-view listener already exist when
        // the presenter is given this view.
        setUpVideoView();

        presenter.attachView(this);
    }

    private void setUpVideoView() {
        videoController = new VideoController(this);
        videoTransitWeb.setOnLoadUrlListener(new VideoTransitWebView.OnLoadUrlListener() {
            @Override
            public void onUrlLoaded(String netUrl) {
                // Once the real address is known, the web view's cache and focus are cleared and
                // it is given a null URL before the presenter takes over.
                videoTransitWeb.clearCache(true);
                videoTransitWeb.clearFocus();
                videoTransitWeb.loadUrl(null);
                presenter.loadVideo(netUrl);
            }
        });

        videoView.setVideoController(videoController);
        videoView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and by then setUpVideoView has already set
        // videoController.
        if (videoController.isVideoVisible()) {
            videoController.playVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoController.isPlaying()) {
            videoController.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoController != null) {
            videoController.release();
        }
        // Child views are removed before the web view is destroyed.
        videoTransitWeb.removeAllViews();
        videoTransitWeb.destroy();
        videoTransitWeb = null;
    }

    @Override
    public void loadUrl(String netUrl) {
        videoTransitWeb.loadUrl(netUrl);
    }

    @Override
    public void playVideo(M3u8 data) {
        videoView.playM3u8(data);
    }

    @Override
    public void playVideo(String path) {
        videoView.playUrl(path);
    }
}
