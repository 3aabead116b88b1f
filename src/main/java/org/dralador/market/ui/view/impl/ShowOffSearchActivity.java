/*
 * Search screen for show-off content: a ViewPager of result fragments with a RadioGroup of tabs
 * above it and a keyword field. The activity is a thin shell, and its pager adapter and every
 * listener come from ShowOffSearchPresenter. The presenter calls back through setCurrentPage,
 * checkTab, checkTabAt and closeSearch to keep pager and tabs in step. Keyword changes are passed
 * to every attached fragment through OnKeyWordChangeListener.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.presenter.IShowOffSearchPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffSearchPresenter;
import org.dralador.market.ui.view.IShowOffSearchView;

public class ShowOffSearchActivity extends BaseFragmentActivity implements IShowOffSearchView {
    
    private static final String          LOG_TAG = "ShowOffSearchActivity";
    @BindView(R.id.contentPager)
    ViewPager                  contentPager;
    @BindView(R.id.tabs)
    RadioGroup                 tabsGroup;
    @BindView(R.id.cancelBtn)
    View                       cancelBtn;
    @BindView(R.id.keyWordInput)
    EditText                   keyWordEdit;
    private IShowOffSearchPresenter presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_off_search);
        presenter = new ShowOffSearchPresenter();
        // The presenter is attached before initPager, initTabs and initListeners because each of
        // them asks it for an adapter or listener.
        presenter.attachView(this);
        initPager();
        initTabs();
        initListeners();
    }

    private void initListeners() {
        cancelBtn.setOnClickListener(presenter.getCancelClickListener());
        keyWordEdit.addTextChangedListener(presenter.getKeywordWatcher());
    }

    private void initPager() {
        contentPager.setAdapter(presenter.getPagerAdapter());
        contentPager.addOnPageChangeListener(presenter.getPageChangeListener());
        // Keeps two pages on each side of the current one alive, so switching tabs keeps those
        // fragments attached.
        contentPager.setOffscreenPageLimit(2);
    }

    private void initTabs() {
        tabsGroup.setOnCheckedChangeListener(presenter.getTabCheckListener());
    }

    @Override
    public void setCurrentPage(int tabIndex) {
        contentPager.setCurrentItem(tabIndex);
    }

    @Override
    public void checkTab(int tabsIndex) {
        // The argument goes straight to RadioGroup.check, which expects a view id; checkTabAt
        // takes a child position instead and looks the id up.
        tabsGroup.check(tabsIndex);
    }

    @Override
    public void closeSearch() {
        finish();
    }

    @Override
    public void notifyKeyWordChanged(String key) {
        Log.e(LOG_TAG, "OnKeyChange" + key);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every fragment known to the fragment manager is cast to OnKeyWordChangeListener, so each
        // fragment added to this activity has to implement it or the cast throws
        // ClassCastException.
        for (Fragment fragment : fragments) {
            OnKeyWordChangeListener listener = (OnKeyWordChangeListener) fragment;
            listener.onKeyWordChanged(key);
        }
    }
   
    @Override
    public void notifyCurrentKeyWord() {
        String key = keyWordEdit.getText().toString().trim();
        notifyKeyWordChanged(key);
    }
    
    @Override
    public String getKeyWord(){
        return keyWordEdit.getText().toString().trim();
    }

    @Override
    public void checkTabAt(int index) {
        // index is a child position in tabsGroup, so 1 checks the second radio button.
        View tab = tabsGroup.getChildAt(index);
        tabsGroup.check(tab.getId());
    }

    public interface OnKeyWordChangeListener {
        void onKeyWordChanged(String key);
    }
    
}
