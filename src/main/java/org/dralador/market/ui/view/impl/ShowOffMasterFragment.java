/*
 * Shows a list of masters in a CustomRecyclerView with an image-based empty view. It is driven by
 * an IShowOffMasterPresenter, which supplies the adapter and asks the fragment to open goods,
 * store or image-viewer screens. onViewCreated prepares the list and the empty view, then attaches
 * the presenter. Retry requests and activity results are handed back to the presenter.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IShowOffMasterPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffMasterPresenter;
import org.dralador.market.ui.view.IShowOffMasterView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffMasterFragment extends BaseFragment implements IShowOffMasterView {
    @BindView(R.id.innerScrollView) CustomRecyclerView innerScrollView;
    @BindView(R.id.emptyView) View emptyView;

    IShowOffMasterPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching to it, so the container's layout params
        // apply.
        return inflater.inflate(R.layout.fragment_show_off_master, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        innerScrollView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_master);
        innerScrollView.setEmptyView(emptyView);

        // The presenter is attached last, after the list and the empty view are configured.
        presenter = new ShowOffMasterPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.loadMasters();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        innerScrollView.setAdapter(adapter);
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        // Started through the activity, so any result goes to the activity rather than to this
        // fragment's onActivityResult.
        getActivity().startActivity(intent);
    }

    @Override
    public void openStoreHome(String supplierId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", supplierId);
        startActivity(intent);
    }

    @Override
    public void showImages(int position, String[] imageUrls) {
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        // The viewer gets the start position along with the full URL array; the position indexes
        // into imageUrls.
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_image_urls", imageUrls);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void setEmptyText(String text) {
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(text);
    }
}
