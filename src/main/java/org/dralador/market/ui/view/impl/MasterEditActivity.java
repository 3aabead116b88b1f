/*
 * Edits a master's description and skill text, with a square publicity image and a horizontal list
 * of works. onCreate sizes the image and the list from the screen width, wires the click and text
 * listeners, and then attaches a MasterEditPresenter. The presenter fills the screen back through
 * the IMasterEditView setters. Clicks and description edits are forwarded to the presenter, and so
 * is the camera-album result, through onActivityResult. A global layout listener, registered only
 * while the activity is attached to its window, shows or hides both text cursors depending on
 * whether the root view has shrunk.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.IMasterEditPresenter;
import org.dralador.market.ui.presenter.impl.MasterEditPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IMasterEditView;
import org.dralador.market.ui.view.impl.widget.VerticalSpaceDecoration;

/**
 * 大师编辑Activity
 */
public class MasterEditActivity extends BaseActivity implements View.OnClickListener, IMasterEditView {

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.publicityImg)
    SimpleDraweeView publicityImg;

    @BindView(R.id.skillInputView)
    EditText skillInputView;

    @BindView(R.id.worksListView)
    RecyclerView worksListView;

    @BindView(R.id.uploadPicBtn)
    TextView uploadPicBtn;

    @BindView(R.id.descEdit)
    EditText descEdit;

    @BindView(R.id.lengthText)
    TextView lengthText;

    /**
     * Set once in onCreate from the display metrics. It sizes the layout params and the image
     * requests in setPublicityImage.
     */
    int screenWidth;

    /**
     * The full display height, which the layout listener compares against the space below the root
     * view's top.
     */
    private int screenHeight;

    private IMasterEditPresenter presenter;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every edit sends the whole description to the presenter, with spaces at either end
            // trimmed off.
            presenter.onDescriptionChanged(charSequence.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    // show the cursors only while the root view is shrunk, i.e. the soft keyboard is open
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
           // The check is posted on rootView to run 200 ms after each global layout pass.
           rootView.postDelayed(new Runnable() {
               @Override
               public void run() {
                    int[] loc = new int[2];
                    rootView.getLocationOnScreen(loc);
                    // The root counts as shrunk when the space from its top to the screen bottom
                    // exceeds its height. With screen height 1920, a top at 72 and a height of
                    // 1000, 1848 > 1000 and both cursors show. At a height of 1848 they are
                    // hidden.
                    if ((screenHeight - loc[1]) > rootView.getHeight()) {
                        descEdit.setCursorVisible(true);
                        skillInputView.setCursorVisible(true);
                    } else {
                        descEdit.setCursorVisible(false);
                        skillInputView.setCursorVisible(false);
                    }
                }
            }, 200);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_edit);
        initTitleBar();
        // Both screen sizes are read before the layout params below, which are built from
        // screenWidth.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The image fills the width and is screenWidth minus 20 dp tall. If 20 dp converts to 60
        // px on a 1080-wide screen, it is 1020 px tall.
        publicityImg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - DensityUtil.dip2px(this, 20)));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        worksListView.setLayoutManager(llm);
        worksListView.addItemDecoration(new VerticalSpaceDecoration(DensityUtil.dip2px(this, 10)));
        // The works list is two fifths of the width less 30 dp. Multiplying before dividing keeps
        // integer precision, e.g. (1080 - 90) * 2 / 5 = 396.
        worksListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth - DensityUtil.dip2px(this, 30)) * 2 / 5));
        uploadPicBtn.setOnClickListener(this);
        descEdit.addTextChangedListener(textWatcher);
        // The presenter is attached only after every view it may touch through the setters has
        // been configured.
        presenter = new MasterEditPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        // The back and save views are inflated without a parent and handed to TitleViewSetter.
        // Both route their clicks to onClick, which tells them apart by view id.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TextView rightView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        rightView.setOnClickListener(this);
        rightView.setText(R.string.save);
        TitleViewSetter
                .of(topBar)
                .setLeftView(leftView)
                .setRightView(rightView)
                .setText(getString(R.string.master_edit_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.topRightView:
                // The description is passed first and the skill second, both trimmed.
                presenter.saveMaster(descEdit.getText().toString().trim(), skillInputView.getText().toString().trim());
                break;
            case R.id.uploadPicBtn:
                presenter.togglePublicityImage();
                break;
        }
    }

    @Override
    public void setMasterAdapter(RecyclerView.Adapter adapter) {
        worksListView.setAdapter(adapter);
    }

    @Override
    public void setPublicityImage(String url) {
        // Null or empty clears the image. A value starting with http, which includes https, is
        // rewritten by ThumbUrlConstructor to a screenWidth-square trimmed URL.
        if (TextUtils.isEmpty(url)) {
            publicityImg.setImageURI((Uri) null);
        } else if(url.startsWith("http")) {
            IThumbUrlConstructor thumbUrlConstructor = new ThumbUrlConstructor();
            final String finalUrl = thumbUrlConstructor.buildTrimmedUrlByEdges(url, screenWidth, screenWidth);
            Uri uri = Uri.parse(finalUrl);
            publicityImg.setImageURI(uri);
        } else {
            // Any other value is parsed as a URI and decoded with a screenWidth by screenWidth
            // resize.
            Uri uri = Uri.parse(url);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            imageRequestBuilder.setResizeOptions(new ResizeOptions(screenWidth, screenWidth));
            // Passing the old controller lets Fresco reuse the view's current one, and animated
            // images start playing once loaded.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder.build()).setOldController(publicityImg.getController()).setAutoPlayAnimations(true);
            DraweeController controller = builder.build();
            publicityImg.setController(controller);
        }
    }

    @Override
    public void setUploadButtonText(String text) {
        uploadPicBtn.setText(text);
    }

    @Override
    public void setMasterIntro(String desc) {
        descEdit.setText(desc);
    }

    @Override
    public void setMasterSkill(String skillText) {
        skillInputView.setText(skillText);
    }

    @Override
    public void openCameraAlbum() {
        final Intent intent = new Intent(MasterEditActivity.this.getActivity(), CameraAlbumActivity.class);
        intent.putExtra("crop", true);
        intent.putExtra("width", 1);
        intent.putExtra("height", 1);
        // Request code 19 comes back through onActivityResult, which forwards every result,
        // whatever its code, to the presenter after the superclass has run.
        startActivityForResult(intent, 19);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setIntroLengthText(CharSequence text) {
        lengthText.setText(text);
    }

    @Override
    public void setDescCursorVisible(boolean visible) {
        descEdit.setCursorVisible(visible);
    }

    @Override
    public void setSkillCursorVisible(boolean visible) {
        skillInputView.setCursorVisible(visible);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the layout listener to the window, so
        // it is not left registered on rootView after detach.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
    }
}
