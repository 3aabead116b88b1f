/*
 * Loads album images through the model into a list shared with CameraAlbumAdapter, then notifies
 * the adapter to redraw. Selections map adapter positions onto that list, with position 0 reserved
 * for the camera.
 */
package org.dralador.market.ui.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ICameraAlbumModel;
import org.dralador.market.ui.model.bean.v2.AlbumImage;
import org.dralador.market.ui.model.impl.CameraAlbumModel;
import org.dralador.market.ui.presenter.ICameraAlbumPresenter;
import org.dralador.market.ui.presenter.adapter.CameraAlbumAdapter;
import org.dralador.market.ui.view.ICameraAlbumView;

public class CameraAlbumPresenter extends Presenter<ICameraAlbumView> implements ICameraAlbumPresenter<ICameraAlbumView> {

    private CameraAlbumAdapter albumAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than replaced, then followed by notifyDataSetChanged.
     */
    private List<AlbumImage> albumImages = new ArrayList<>();

    private ICameraAlbumModel albumModel;

    @Override
    public void attachView(ICameraAlbumView view) {
        super.attachView(view);
        albumModel=new CameraAlbumModel();

        albumAdapter=new CameraAlbumAdapter(albumImages);
        view.setCameraAlbumAdapter(albumAdapter);

        loadAlbumImages();
    }

    /**
     * 加载相册图片
     */
    private void loadAlbumImages() {
        view.showProgressDialog(null);
        albumModel.loadAlbumPictures(view.getActivity(),"Camera",new DataCallback<List<AlbumImage>>() {
            @Override
            public void onSuccess(List<AlbumImage> result, int page, String cookie) {
                // A null or empty result keeps the previous images; the adapter is notified and
                // the dialog hidden either way.
                if(result!=null&&!result.isEmpty()) {
                    albumImages.clear();
                    albumImages.addAll(result);
                }
                albumAdapter.notifyDataSetChanged();
                view.hideProgressDialog();
            }

            @Override
            public void onError(int code, String msg) {
                // An error only hides the dialog, leaving the list as it was.
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onPhotoSelected(int index) {
        // Position 0 triggers openCamera. Position 3 maps to albumImages.get(2).
        if (index == 0) {
            view.openCamera();
        }else {
            view.openPictureProcessing(albumImages.get(index-1).getUri());
        }
    }
}
