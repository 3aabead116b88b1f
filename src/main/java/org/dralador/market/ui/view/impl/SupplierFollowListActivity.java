/*
 * Lists the suppliers the user follows in a swipeable list backed by a SupplierFollowPresenter,
 * which is created and attached at the end of onCreate. A swipe-menu click asks the presenter to
 * cancel the follow for that row, a tap passes the row position to it, and stopping the scroll on
 * the last row asks it for more data. The presenter answers through setListAdapter, showEmptyView
 * and startStoreHome, while onClick handles only the back view.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuItem;
import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;
import org.dralador.market.ui.presenter.SupplierFollowPresenter;
import org.dralador.market.ui.presenter.impl.SupplierFollowPresenterImpl;
import org.dralador.market.ui.utils.TopBarBuilder;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.view.SupplierFollowView;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_supplier_follow_list)
public class SupplierFollowListActivity extends BaseActivity
	implements View.OnClickListener, SupplierFollowView {

	@InjectView(R.id.emptyView)
	private TextView emptyView;

	@InjectView(R.id.topBar)
	private ViewGroup topBar;

	@InjectView(R.id.followListView)
	private SwipeMenuListView followListView;

	private SupplierFollowPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupTopBar();

		emptyView.setText(R.string.empty_supplier_follow_list);

		followListView.setOnScrollListener(scrollListener);
		setupSwipeMenu();

		// Created after all listeners are registered; they read the presenter field only when an
		// event fires.
		presenter = new SupplierFollowPresenterImpl();
		presenter.attachView(this);
	}

	@Override
	public void showEmptyView() {
		// Replaces the empty view only if the list is not already using this one, so repeated
		// calls change nothing.
		if (followListView.getEmptyView() == null || followListView.getEmptyView() != emptyView) {
			followListView.setEmptyView(emptyView);
		}
	}

	private void setupTopBar() {
		View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
		leftView.setOnClickListener(this);

		TopBarBuilder.with(topBar).leftView(leftView).title(getString(R.string.supplier_follow_title))
			.titleColor(R.color.common_top_title_text_color).backgroundColor(R.color.common_bg_color).build();
	}

	private void setupSwipeMenu() {
		// Each row's menu gets a single item, and a click on it maps to cancelFollow rather than a
		// delete.
		cn.lanveza.swipe.d creator = new cn.lanveza.swipe.d() {

			@Override
			public void a(SwipeMenu menu) {
				// create "cancel follow" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
					getApplicationContext());
				// set item background
				deleteItem.b(new ColorDrawable(Color.rgb(0xF9,
					0x3F, 0x25)));
				// set item width
				deleteItem.g(getResources()
					.getDimensionPixelSize(R.dimen.common_swipe_delete_btn_width));
				// set item title
				deleteItem.a(getString(R.string.cancel_follow));
				// set item title color and font size
				deleteItem.c(Color.WHITE);
				deleteItem.b(18);
				// add to menu
				menu.a(deleteItem);
			}
		};
		// set creator
		followListView.setMenuCreator(creator);

		followListView.setOnMenuItemClickListener(new SwipeMenuListView.a_2() {
			@Override
			public void a(int position, SwipeMenu menu, int index) {
				// The menu item index is not used because the menu holds a single item.
				presenter.cancelFollow(position);
			}
		});

		followListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				presenter.onItemClick(position);
			}
		});
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Both conditions must hold: the scroll has stopped and the final row is visible, for
			// example a last visible position of 9 in a list of 10 rows.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
				view.getLastVisiblePosition() == view.getCount() - 1) {
				presenter.loadMore();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		}
	};

	@Override
	public void onClick(View v) {
		// Only the back view is handled; any other click id falls through without effect.
		switch (v.getId()) {
			case R.id.topLeftView:
				finish();
				break;

		}
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void setListAdapter(BaseAdapter adapter) {
		followListView.setAdapter(adapter);
	}

	@Override
	public void startStoreHome(Intent intent) {
		intent.setClass(this, StoreHomeActivity.class);
		startActivity(intent);
	}
}
