/*
 * Hosts MarketFragment alone in a bare FragmentActivity and checks the home tab against the stub
 * server. It checks that floors and goods show, that scrolling to the end adds rows while the
 * tiles still work, and that entries, tiles and goods start the expected screens with the expected
 * extras. setUp waits for "Box 1", so each test begins with the first page loaded. opens then
 * takes the next started activity from Robolectric and checks its class and one string extra.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.CategoryActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.dralador.market.ui.view.impl.MarketFragment;
import org.dralador.market.ui.view.impl.StoreHomeActivity;
import org.dralador.market.ui.view.impl.StoreListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, shown in a plain host activity as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * The bare activity holding the fragment; opens reads the screens started from it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container needs an id for the transaction to add the fragment into.
        container.setId(View.generateViewId());
        host.setContentView(container);
        // commitNow adds the fragment at once, so its views exist before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new MarketFragment()).commitNow();
        TestApp.waitFor(host, "Box 1");
    }

    /**
     * Takes the next started intent off the record, so each call checks exactly one tap. A null
     * key skips the extra check. If nothing was started, next is null and the class check throws.
     */
    private void opens(Class<?> screen, String key, String value) {
        Intent next = Shop.next(host);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
    }

    @Test
    public void homeShowsFloorsAndGoodsAndPagesOnAtTheEnd() {
        assertTrue(TestApp.shows(host, "Hot stores"));
        assertTrue(TestApp.shows(host, "New goods"));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        Shop.scrollToEnd(list);
        // The row count taken before the scroll is the bar: it is passed only once the next page
        // has been appended.
        Wait.until(() -> list.getAdapter().getItemCount() > rows);
        // Page 2 keeps the floors: a tile still opens its goods.
        TestApp.click(((ViewGroup) host.findViewById(R.id.ads3View)).getChildAt(0));
        opens(GoodsActivity.class, "goods_id", "2");
    }

    @Test
    public void entriesTilesAndGoodsOpenTheirScreens() {
        TestApp.tap(host, "Store street");
        opens(StoreListActivity.class, null, null);
        TestApp.tap(host, "Categories");
        opens(CategoryActivity.class, null, null);
        ViewGroup ads = (ViewGroup) host.findViewById(R.id.ads3View);
        // The three children of ads3View open, in order, a goods page, a category's goods list and
        // a store home, each with its own id extra.
        TestApp.click(ads.getChildAt(0));
        opens(GoodsActivity.class, "goods_id", "2");
        TestApp.click(ads.getChildAt(1));
        opens(GoodsListActivity.class, "cat_id", "11");
        TestApp.click(ads.getChildAt(2));
        opens(StoreHomeActivity.class, "store_id", "1");
        TestApp.tap(host, "Box 1");
        opens(GoodsActivity.class, "goods_id", "23");
    }
}
