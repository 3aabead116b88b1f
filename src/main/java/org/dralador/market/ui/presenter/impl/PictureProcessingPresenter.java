/*
 * Loads an image named by the "image_uri" extra, previews filters on it, then saves the result to
 * a file and returns its path. attachView reads the crop extras and finishes the activity if the
 * URI is empty. Otherwise it builds the model and an adapter that shares the filters list, then
 * loads the bitmap and the filter list separately. onFilterClick always renders from
 * originalBitmap and recycles each preview it replaces. applyFilter saves on a background thread,
 * and confirmPicture recycles both bitmaps and empties the list.
 */
package org.dralador.market.ui.presenter.impl;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.support.image.DefaultImageFilter;
import org.dralador.market.support.utils.BitmapUtils;
import org.dralador.market.support.utils.PictureFilterUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IPictureProcessingModel;
import org.dralador.market.ui.model.bean.v2.PictureFilter;
import org.dralador.market.ui.model.impl.PictureProcessingModel;
import org.dralador.market.ui.presenter.IPictureProcessingPresenter;
import org.dralador.market.ui.presenter.adapter.FilterListAdapter;
import org.dralador.market.ui.view.IPictureProcessingView;

public class PictureProcessingPresenter extends Presenter<IPictureProcessingView> implements IPictureProcessingPresenter<IPictureProcessingView>, FilterListAdapter.FilterItemClickListener {

    private Bitmap originalBitmap;
    private Bitmap filteredBitmap;
    private FilterListAdapter filterAdapter;

    private IPictureProcessingModel model;
    private String imageUri;
    /**
     * The same list object is given to FilterListAdapter, so it is filled in place and the adapter
     * is only notified.
     */
    private List<PictureFilter> filters;
    /**
     * Starts at 0, so tapping position 0 before any other filter does nothing.
     */
    private int currentPosition;
    /**
     * Width and height default to -1 when the extras are absent.
     */
    private int cropWidth;
    private int cropHeight;
    private boolean ready;
    private boolean cropEnabled = false;

    public PictureProcessingPresenter() {
        filters = new ArrayList<>();
        currentPosition = 0;
        ready = true;
    }

    @Override
    public void attachView(IPictureProcessingView view) {
        super.attachView(view);
        imageUri = view.getActivity().getIntent().getStringExtra("image_uri");
        cropEnabled = view.getActivity().getIntent().getBooleanExtra("crop", false);
        cropWidth = view.getActivity().getIntent().getIntExtra("width", -1);
        cropHeight = view.getActivity().getIntent().getIntExtra("height", -1);
        // With an empty URI the method returns before the model and adapter exist.
        if (TextUtils.isEmpty(imageUri)) {
            view.getActivity().finish();
            return;
        } else if (cropEnabled) {
            view.setCropEnabled(cropEnabled);
            view.setCropSize(cropWidth, cropHeight);
        }
        model = new PictureProcessingModel();
        filterAdapter = new FilterListAdapter(filters, imageUri);
        filterAdapter.setItemClickListener(this);
        view.setFilterAdapter(filterAdapter);
        loadImageAndFilters();
    }

    private void loadImageAndFilters() {
        // The bitmap load does not use the progress dialog, and its error is ignored.
        // originalBitmap then stays null, and onFilterClick drops every tap.
        model.loadBitmap(
                view.getActivity(), imageUri, new DataCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap, int page, String cookie) {
                        view.setPictureBitmap(bitmap);
                        originalBitmap = bitmap;
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );

        view.showProgressDialog(null);
        model.loadFilters(
                view.getActivity(), imageUri, new DataCallback<List<PictureFilter>>() {
                    @Override
                    public void onSuccess(List<PictureFilter> data, int page, String cookie) {
                        // A null or empty result keeps the current list, but the adapter is still
                        // notified and the dialog hidden.
                        if (data != null && !data.isEmpty()) {
                            filters.clear();
                            filters.addAll(data);
                        }
                        filterAdapter.notifyDataSetChanged();
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideProgressDialog();
                    }
                }
        );
    }

    @Override
    public void onFilterClick(int position) {
        if (position < 0 || position >= filters.size() || originalBitmap == null) {
            return;
        } else if (position == currentPosition) {
            return;
        } else {
            currentPosition = position;
        }
        PictureFilter filter = filters.get(position);
        // Kept so the old preview is recycled only after the view has switched to the new bitmap.
        Bitmap previousBitmap = filteredBitmap;
        // A DefaultImageFilter entry shows the original and creates no new bitmap.
        if (filter.getFilter() instanceof DefaultImageFilter) {
            view.setPictureBitmap(originalBitmap);
            // the previous filtered bitmap is recycled below, so fall back to the original
            filteredBitmap = null;
        }  else {
            filteredBitmap = PictureFilterUtils.applyFilter(view.getActivity(), originalBitmap, filter.getFilter());
            view.setPictureBitmap(filteredBitmap);
        }
        // The original is never recycled here. For example, tapping filter A and then filter B
        // recycles A's bitmap once B is shown; tapping the default filter next recycles B and
        // leaves filteredBitmap null.
        if (previousBitmap != null && previousBitmap != originalBitmap) {
            previousBitmap.recycle();
        }
    }

    @Override
    public void applyFilter() {
        // With no filter chosen, the original bitmap is saved.
        if (filteredBitmap == null) {
            filteredBitmap = originalBitmap;
        }
        // When cropping, the view's processed bitmap replaces any filtered one, so the saved image
        // comes from the view.
        if (cropEnabled) {
            filteredBitmap = view.getProcessedBitmap();
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread. The returned path is shown through finishWithImage
                // only if the activity is not finishing.
                return BitmapUtils.saveBitmap(view.getActivity(), filteredBitmap, "cache/image");
            }

            @Override
            protected void onPostExecute(String result) {
                // If the activity is finishing, neither the dialog is hidden nor the path
                // delivered.
                if (!view.getActivity().isFinishing()) {
                    view.hideProgressDialog();
                    view.finishWithImage(result);
                }
            }

            @Override
            protected void onPreExecute() {
                view.showProgressDialog(null);
                super.onPreExecute();
            }
        }.execute();
    }

    @Override
    public void confirmPicture() {
        // After this, neither bitmap can be drawn or saved again. The list is emptied without
        // notifying the adapter.
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (filteredBitmap != null) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }
        filters.clear();
    }
}
