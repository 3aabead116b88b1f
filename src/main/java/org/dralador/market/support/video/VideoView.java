/*
 * Plays video in a FrameLayout that holds a full-size black SurfaceView and one MediaPlayer. The
 * source is either a single URL or an M3u8 list of Video segments, and events go to an
 * OnVideoListener. playUrl and playM3u8 set the source and call prepareAsync; onPrepared or
 * onVideoSizeChanged then start playback and fit the surface to the video's aspect ratio, and
 * onCompletion moves to the next segment or finishes. sourceType, playState and playbackCompleted
 * are shared across these paths: after completion or stop2, play2 replays from the start instead
 * of resuming. After release(), the next play call or surfaceChanged creates a new player.
 */
package org.dralador.market.support.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.io.IOException;

public class VideoView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, ViewTreeObserver.OnGlobalLayoutListener,
        IVideoPlayControl {

    /**
     * Values of sourceType; seek, getTotalTime, getCurrentTime and replay branch on them.
     */
    public static final int MODE_URL = 0;
    public static final int MODE_M3U8 = 1;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    private MediaPlayer mediaPlayer;
    private OnVideoListener videoListener;
    private SurfaceView surfaceView;
    private Context context;

    private int sourceType = 0;// 播放类型,直连或m3u8方式
    private M3u8 playlist; // 视频列表
    private Video currentVideo; // 当前的视频段
    /**
     * Set by play2, pause2, stop2 and reset2. Only isPaused reads PAUSED, and only onCompletion
     * reads STOPPED, to stop advancing through segments.
     */
    private int playState = STATE_STOPPED;
    private String videoUrl;
    /**
     * Set true by stop2 or by final completion and cleared by replay, so the next play2 reloads
     * the source rather than calling start.
     */
    private boolean playbackCompleted = false;
    /**
     * Starts as portrait, so the first layout seen in landscape triggers adjustLayout.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrset) {
        super(context, attrset);
        this.context = context;
        init();
    }

    @SuppressLint("HandlerLeak")
    private Handler bufferHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (videoListener != null) {
                int per = OnVideoListener.BUFFER_UNKNOWN;
                if (msg.obj != null) {
                    per = (Integer) msg.obj;
                }
                videoListener.onBufferingUpdate2(per);
            }
        }
    };

    private void init() {
        initSurface();
        mediaPlayer = createPlayer();
        // The view stays invisible until show(), which playM3u8 calls before loading.
        hide();
    }

    private void initSurface() {
        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.setBackgroundColor(Color.BLACK);
        addView(surfaceView);
        surfaceView.getHolder().setKeepScreenOn(true);
        // The callback registration lets surfaceChanged attach the player's display once the
        // surface exists.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(this);
    }

    private MediaPlayer createPlayer() {
        MediaPlayer mediaplayer = new MediaPlayer();
        mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaplayer.setOnBufferingUpdateListener(this);
        mediaplayer.setOnCompletionListener(this);
        mediaplayer.setOnPreparedListener(this);
        mediaplayer.setOnErrorListener(this);
        mediaplayer.setOnVideoSizeChangedListener(this);
        // Left channel 0.5, right channel 0.6.
        mediaplayer.setVolume(0.5f, 0.6f);
        return mediaplayer;
    }

    /**
     * The controller is both the event listener and a child view; added after the surface, it
     * draws on top of the video.
     */
    public void setVideoController(VideoController controller) {
        controller.setDisplayView(this);
        videoListener = controller;
        addView(controller);
    }

    public void playUrl(String data) {
        sourceType = MODE_URL;
        videoUrl = data;
        // A new player needs the display set right away, because surfaceChanged does not fire
        // again for a surface that already exists.
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        try {
            // The player must be idle here (new, or after reset by stop2, completion or error);
            // otherwise setDataSource throws, and the catch reports ERROR_SET_SOURCE.
            mediaPlayer.setDataSource(data);
            if (videoListener != null) {
                videoListener.onLoadStart();
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (videoListener != null) {
                videoListener.onError2(OnVideoListener.ERROR_SET_SOURCE);
            }
            Log.e("VideoView", "Controller loadVideoByUrl() Error:\n" + e.toString());
        }
    }

    public void playM3u8(M3u8 m3u8) {
        sourceType = MODE_M3U8;
        // The list is stored before the empty check so that seek and replay see it; an empty or
        // null list returns without any listener call.
        playlist = m3u8;
        if (m3u8 == null || m3u8.isEmpty()) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        currentVideo = m3u8.get(0);
        try {
            show();
            // Resetting to idle makes setDataSource legal even when a source was already loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentVideo.getUrl());
            if (videoListener != null) {
                videoListener.onLoadStart();
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (videoListener != null) {
                videoListener.onError2(OnVideoListener.ERROR_SET_SOURCE);
            }
            Log.e("VideoView", "Controller loadVideoByM3u8() Error:\n" + e.toString());
        }
    }

    @Override
    public void play2() {
        // After completion or stop2 the player has been reset to idle, so it must be reloaded
        // through replay rather than started.
        if (playbackCompleted) {
            replay();
        } else {
            if (mediaPlayer != null) {
                playState = STATE_PLAYING;
                mediaPlayer.start();
            } else {
                Log.e("VideoView", "Controller play() MediaPlayer null");
            }
        }
    }

    @Override
    public void pause2() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playState = STATE_PAUSED;
            mediaPlayer.pause();
        } else {
            Log.e("VideoView", "Controller pause() MediaPlayer null");
        }
    }

    @Override
    public void stop2() {
        if (mediaPlayer != null) {
            playState = STATE_STOPPED;
            mediaPlayer.stop();
            // A stopped player must be prepared again, so the next play2() reloads the source.
            mediaPlayer.reset();
            playbackCompleted = true;
        } else {
            Log.e("VideoView", "Controller stop() MediaPlayer null");
        }
    }

    @Override
    public void reset2() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            playState = STATE_STOPPED;
        } else {
            Log.e("VideoView", "Controller reset() MediaPlayer null");
        }
    }

    @Override
    public void seek(int position) {
        if (mediaPlayer != null) {
            // For URL sources the position goes straight to seekTo; for playlists it is passed to
            // seekM3u8.
            switch (sourceType) {
                case MODE_M3U8:
                    seekM3u8(position);
                    break;
                default:
                    mediaPlayer.seekTo(position);
                    break;
            }
        }
    }

    @Override
    public boolean isPaused() {
        return (playState == STATE_PAUSED);
    }

    @Override
    public boolean isPlaying() {
        return (mediaPlayer == null) ? false : mediaPlayer.isPlaying();
    }

    @Override
    public void show() {
        Log.e("VideoView", "VideoView show");
        this.setVisibility(View.VISIBLE);
        adjustLayout();
    }

    @Override
    public void hide() {
        this.setVisibility(View.INVISIBLE);
        this.requestLayout();
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        int width = getWidth();
        // Width is 0 before the first layout pass, and there is nothing to fit yet.
        if (width == 0)
            return;
        // Updating orientation only after adjustLayout means that each change in configuration
        // triggers exactly one re-fit.
        if (orientation != getContext().getResources().getConfiguration().orientation) {
            adjustLayout();
            orientation = getContext().getResources().getConfiguration().orientation;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached view gets no layout
        // callbacks.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * 在m3u8列表中跳转到指定位置所在的视频段
     */
    private void seekM3u8(int position) {
        // The playlist picks the segment; a reference comparison then decides between seeking
        // inside the loaded segment and loading another. A null segment leaves playback unchanged.
        Video video = playlist.getSeekVideo(position);
        if (video != null) {
            if (currentVideo == video) {
                // 同一段内,则直接seek
                mediaPlayer.seekTo(video.getCurrentTime());
            } else {
                playVideo(video);
                // Updated even if playVideo failed, since playVideo swallows IOException.
                currentVideo = video;
            }
        }
    }

    private void playVideo(Video data) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getUrl());
            // Synchronous prepare blocks the calling thread until the segment is ready, so seekTo
            // can follow at once with the segment's offset.
            mediaPlayer.prepare();
            mediaPlayer.seekTo(data.getCurrentTime());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取总时间
     */
    @Override
    public int getTotalTime() {
        int time = 0;
        if (mediaPlayer != null) {
            if (sourceType == MODE_M3U8 && playlist != null) {
                time = playlist.getTotalTime();
            } else {
                // Duration is in milliseconds and is reported in whole seconds: 95,400 ms gives
                // 95. A player in a bad state gives 0.
                time = (int) getDurationByCatchException() / 1000;
            }
        }
        return time;
    }

    /**
     * 获取当前播放时间
     */
    @Override
    public int getCurrentTime() {
        int time = 0;
        if (mediaPlayer == null) {
            time = 0;
        } else if (sourceType == MODE_M3U8 && playlist != null) {
            // The player's position is relative to the current segment; the playlist turns it into
            // a value for the whole list, which is divided by 1000.
            time = playlist.getCurrentTime(getCurrentPositionByCatchException()) / 1000;
        } else {
            time = (int) getCurrentPositionByCatchException() / 1000;
        }

        return time;
    }

    private int getDurationByCatchException() {
        // getDuration and getCurrentPosition can throw IllegalStateException outside prepared
        // states; these wrappers return 0 instead.
        try {
            return mediaPlayer.getDuration();
        } catch (Exception ignore) {
        }
        return 0;
    }

    private int getCurrentPositionByCatchException() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception ignore) {
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
        }
        // Re-attaching on every surface change keeps the player drawing into the current surface,
        // including a player made new after release().
        mediaPlayer.setDisplay(surfaceView.getHolder());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Message msg = new Message();
        // The int is boxed as an Integer and unboxed in bufferHandler; what is not read.
        msg.obj = percent;
        msg.what = 0;
        bufferHandler.sendMessage(msg);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three segments, the first two completions load the next segment, and the third goes
        // to the else branch and reports onPlayFinished. stop2 ends this chain early through
        // STOPPED.
        if (sourceType == MODE_M3U8 && playState != STATE_STOPPED && playlist.hasNext()) {
            currentVideo = playlist.next();
            playVideo(currentVideo);
        } else {
            mediaPlayer.reset();
            playbackCompleted = true;
            if (videoListener != null) {
                videoListener.onPlayFinished();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Returning false makes MediaPlayer call onCompletion next, which resets again, marks
        // playback complete and notifies onPlayFinished.
        return false;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Clearing the black background lets the decoded frames show through the surface.
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        int vw = mp.getVideoWidth();
        int vh = mp.getVideoHeight();

        // 尺寸未知时直接开始播放,不调整布局
        if (vh == 0 || vw == 0) {
            mediaPlayer.start();
        } else {
            // Known dimensions take the same path as onVideoSizeChanged: start, fit the layout,
            // notify the listener.
            play2();
            adjustLayout();
            if (videoListener != null) {
                videoListener.onVideoSizeChanged2(vw, vh);
            }
        }
    }

    @Override
    public void adjustLayout() {
        if (mediaPlayer != null) {
            int windowHeight, windowWidth;
            windowWidth = getWidth();
            // The cast requires FrameLayout-style layout params from the parent, and getParent()
            // must be a View.
            LayoutParams lp = (LayoutParams) getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            if (getContext().getResources().getConfiguration().orientation == 1) {
                lp.height = LayoutParams.MATCH_PARENT;
                windowHeight = ((View) getParent()).getHeight();
            } else {
                lp.height = LayoutParams.MATCH_PARENT;
                windowHeight = ((View) getParent()).getHeight();
            }
            setLayoutParams(lp);

            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            // With no video size yet, only this view's own size is set; the surface keeps its old
            // size.
            if (videoWidth <= 0 || videoHeight <= 0) {
                return;
            }
            LayoutParams mSurfaceViewLayoutParams = (LayoutParams) surfaceView
                    .getLayoutParams();
            // Letterboxing keeps the aspect ratio. For a 1080x1920 window and a 1280x720 video,
            // 1280*1920 > 1080*720, so the height is 1080*720/1280 = 607 and the width is 1080,
            // centered.
            if (videoWidth * windowHeight > windowWidth * videoHeight) {
                mSurfaceViewLayoutParams.height = windowWidth * videoHeight
                        / videoWidth;
                mSurfaceViewLayoutParams.width = windowWidth;
            } else if (videoWidth * windowHeight < windowWidth * videoHeight) {
                mSurfaceViewLayoutParams.width = windowHeight * videoWidth
                        / videoHeight;
                mSurfaceViewLayoutParams.height = windowHeight;
            } else {
                mSurfaceViewLayoutParams.height = windowHeight;
                mSurfaceViewLayoutParams.width = windowWidth;
            }
            mSurfaceViewLayoutParams.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(mSurfaceViewLayoutParams);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The player reports 0x0 while the size is unknown; those calls are ignored.
        if (width > 0 && height > 0) {
            play2();
            adjustLayout();
            if (videoListener != null) {
                videoListener.onVideoSizeChanged2(width, height);
            }
        }
    }

    private void replay() {
        switch (sourceType) {
            case MODE_URL:
                playUrl(videoUrl);
                break;
            case MODE_M3U8:
                // Rewinds the playlist so that playM3u8 starts again from segment 0.
                playlist.reset();
                playM3u8(playlist);
                break;
            default:
                // For an unknown sourceType, playbackCompleted stays true.
                return;
        }
        playbackCompleted = false;
    }

    public interface OnVideoListener {

        /**
         * Negative, so it cannot be confused with a 0–100 percentage.
         */
        int BUFFER_UNKNOWN = -1000;// 无法确定缓冲百分比
        int ERROR_SET_SOURCE = 4096;
        int ERROR_PLAYBACK = ERROR_SET_SOURCE + 1;
        int ERROR_PREPARE = ERROR_SET_SOURCE + 2;
        int ERROR_BUFFER = ERROR_SET_SOURCE + 3;

        void onLoadStart();

        void onVideoSizeChanged2(int width, int height);

        void onBufferingUpdate2(int per);

        void onError2(int code);

        void onPlayFinished();

    }

}
