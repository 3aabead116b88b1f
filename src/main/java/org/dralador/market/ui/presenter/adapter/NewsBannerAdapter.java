/*
 * Pages banner images from the presenter's article list, each with a title and a click listener
 * supplied by the presenter. getCount reads the head-image list, and instantiateItem inflates one
 * banner view per position. It adds the view to the container and returns the view itself as the
 * page key. isViewFromObject then matches pages by identity.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.Banner;
import org.dralador.market.ui.presenter.INewsCatSubPresenter;

public class NewsBannerAdapter<T extends INewsCatSubPresenter> extends PagerAdapter {

    private T presenter;

    public NewsBannerAdapter(T parentPresenter) {
        presenter = parentPresenter;
    }

    @Override
    public int getCount() {
        // The count is zero while the article list is null. Otherwise it is the size of the
        // head-image list.
        return presenter.getArticleList() == null ? 0 : presenter.getArticleList().getData().getHead_imgs().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        int screenWidth = DisplayUtil.getScreenWidth(container.getContext());

        // Each head-image entry is cast to Banner.
        Banner itemData = (Banner) presenter.getArticleList().getData().getHead_imgs().get(position);
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_banner_item, container, false);

        ImageView itemImage = (ImageView) itemView.findViewById(R.id.itemImage);
        // The image is cleared before the network load starts.
        itemImage.setImageBitmap(null);

        // The width is 70% of the screen and the height is the width divided by 1.9230769. For
        // example, a 1080 screen gives 756 by 393.
        int imgWidth = (int) (screenWidth * 0.7f);
        int imgHeight = (int) (imgWidth / 1.9230769f);
        NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(itemData.getFiles()), itemImage, 0, imgWidth, imgHeight);

        TextView itemText = (TextView) itemView.findViewById(R.id.itemText);
        itemText.setText(itemData.getTitle());

        // The view is added before being returned because the returned object is the same view
        // that isViewFromObject compares.
        container.addView(itemView);

        itemView.setOnClickListener(presenter.getArticleClickListener(position));

        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
