/*
 * Runs a two-tab search screen, one tab for tags and one for users, shown in a pager with a
 * radio-group tab bar. attachView must run before getPagerAdapter, because it builds the adapter
 * from the view's fragment manager. The pager listener and the tab listener mirror each other.
 * Selecting a page checks the matching tab, and checking a tab moves the pager to that tab's child
 * index, so both stay in step whichever one the user touches. Typed text and cancel clicks are
 * handed straight to the view.
 */
package org.dralador.market.ui.presenter.impl;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IShowOffSearchPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchPagerAdapter;
import org.dralador.market.ui.view.IShowOffSearchView;

public class ShowOffSearchPresenter extends Presenter<IShowOffSearchView> implements
		IShowOffSearchPresenter<IShowOffSearchView> {
	public static final int TAB_TAG  = 0;
	public static final int TAB_USER = 1;
	
	private static final String LOG_TAG = "ShowOffSearchPresenter";
	
	private ShowOffSearchPagerAdapter pagerAdapter; 

	@Override
	public void attachView(IShowOffSearchView view) {
		super.attachView(view);
		pagerAdapter = new ShowOffSearchPagerAdapter(view.getSupportFragmentManager());
	}
	
	@Override
	public ShowOffSearchPagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}
	@Override
	public ViewPager.OnPageChangeListener getPageChangeListener() {
		return new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int pos) {
				// Keeps the tab bar in step when the user swipes between pages.
				view.checkTabAt(pos);
			}
		};
	}
	@Override
	public RadioGroup.OnCheckedChangeListener getTabCheckListener() {
		return new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				// The checked button's position among the group's children is used as the page
				// index, so the buttons must be direct children in page order; if no view is found
				// for the id, nothing happens.
				View rb_btn = group.findViewById(id);
				if(rb_btn != null){
					int index = group.indexOfChild(rb_btn);
					view.setCurrentPage(index);
				}
			}
		};
	}
	@Override
	public View.OnClickListener getCancelClickListener() {
		return new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				view.closeSearch();
			}
		};
	}
	@Override
	public TextWatcher getKeywordWatcher() {
		return new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.e(LOG_TAG, "TextWatcher  :onTextChanged");
				// Fires on every keystroke with the trimmed text, so typing only spaces around a
				// word still sends the same trimmed keyword again.
				view.notifyKeyWordChanged(s.toString().trim());	
			}
		};
	}

}
