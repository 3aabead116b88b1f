/*
 * Acts as a hub for picking a picture: a grid of photos, a title-bar button for browsing albums,
 * and camera capture, with the final picture returned to whoever started this screen. Request
 * codes tie each launch to its result: 12 is the camera, 17 is picture processing and 18 is the
 * album screen. A camera result goes on to processing, using the path saved in imagePath. Results
 * from 17 and 18 are relayed unchanged and close this screen. Album and processing launches
 * forward the crop, width and height extras received here.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;

import org.dralador.market.R;
import org.dralador.market.support.utils.FileUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ICameraAlbumPresenter;
import org.dralador.market.ui.presenter.impl.CameraAlbumPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ICameraAlbumView;

public class CameraAlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ICameraAlbumView {
    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.imageGrid)
    GridView imageGrid;

    private ICameraAlbumPresenter presenter;


    /**
     * Set by openCamera and read when request 12 returns, so handling a capture result depends on
     * this activity still holding the value.
     */
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_album);
        setupTitleBar();

        imageGrid.setOnItemClickListener(this);

        presenter = new CameraAlbumPresenter();
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(this);

        // The right title button opens AlbumActivity through openAlbum.
        TextView albumView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        albumView.setOnClickListener(this);
        albumView.setText(R.string.album);

        TitleViewSetter.of(topBar).setLeftView(backView)
                .setRightView(albumView)
                .setText(getString(R.string.camera_album_title))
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
            // A click from id topRightView opens the album screen.
            case R.id.topRightView:
                openAlbum();
                break;
        }
    }

    @Override
    public void openAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("crop", getIntent().getBooleanExtra("crop", false));
        intent.putExtra("width", getIntent().getIntExtra("width", -1));
        intent.putExtra("height", getIntent().getIntExtra("height", -1));
        // Results from the album chain come back under 18 and are relayed as they are, not
        // processed again.
        startActivityForResult(intent, 18);
    }

    @Override
    public void openPictureProcessing(String uri) {
        Intent intent = new Intent(this, PictureProcessingActivity.class);
        intent.putExtra("image_uri", uri);
        intent.putExtra("crop", getIntent().getBooleanExtra("crop", false));
        intent.putExtra("width", getIntent().getIntExtra("width", -1));
        intent.putExtra("height", getIntent().getIntExtra("height", -1));
        // Here a result under 17 is relayed straight to the caller, the same way
        // AlbumPictureActivity handles its own 17.
        startActivityForResult(intent, 17);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the position is passed on; turning it into a photo is the presenter's job.
        presenter.onPhotoSelected(position);
    }

    @Override
    public void setCameraAlbumAdapter(BaseAdapter adapter) {
        imageGrid.setAdapter(adapter);
    }

    @Override
    public void openCamera() {
        // The camera writes the photo to a timestamped file in the "camera" folder
        imagePath = FileUtils.getAppDir(this, "camera").getPath() + "/" + System.currentTimeMillis();
        // The path has no file extension; for example, at 1234 ms it ends in /1234.
        File file = new File(imagePath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to this file URI instead of returning it in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 12:
                    // A capture goes on to processing next; the plain file path itself is passed
                    // as the image_uri value.
                    openPictureProcessing(imagePath);
                    break;
                case 17:
                // Both the album chain and the processing chain end here, handing their result
                // data back unchanged.
                case 18:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the grid's adapter as the screen goes away.
        imageGrid.setAdapter(null);
    }
}
