/*
 * Runs the search entry screen: a type spinner, a keyword field and a list of past keywords. The
 * presenter attached in onCreate supplies the spinner and history adapters and the cancel,
 * selection and editor-action listeners. It reads the typed word through getSearchKeyword, then
 * either fills the field or opens the goods or store list, passing the word as the "key" extra. On
 * each resume the history reloads and the keyboard is shown after a short delay; on pause the
 * keyboard is hidden.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.presenter.ISearchTagPresenter;
import org.dralador.market.ui.presenter.impl.SearchTagPresenter;
import org.dralador.market.ui.view.ISearchTagView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class SearchTagActivity extends BaseFragmentActivity implements ISearchTagView {


    private ISearchTagPresenter presenter;

    @BindView(R.id.cancelBtn)
    Button cancelBtn;


    @BindView(R.id.historyWordsView)
    RecyclerView historyWords;

    @BindView(R.id.searchTypeSpinner)
    Spinner searchTypeSpinner;

    @BindView(R.id.searchKeyEdit)
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag);

        presenter = new SearchTagPresenter();
        presenter.attachView(this);

        initSearchViews();
        initHistoryList();
    }

    private void initSearchViews() {
        cancelBtn.setOnClickListener(presenter.getCancelClickListener());
        searchTypeSpinner.setOnItemSelectedListener(presenter.getItemSelectedListener());
        searchTypeSpinner.setAdapter(presenter.getSearchTypeAdapter());

        searchEdit.setOnEditorActionListener(presenter.getEditorActionListener());
    }

    private void initHistoryList() {
        historyWords.setLayoutManager(new LinearLayoutManager(this));
        historyWords.setAdapter(presenter.getKeyWordsAdapter());
        // The divider is 1dp converted to pixels for the current density, so it stays about one
        // hairline on any screen.
        historyWords.addItemDecoration(new SpaceDecoration2(DensityUtil.dip2px(this, 1.0F)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadHistory();
        // Showing the keyboard is scheduled rather than done directly; showKeyboard runs about 500
        // ms after this resume.
        scheduleShowKeyboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for a normal, non-forced show, which the HIDE_NOT_ALWAYS call in
        // hideKeyboard can later dismiss.
        imm.showSoftInput(searchEdit, 0);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public String getSearchKeyword() {
        return searchEdit.getText().toString();
    }



    @Override
    public void setSearchKeyword(String keyWord) {
        searchEdit.setText(keyWord);
        // Puts the cursor after the new text; for "shoes" the cursor lands at index 5.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    @Override
    public void openGoodsList(String keyWord) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        // The keyword travels under the extra name "key", so the receiving screen must read that
        // same name; openStoreList uses it too.
        intent.putExtra("key", keyWord);
        startActivity(intent);
    }

    @Override
    public void openStoreList(String keyWord) {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        intent.putExtra("key", keyWord);
        startActivity(intent);
    }

    private void scheduleShowKeyboard(){
        // A new Timer is made on each call, so each resume starts its own timer thread, and run
        // executes once on that thread, not on the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500L);
    }
}
