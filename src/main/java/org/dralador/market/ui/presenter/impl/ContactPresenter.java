/*
 * Shows the logged-in user's followed users as a searchable contact list. loadContacts fetches the
 * follows, sorts them by the first letters of each user name's pinyin into allFollows, and then
 * fills shownFollows with the entries matching the keyword already typed. The search watcher
 * refilters shownFollows on every text change, and the adapter reads it through getContacts.
 * allFollows stays null until the first successful load; the watcher and the item clicks check it
 * before doing anything.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonal;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.model.request.v2.ShowOffPersonalRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.pinyin.Cn2Spell;
import org.dralador.market.ui.presenter.IContactPresenter;
import org.dralador.market.ui.presenter.adapter.ContactAdapter;
import org.dralador.market.ui.view.IContactView;

public class ContactPresenter extends Presenter<IContactView> implements IContactPresenter<IContactView>, ContactAdapter.IContactBinder {

    private static final String TAG = "ContactPresenter";
    /**
     * The full sorted list from the last successful load, or null before that. filterFollows
     * returns this same list when the keyword is empty.
     */
    private List<ShowOffPersonalFollowData> allFollows;
    /**
     * Created once in attachView and afterwards only cleared and refilled, so getContacts returns
     * the same instance every time.
     */
    private List<ShowOffPersonalFollowData> shownFollows;
    private ContactAdapter adapter;

    @Override
    public void attachView(IContactView view) {
        super.attachView(view);
        adapter = new ContactAdapter(this);
        shownFollows = new ArrayList<>();
    }

    @Override
    public void loadContacts() {
        String selfUid = LocalStorage.getUid(view.getContext());
        // The current user's uid is passed in both uid positions, with the list type "likes".
        new ShowOffPersonalRequestBuilder(selfUid, selfUid, "likes",
                -1, false, false)
                .build().execute(ShowOffPersonal.class, new RequestCallback<ShowOffPersonal>() {
            @Override
            public void onSuccess(ShowOffPersonal result, String json, String cookie, boolean isLocal) {
                // A non-zero code leaves both the list and the loading view unchanged.
                if (result.getCode() == 0) {
                    allFollows = result.getData().getLikes();
                    Collections.sort(allFollows, new CnComparator());
                    // Applies whatever keyword is already typed, so results that arrive after the
                    // user has started searching are filtered too.
                    String keyword = view.getKeyword().toString();
                    shownFollows.clear();
                    shownFollows.addAll(filterFollows(keyword));
                    adapter.notifyDataSetChanged();
                    view.hideLoadingView();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {

            }
        });
    }

    @Override
    public ContactAdapter getContactAdapter() {
        return adapter;
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishPage();
            }
        };
    }

    @Override
    public TextWatcher getSearchTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first successful load there is nothing to filter.
                if (allFollows == null) {
                    return;
                }
                // Clearing first is correct even for an empty keyword: filterFollows then returns
                // allFollows, which is a different list from shownFollows.
                shownFollows.clear();
                shownFollows.addAll(filterFollows(s.toString()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * An empty keyword returns allFollows itself. Otherwise it builds a new list of follows whose
     * user name contains the keyword as a case-sensitive substring, keeping the pinyin order. For
     * example, "an" matches "Lan" and "Tang" but not "AN".
     */
    private List<ShowOffPersonalFollowData> filterFollows(CharSequence charSequence) {
        List<ShowOffPersonalFollowData> searchResult;
        if (TextUtils.isEmpty(charSequence.toString())) {
            searchResult = allFollows;
        } else {
            searchResult = new ArrayList<>();
            for (ShowOffPersonalFollowData follow : allFollows) {
                if (follow.getUser().getUser_name().contains(charSequence)) {
                    searchResult.add(follow);
                }
            }
        }
        return searchResult;
    }

    @Override
    public List<ShowOffPersonalFollowData> getContacts() {
        return shownFollows;
    }

    @Override
    public View.OnClickListener getItemClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFollows != null) {
                    // The position indexes the filtered shownFollows, which is what the adapter
                    // displays, not allFollows.
                    String targetUid = shownFollows.get(position).getUser().getUser_id();
                    view.openChat(targetUid);
                }
            }
        };
    }

    /** Sorts follows by the pinyin of the user name */
    private class CnComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByPinyin((ShowOffPersonalFollowData) lhs, (ShowOffPersonalFollowData)rhs);
        }

        /**
         * Each user name is turned into its pinyin first letters with Cn2Spell, and the two
         * strings are compared through CollationKeys from the default-locale Collator. A new
         * Collator is fetched on every comparison.
         */
        public int compareByPinyin(ShowOffPersonalFollowData lhs, ShowOffPersonalFollowData rhs) {
            Collator instance = Collator.getInstance();
            String firstLetterLeft = Cn2Spell.getFirstLetters(lhs.getUser().getUser_name());
            CollationKey key1 = instance.getCollationKey(firstLetterLeft);
            String firstLetterRight = Cn2Spell.getFirstLetters(rhs.getUser().getUser_name());
            CollationKey key2 = instance.getCollationKey(firstLetterRight);
            return key1.compareTo(key2);
        }
    }
}
