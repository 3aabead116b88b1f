/*
 * Sizes and wires a banner made of a ViewPager and a RadioGroup of page indicators. build inflates
 * the banner layout and sets it up. refresh repeats the setup on the existing view, rebuilding one
 * indicator per page and re-checking the one for the current page. The pager's page-change
 * listener keeps the checked indicator in step with the visible page.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;

public class BannerViewSetter {
    private View view;
    private Context context;
    /**
     * Width-to-height ratio of the banner; a 1080 px wide screen gives a height of (int)(1080 /
     * 1.9230769) = 561 px.
     */
    private float aspectRatio = 1.9230769f;
    /**
     * When none is set, setupBanner adopts the adapter already attached to the pager.
     */
    private PagerAdapter adapter;

    private BannerViewSetter(Context context){
        this.context = context;
    }

    private BannerViewSetter(View view){
        this.view = view;
    }

    public static BannerViewSetter fromContext(Context ctx){
        return new BannerViewSetter(ctx);
    }

    public static BannerViewSetter fromView(View view){
        return new BannerViewSetter(view);
    }

    public BannerViewSetter setAspectRatio(float aspect) {
        this.aspectRatio = aspect;
        return this;
    }

    public BannerViewSetter setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public View build() {
        // The view inflated here replaces any view passed to fromView.
        view = LayoutInflater.from(context).inflate(R.layout.view_news_banner, null, false);
        setupBanner();
        return view;
    }

    public void refresh() {
        setupBanner();
    }


    private void setupBanner() {

        final ViewPager bannerPager = (ViewPager)view.findViewById(R.id.bannerPager);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = DisplayUtil.getScreenWidth(view.getContext());
        int height = (int)(width/aspectRatio);
        // a view inflated without a parent has no layout params yet
        if (lp == null) {
            // The params are created only when missing, and width and height are then written in
            // both cases.
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        bannerPager.setOffscreenPageLimit(1);

        if (adapter != null) {
            bannerPager.setAdapter(adapter);
        }else{
            adapter = bannerPager.getAdapter();
        }
        RadioGroup indicatorContainer = ((RadioGroup)view.findViewById(R.id.indicatorContainer));
        // Indicators are cleared first so repeated refreshes don't add duplicates, and then one
        // indicator is added per adapter page.
        indicatorContainer.removeAllViews();
        for (int i = 0; i< adapter.getCount(); i++) {
            View indicatorItem = LayoutInflater.from(view.getContext()).inflate(R.layout.view_news_indicator_item, indicatorContainer, false);
            indicatorContainer.addView(indicatorItem);
        }
        // An empty adapter hides the pager entirely.
        if (adapter.getCount() == 0){
            bannerPager.setVisibility(View.GONE);
        }else{
            bannerPager.setVisibility(View.VISIBLE);
        }
        bannerPager.requestLayout();

        // Re-checks the indicator of the page already showing. getChildAt gives null when there
        // are no indicators, hence the guard.
        int curPos = bannerPager.getCurrentItem();
        View item = indicatorContainer.getChildAt(curPos);
        if (item != null){
            indicatorContainer.check(item.getId());
        }


        // Setting the listener on every setup replaces the previous one instead of stacking
        // another.
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View item = indicatorContainer.getChildAt(position);
                indicatorContainer.check(item.getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
