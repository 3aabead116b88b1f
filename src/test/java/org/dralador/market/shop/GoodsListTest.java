/*
 * Opens GoodsListActivity by category id or by keyword and checks its RecyclerView of goods
 * against the stub server. Price taps toggle the order, and scrolling to the end adds the next
 * page until the last-page tip shows. The sort tabs reorder the rows as the server sorts them, and
 * a row opens GoodsActivity with its goods id.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods of a category or a keyword: sort, paging, a row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /**
     * Returns the title of the first laid-out child, not of adapter position 0, so it follows what
     * is on screen.
     */
    private static String firstTitle(GoodsListActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.goodsListView);
        TestApp.withText(list, "");
        return ((TextView) list.getChildAt(0).findViewById(R.id.goodsTitle)).getText().toString();
    }

    @Test
    public void priceSortTogglesPagingAddsRowsAndARowOpensTheGoods() {
        GoodsListActivity activity = Shop.open(GoodsListActivity.class, "cat_id", "11");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.goodsListView);
        // Category 11 answers ten goods on the first page.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);

        // The first price tap puts Longjing 12 on top and the second puts Longjing 1 on top, so
        // each tap flips the direction.
        TestApp.tap(activity, "Price");
        Wait.until(() -> "Longjing 12".equals(firstTitle(activity)));
        TestApp.tap(activity, "Price");
        Wait.until(() -> "Longjing 1".equals(firstTitle(activity)));

        Shop.scrollToEnd(list);
        // There are eleven goods in all, so the second page adds one row.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        String lastPage = activity.getString(R.string.tips_last_page);
        // Each further scroll asks for another page; there is none, so the last-page tip shows and
        // the count stays at eleven.
        Wait.until(() -> {
            Shop.scrollToEnd(list);
            return TestApp.tips().contains(lastPage);
        });
        assertEquals(11, list.getAdapter().getItemCount());

        // The list goes back to the top so the Longjing 1 row is laid out and can be tapped.
        list.scrollToPosition(0);
        TestApp.tap(activity, "Longjing 1");
        Intent next = Shop.next(activity);
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goods_id"));
    }

    @Test
    public void keywordListsMatchingGoods() {
        GoodsListActivity activity = Shop.open(GoodsListActivity.class, "key", "comb");
        TestApp.waitFor(activity, "Comb 1");
        assertEquals("comb", ((TextView) activity.findViewById(R.id.searchEditText)).getText().toString());
    }

    @Test
    public void salesPopularityAndNewestReorderTheRowsAsTheServerSorts() {
        GoodsListActivity activity = Shop.open(GoodsListActivity.class, "cat_id", "11");
        // The default order puts Longjing 11 first, and Newest brings it back there.
        TestApp.waitFor(activity, "Longjing 11");
        assertEquals("Longjing 11", firstTitle(activity));
        TestApp.tap(activity, "Sales");
        Wait.until(() -> "Longjing 12".equals(firstTitle(activity)));
        TestApp.tap(activity, "Popular");
        Wait.until(() -> "Longjing 4".equals(firstTitle(activity)));
        TestApp.tap(activity, "Newest");
        Wait.until(() -> "Longjing 11".equals(firstTitle(activity)));
    }
}
