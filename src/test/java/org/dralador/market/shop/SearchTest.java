/*
 * Opens the search screen and drives it as a user would: it types a key into the search field,
 * fires the search editor action, then reads which activity was started and with what key. One
 * test searches goods, reopens the screen to find the word in the history, taps it to search again
 * and clears the history. The other checks that an empty key starts nothing and only shows a tip,
 * and that switching the type spinner to its second entry sends the search to the store list.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.dralador.market.ui.view.impl.SearchTagActivity;
import org.dralador.market.ui.view.impl.StoreListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: goods or stores by keyword; the history is kept, searched again and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /**
     * Returns the next started intent, or null when the search started nothing, as with an empty
     * key.
     */
    private static Intent search(SearchTagActivity activity, String key) {
        EditText edit = (EditText) activity.findViewById(R.id.searchKeyEdit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Shop.next(activity);
    }

    @Test
    public void keywordSearchesGoodsAndStaysInTheHistoryUntilCleared() {
        SearchTagActivity activity = Shop.open(SearchTagActivity.class);
        Intent goods = search(activity, "comb");
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("comb", goods.getStringExtra("key"));

        // A fresh screen can show the word only if the first search kept it in the history.
        SearchTagActivity again = Shop.open(SearchTagActivity.class);
        TestApp.tap(again, "comb");
        assertEquals("comb", Shop.next(again).getStringExtra("key"));
        TestApp.tap(again, "Clear the history");
        // An empty result from withText on the history view means no view there still shows the
        // word.
        assertTrue(TestApp.withText(again.findViewById(R.id.historyWordsView), "comb").isEmpty());
        // A new screen still lacks the word, so the clearing lasts beyond the screen that did it.
        assertFalse(TestApp.shows(Shop.open(SearchTagActivity.class), "comb"));
    }

    @Test
    public void storeTypeSearchesStoresAndAnEmptyKeyOnlyWarns() {
        SearchTagActivity activity = Shop.open(SearchTagActivity.class);
        assertEquals(null, search(activity, ""));
        assertTrue(TestApp.tips().contains("Please enter a keyword"));
        ((Spinner) activity.findViewById(R.id.searchTypeSpinner)).setSelection(1);
        TestApp.withText(activity.getWindow().getDecorView(), "");
        // With the spinner at index 1, the same search path starts the store list instead of the
        // goods list.
        Intent stores = search(activity, "tea");
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("tea", stores.getStringExtra("key"));
    }
}
