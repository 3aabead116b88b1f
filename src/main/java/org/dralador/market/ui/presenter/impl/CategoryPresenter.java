/*
 * Drives a two-level category screen: attachView creates the model and two adapters over this
 * presenter's own lists, gives both adapters to the view and starts the first load. A successful
 * load fills the first-level list and shows the first entry's children in the second list. Picking
 * a first-level entry swaps in its children and scrolls to the top, and picking a second-level
 * entry opens the goods list for its category id. Both lists are cleared and refilled in place,
 * never reassigned, so the instances passed to the adapters stay the ones that change.
 */
package org.dralador.market.ui.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ICategoryModel;
import org.dralador.market.ui.model.bean.Category;
import org.dralador.market.ui.model.bean.FirstCategory;
import org.dralador.market.ui.model.bean.SecondCategory;
import org.dralador.market.ui.model.impl.CategoryModel;
import org.dralador.market.ui.presenter.ICategoryPresenter;
import org.dralador.market.ui.presenter.adapter.FirstCategoryAdapter;
import org.dralador.market.ui.presenter.adapter.SecondCategoryAdapter;
import org.dralador.market.ui.view.ICategoryView;

public class CategoryPresenter extends Presenter<ICategoryView> implements ICategoryPresenter<ICategoryView> {
    /**
     * Created in attachView, so requestCategories depends on attachView having run.
     */
    ICategoryModel model;
    private FirstCategoryAdapter firstAdapter;
    private SecondCategoryAdapter secondAdapter;
    private List<FirstCategory> firstCategories = new ArrayList<>();
    private List<SecondCategory> secondCategories = new ArrayList<>();

    @Override
    public void attachView(ICategoryView view) {
        super.attachView(view);
        model = new CategoryModel();
        firstAdapter = new FirstCategoryAdapter(firstCategories);
        firstAdapter.setOnItemSelectListener(new FirstCategoryAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(FirstCategory category, int position) {
                selectFirstCategory(category);
            }
        });

        // Both adapters exist before requestCategories below, so the load callback can notify
        // them.
        secondAdapter = new SecondCategoryAdapter(secondCategories);
        secondAdapter.setListener(new SecondCategoryAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(Category category) {
                selectCategory(category);
            }
        });
        view.setCategoryAdapter(firstAdapter);
        view.setGoodsCategoryAdapter(secondAdapter);
        // The first load starts on attach; loadCategories repeats the same request later.
        requestCategories();
    }


    @Override
    public void loadCategories() {
        requestCategories();
    }

    private void requestCategories() {
        view.showLoadingView();
        model.loadCategories(view.getContext(), loadCallback);
    }

    /**
     * Assigned when the presenter is constructed, so it is ready before attachView issues the
     * first request.
     */
    DataCallback<List<FirstCategory>> loadCallback = new DataCallback<List<FirstCategory>>() {
        @Override
        public void onSuccess(List<FirstCategory> result, int id, String url) {
            firstCategories.clear();
            firstCategories.addAll(result);
            // An empty result leaves the second-level list empty. The first category's children
            // are shown by default.
            if (result.isEmpty()) {
                secondCategories.clear();
                secondAdapter.notifyDataSetChanged();
            } else {
                showSecondCategories(result.get(0));
            }
            firstAdapter.notifyDataSetChanged();
            view.hideLoadingView();
        }

        @Override
        public void onError(int code, String msg) {
            // On error only the loading view is hidden; both lists keep whatever they held before.
            view.hideLoadingView();
        }
    };

    private void selectFirstCategory(FirstCategory category) {
        // The second list is swapped first, then the view scrolls to the top so the new children
        // are shown from their start.
        showSecondCategories(category);
        view.scrollToTop();
    }

    public void selectCategory(Category category) {
        view.openGoodsList(category.getCat_id());
    }

    private void showSecondCategories(FirstCategory category) {
        secondCategories.clear();
        secondCategories.addAll(category.getList());
        secondAdapter.notifyDataSetChanged();
    }
}
