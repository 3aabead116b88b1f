/*
 * Walks the user through three region levels, province, city and district, loading each with
 * RegionRequestBuilder from the parent id and the level. Each load replaces the contents of the
 * shared regions list the adapter shows. currentLevel changes only after a successful load, so a
 * click is read against the level currently on screen. Clicks keep the province and city; a
 * district click, or a city with no districts, returns all three through finishWithResult.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.Region;
import org.dralador.market.ui.model.request.RegionRequestBuilder;
import org.dralador.market.ui.presenter.IAddressSelectorPresenter;
import org.dralador.market.ui.presenter.adapter.AddressSelectorAdapter;
import org.dralador.market.ui.view.IAddressSelectorView;

public class AddressSelectorPresenter extends Presenter<IAddressSelectorView> implements IAddressSelectorPresenter<IAddressSelectorView>,
        AddressSelectorAdapter.OnRegionClickListener {
    private AddressSelectorAdapter regionAdapter;
    private final String level1 = "1";
    private final String level2 = "2";
    private final String level3 = "3";
    /**
     * Parent id used to load the top level.
     */
    private final String pId = "1";
    /**
     * Updated only after a successful load, so it always names the level whose regions are
     * displayed.
     */
    private String currentLevel = "1";
    private List<Region> regions = new ArrayList<>();
    private Region province;
    private Region city;

    @Override
    public void attachView(IAddressSelectorView selectorView) {
        super.attachView(selectorView);
        regionAdapter = new AddressSelectorAdapter(regions);
        regionAdapter.setRegionListener(this);
        view.setSelectorAdapter(regionAdapter);
        loadRegions(pId, currentLevel);
    }

    private void loadRegions(String pId, final String level) {
        IRequest request = new RegionRequestBuilder(pId, level).build();
        request.execute(Region.class,
                new RequestCallback<List<Region>>() {

                    @Override
                    public void onSuccess(List<Region> regionList, String s, String s1, boolean b) {
                        // A null list leaves the current list and level as they are.
                        if (regionList != null) {
                            regions.clear();
                            regions.addAll(regionList);
                            regionAdapter.notifyDataSetChanged();
                            // Back is shown below the top level, where backToParentLevel has a
                            // level to return to.
                            if (!level1.equals(level)) {
                                view.setSelectorBackVisible(true);
                            } else {
                                view.setSelectorBackVisible(false);
                            }
                            // City without districts: finish with an empty district
                            if (level3.equals(level) && regionList.isEmpty()) {
                                Intent intent = new Intent();
                                intent.putExtra("province", province);
                                intent.putExtra("city", city);
                                // Only the name is set on this placeholder, as an empty string.
                                Region district = new Region();
                                district.setRegion_name("");
                                intent.putExtra("district", district);
                                view.finishWithResult(intent);
                            }
                            currentLevel = level;
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {

                    }
                });
    }

    @Override
    public void onRegionClick(Region region) {
        // Example: a click at level "1" stores the province and loads its cities at level "2"; the
        // next click is then read as a city.
        if (level1.equals(currentLevel)) {
            province = region;
            loadRegions(region.getRegion_id(), level2);
        } else if (level2.equals(currentLevel)) {
            city = region;
            loadRegions(region.getRegion_id(), level3);
        } else if (level3.equals(currentLevel)) {
            Region district = region;
            Intent data = new Intent();
            data.putExtra("province", province);
            data.putExtra("city", city);
            data.putExtra("district", district);
            view.finishWithResult(data);
        }
    }

    @Override
    public void cancelSelection() {
        // A null result is how this screen reports that nothing was picked.
        view.finishWithResult(null);
    }

    @Override
    public void backToParentLevel() {
        // From districts, it reloads the stored province's cities; from cities, it reloads the top
        // level; at the top it does nothing.
        if (level3.equals(currentLevel)) {
            loadRegions(province.getRegion_id(), level2);
        } else if (level2.equals(currentLevel)) {
            loadRegions(pId, level1);
        }
    }
}
