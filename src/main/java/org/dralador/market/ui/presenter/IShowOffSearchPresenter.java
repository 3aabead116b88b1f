/*
 * Contract for a tabbed show-off search: a keyword watcher, a pager adapter, and two listeners
 * that pair the tab RadioGroup with the ViewPager.
 */
package org.dralador.market.ui.presenter;

import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchPagerAdapter;

public interface IShowOffSearchPresenter<T extends IView> extends IPresenter<T> {

    /**
     * TextWatcher callbacks run on every change to the text they are attached to.
     */
    TextWatcher getKeywordWatcher();
    
    ShowOffSearchPagerAdapter getPagerAdapter();
    View.OnClickListener getCancelClickListener();
    ViewPager.OnPageChangeListener getPageChangeListener();
    RadioGroup.OnCheckedChangeListener getTabCheckListener();
}
