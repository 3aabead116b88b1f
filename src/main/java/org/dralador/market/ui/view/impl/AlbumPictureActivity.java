/*
 * Shows one album's pictures in a grid, sends a tapped picture on to processing, and relays the
 * processed result back to the caller. Grid taps reach the presenter only as positions, through
 * onPictureClick. setPictureAdapter and openPictureProcessing are the calls left to the presenter.
 * The crop, width and height extras received here pass unchanged to the processing screen, and
 * request code 17 ties that launch to onActivityResult.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAlbumPicturePresenter;
import org.dralador.market.ui.presenter.impl.AlbumPicturePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAlbumPictureView;

public class AlbumPictureActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IAlbumPictureView {
    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.imageGrid)
    GridView imageGrid;

    private IAlbumPicturePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_picture);
        setupTitleBar();

        // The grid reports taps to this activity, which forwards only the position to the
        // presenter.
        imageGrid.setOnItemClickListener(this);

        presenter = new AlbumPicturePresenter();
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(this);

        TitleViewSetter.of(topBar).setLeftView(backView)
                .setText(getString(R.string.album_picture_title))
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is the grid index; turning it into a picture is left to the presenter.
        presenter.onPictureClick(position);
    }

    @Override
    public void setPictureAdapter(BaseAdapter adapter) {
        imageGrid.setAdapter(adapter);
    }

    @Override
    public void openPictureProcessing(String uri) {
        Intent intent = new Intent(this, PictureProcessingActivity.class);
        // The URI string is passed on as given; a width or height extra that is missing here is
        // forwarded as -1.
        intent.putExtra("image_uri", uri);
        intent.putExtra("crop", getIntent().getBooleanExtra("crop", false));
        intent.putExtra("width", getIntent().getIntExtra("width", -1));
        intent.putExtra("height", getIntent().getIntExtra("height", -1));
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the processed picture back to the caller
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 17:
                    // The result intent from processing is handed back unchanged before this
                    // screen closes.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the grid's reference to it as the screen goes away.
        imageGrid.setAdapter(null);
        presenter.loadPictures();
        // From here on presenter is null, so no later callback may use it.
        presenter = null;
    }
}
