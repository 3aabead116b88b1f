/*
 * Overlays playback controls on a video: a centered loading indicator, a bottom bar with play,
 * full-screen and seek controls, a center panel for volume, brightness and seek feedback, and a
 * close button. User actions go to the IVideoPlayControl set through setDisplayView, and every
 * call into it is skipped while it is null. VideoView callbacks drive the state: onLoadStart
 * disables input, onVideoSizeChanged2 enables it, and onBufferingUpdate2 refreshes progress and
 * time text. Swipes on the overlay are classified while the finger moves and applied only on
 * release.
 */
package org.dralador.market.support.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;

public class VideoController extends RelativeLayout implements View.OnClickListener, VideoView.OnVideoListener {

  private IVideoPlayControl playControl;

  /**
   * Obtained in the constructor. It reads the music stream volume during a vertical swipe and
   * writes it on release.
   */
  private AudioManager audioManager;
  /** 系统的最大音量 */
  private int maxVolume = 13;
  /** 最大亮度 */
  private int maxBrightness = 255;
  /** 最小亮度 */
  private int minBrightness = 40;
  /** 获取当前音量 */
  private int currentVolume;
  /** 获取当前亮度 */
  private int currentBrightness;
  /**
   * Gesture modes are chosen by adjustGesture on the first move past swipeThreshold, acted on by
   * endGesture, then reset to modeNone.
   */
  private static final int modeNone = 0;
  private static final int modeProgress = 1;
  private static final int modeVolume = 2;
  private static final int modeBrightness = 3;
  /**
   * Set on ACTION_DOWN; each move's delta is measured from here, not from the previous event.
   */
  private int touchStartX;
  private int touchStartY;
  /**
   * Gates gesture handling in onTouchEvent; it is set through setViewsEnabled when loading starts
   * and when the video size arrives.
   */
  private boolean controlsEnabled = false;
  private int gestureMode = modeNone;
  /**
   * Pixels a finger must travel before a mode is chosen. It is also the step size: 30px per second
   * of seek, per volume step, or per 10 brightness units.
   */
  private final int swipeThreshold = 30;
  /**
   * Tracks whether hideControls has hidden the bottom bar, so repeated moves do not restart the
   * hide animation.
   */
  boolean controlsHidden = false;
  /**
   * Measured once in the constructor from the default display; it splits the view into thirds for
   * vertical swipes.
   */
  private int screenWidth;

  /** 视频播放完成 */
  private boolean playbackEnded = false;

  /**
   * Cleared by release; onVideoSizeChanged2 does nothing once it is null.
   */
  private Activity activity;

  private View bottomBar;
  private ImageView playButton;
  private ImageView fullButton;
  private SeekBar seekBar;
  private TextView currentTimeView;
  private TextView totalTimeView;
  private View loadingView;
  private View centerBar;
  /** 音量控制布局 */
  private LinearLayout volumeLayout;
  /** 音量/亮度图标 */
  private ImageView centerImage;
  /** 音量/亮度百分比 */
  private TextView centerText;
  /** 快进快退显示 */
  private TextView progressText;
  /** 播放窗口关闭按钮 */
  private ImageView closeButton;
  /** 快进快退位置 */
  private int seekTarget;

  public VideoController(Activity ctx) {
    this(ctx, null);
  }

  public VideoController(Activity ctx, AttributeSet attrs) {
    super(ctx, attrs);
    this.activity = ctx;
    setClickable(true);
    setFocusable(true);

    // Children are added in this order, so later ones draw above earlier ones. setCompactLayout
    // below needs bottomBar to exist already.
    initProgressView();
    initBottomBar();
    initCenterBar();
    initCloseButton();

    DisplayMetrics dm = new DisplayMetrics();
    ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;

    // 创建系统功能实例
    audioManager = (AudioManager) ctx.getSystemService(ctx.AUDIO_SERVICE);
    // 设置最大音量
    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    // Starts with the compact bar.
    setCompactLayout();

  }

  private void initProgressView() {
    loadingView = View.inflate(activity, R.layout.video_progress, null);
    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    loadingView.setLayoutParams(lp);
    addView(loadingView);
  }

  private void initBottomBar() {
    bottomBar = View.inflate(activity, R.layout.video_control_bottombar, null);
    // addView comes before getLayoutParams because the view was inflated without a parent. Adding
    // it gives default RelativeLayout params that can then be pinned to the bottom.
    addView(bottomBar);
    LayoutParams bottomBarLp = (LayoutParams) bottomBar.getLayoutParams();
    bottomBarLp.addRule(ALIGN_PARENT_BOTTOM, 1);

    currentTimeView = (TextView) bottomBar.findViewById(R.id.fragment_video_currentTime);
    totalTimeView = (TextView) bottomBar.findViewById(R.id.fragment_video_totalTime);
    playButton = (ImageView) bottomBar.findViewById(R.id.fragment_video_play_btn);
    // Play and seek stay disabled until onVideoSizeChanged2 enables them.
    playButton.setEnabled(false);
    playButton.setOnClickListener(this);
    fullButton = (ImageView) bottomBar.findViewById(R.id.fragment_video_full_btn);
    fullButton.setOnClickListener(this);
    seekBar = (SeekBar) bottomBar.findViewById(R.id.fragment_video_seekBar);
    seekBar.setEnabled(false);
    seekBar.setOnSeekBarChangeListener(seekListener);
  }

  private void initCenterBar() {
    centerBar = View.inflate(activity, R.layout.video_control_centerbar, null);
    addView(centerBar);
    LayoutParams centerBarLp = (LayoutParams) centerBar.getLayoutParams();
    centerBarLp.addRule(CENTER_IN_PARENT, 1);

    volumeLayout = (LinearLayout) centerBar.findViewById(R.id.fragment_video_volume);
    centerImage = (ImageView) centerBar.findViewById(R.id.fragment_video_center_img);
    centerText = (TextView) centerBar.findViewById(R.id.activity_video_center_text);
    progressText = (TextView) centerBar.findViewById(R.id.fragment_video_set_progress_text);
  }

  private void initCloseButton() {
    closeButton = new ImageView(activity);
    closeButton.setImageResource(R.drawable.video_play_btn_close);
    closeButton.setClickable(true);
    // A 35dp square pinned to the top right with 15dp margins, converted to pixels for the current
    // density.
    LayoutParams closeLp = new LayoutParams(DensityUtil.dip2px(activity, 35), DensityUtil.dip2px(activity, 35));
    closeLp.addRule(ALIGN_PARENT_RIGHT, 1);
    closeLp.addRule(ALIGN_PARENT_TOP, 1);
    closeLp.topMargin = DensityUtil.dip2px(activity, 15);
    closeLp.rightMargin = DensityUtil.dip2px(activity, 15);
    addView(closeButton, closeLp);
    closeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Stops the control and hides it.
        if (playControl != null) {
          playControl.stop2();
          playControl.hide();
        }
      }
    });
    // Starts hidden; setNormalLayout hides it as well.
    closeButton.setVisibility(GONE);
  }

  /**
   * While controls are disabled, touches go straight to the superclass. Otherwise the superclass
   * still gets every event, and because the view is clickable it keeps receiving the move and up
   * events of a gesture.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean ret = false;
    // 不能操作，直接返回
    if (!controlsEnabled) {
      ret = super.onTouchEvent(event);
    } else {
      int action = event.getAction();
      int deltaX = 0, deltaY = 0;
      /** 获取当前触摸的X坐标 */
      int xPosition = (int) event.getX();
      /** 获取当前触摸的Y坐标 */
      int yPosition = (int) event.getY();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // 初始化起始点坐标
          touchStartX = xPosition;
          touchStartY = yPosition;
          break;
        // Release commits whatever mode the gesture chose; a tap with no mode toggles the bottom
        // bar.
        case MotionEvent.ACTION_UP:
          endGesture();
          break;
        case MotionEvent.ACTION_MOVE:
          deltaX = xPosition - touchStartX;
          deltaY = yPosition - touchStartY;
          adjustGesture(deltaX, deltaY);
          break;
      }
      ret = super.onTouchEvent(event);
    }
    return ret;
  }

  /**
   * Locks one mode per gesture. Horizontal movement is tested first, so a diagonal swipe past both
   * thresholds seeks. A vertical swipe in the middle third picks no mode: with screenWidth 1080,
   * only starts right of 720 change volume and only starts left of 360 change brightness.
   */
  private void adjustGesture(int deltaX, int deltaY) {
    switch (gestureMode) {
      case modeNone:
        if (Math.abs(deltaX) > swipeThreshold) {
          gestureMode = modeProgress;
          progressText.setVisibility(View.VISIBLE);
        } else if (Math.abs(deltaY) > swipeThreshold) {
          // 根据触摸的位置决定是改变音量还是亮度。右边为音量，左边为亮度
          if (touchStartX > screenWidth * 2 / 3) {
            gestureMode = modeVolume;
            volumeLayout.setVisibility(View.VISIBLE);
          } else if (touchStartX < screenWidth / 3) {
            gestureMode = modeBrightness;
            volumeLayout.setVisibility(View.VISIBLE);// 跟音量共用控制
          }
        }
        break;
      case modeProgress:
        // The bottom bar is hidden while swipe feedback is shown.
        if (!controlsHidden)
          hideControls();
        // Integer division gives whole seconds from the start point, so deltaX -95 gives -3. The
        // current time is re-read on every move, and the result is clamped between 0 and the total
        // time.
        int addProgress = deltaX / swipeThreshold;
        String total = getTotalTimeString();
        // 把当前值提取出来
        int time = getCurrentTime();
        time += addProgress;
        if (time < 0) {
          time = 0;
        } else if (time > getTotalTime()) {
          time = getTotalTime();
        }
        // 视频快进、快退位置
        seekTarget = time;
        // Shown as target / total, both formatted by formatTime.
        progressText.setText(formatTime(time) + " / " + total); // 时 分 秒
        break;
      // Volume is re-read from the system on each move and only written in endGesture, so the
      // offset is always relative to the volume at touch-down. Moving up makes deltaY negative and
      // raises it: -90px gives 3 steps up.
      case modeVolume:
        if (!controlsHidden)
          hideControls();
        /** 获取当前音量 */
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 根据触摸位置和滑动距离算出最终设置的音量
        currentVolume -= deltaY / swipeThreshold;
        if (currentVolume < 0) {
          currentVolume = 0;
        } else if (currentVolume > maxVolume) {
          currentVolume = maxVolume;
        }
        if (currentVolume > 0) {
          centerImage.setImageResource(R.drawable.sound);
        } else {
          centerImage.setImageResource(R.drawable.no_sound);
        }
        // Percent of the stream maximum, so 7 of 15 shows 46 %.
        centerText.setText(currentVolume * 100 / maxVolume + " %");
        break;
      // Reads the system brightness, or -1 if it is unset, which the clamp lifts to minBrightness.
      // Division happens before the factor of 10: deltaY -65 gives -2, so brightness rises by 20.
      case modeBrightness:
        if (!controlsHidden)
          hideControls();
        // 获取当前系统的亮度值
        currentBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        // 根据触摸位置和滑动距离算出最终设置的亮度
        currentBrightness -= deltaY / swipeThreshold * 10;
        if (currentBrightness < minBrightness) {
          currentBrightness = minBrightness;
        } else if (currentBrightness > maxBrightness) {
          currentBrightness = maxBrightness;
        }
        centerImage.setImageResource(R.drawable.brigthness);
        // Maps the range 40 to 255 onto 0 to 100, so brightness 147 shows 49 %.
        centerText.setText((currentBrightness - minBrightness) * 100 / (maxBrightness - minBrightness) + " %");
        break;
    }
  }

  private void endGesture() {
    switch (gestureMode) {
      case modeNone:
        // A tap while the bar is visible hides it only if the tap began above the bar's top, so
        // taps on the bar's own buttons leave it shown.
        if (!controlsHidden) {
          if (touchStartY < bottomBar.getTop())
            hideControls();
        } else {
          showControls();
        }
        break;
      case modeProgress:
        // seekTarget is in the same units as getCurrentTime, so it is scaled by 1000 for seek.
        if (playControl != null)
          playControl.seek(seekTarget * 1000);
        break;
      case modeVolume:
        // Flag 0 sets the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        break;
      case modeBrightness:
        // Writes the system-wide brightness setting, not just this window's.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
        break;
    }
    // The reset runs for every mode, so the next gesture starts from modeNone with both feedback
    // views hidden.
    gestureMode = modeNone;
    volumeLayout.setVisibility(View.GONE);
    progressText.setVisibility(View.GONE);
  }

  /**
   * The animation starts before the view becomes GONE; the flag lets endGesture know a tap should
   * show the bar again.
   */
  private void hideControls() {
    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tool_bar_menu_hide);
    bottomBar.startAnimation(animation);
    bottomBar.setVisibility(View.GONE);
    controlsHidden = true;
  }

  private void showControls() {
    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tool_bar_menu_show);
    bottomBar.startAnimation(animation);
    bottomBar.setVisibility(View.VISIBLE);
    controlsHidden = false;
  }

  /**
   * Compact bar: 60dp tall with the time labels hidden. It changes the existing params in place.
   */
  public void setCompactLayout() {
    LayoutParams lp = (LayoutParams) bottomBar.getLayoutParams();
    lp.height = DensityUtil.dip2px(activity, 60);
    lp.width = LayoutParams.MATCH_PARENT;
    currentTimeView.setVisibility(View.GONE);
    totalTimeView.setVisibility(View.GONE);
  }

  public void setDisplayView(IVideoPlayControl control) {
    this.playControl = control;
  }

  /**
   * Releases the control, then drops both references. After this, onVideoSizeChanged2 ignores
   * calls and calls on the control are skipped.
   */
  public void release() {
    if (playControl != null) {
      playControl.release();
      playControl = null;
    }
    if (activity != null) {
      activity = null;
    }
  }

  public boolean isPlaying() {
    return playControl != null ? playControl.isPlaying() : false;
  }

  public boolean isVideoVisible() {
    return playControl != null ? playControl.isShown() : false;
  }

  public void pauseVideo() {
    if (playControl != null)
      playControl.pause2();
  }

  public void playVideo() {
    if (playControl != null)
      playControl.play2();
  }

  /**
   * The play button asks the control whether it is playing rather than keeping its own state.
   * After playback has ended, the seek bar is reset to 0 before play resumes.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fragment_video_play_btn:
        if (playControl != null) {
          if (playControl.isPlaying()) {
            playButton.setImageResource(R.drawable.btn_play);
            playControl.pause2();
          } else {
            if (playbackEnded) {
              seekBar.setProgress(0);
              playbackEnded = false;
            }
            playButton.setImageResource(R.drawable.btn_pause);
            playControl.play2();
          }
        }
        break;
      // Toggles by the current orientation: portrait enters full screen, and any other orientation
      // exits it.
      case R.id.fragment_video_full_btn:
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          enterFullScreen();
        } else {
          exitFullScreen();
        }
        break;
    }
  }

  /**
   * Full-screen bar: 75dp tall with both time labels shown and the close button hidden.
   */
  public void setNormalLayout() {
    closeButton.setVisibility(View.GONE);

    LayoutParams lp = (LayoutParams) bottomBar.getLayoutParams();
    lp.height = DensityUtil.dip2px(activity, 75);
    lp.width = LayoutParams.MATCH_PARENT;
    currentTimeView.setVisibility(View.VISIBLE);
    totalTimeView.setVisibility(View.VISIBLE);
  }

  /**
   * Also sets controlsEnabled, so gestures follow the buttons.
   */
  private void setViewsEnabled(boolean enabled) {
    playButton.setEnabled(enabled);
    seekBar.setEnabled(enabled);
    fullButton.setEnabled(enabled);
    controlsEnabled = enabled;
  }

  private String getTotalTimeString() {
    int totalTime = 0;
    if (playControl != null)
      totalTime = playControl.getTotalTime();
    return formatTime(totalTime);
  }

  public int getTotalTime() {
    return playControl == null ? 0 : playControl.getTotalTime();
  }

  /**
   * 格式化时分秒
   */
  public String formatTime(int time) {
    // Treats time as seconds, so 3725 gives 01:02:05. Each part is zero-padded to two digits, and
    // hours above 99 print in full.
    String timeStr = "00:00:00";
    if (time != 0) {
      int hour = time / 3600;
      int minute = time % 3600 / 60;
      int second = time % 3600 % 60;
      String hourStr = (hour > 9) ? ("" + hour) : ("0" + hour);
      String minuteStr = (minute > 9) ? ("" + minute) : ("0" + minute);
      String secondStr = (second > 9) ? ("" + second) : ("0" + second);

      timeStr = hourStr + ":" + minuteStr + ":" + secondStr;
    }
    return timeStr;
  }

  private int getCurrentTime() {
    return playControl == null ? 0 : playControl.getCurrentTime();
  }

  private String getCurrentTimeString() {
    int currentTime = 0;
    if (playControl != null)
      currentTime = playControl.getCurrentTime();
    return formatTime(currentTime);
  }

  /**
   * Converts a fraction of the total time, from 0 to 1, into the value passed to seek: total 200
   * and 0.25 give 50000.
   */
  public int percentToTime(float percentage) {
    return playControl == null ? 0 : (int) (playControl.getTotalTime() * 1000 * percentage);
  }

  /**
   * Computes the seek bar progress for the current playback position.
   */
  public int getSeekProgress(int seekBarMaxProgress) {
    int result = 0;
    if (playControl != null) {
      int duration = playControl.getTotalTime() * 1000;
      int position = playControl.getCurrentTime() * 1000;
      if (duration != 0)
        result = (seekBarMaxProgress * position) / duration;
    }
    return result;
  }

  /** 视频开始加载 */
  @Override
  public void onLoadStart() {
    // 显示正在加载视频
    loadingView.setVisibility(View.VISIBLE);
    // Input stays locked until onVideoSizeChanged2 reports a size.
    controlsEnabled = false;
    setViewsEnabled(false);
  }

  /**
   * The first size report is taken as the video being ready: the loading view goes away, the
   * button shows pause and input is enabled. Skipped after release.
   */
  @Override
  public void onVideoSizeChanged2(int width, int height) {
    if (activity != null) {
      loadingView.setVisibility(View.GONE);
      playButton.setImageResource(R.drawable.btn_pause);
      controlsEnabled = true;
      setViewsEnabled(true);
    }
  }

  /**
   * Forces landscape and switches to the full-screen bar.
   */
  private void enterFullScreen() {
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    setNormalLayout();

    fullButton.setImageResource(R.drawable.video_play_full_cancel);
  }

  private void exitFullScreen() {
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setCompactLayout();

    fullButton.setImageResource(R.drawable.video_play_full);
  }

  /**
   * 播放完毕
   */
  @Override
  public void onPlayFinished() {
    // Ignored while the user holds the seek bar. Otherwise it marks playback as ended, so the next
    // play press restarts the bar from 0.
    if (!seekBar.isPressed()) {
      playbackEnded = true;
      playButton.setImageResource(R.drawable.btn_play);
      seekBar.setProgress(seekBar.getMax());
    }
  }

  /**
   * Shows the error code from the video view in a short toast.
   */
  @Override
  public void onError2(int errorCode) {
    Toast.makeText(activity, "视频无效！错误码：" + errorCode, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onBufferingUpdate2(int bufferingUpdatePercent) {
    // Serves as the periodic refresh of the progress and time labels. It is skipped while the seek
    // bar is pressed, so the bar does not jump under the finger, and BUFFER_UNKNOWN leaves the
    // secondary progress unchanged.
    if (!seekBar.isPressed()) {
      if (bufferingUpdatePercent != VideoView.OnVideoListener.BUFFER_UNKNOWN) {
        seekBar.setSecondaryProgress(bufferingUpdatePercent);
      }
      int pos = getSeekProgress(seekBar.getMax()); // 获取播放进度
      seekBar.setProgress(pos); // 更新已播放好进度条
      currentTimeView.setText(getCurrentTimeString());
      totalTimeView.setText(getTotalTimeString());
    }
  }

  /**
   * Seeks only when a drag ends. fraction holds the last user position as a share of the bar from
   * 0 to 1; -1 marks a touch that has not moved it, and then no seek is made.
   */
  private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
    private float fraction;

    public void onStopTrackingTouch(SeekBar bar) {
      if (fraction < 0)
        return; // canceled
      // 跳到哪儿
      if (playControl != null)
        playControl.seek(percentToTime(fraction));
      progressText.setVisibility(View.GONE);
    }

    public void onStartTrackingTouch(SeekBar bar) {
      fraction = -1f;
      progressText.setVisibility(View.VISIBLE);
    }

    // Only user changes count: progress 300 of 1000 gives 0.3, shown as
    // formatTime(percentToTime(0.3) / 1000) against the total.
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
      if (fromuser) {
        // User-triggered changed.
        if (bar.getMax() > 0)
          fraction = progress / (float) bar.getMax(); // .getMax():返回此进度条的上限。
        // 设置视频快进、快退后的位置
        progressText.setText(formatTime(percentToTime(fraction) / 1000) + " / " + getTotalTimeString());
      }
    }
  };

}
