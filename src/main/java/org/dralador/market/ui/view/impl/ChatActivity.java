/*
 * Runs a chat screen whose events all go to a ChatPresenter through listeners the presenter hands
 * out, while the activity implements IChatView so the presenter can drive the emoji panel,
 * scrolling, the report sheet and navigation. onCreate creates and attaches the presenter before
 * the init methods ask it for the adapter and listeners, and it loads messages last, once the list
 * has its adapter. A layout listener compares the root view's visible bottom with a baseline taken
 * at first window focus, to close the emoji panel when the window shrinks. One animating flag is
 * shared by both report-sheet animations so that only one slide runs at a time.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.presenter.IChatPresenter;
import org.dralador.market.ui.presenter.impl.ChatPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IChatView;

public class ChatActivity extends BaseFragmentActivity implements IChatView {

    @BindView(R.id.sendMsgBtn)
    BQMMSendButton sendMsgBtn;
    @BindView(R.id.msgEditText)
    BQMMEditView msgEditText;
    @BindView(R.id.msgList)
    RecyclerView msgList;
    @BindView(R.id.bqmmKeyboard)
    BQMMKeyboard bqmmKeyboard;
    @BindView(R.id.faceKeyboardBtn)
    View faceBtn;
    @BindView(R.id.imageBtn)
    View imgBtn;
    @BindView(R.id.title)
    ViewGroup titleView;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.inputBar)
    View inputBar;
    @BindView(R.id.blankView)
    View blankView;
    @BindView(R.id.reportView)
    View reportView;
    @BindView(R.id.reportCancelBtn)
    View reportCancelBtn;
    @BindView(R.id.adsBtn)
    View reportAdsBtn;
    @BindView(R.id.sexBtn)
    View reportSexBtn;
    @BindView(R.id.illegalBtn)
    View reportIllegalBtn;

    /**
     * Created in onCreate; every other method assumes it is already attached.
     */
    private IChatPresenter presenter;
    private final String TAG = "ChatActivity";

    private BQMM bqmm;
    private LinearLayoutManager layoutManager;
    /**
     * Baseline bottom of the root view's visible area. It stays 0 until the first window focus
     * records it.
     */
    private int visibleBottom;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private Rect visibleRect = new Rect();
    /**
     * True from the start of a report-sheet slide until its end callback, and checked by both show
     * and hide.
     */
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must exist before initBqmm, initMsgList, initTitleBar and initClickListeners run,
        // because each asks the presenter for a listener or the adapter.
        presenter = new ChatPresenter();
        presenter.attachView(this);

        initBqmm();
        initMsgList();
        initTitleBar();
        initClickListeners();

        // Runs after initMsgList, so the adapter is already on the list when messages arrive.
        presenter.loadMessages();
    }

    private void initMsgList() {
        layoutManager = new LinearLayoutManager(this);
        msgList.setLayoutManager(layoutManager);
        // The presenter owns the adapter; scrollToBottom reads its item count through the list.
        msgList.setAdapter(presenter.getChatAdapter());
    }

    private void initTitleBar() {
        // Both views are inflated without a parent so that TitleViewSetter can place them as the
        // left and right views.
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        View moreView = LayoutInflater.from(this).inflate(R.layout.view_more_btn, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());
        moreView.setOnClickListener(presenter.getMoreClickListener());
        TitleViewSetter.of(titleView).setBackgroundResId(R.color.goods_title_bg_color)
                .setTextColor(R.color.goods_list_title_text_color).setLeftView(backView).setRightView(moreView).bind();
    }

    private void initBqmm() {
        bqmm = BQMM.getInstance();
        bqmm.setEditView(msgEditText);  // 设置BQMMEditView实例
        bqmm.setKeyboard(bqmmKeyboard); // 设置表情面板实例
        bqmm.setSendButton(sendMsgBtn); // 设置BQMMSendButton实例
        bqmm.setBqmmSendMsgListener(presenter.getMessageListener()); // 设置监听

        // Called only after the edit view, panel, send button and send listener are all set.
        bqmm.load();

        faceBtn.setOnClickListener(presenter.getFaceClickListener());
        imgBtn.setOnClickListener(presenter.getPhotoClickListener());

        msgEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Enter is consumed on both down and up, so it never reaches the edit view.
                    // Only the down action clicks send, so one press sends once.
                    case KeyEvent.KEYCODE_ENTER:
                        Log.e(TAG, "KEYCODE_ENTER");
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            sendMsgBtn.performClick();
                        }
                        return true;
                    default:
                        // Other keys return false and keep their normal handling.
                        return false;
                }
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // How far the content's visible bottom has risen since it was first recorded. It
                // grows when the window is resized around the content.
                rootView.getGlobalVisibleRect(visibleRect);
                // Example: a baseline of 1920 and a new bottom of 1100 give 820, which passes the
                // test. Before the baseline is recorded visibleBottom is 0, so the difference is
                // negative and nothing happens.
                int heightDiff = visibleBottom - visibleRect.bottom;
                // When the content's bottom has risen more than 100 px, the emoji panel is
                // closed so it does not stay open beside the soft input. The list then jumps to
                // the newest message.
                if (heightDiff > 100) {
                    // Hides the emoji panel only if it is showing.
                    if(bqmmKeyboard.isKeyboardVisible()){
                        bqmmKeyboard.hideKeyboard();
                    }
                    scrollToBottom(false);
                }
            }
        });
    }

    private void initClickListeners() {
        // A tap on the blank area behind the sheet cancels it, just as the cancel button does.
        blankView.setOnClickListener(presenter.getReportCancelClickListener());
        reportCancelBtn.setOnClickListener(presenter.getReportCancelClickListener());
        // The three report reasons share one listener, which receives the clicked view.
        reportAdsBtn.setOnClickListener(presenter.getReportClickListener());
        reportSexBtn.setOnClickListener(presenter.getReportClickListener());
        reportIllegalBtn.setOnClickListener(presenter.getReportClickListener());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The baseline is taken once, on the first focus gain. If the bottom then read is 0 or
        // less, the next focus gain tries again.
        if (hasFocus && visibleBottom <= 0) {
            rootView.getGlobalVisibleRect(visibleRect);
            visibleBottom = visibleRect.bottom;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first time.
        presenter.loadSecretImages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPause, so the presenter stops receiving message callbacks while the screen
        // is in the background.
        presenter.unregisterMessageHandler();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Messages load again here in addition to the load in onCreate.
        presenter.loadMessages();
    }

    @Override
    public void showKeyboard() {
        bqmmKeyboard.showKeyboard();
        // Jumps without animation so the newest message shows beside the opened panel.
        scrollToBottom(false);
    }

    @Override
    public void hideKeyboard() {
        bqmmKeyboard.hideKeyboard();
    }

    @Override
    public boolean isKeyboardVisible() {
        return bqmmKeyboard.isKeyboardVisible();
    }

    @Override
    public void openCameraAlbum() {
        Intent intent = new Intent(getActivity(), CameraAlbumActivity.class);
        // 0x13 is the request code that onActivityResult matches to read the chosen image.
        startActivityForResult(intent, 0x13);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void scrollToBottom(boolean smooth) {
        // Index of the newest item: with 12 messages, lastPos is 11.
        int lastPos = msgList.getAdapter().getItemCount() - 1;
        if (smooth) {
            msgList.smoothScrollToPosition(lastPos);
        } else {
            // Offset 0 puts that item at the top edge of the list's viewport.
            layoutManager.scrollToPositionWithOffset(lastPos, 0);
        }
    }

    @Override
    public boolean isSoftInputUnset() {
        // True when the window's soft input mode equals the unspecified state.
        return getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token; flag 0 asks for no special hide conditions.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public void setTitle(String name) {
        TitleViewSetter.of(titleView).setText(name).bind();
    }

    @Override
    public void showImageViewer(String[] imgs) {
        Intent intent = new Intent(this, ImageViewerActivity.class).
                putExtra("extra_image_urls", imgs);
        startActivity(intent);
    }

    @Override
    public void showReportView() {
        // A call made while either slide is running is ignored.
        if(!animating) {
            animating = true;
            reportView.setVisibility(View.VISIBLE);
            // The sheet starts one parent height below its place (y from 1 to 0) and slides up
            // over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The blank area is shown only after the slide ends, so it cannot catch a tap
                    // mid-animation.
                    blankView.setVisibility(View.VISIBLE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            reportView.startAnimation(animation);
        }
    }

    @Override
    public void hideReportView() {
        if(!animating) {
            animating = true;
            // The sheet moves from its place down by one parent height (y from 0 to 1).
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT
                    , 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The blank area is hidden at the start, so it stops catching taps during the
                    // slide.
                    blankView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The translation does not move the view itself, so without GONE the sheet
                    // would reappear in place when the animation ends.
                    reportView.setVisibility(View.GONE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            reportView.startAnimation(animation);
        }
    }

    @Override
    public void openPersonalPage(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        // The user id goes under the extra key user_id.
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x13: // camera album
                // The result intent is read only on RESULT_OK; a cancelled pick sends nothing.
                if (Activity.RESULT_OK == resultCode) {
                    // The chosen image comes back as a string under the extra key image_uri, and
                    // it is passed to the presenter unchanged.
                    String imgUri = data.getStringExtra("image_uri");
                    presenter.sendImageMessage(imgUri);
                }
                break;
        }
    }
}
