/*
 * Runs the user tab of the search screen. It fetches user lists through ShowSearchRequestBuilder
 * into userList, which ShowOffSearchUserAdapter reads through the binder getters. refreshUsers
 * loads the default list with the title shown. searchUsers loads page 1 of a keyword with the
 * title hidden. loadMoreUsers, called from the scroll listener, appends later pages of the stored
 * keyword. Tapping a user opens that user's page by id. attachView must run first, because it
 * creates the adapter and the list.
 */
package org.dralador.market.ui.presenter.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.ShowSearchUser;
import org.dralador.market.ui.model.bean.v2.ShowSearchUserData;
import org.dralador.market.ui.model.request.v2.ShowSearchRequestBuilder;
import org.dralador.market.ui.presenter.IShowOffSearchUserPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchUserAdapter;
import org.dralador.market.ui.presenter.adapter.UserSearchItemHolder;
import org.dralador.market.ui.view.IShowOffSearchUserView;

public class ShowOffSearchUserPresenter extends Presenter<IShowOffSearchUserView> implements
		IShowOffSearchUserPresenter<IShowOffSearchUserView>,
		ShowOffSearchUserAdapter.UserAdapterBinder {
	private final String LOG_TAG = "ShowSearchUserPresenter";
	private ShowOffSearchUserAdapter adapter;
	/**
	 * Replaced by each search or refresh reply and extended by each non-empty more-load; click
	 * handlers index into it by adapter position.
	 */
	private List<ShowSearchUserData> userList;
	/**
	 * An empty keyword makes loadMoreUsers do nothing.
	 */
	private String keyword = "";
	/**
	 * The last page fetched for the keyword. endReached records that the last more-request came
	 * back empty and chooses the footer text.
	 */
	private int page = 1;
	private boolean endReached = false;
	@Override
	public void attachView(IShowOffSearchUserView view) {
		super.attachView(view);
		adapter = new ShowOffSearchUserAdapter(this);
		userList = new ArrayList<ShowSearchUserData>();
	}

	@Override
	public ShowOffSearchUserAdapter getUserAdapter() {
		return adapter;
	}

	@Override
	public void searchUsers(String key) {
		// The keyword is stored at once, so loadMoreUsers pages this keyword even before the first
		// reply arrives.
		keyword = key;
		ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
		builder.setType("user")
			   .setKeyword(key)
			   .setPage(1)
			   .build()
			   .execute(ShowSearchUser.class, new RequestCallback<ShowSearchUser>(){

			@Override
			public void onSuccess(ShowSearchUser data, String url, String cache, boolean success_res) {
				userList = data.getData();
				// Resetting this makes the next loadMoreUsers request page 2, even if an earlier
				// keyword was paged further.
				page = 1;
				adapter.setTitleVisible(false);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Exception error, String url, boolean success_res) {
			}
			
		});
	}

	@Override
	public void refreshUsers() {
		// The keyword field is left unchanged here, so after a refresh, scrolling to the end still
		// requests later pages of the last searched keyword.
		ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
		builder.setType("user")
			   .setKeyword("")
			   .build()
			   .execute(ShowSearchUser.class, new RequestCallback<ShowSearchUser>(){

			@Override
			public void onSuccess(ShowSearchUser data, String url, String cache, boolean success_res) {
				userList = data.getData();
				adapter.setTitleVisible(true);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Exception error, String url, boolean success_res) {
			}
			
		});
	}

	@Override
	public void loadMoreUsers() {
		if(!TextUtils.isEmpty(keyword)){
			ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
			builder.setType("user")
				   .setKeyword(keyword)
				   .setPage(page+1)
				   .build()
				   .execute(ShowSearchUser.class, new RequestCallback<ShowSearchUser>(){

				@Override
				public void onSuccess(ShowSearchUser data, String url, String cache, boolean success_res) {
					// For example, with page 1 loaded, a reply of 20 users appends them and sets
					// page to 2. An empty reply keeps page, sets endReached and redraws only the
					// last adapter position so it shows the new footer text.
					if(data.getData().size() > 0){
						userList.addAll(data.getData());
						page += 1;
						// Cleared again so that a later non-empty page brings back the loading
						// text.
						endReached = false;
						adapter.setTitleVisible(false);
						adapter.notifyDataSetChanged();
					}else{
						endReached = true;
						adapter.notifyItemChanged(adapter.getItemCount()-1);
					}
				}

				@Override
				public void onError(Exception error, String url,
						boolean success_res) {
					
				}
				});
		}
	}

	@Override
	public RecyclerView.OnScrollListener getScrollListener() {
		return new RecyclerView.OnScrollListener(){
			// Records whether the last scroll step moved down, so resting at the end after
			// scrolling up does not fetch.
			private boolean scrollDown = false;
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch(newState){
				case RecyclerView.SCROLL_STATE_IDLE:
					LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
					// t get the index of the laste visible item
					int position = lm.findLastVisibleItemPosition();
					Log.e(LOG_TAG, "scroll position: " + position);
					// check if it scroll to end
					if(position + 1 == adapter.getItemCount() && 
							scrollDown){
						Log.e(LOG_TAG, "scroll to end");
						// At the end of the list this calls loadMoreUsers, the method that appends
						// pages.
						loadMoreUsers();
					}
					break;
				default:
						break;
				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if(dy > 0){
					scrollDown = true;
				}else{
					scrollDown = false;
				}
			}
			
			
		};
	}

	@Override
	public List<ShowSearchUserData> getUsers() {
		return userList;
	}

	@Override
	public UserSearchItemHolder.UserItemOnClickListener getUserClickListener() {
		return new UserSearchItemHolder.UserItemOnClickListener(){

			@Override
			public void onClick(View v, int position) {
				// The position comes from the adapter and must fall within userList.
				String userId = userList.get(position).getUser_id();
				view.openUserPage(userId);
			}
			
		};
	}
	@Override
	public String getTitle() {
		return view.getContext().getString(R.string.hot_users);
	}
	@Override
	public String getFooterText() {
		return endReached ? view.getActivity()
							    .getString(R.string.no_more_page) :
		    			    view.getActivity()
		    			    	.getString(R.string.loading_next_page);
	}
	@Override
	public boolean hasMore() {
		// More than 20 users, such as 21, gives true; exactly 20 gives false.
		return userList.size() > 20;
	}

}
