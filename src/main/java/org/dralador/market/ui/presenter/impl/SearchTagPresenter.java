/*
 * Runs the search page: a spinner picks a product or store search, and a keyword entered in the
 * editor or tapped in history opens the matching list. Submitted keywords are trimmed, and each
 * new one is added to the history list, which is then saved through LocalStorage. loadHistory
 * replaces the list with the stored one and refreshes the adapter, which reads it through
 * getKeyWords. The clear listener wipes storage and reloads.
 */
package org.dralador.market.ui.presenter.impl;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ISearchTagPresenter;
import org.dralador.market.ui.presenter.adapter.HistoryKeyWordsAdapter;
import org.dralador.market.ui.view.ISearchTagView;

public class SearchTagPresenter extends Presenter<ISearchTagView> implements ISearchTagPresenter<ISearchTagView> {

    private List<String> historyKeyWords;

    private HistoryKeyWordsAdapter historyAdapter;

    @Override
    public void attachView(ISearchTagView view) {
        super.attachView(view);

        // History starts empty on every attach and is filled from storage only by loadHistory.
        historyKeyWords = new ArrayList<String>();
        historyAdapter = new HistoryKeyWordsAdapter(this);
    }

    public static final int SEARCH_TYPE_PRODUCT = 0;

    public static final int SEARCH_TYPE_STORE = 1;

    /**
     * Holds the spinner position, which is read as the search type. Any position other than 0 or 1
     * makes searchByType do nothing.
     */
    private int searchTypePosition = SEARCH_TYPE_PRODUCT;

    @Override
    public AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position is stored as is, so R.array.search_type must list the product entry
                // at index 0 and the store entry at index 1.
                searchTypePosition = arg2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
    }

    @Override
    public View.OnClickListener getCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishPage();
            }
        };
    }

    @Override
    public ArrayAdapter<String> getSearchTypeAdapter() {
        String[] types = view.getContext().getResources().getStringArray(R.array.search_type);
        return new ArrayAdapter<String>(view.getContext(), R.layout.view_search_type_item, types);
    }

    @Override
    public TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Fires on the search IME action or on any key-up event. The listener returns true
                // in every case, so the editor action is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
                    // The search text comes from view.getSearchKeyword(). Null or empty shows a tip
                    // and nothing is searched.
                    String key = view.getSearchKeyword();
                    if (key == null || key.length() == 0) {
                        view.showTips(view.getContext()
                                .getString(R.string.search_content_not_null), false);
                    } else {
                        // Duplicates are compared after trimming: "shoes " and "shoes" count as
                        // one entry. The whole list is saved each time a new keyword is added.
                        if (!historyKeyWords.contains(key.trim())) {
                            historyKeyWords.add(key.trim());
                            LocalStorage.saveKeyWords(view.getContext(), historyKeyWords);
                        }

                        searchByType(key.trim());
                    }
                }

                return true;
            }
        };
    }

    @Override
    public void loadHistory() {
        // The list object is replaced rather than refilled. Code that needs the current history
        // should read it through getKeyWords each time and not hold an earlier reference.
        historyKeyWords = LocalStorage.getKeyWords(view.getContext());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public View.OnClickListener getTagClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the listener is created, but the list is read at
                // click time, so it must still hold that index after any reload.
                String item = historyKeyWords.get(position);

                view.setSearchKeyword(item);

                searchByType(item);
            }
        };
    }

    private void searchByType(String key) {
        switch (searchTypePosition) {
            case SEARCH_TYPE_PRODUCT:
                view.openGoodsList(key);
                break;
            case SEARCH_TYPE_STORE:
                view.openStoreList(key);
                break;
        }
    }

    @Override
    public View.OnClickListener getClearClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage is cleared first so that the reload that follows reads an empty history
                // and refreshes the adapter.
                LocalStorage.clearKeyWords(v.getContext());
                loadHistory();
            }
        };
    }

    @Override
    public HistoryKeyWordsAdapter getKeyWordsAdapter() {
        return historyAdapter;
    }

    @Override
    public List<String> getKeyWords() {
        return historyKeyWords;
    }
}
