/*
 * Lists albums in a RecyclerView and, when one is chosen, opens its pictures, then passes the
 * picked result back to whoever started this screen. onCreate builds the title bar and the list
 * and only then attaches the presenter. setAlbumAdapter and openAlbumPictures are the calls the
 * attached presenter can make on this view. The crop, width and height extras this screen received
 * are forwarded unchanged to the next screen.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAlbumPresenter;
import org.dralador.market.ui.presenter.impl.AlbumPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAlbumView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, IAlbumView {
    @BindView(R.id.topBar)
    ViewGroup topBar;

    @BindView(R.id.albumList)
    RecyclerView albumList;

    private IAlbumPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // topBar and albumList are dereferenced right after this, so they must be bound once the
        // layout is set.
        setContentView(R.layout.activity_album);
        setupTitleBar();

        albumList.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a divider whose colour and pixel thickness come from the common
        // resources.
        albumList.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R.color.common_divider_color),
                getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));

        presenter = new AlbumPresenter();
        // The presenter is attached last, so the list is fully configured before the presenter
        // holds this view.
        presenter.attachView(this);
    }

    private void setupTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(this);

        TitleViewSetter.of(topBar).setLeftView(backView)
                .setText(getString(R.string.album))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void setAlbumAdapter(RecyclerView.Adapter adapter) {
        albumList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only a click from a view with id topLeftView closes the screen; clicks from any other id
        // do nothing.
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
        }
    }

    @Override
    public void openAlbumPictures(String bucket) {
        Intent intent = new Intent(this, AlbumPictureActivity.class);
        intent.putExtra("bucket", bucket);
        intent.putExtra("crop", getIntent().getBooleanExtra("crop", false));
        // Missing extras fall back to defaults: with no width or height given, -1 is forwarded,
        // and crop becomes false.
        intent.putExtra("width", getIntent().getIntExtra("width", -1));
        intent.putExtra("height", getIntent().getIntExtra("height", -1));
        // Request code 16 is the one matched in onActivityResult.
        startActivityForResult(intent, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the picked picture back to the caller
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 16:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
    }
}
