/*
 * Lets the user apply a filter to a picture, and optionally crop it, before returning it to the
 * caller. onCreate builds the title bar, sets up a horizontal filter list and a CropLayout with
 * cropping off, and then attaches a PictureProcessingPresenter. The presenter drives the screen
 * through the IPictureProcessingView methods: it supplies the filter adapter, the bitmap and crop
 * settings, reads the processed bitmap, and finishes with an image URI. The next-step button calls
 * applyFilter, and back simply finishes.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IPictureProcessingPresenter;
import org.dralador.market.ui.presenter.impl.PictureProcessingPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IPictureProcessingView;
import org.dralador.market.ui.view.impl.widget.CropLayout;

public class PictureProcessingActivity extends BaseActivity implements View.OnClickListener, IPictureProcessingView {

    private IPictureProcessingPresenter presenter;

    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.cropLayout)
    CropLayout cropLayout;
    @BindView(R.id.filterListView)
    RecyclerView filterListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_processing);
        // initTitleBar and the calls below use bound view fields, so they must follow
        // setContentView.
        initTitleBar();

        //  不进行矩形剪切，图片是什么样子就是什么样子
        cropLayout.setNeedCrop(false);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Horizontal, so the filters scroll sideways in a single row.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterListView.setLayoutManager(lm);
        presenter = new PictureProcessingPresenter();
        // Attached last, so any call the presenter makes back into this view during attach finds
        // the list and crop view already configured.
        presenter.attachView(this);
    }

    private void initTitleBar() {
        View mButtonBack = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        mButtonBack.setOnClickListener(this);

        TextView mButtonDone = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        mButtonDone.setTextColor(getResources().getColor(R.color.selector_top_right_btn_text_color_black_to_white));
        mButtonDone.setOnClickListener(this);
        mButtonDone.setText(R.string.account_next_step);
        TitleViewSetter.of(topBar)
                .setLeftView(mButtonBack)
                .setRightView(mButtonDone)
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(android.R.color.black)
                .bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            // The next-step button from initTitleBar; both ids handled here come from the inflated
            // layouts, not from this class.
            case R.id.topRightView:
                presenter.applyFilter();
                break;
        }
    }

    @Override
    public void setFilterAdapter(RecyclerView.Adapter adapter) {
        filterListView.setAdapter(adapter);
    }

    @Override
    public void setPictureBitmap(final Bitmap bitmap) {
        // Posted to the view's UI-thread queue, so the presenter may call this from any thread,
        // and the image is set later rather than before this method returns.
        cropLayout.post(new Runnable() {
            @Override
            public void run() {
                cropLayout.setImage(bitmap);
            }
        });
    }

    @Override
    public void setCropEnabled(boolean aBoolean) {
        cropLayout.setNeedCrop(aBoolean);
    }

    @Override
    public void setCropSize(int width, int height) {
        cropLayout.setCropSize(width, height);
    }

    @Override
    public Bitmap getProcessedBitmap() {
        return cropLayout.getCroppedBitmap();
    }

    @Override
    public void finishWithImage(String imgUri) {
        // Reuses the launching intent so its extras go back along with image_uri, and the caller
        // receives it with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("image_uri", imgUri);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter and image are detached before the presenter is told to confirm, and the
        // presenter reference is dropped afterwards.
        filterListView.setAdapter(null);
        cropLayout.setImage(null);
        presenter.confirmPicture();
        presenter = null;


    }

}
