/*
 * Supplies a FragmentPagerAdapter with one NewsCubeFragment per category in the presenter's list.
 * getItem reuses a fragment the FragmentManager holds under the category id, or creates one. It
 * then passes the category id and page position as arguments and links the fragment to the shared
 * presenter. getCount follows the presenter's category list and treats a null list as no pages.
 */
package org.dralador.market.ui.presenter.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.dralador.market.ui.model.bean.ArticleCatItem;
import org.dralador.market.ui.presenter.INewsPresenter;
import org.dralador.market.ui.view.impl.NewsCubeFragment;

public class NewsFragmentPageAdapter extends FragmentPagerAdapter{

    private FragmentManager fragmentManager;
    private INewsPresenter presenter;


    public NewsFragmentPageAdapter(FragmentManager fm, INewsPresenter presenter) {

        super(fm);

        fragmentManager = fm;
        this.presenter = presenter;

    }

    @Override
    public Fragment getItem(int position) {

        NewsCubeFragment subFragment;
        // The page position indexes straight into the category list, so it must stay below
        // getCount.
        ArticleCatItem cat = (ArticleCatItem) presenter.getCategories().get(position);


        if (fragmentManager.findFragmentByTag(cat.getCat_id()) != null) {
            subFragment = (NewsCubeFragment) fragmentManager.findFragmentByTag(cat.getCat_id());
        }else {
            subFragment = new NewsCubeFragment();
        }

        // Reused and new fragments both get their arguments replaced with the same 'tag' and
        // 'tagPosition' keys.
        Bundle args = new Bundle();
        args.putString("tag",cat.getCat_id());
        args.putInt("tagPosition", position);
        subFragment.setArguments(args);

        subFragment.setParentPresenter(presenter);

        return subFragment;
    }

    @Override
    public int getCount() {

        return presenter.getCategories()==null ? 0 : presenter.getCategories().size();
    }


}
