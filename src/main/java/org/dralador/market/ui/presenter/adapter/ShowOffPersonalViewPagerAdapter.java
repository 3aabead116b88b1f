/*
 * Serves fragments from a list it never copies, so the pages are whatever that list holds when the
 * pager asks.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a user's show-off page. The list is the activity's own: it fills it once the user is
 * known (with or without the master page) and then calls notifyDataSetChanged.
 */
public class ShowOffPersonalViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Shared with the caller, whose changes show only after notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments;

    public ShowOffPersonalViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Expects a position from 0 to size minus 1, as getCount reports.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
