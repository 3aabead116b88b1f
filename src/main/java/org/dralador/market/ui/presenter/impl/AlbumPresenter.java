/*
 * Shows a list of albums and opens one on click. Attaching creates the model, binds an adapter
 * over the albums list with this presenter as its click listener, and starts an asynchronous load
 * that refills the list. A click passes the chosen album's bucket name to the view.
 */
package org.dralador.market.ui.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAlbumModel;
import org.dralador.market.ui.model.bean.v2.Album;
import org.dralador.market.ui.model.impl.AlbumModel;
import org.dralador.market.ui.presenter.IAlbumPresenter;
import org.dralador.market.ui.presenter.adapter.AlbumAdapter;
import org.dralador.market.ui.view.IAlbumView;

public class AlbumPresenter extends Presenter<IAlbumView> implements IAlbumPresenter<IAlbumView>,
		AlbumAdapter.OnAlbumItemClickListener {

	private IAlbumModel model;
	private AlbumAdapter adapter;
	private List<Album> albums = new ArrayList<>();

	@Override
	public void attachView(IAlbumView view) {
		super.attachView(view);
		model = new AlbumModel();
		adapter = new AlbumAdapter(albums);
		// Registering this presenter routes the adapter's item clicks to onAlbumClick.
		adapter.setAlbumClickListener(this);
		view.setAlbumAdapter(adapter);
		loadAlbums();
	}

	private void loadAlbums() {
		view.showProgressDialog(null);
		model.loadAlbums(view.getActivity(), new DataCallback<List<Album>>() {
			@Override
			public void onSuccess(List<Album> result, int page, String cookie) {
				// A null or empty result leaves the current albums in place, yet the adapter is
				// still notified and the dialog closed.
				if (result != null && !result.isEmpty()) {
					albums.clear();
					albums.addAll(result);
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
	public void onAlbumClick(int position) {
		if (position >= 0 && position < albums.size()) {
			view.openAlbumPictures(albums.get(position).getBucketName());
		}
	}
}
