/*
 * Supplies the two pages of the show-off search screen. Page 0 shows tag results, and every other
 * position shows user results. getItem first asks the FragmentManager for a fragment registered
 * under the page's tag and returns it if one exists; otherwise it creates a new one. getPageTag
 * must keep its position-to-tag mapping in step with the position-to-class mapping in getItem.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.dralador.market.ui.view.impl.ShowOffSearchTagFragment;
import org.dralador.market.ui.view.impl.ShowOffSearchUserFragment;

// FragmentPagerAdapter 在切换的时候是不会destroy掉 Fragment的
public class ShowOffSearchPagerAdapter extends FragmentPagerAdapter {


    private FragmentManager fragmentManager;

    public ShowOffSearchPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses a fragment already held under this page's tag instead of creating a second one.
        Fragment fragment = fragmentManager.findFragmentByTag(getPageTag(position));
        if (fragment != null) {
            return fragment;
        }

        switch (position) {
            case 0:
                fragment = new ShowOffSearchTagFragment();
                break;
            default:
                fragment = new ShowOffSearchUserFragment();
                break;
        }


        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed page count, so only positions 0 and 1 are requested.
        return 2;
    }

    private String getPageTag(int pos) {
        String pageTag = "";
        switch (pos) {
            case 0:
                pageTag = "tag";
                break;
            default:
                pageTag = "user";
                break;
        }

        return pageTag;
    }


}
