/*
 * Lists the pictures of one album bucket. On attach it reads the bucket name from the intent and
 * finishes the activity if that name is empty. Otherwise it builds a model and an adapter over the
 * shared images list and starts an asynchronous load. A click turns a list position into that
 * image's URI for processing, and loadPictures tears the shared state down.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAlbumPictureModel;
import org.dralador.market.ui.model.bean.v2.AlbumImage;
import org.dralador.market.ui.model.impl.AlbumPictureModel;
import org.dralador.market.ui.presenter.IAlbumPicturePresenter;
import org.dralador.market.ui.presenter.adapter.AlbumPictureAdapter;
import org.dralador.market.ui.view.IAlbumPictureView;

public class AlbumPicturePresenter extends Presenter<IAlbumPictureView> implements IAlbumPicturePresenter<IAlbumPictureView> {

	private String bucketName;
	private IAlbumPictureModel model;
	private AlbumPictureAdapter adapter;
	/**
	 * Passed to the adapter at attach and only cleared and refilled in place while loading, never
	 * reassigned, until loadPictures sets it to null.
	 */
	private List<AlbumImage> images = new ArrayList<>();


	@Override
	public void attachView(IAlbumPictureView view) {
		super.attachView(view);
		bucketName = view.getActivity().getIntent().getStringExtra("bucket");
		// With no bucket there is nothing to load, so the screen closes before any model or
		// adapter is created.
		if (TextUtils.isEmpty(bucketName)) {
			view.getActivity().finish();
		} else {
			model = new AlbumPictureModel();
			adapter = new AlbumPictureAdapter(images);
			view.setPictureAdapter(adapter);
			loadImages();
		}
	}

	private void loadImages() {
		view.showProgressDialog(null);
		model.loadAlbumPictures(view.getActivity(), bucketName, new DataCallback<List<AlbumImage>>() {
			@Override
			public void onSuccess(List<AlbumImage> result, int page, String cookie) {
				// A result that arrives after loadPictures released the screen is dropped.
				if (adapter == null) {
					return;
				}
				// A null or empty result keeps the previous images, though the adapter is still
				// notified and the dialog hidden.
				if (result != null && !result.isEmpty()) {
					images.clear();
					images.addAll(result);
				}
				adapter.notifyDataSetChanged();
				view.hideProgressDialog();
			}

			@Override
			public void onError(int code, String msg) {
				view.hideProgressDialog();
			}
		});
	}

	@Override
	public void onPictureClick(int position) {
		// Positions outside 0 to size-1 are ignored.
		if (position >= 0 && position < images.size()) {
			view.openPictureProcessing(images.get(position).getUri());
		}
	}

	// Clears the list and drops the adapter, list and model.
	@Override
	public void loadPictures() {
		images.clear();
		adapter.notifyDataSetChanged();

		adapter = null;
		images = null;
		model = null;
	}
}
