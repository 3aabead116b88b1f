/*
 * Shows the search keyword history as a list whose first row also carries a header and whose last
 * row also carries a footer with a clear button. Keywords and click listeners come from the
 * ISearchTagPresenter on each call. getItemViewType sums flags by position, onCreateViewHolder
 * hands that type to KeyWordViewHolder, which attaches header and footer views to match, and
 * onBindViewHolder fills the text and wires the listeners.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.presenter.ISearchTagPresenter;

public class HistoryKeyWordsAdapter extends RecyclerView.Adapter {
    private ISearchTagPresenter presenter;
    // view types are sums of these flags
    public static int footerFlag = 1;
    public static int headerFlag = 2;
    /**
     * The flags are distinct powers of two, so each sum from 4 to 7 names one combination: 5 is
     * item plus footer, 6 item plus header, 7 both.
     */
    public static int itemFlag = 4;

    public HistoryKeyWordsAdapter(ISearchTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_history_key_words_item, parent, false);
        return new KeyWordViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyWordViewHolder keyWordHolder = (KeyWordViewHolder) holder;
        String keyWord = (String) presenter.getKeyWords().get(position);

        keyWordHolder.textView.setText(keyWord);
        keyWordHolder.textView.setOnClickListener(presenter.getTagClickListener(position));
        // Only footer rows have a clearButton, and it stays null for other types, so the listener
        // is set under the same test used when the footer was built.
        if (keyWordHolder.viewType == itemFlag + footerFlag
                || keyWordHolder.viewType == itemFlag + footerFlag + headerFlag) {
            keyWordHolder.clearButton.setOnClickListener(presenter.getClearClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // A null keyword list counts as empty, so no rows are created.
        return presenter.getKeyWords() == null ? 0 : presenter.getKeyWords().size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = itemFlag;
        if (position == 0) {
            type += headerFlag;
        }
        // This is checked separately from position 0, so a one-row list gets 4 + 2 + 1 = 7 and
        // that row holds both header and footer.
        if (position == getItemCount() - 1) {
            type += footerFlag;
        }
        return type;
    }

    private class KeyWordViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        Button clearButton;
        int viewType;
        public KeyWordViewHolder(ViewGroup itemView, int viewType) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.itemText);
            this.viewType = viewType;
            if (viewType == itemFlag + headerFlag
                    || viewType == itemFlag + footerFlag + headerFlag) {
                View header = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_search_history_header, itemView, false);
                header.setId(R.id.searchHistoryHeader);
                itemView.addView(header, 0);
            }
            if (viewType == itemFlag + footerFlag
                    || viewType == itemFlag + footerFlag + headerFlag) {
                View footer = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_search_history_footer, itemView, false);
                this.clearButton = (Button) footer.findViewById(R.id.clearSearchHistoryBtn);
                footer.setId(R.id.searchHistoryFooter);
                itemView.addView(footer);
            }
        }
    }


}
