/*
 * Screen for publishing a show-off post. It shows the chosen image, the tags picked for the post
 * and a row of recommended tags, and forwards every user action to an IShowOffPublishPresenter.
 * onCreate sets the layout, builds the title bar, registers click listeners and attaches the
 * presenter. The presenter then calls back through the IShowOffPublishView methods to add or
 * remove tag views, load the image, drive the keyboard, show dialogs and navigate. The activity
 * keeps no tag list of its own: tag views in publishTagLayout and recommendTagLayout are matched
 * to each other only by their displayed text.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IShowOffPublishPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffPublishPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IShowOffPublishView;
import org.dralador.market.ui.view.impl.widget.AdaptiveLayout;
import org.dralador.market.ui.view.impl.widget.CirclePercentProgressDialog;

/**
 * 秀一秀发布界面
 */
public class ShowOffPublishActivity extends BaseActivity implements View.OnClickListener,IShowOffPublishView {
    
    @BindView(R.id.topBar)
    ViewGroup               topBar;
    @BindView(R.id.publishTagLayout)
    AdaptiveLayout          publishTagLayout;
    @BindView(R.id.recommendTagLayout)
    AdaptiveLayout          recommendTagLayout;
    @BindView(R.id.publishImg)
    SimpleDraweeView        publishImg;
    @BindView(R.id.tagAddBtn)
    TextView                tagAddBtn;
    @BindView(R.id.tagInputEdit)
    EditText                tagInputEdit;
    @BindView(R.id.contentLayout)
    View                    contentLayout;
    IShowOffPublishPresenter    presenter;
    InputMethodManager          inputMethodManager;
    
    CirclePercentProgressDialog progressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener setup below dereferences the @BindView fields, so they have to be bound
        // from this layout before those lines run.
        setContentView(R.layout.activity_show_off_publish);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitleBar();
        tagAddBtn.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        publishImg.setOnClickListener(this);
        // The presenter is only created here, so every presenter call in this class assumes
        // onCreate has finished.
        presenter = new ShowOffPublishPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        // Both title buttons use this activity as listener; onClick only reacts to them if their
        // ids are R.id.topLeftView and R.id.topRightView.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TextView rightView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        rightView.setOnClickListener(this);
        rightView.setText(R.string.publish);

        TitleViewSetter.of(topBar).setLeftView(leftView).setRightView(rightView).setTextColor(R.color.common_top_title_text_color).setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.topRightView:
                // The title button goes through onPublishClick; confirmPublish below reaches
                // presenter.publish() only after the user agrees in its dialog.
                presenter.onPublishClick();
                break;
            case R.id.contentLayout:
                presenter.publish();
                break;
            case R.id.publishImg:
                presenter.previewImage();
                break;
            case R.id.tagAddBtn:
                // Input is trimmed before reaching the presenter, so "  cat " becomes "cat" and an
                // all-space entry arrives as an empty string.
                presenter.addTag(tagInputEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void addPublishTag(final String tagStr) {
        TextView tagView = (TextView) View.inflate(this, R.layout.view_show_off_tag, null);
        tagView.setText(tagStr);
        // Published tags are always shown selected; the click handler captures tagStr so the
        // matching recommended tag can be found later.
        tagView.setSelected(true);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onPublishTagClick(v,tagStr);
            }
        });
        publishTagLayout.addView(tagView);
    }

    @Override
    public void removePublishTag(String tagStr) {
        // Null or empty text is ignored instead of being matched against an empty-labelled view.
        if (TextUtils.isEmpty(tagStr)) {
            return;
        }
        View viewToremove = null;
        // Linear scan that stops at the first child whose text equals tagStr, so with duplicates
        // only one view is removed per call; non-TextView children are skipped.
        for (int i = 0; i < publishTagLayout.getChildCount(); i++) {
            View view = publishTagLayout.getChildAt(i);
            if (view instanceof TextView) {
                String viewTagStr = ((TextView) view).getText().toString();
                if (tagStr.equals(viewTagStr)) {
                    viewToremove = view;
                    break;
                }
            }
        }
        if (viewToremove != null) {
            publishTagLayout.removeView(viewToremove);
        }
    }

    /**
     * Tapping a published tag removes its view, tells the presenter using the view's current text,
     * then clears the selected state of the first recommended tag with the same text so the two
     * rows agree. If no recommended tag matches, only the first two steps take effect.
     */
    private void onPublishTagClick(View tagView, String tagStr) {
        publishTagLayout.removeView(tagView);
        presenter.removeTag(((TextView) tagView).getText().toString());
        for (int i = 0; i < recommendTagLayout.getChildCount(); i++) {
            View view = recommendTagLayout.getChildAt(i);
            if (view instanceof TextView) {
                String viewTagStr = ((TextView) view).getText().toString();
                if (tagStr.equals(viewTagStr)) {
                    view.setSelected(false);
                    break;
                }
            }
        }
    }

    /**
     * Each tap flips the selected state and then calls toggleRecommendedTag with the tag text. This happens both
     * when selecting and when deselecting.
     */
    @Override
    public void addRecommendTag(String tagStr) {
        TextView tagView = (TextView) View.inflate(this, R.layout.view_show_off_tag, null);
        tagView.setText(tagStr);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                presenter.toggleRecommendedTag(((TextView)v).getText().toString());
            }
        });
        recommendTagLayout.addView(tagView);
    }

    @Override
    public void clearRecommendTags() {
        // Removes every recommended tag view, and their selected state goes with them.
        recommendTagLayout.removeAllViews();
    }

    @Override
    public void showLocation(String locationText) {
    }

    @Override
    public void setPublishImage(String imageUrl) {
        // imageUrl is wrapped with Uri.fromFile, so it is read as a path to a file on the device
        // rather than as a network address.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageUrl)));
        // The resize target comes from the sizes declared in the layout params, not from the
        // measured view size, so the decode is scaled to those declared values.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(publishImg.getLayoutParams().width, publishImg.getLayoutParams().height));

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequestBuilder.build())
                .setOldController(publishImg.getController())
                .setAutoPlayAnimations(true)
                .build();
        publishImg.setController(draweeController);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, for example when the
        // image viewer or login screen opens.
        hideSoftInput();
    }

    @Override
    public void showSoftInput() {
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideSoftInput and
        // onPause do.
        inputMethodManager.showSoftInput(tagInputEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftInput() {
        // Uses the edit field's window token; flags 0 hides the keyboard however it was shown.
        inputMethodManager.hideSoftInputFromWindow(tagInputEdit.getWindowToken(), 0);
    }

    @Override
    public void clearTagInput() {
        tagInputEdit.setText("");
    }

    @Override
    public void confirmPublish() {
        // The listener dismisses the dialog before calling presenter.publish(), so publishing
        // starts only from this button.
        DialogUtils.showConfirmDialogByRes(this, R.string.publish, R.string.dialog_publish_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.publish();
            }
        });
    }

    @Override
    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void gotoShowOffTab() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Key and value are plain strings that the receiving activity has to match exactly.
        intent.putExtra("show_tab", "showOff");
        startActivity(intent);
    }

    @Override
    public void openImageViewer(int index, String[] imgs) {
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        // index is the position inside imgs to open first; both keys have to match what
        // ImageViewerActivity reads.
        intent.putExtra("extra_position", index);
        intent.putExtra("extra_image_urls", imgs);
        startActivity(intent);
    }

    @Override
    public void showGagDialog(String msg) {
        // Skipped while the activity is finishing, since a dialog shown on a finishing activity
        // can leak its window.
        if (!this.isFinishing()) {
            DialogUtils.showOptionalDialog(this, getString(R.string.dialog_gag_title), msg, R.string.dialog_btn_ok,
                    R.string.dialog_rule_btn, new
                            DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openRuleAgreement();
                        }
                    });
        }
    }

    @Override
    public void openRuleAgreement() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("agreement_file_name", "showoff.htm");
        intent.putExtra("agreement_title", getString(R.string.show_off_rule_title));
        startActivity(intent);
    }

    @Override
    @Deprecated
    public void showProgressDialog(String msg) {
    }
    
    @Override
    public void showUploadProgress(String msg, int progress) {
        if (!this.isFinishing()) {
            // The dialog is created once and then reused, so msg only sets the text on the first
            // call and later calls with another msg keep the first text. A null or empty msg falls
            // back to R.string.uploading_img.
            if (progressDialog == null) {
                String text = TextUtils.isEmpty(msg) ? getString(R.string.uploading_img) : msg;
                progressDialog = new CirclePercentProgressDialog.Builder(this, R.style.ProgressDialogStyle)
                        .setMessage(text)
                        .setCancelable(false)
                        .create();
            }
            // Progress is pushed on every call: showUploadProgress(null, 40) followed by
            // showUploadProgress(null, 75) moves the same dialog from 40 to 75 without recreating
            // it.
            progressDialog.setProgress(progress);
            // show() is called only when the dialog is hidden, so repeated updates do not re-show
            // it, while a call after hideProgressDialog brings the same instance back.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
    
    @Override
    public void hideProgressDialog() {
        if (!this.isFinishing()) {
            // progressDialog is kept after dismiss, so a later upload reuses this instance along
            // with its first message.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }
}
