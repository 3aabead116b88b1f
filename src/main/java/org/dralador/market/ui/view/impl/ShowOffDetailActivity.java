/*
 * Shows one show-off post: a scalable header image above a list, with a tag input, a bottom sheet
 * of share actions and a report panel that slide in and out. Clicks, scroll events and activity
 * results are forwarded to an IShowOffDetailPresenter created in onCreate. The presenter calls
 * back through the IShowOffDetailView methods here to change the screen, open dialogs and start
 * other activities. Two flags, moreAnimating and reportAnimating, make each panel ignore show or
 * hide calls while its own slide is running. blankView is made visible only once a panel has fully
 * slid in.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.IShowOffDetailPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffDetailPresenter;
import org.dralador.market.ui.view.IShowOffDetailView;
import org.dralador.market.ui.view.impl.widget.HeadImageScalableListView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public class ShowOffDetailActivity extends BaseActivity implements View.OnClickListener, IShowOffDetailView {


    @BindView(R.id.backBtn)
    View backBtn;
    @BindView(R.id.supportProgressLayout)
    View supportAddView;
    /**
     * Last height applied to supportAddView; it starts at 0, so a first reported height of 0
     * causes no resize.
     */
    private int supportAddHeight;
    @BindView(R.id.showOffListView)
    HeadImageScalableListView showOffListView;
    @BindView(R.id.tagInputEdit)
    EditText tagInputEdit;
    @BindView(R.id.tagAddBtn)
    TextView tagAddBtn;

    @BindView(R.id.blankView)
    View blankView;

    @BindView(R.id.moreBtn)
    ImageView moreBtn;
    @BindView(R.id.moreLayout)
    View moreLayout;

    @BindView(R.id.reportBtn)
    TextView reportBtn;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;
    @BindView(R.id.collectBtn)
    TextView collectBtn;
    @BindView(R.id.reportLayout)
    View reportLayout;

    private IShowOffDetailPresenter presenter;

    private ShareDialog shareDialog;

    /**
     * True while moreLayout is sliding in or out; show and hide calls made meanwhile are dropped,
     * not queued.
     */
    private boolean moreAnimating = false;
    /**
     * Same guard as moreAnimating, for reportLayout.
     */
    private boolean reportAnimating = false;
    private InputMethodManager inputMethodManager;
    /**
     * Screen size in pixels, read once in onCreate and used to size the header image.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Created along with the activity, so its posted tasks run on the thread that built it, which
     * flashSupportAdd relies on to touch views.
     */
    private Handler handler = new Handler();

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int newState) {
            // Asks for more tags only when scrolling has stopped with the last adapter position on
            // screen; for example, with 20 items at positions 0 to 19, it fires once position 19
            // is visible and the list comes to rest.
            if (newState == SCROLL_STATE_IDLE &&
                    absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                presenter.loadMoreTags();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound widget fields are dereferenced right after this call, so they must already be
        // bound by the time setContentView returns.
        setContentView(R.layout.activity_show_off_detail);
        // Kept for hideSoftKeyboard, which needs it to close the keyboard opened by the tag input.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        blankView.setOnClickListener(this);

        // Buttons inside the two panels have no fields of their own, so they are looked up within
        // their panel and share this activity's onClick.
        reportLayout.findViewById(R.id.reportCancelBtn).setOnClickListener(this);
        reportLayout.findViewById(R.id.adsBtn).setOnClickListener(this);
        reportLayout.findViewById(R.id.sexBtn).setOnClickListener(this);
        reportLayout.findViewById(R.id.illegalBtn).setOnClickListener(this);
        reportLayout.findViewById(R.id.tortBtn).setOnClickListener(this);
        reportLayout.findViewById(R.id.animalBtn).setOnClickListener(this);

        moreLayout.findViewById(R.id.cancelBtn).setOnClickListener(this);
        moreLayout.findViewById(R.id.wxShareBtn).setOnClickListener(this);
        moreLayout.findViewById(R.id.pyShareBtn).setOnClickListener(this);
        moreLayout.findViewById(R.id.sinaShareBtn).setOnClickListener(this);
        moreLayout.findViewById(R.id.moreShareBtn).setOnClickListener(this);

        showOffListView.setOnHeightChangedListener(new HeadImageScalableListView.OnHeightChangedListener() {
            @Override
            public void onHeightChanged(int height) {
                // Resets the layout params only when the height changes, so repeated callbacks
                // with the same height do not trigger a new layout pass.
                if (supportAddHeight != height) {
                    supportAddView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            height));
                    supportAddView.invalidate();
                    supportAddHeight = height;
                }
            }
        });
        showOffListView.getImageView()
                .getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
        // The presenter must exist before any listener below can fire, since every listener
        // forwards straight to it.
        presenter = new ShowOffDetailPresenter();
        presenter.attachView(this);

        showOffListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onItemClick(position);
            }
        });

        showOffListView.setImageMode(1);
        showOffListView.setImageBackgroundColor(Color.WHITE);
        showOffListView.setOnScrollListener(scrollListener);

        tagAddBtn.setOnClickListener(this);
    }

    @Override
    protected void retry() {
        // Called through BaseActivity's retry hook; it reloads the post detail through the
        // presenter.
        presenter.loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.moreBtn:
                showMoreLayout();
                break;
            case R.id.tagAddBtn:
                // Sends the text with surrounding whitespace trimmed, so an input of only spaces
                // arrives as an empty string.
                presenter.addTag(tagInputEdit.getText().toString().trim());
                break;
            case R.id.reportBtn:
                presenter.showMore();
                break;
            case R.id.collectBtn:
                // The request carries the opposite of the button's current selected state; the
                // button itself changes only through setCollected.
                if (collectBtn.isSelected()) {
                    presenter.setCollected(false);
                } else {
                    presenter.setCollected(true);
                }
                break;
            case R.id.deleteBtn:
                presenter.confirmDelete();
                break;
            case R.id.wxShareBtn:
                presenter.shareTo(IShare.Platform.WEIXIN);
                break;
            case R.id.pyShareBtn:
                presenter.shareTo(IShare.Platform.PENGYOU);
                break;
            case R.id.sinaShareBtn:
                presenter.shareTo(IShare.Platform.SINA);
                break;
            case R.id.moreShareBtn:
                presenter.shareTo(IShare.Platform.MORE);
                break;
            // All three dismiss controls share one path. hideMoreOrReportLayout picks the panel by
            // whether moreLayout is visible.
            case R.id.cancelBtn:
            case R.id.blankView:
            case R.id.reportCancelBtn:
                hideMoreOrReportLayout();
                break;
            case R.id.adsBtn:
                // Each report reason is passed as its localised string resource, read at click
                // time.
                presenter.confirmReport(getString(R.string.report_ads));
                break;
            case R.id.sexBtn:
                presenter.confirmReport(getString(R.string.report_sex));
                break;
            case R.id.illegalBtn:
                presenter.confirmReport(getString(R.string.report_illegal));
                break;
            case R.id.tortBtn:
                presenter.confirmReport(getString(R.string.report_tort));
                break;
            case R.id.animalBtn:
                presenter.confirmReport(getString(R.string.report_animal));
                break;
        }
    }

    @Override
    public void showMoreLayout() {
        // While a slide is running the call does nothing, so rapid taps on moreBtn cannot start
        // overlapping animations.
        if (!moreAnimating) {
            moreAnimating = true;
            // The panel must be visible before the animation starts, or the slide would run on a
            // hidden view.
            moreLayout.setVisibility(View.VISIBLE);
            // Y moves from one parent height below its place to its place, so the panel slides up
            // from the bottom edge over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // blankView, which dismisses the panel on tap, appears only after the slide
                    // finishes, so it cannot be used to dismiss the panel mid-animation.
                    blankView.setVisibility(View.VISIBLE);
                    moreAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            moreLayout.startAnimation(animation);
        }
    }

    @Override
    public void hideMoreLayout() {
        if (!moreAnimating) {
            moreAnimating = true;
            // Reverse of showMoreLayout: Y goes from its place to one parent height down.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // INVISIBLE views take no clicks, so the area behind the panel stops acting as
                    // a dismiss target as soon as the slide-out begins.
                    blankView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only after the slide ends, so the panel stays drawn for the
                    // whole animation; this is also the visibility that hideMoreOrReportLayout
                    // checks.
                    moreLayout.setVisibility(View.GONE);
                    moreAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            moreLayout.startAnimation(animation);
        }
    }

    @Override
    public void showReportLayout() {
        if (!reportAnimating) {
            reportAnimating = true;
            // moreLayout is removed instantly, with no animation, and moreAnimating is not
            // touched. From here on, hideMoreOrReportLayout sees moreLayout as not visible and hides the
            // report panel.
            reportLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            // Same upward slide as the more panel; blankView, already visible if the more panel
            // was open, is set visible again when this slide ends.
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    blankView.setVisibility(View.VISIBLE);
                    reportAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            reportLayout.startAnimation(animation);
        }
    }

    @Override
    public void hideReportLayout() {
        // Guarded by reportAnimating independently of moreAnimating, so the two panels can animate
        // at the same time.
        if (!reportAnimating) {
            reportAnimating = true;
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    blankView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // reportLayout ends GONE, the state that showReportLayout starts from.
                    reportLayout.setVisibility(View.GONE);
                    reportAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            reportLayout.startAnimation(animation);
        }
    }

    @Override
    public void showShareDialog() {
        // Skips the dialog when the activity is gone or finishing, so no dialog is attached to a
        // closing window.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Any earlier share dialog is dismissed first, so at most one is held in shareDialog.
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
                @Override
                public void onShare(IShare.Platform platform) {
                    presenter.shareToPlatform(platform);
                    // Dismisses whatever dialog shareDialog refers to at click time, which is this
                    // one unless another was opened since.
                    shareDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showSinaShareDialog() {
        // presenter.shareToSina runs only from the confirm button's listener.
        DialogUtils.showConfirmDialogByRes(getActivity(), R.string.dialog_share_to_sina_title,
                R.string.dialog_share_to_sina_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.shareToSina();
                        dialogInterface.dismiss();
                    }
                });

    }

    @Override
    public void updateImageHeight(int imageWidth, int imageHeight) {
        // Height fills the screen width at the image's aspect ratio and is then clamped. On a 1080
        // by 1920 pixel screen, a 4000 by 500 image gives 135, which is raised to the floor of
        // 1080 / 4 = 270; a 1000 by 3000 image gives 3240, which is lowered to 1920 minus 165 dp
        // in pixels.
        int width = screenWidth;
        int height;
        // When imageWidth is 0 the float ratio is infinite: a non-zero height then lands in the
        // portrait branch and is capped at heightMax, while 0 by 0 yields NaN, which is cast to 0
        // and raised to width / 4.
        if (imageWidth >= imageHeight) {
            // 横图
            height = (int) ((float) width / imageWidth * imageHeight);
            // A floor of a quarter of the screen width keeps very wide images from collapsing to a
            // thin strip.
            if (height < width / 4) height = width / 4;
        } else {
            // 竖图
            int heightMax = screenHeight - DensityUtil.dip2px(this, 165);
            height = (int) ((float) width / imageWidth * imageHeight);
            if (height > heightMax) height = heightMax;
        }
        showOffListView.setImageHeight(height);
        showOffListView.invalidate();
    }

    @Override
    public void showImage(String imgUrl, int imageWidth, int imageHeight) {
        int width = screenWidth;
        // Uses the same height rule as updateImageHeight; the resulting edges also select the
        // thumbnail size through ThumbUrlConstructor.
        int edgeLong, edgeShort, height;
        if (imageWidth >= imageHeight) {
            // 横图
            height = (int) ((float) width / imageWidth * imageHeight);
            if (height < width / 4) height = width / 4;
            // For a landscape image the long edge is the screen width and the short edge is the
            // clamped height; the portrait branch swaps the roles, so 1080 wide by 1425 high gives
            // edgeLong 1425 and edgeShort 1080.
            edgeLong = width;
            edgeShort = height;
        } else {
            // 竖图
            int heightMax = screenHeight - DensityUtil.dip2px(this, 165);
            height = (int) ((float) width / imageWidth * imageHeight);
            if (height > heightMax) height = heightMax;
            edgeLong = height;
            edgeShort = width;
        }
        final IThumbUrlConstructor constructor = new ThumbUrlConstructor();
        final String finalUrl = constructor.buildTrimmedUrlByEdges(imgUrl, edgeLong, edgeShort);
        showOffListView.setImageHeight(height);
        showOffListView.invalidate();

        // The URI is set in a task posted to the list view, so it runs after this call and the
        // height change above, not inside them.
        showOffListView.post(new Runnable() {
            @Override
            public void run() {
                showOffListView.getImageView().setImageURI(Uri.parse(finalUrl));
            }
        });

    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        showOffListView.setAdapter(adapter);
    }

    @Override
    public void showImageViewer(int position, String[] imageUrls) {
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        // The extra keys are plain strings that the started activity must read under the same
        // names.
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_image_urls", imageUrls);
        startActivity(intent);
    }

    @Override
    public void navigateToLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void setTagInputText(String text) {
        tagInputEdit.setText(text);
    }

    @Override
    public void hideSoftKeyboard() {
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(tagInputEdit.getWindowToken(), 0);
    }

    @Override
    public void openStore(String supplierId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", supplierId);
        startActivity(intent);
    }

    @Override
    public void setOwnerMode(boolean isOwner) {
        // Owners get only the delete action; everyone else gets collect and report, and never
        // delete.
        if (isOwner) {
            collectBtn.setVisibility(View.GONE);
            reportBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            collectBtn.setVisibility(View.VISIBLE);
            reportBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCollected(boolean isCollected) {
        // The selected state is what onClick reads to pick the next collect request, so this keeps
        // the toggle in step with the label.
        collectBtn.setSelected(isCollected);
        if (isCollected) {
            collectBtn.setText(R.string.success_un_favorite);
        } else {
            collectBtn.setText(R.string.favorite);
        }
    }

    @Override
    public void hideMoreOrReportLayout() {
        // Only moreLayout's visibility decides; any other state goes to hideReportLayout.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMoreLayout();
        } else {
            hideReportLayout();
        }
    }

    @Override
    public void showReportDialog(final String nickname, final String content) {
        String title = getString(R.string.dialog_report_title);
        // The format string receives nickname first and content second.
        String msg = String.format(getString(R.string.dialog_report_msg), nickname, content);

        DialogUtils.showConfirmDialog(this, title, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The content string captured from the call, not the dialog text, is what gets
                // reported.
                presenter.reportContent(content);
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void showDeleteDialog() {
        DialogUtils.showConfirmDialogByRes(this,
                R.string.dialog_show_off_delete_title,
                R.string.dialog_show_off_delete_msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        presenter.deleteShowOff();
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    @Override
    public void flashSupportAdd() {
        // Shows supportAddView for 300 ms. Each call posts its own hide, so after two calls 200 ms
        // apart the view disappears 300 ms after the first, only 100 ms into the second.
        supportAddView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the view change once the activity is finishing, since the task can still
                // run after finish().
                if (!isFinishing()) {
                    supportAddView.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    @Override
    public void openPersonalPage(String targetUid) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id", targetUid);
        startActivity(intent);
    }

    @Override
    public void openTagDetail(String tagId, String targetUid) {
        Intent intent = new Intent(this, ShowOffTagDetailActivity.class);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("user_id", targetUid);
        // 0x17 is the request code that onActivityResult receives back, where it is passed on to
        // the presenter with the result.
        startActivityForResult(intent, 0x17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the presenter after the base class has
        // handled it.
        presenter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void showGagDialog(String msg) {
        // Skipped while finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            DialogUtils.showOptionalDialog(this,
                    getString(R.string.dialog_gag_title),
                    msg,
                    R.string.dialog_btn_ok,
                    R.string.dialog_rule_btn,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The dialog is closed before the rules screen is started.
                            showRuleAgreement();
                        }
                    });
        }
    }

    @Override
    public void showRuleAgreement() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("agreement_file_name", "showoff.htm");
        intent.putExtra("agreement_title", getString(R.string.show_off_rule_title));
        startActivity(intent);
    }
}
