/*
 * Opens CategoryActivity against the stub server and waits for the first category's children. It
 * switches to another first category and taps one of its second categories, expecting
 * GoodsListActivity with that category's id in the cat_id extra.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.dralador.market.ui.view.impl.CategoryActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Categories: first categories on the left, their second categories on the right. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void firstCategoryShowsItsSecondsAndAChildOpensItsGoods() {
        CategoryActivity activity = Shop.open(CategoryActivity.class);
        // Green tea shows before any tap, so the screen loads with a first category already
        // picked.
        TestApp.waitFor(activity, "Green tea");
        TestApp.tap(activity, "Porcelain");
        TestApp.waitFor(activity, "Cups");
        TestApp.tap(activity, "Tea cups");
        Intent next = Shop.next(activity);
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("cat_id"));
    }
}
