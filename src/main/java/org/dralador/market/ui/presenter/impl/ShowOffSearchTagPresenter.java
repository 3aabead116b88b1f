/*
 * Runs the tag tab of the search screen. It fetches tag lists through ShowSearchRequestBuilder
 * into searchTags and keeps locally stored history tags beside them, and ShowOffSearchTagAdapter
 * reads both through the binder getters. refreshTags loads the default list with an empty keyword,
 * reloads history and shows the title. search fetches page 1 of a keyword, empties history and
 * hides the title. loadMoreTags, called from the scroll listener at the list end, appends later
 * pages of that keyword. Tapping a recommended tag stores it so it appears in history. attachView
 * must run first, because it creates the adapter and both lists.
 */
package org.dralador.market.ui.presenter.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.db.DatabaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.ShowSearchTag;
import org.dralador.market.ui.model.bean.v2.ShowSearchTagData;
import org.dralador.market.ui.model.request.v2.ShowSearchRequestBuilder;
import org.dralador.market.ui.presenter.IShowOffSearchTagPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchTagAdapter;
import org.dralador.market.ui.presenter.adapter.TagSearchItemHolder;
import org.dralador.market.ui.view.IShowOffSearchTagView;

/**
 * search top tags 
 * search tags
 *
 */
public class ShowOffSearchTagPresenter extends Presenter<IShowOffSearchTagView> implements
		IShowOffSearchTagPresenter<IShowOffSearchTagView>,
		ShowOffSearchTagAdapter.TagAdapterBinder {
	private static final String LOG_TAG = "ShowOff";
	
	/**
	 * Both lists can be replaced by new list objects after a search, a refresh or a history load,
	 * so callers should read them through the getters each time.
	 */
	private List<ShowSearchTagData> historyTags;
	private List<ShowSearchTagData> searchTags;
	private ShowOffSearchTagAdapter adapter;

	/**
	 * An empty keyword means the default list is shown, and loadMoreTags does nothing. page is the
	 * last page fetched, and endReached records that the last more-request came back empty.
	 */
	private String keyword = "";
	private int page = 1;
	private boolean endReached = false;
	
	@Override
	public void attachView(IShowOffSearchTagView view) {
		super.attachView(view);
		adapter = new ShowOffSearchTagAdapter(this);
		historyTags = new ArrayList<ShowSearchTagData>();
		searchTags = new ArrayList<ShowSearchTagData>();
	}
	@Override
	public ShowOffSearchTagAdapter getTagAdapter() {
		return adapter;
	}
	@Override
	public void search(String key) {
		
		// Stored before the reply arrives, so a scroll-triggered loadMoreTags can already page
		// this keyword.
		keyword = key;
		ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
		builder.setType("tag")
			   .setKeyword(key)
			   .setPage(1)
			   .build()
			   .execute(ShowSearchTag.class, new RequestCallback<ShowSearchTag>(){

			@Override
			public void onSuccess(ShowSearchTag data, String url, String cache, boolean success_res) {
				searchTags = data.getData();
				// Reset so that the next loadMoreTags asks for page 2.
				page = 1;
				// Empties history so that only keyword results are listed.
				clearSearchResults();
				adapter.setTitleVisible(false);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Exception error, String url, boolean success_res) {
				Log.e(LOG_TAG, "request to search tag error");
			}
			
		});
	}
	
	@Override
	public void loadMoreTags() {
		if(!TextUtils.isEmpty(keyword)){
			ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
			builder.setType("tag")
				   .setKeyword(keyword)
				   .setPage(page+1)
				   .build()
				   .execute(ShowSearchTag.class, new RequestCallback<ShowSearchTag>(){

				@Override
				public void onSuccess(ShowSearchTag data, String url, String cache, boolean success_res) {
					// For example, with page 2 loaded, a reply of 15 tags appends them and sets
					// page to 3. An empty reply leaves page at 2, sets endReached and redraws only
					// the last adapter position, so it picks up the new getFooterText value.
					if(data.getData().size() > 0){
						searchTags.addAll(data.getData());
						page += 1;
						adapter.setTitleVisible(false);
						adapter.notifyDataSetChanged();
						endReached = false;
						Log.e(LOG_TAG, "not end page");
						Log.e(LOG_TAG, "size :" + data.getData().size());
					}else{
						Log.e(LOG_TAG, "end page");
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
	public void refreshTags() {
		// Clearing the keyword stops loadMoreTags from paging the default list, and this request
		// sets no page.
		keyword = "";
		ShowSearchRequestBuilder builder = new ShowSearchRequestBuilder();
		builder.setType("tag")
			   .setKeyword("")
			   .build()
			   .execute(ShowSearchTag.class, new RequestCallback<ShowSearchTag>(){

			@Override
			public void onSuccess(ShowSearchTag data, String url, String cache, boolean success_res) {
				searchTags = data.getData();
				
				// Reloads history from the database, so tags saved by earlier taps appear again
				// alongside the default list.
				loadHistory();
				adapter.setTitleVisible(true);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Exception error, String url, boolean success_res) {
				Log.e(LOG_TAG, "request to search tag error");
			}
		});

	}
	@Override
	public RecyclerView.OnScrollListener getScrollListener() {
		return new RecyclerView.OnScrollListener(){
			// Records whether the last scroll step moved down (a positive dy), so resting at the
			// end after scrolling up does not fetch.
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
						loadMoreTags();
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
	public List<ShowSearchTagData> getHistoryTags() {
		return historyTags;
	}
	@Override
	public List<ShowSearchTagData> getHotTags() {
		return searchTags;
	}
	@Override
	public TagSearchItemHolder.TagItemOnClickListener getTagClickListener() {
		return new TagSearchItemHolder.TagItemOnClickListener(){

			@Override
			public void onPrimaryClick(View v, int position) {
				//history tag click
				ShowSearchTagData data = historyTags.get(position);
				view.openTagInfo(data.getTag_name());
			}

			@Override
			public void onSecondaryClick(View v, int position) {
				//recommend tag click
				ShowSearchTagData data = searchTags.get(position);
				// createOrUpdate overwrites the row with the same id, so repeated taps on one tag
				// keep a single stored entry.
				saveHistory(data);
				view.openTagInfo(data.getTag_name());
			}
			
		};
	}
	@Override
	public String getTitle() {
		return view.getContext().getString(R.string.hot_tags);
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
		// True only above 20 items: 20 results give false and 21 give true.
		return searchTags.size() > 20;
	}
	private void saveHistory(ShowSearchTagData data){
		try {
			// Database errors are only printed, and the tag opens anyway.
			int changed = DatabaseManager.getInstance().getDao(ShowSearchTagData.class)
					.createOrUpdate(data).getNumLinesChanged();
			Log.e(LOG_TAG, "save search history changed " + changed);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	private void loadHistory(){
		try {
			historyTags = DatabaseManager.getInstance().getDao(ShowSearchTagData.class).queryForAll();	
		} catch (SQLException e) {
			e.printStackTrace();
			// Falls back to an empty list, so the adapter shows no history instead of failing.
			historyTags = new ArrayList<ShowSearchTagData>();
		}
	}
	private void clearSearchResults(){
		historyTags.clear();
	}

}
