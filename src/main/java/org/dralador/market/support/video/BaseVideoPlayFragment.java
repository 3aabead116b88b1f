/*
 * Hosts video playback in a fragment whose root is an inflated VideoView holding a child view that
 * the subclass builds in createVideoView. The root starts hidden. Subclasses show it, hand it a
 * URL or an M3u8 list, and drive it through the start, pause, stop and release helpers, each a
 * direct call on the VideoView. The empty onVideo methods and the default canPlayVideo and
 * getSeekProgress are hooks for subclasses. Every helper uses videoView or getView(), so none may
 * run before onCreateView.
 */
package org.dralador.market.support.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.dralador.market.R;

abstract public class BaseVideoPlayFragment extends Fragment implements VideoView.OnVideoListener {

    public interface OnFullScreenListener {
        public void onEnterFullScreen();

        public void onExitFullScreen();
    }

    private VideoView videoView;
    /**
     * Stays -1 until setVideoSize stores a real height and margin.
     */
    protected int videoHeight = -1;
    protected int videoTopMargin = -1;
    private String videoUrl;
    private M3u8 videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        videoView = (VideoView) inflater.inflate(R.layout.fragment_base_videoplay, null);
        View childView = createVideoView(inflater);
        videoView.addView(childView);
        // The root starts GONE, so isVideoShown is false until showVideo is called.
        hideVideo();
        return videoView;
    }

    protected void playUrl(String url) {
        this.videoUrl = url;
        videoView.playUrl(url);
    }

    protected void playList(M3u8 list) {
        this.videoList = list;
        videoView.playM3u8(list);
    }

    protected void startVideo() {
        videoView.play2();
    }

    protected void pauseVideo() {
        videoView.pause2();
    }

    protected void stopVideo() {
        videoView.stop2();
    }

    protected void releaseVideo() {
        videoView.reset2();
    }

    protected void showVideo() {
        videoView.setVisibility(View.VISIBLE);
    }

    protected void hideVideo() {
        videoView.setVisibility(View.GONE);
    }

    /**
     * 继承此方法
     */
    protected void onVideoStart() {
    }

    protected void onVideoStop() {

    }

    public boolean isVideoShown() {
        return videoView.getVisibility() == View.VISIBLE;
    }

    abstract protected View createVideoView(LayoutInflater inflater);

    protected boolean canPlayVideo() {
        return true;
    }

    protected int getSeekProgress(int seekmax) {
        return 0;
    }

    /**
     * Replaces the root's params with FrameLayout params, which suits a FrameLayout container;
     * values are pixels or MATCH_PARENT.
     */
    protected void applyLayout(int width, int height, int marginTop) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.topMargin = marginTop;
        getView().setLayoutParams(lp);
    }

    protected void onVideoSizeChanged(int width, int height) {
    }

    protected void onVideoPrepare() {
    }

    protected void onVideoPause() {
    }

    protected void onVideoRelease() {
    }

    /**
     * Width is always MATCH_PARENT, so setVideoSize(400, 50) gives a full-width root 400px tall
     * and 50px from the container top.
     */
    public void setVideoSize(int height, int topMargin) {
        videoHeight = height;
        videoTopMargin = topMargin;
        applyLayout(FrameLayout.LayoutParams.MATCH_PARENT, height, topMargin);
    }

}
