/*
 * Lists the goods of one store. onCreate attaches a presenter, then builds the title bar and list
 * from objects it provides. Each onResume reloads goods for the "store_id" extra. openGoodsDetail
 * and finishPage are the view callbacks that start the goods screen or close this one.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IStoreGoodsListPresenter;
import org.dralador.market.ui.presenter.impl.StoreGoodsListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IStoreGoodsListView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class StoreGoodsListActivity extends BaseActivity implements IStoreGoodsListView {
    IStoreGoodsListPresenter presenter;
    @BindView(R.id.title)
    ViewGroup title;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_goods_list);
        // Must come before initTitleBar and initGoodsList, which read the back listener and the
        // adapter from the presenter.
        presenter = new StoreGoodsListPresenter();
        presenter.attachView(this);
        initTitleBar();
        initGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Without the extra, nothing is loaded. With it, goods reload on every resume, including
        // returns from a goods detail.
        if (intent.hasExtra("store_id")) {
            String suppId = intent.getStringExtra("store_id");
            presenter.loadGoods(suppId);
        }
    }

    private void initTitleBar() {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        // Back clicks go straight to the presenter's listener rather than to this activity.
        backView.setOnClickListener(presenter.getBackClickListener());

        TitleViewSetter.of(title)
                .setBackgroundResId(R.color.store_home_title_bg)
                .setTextColor(R.color.store_home_title_text)
                .setText(getString(R.string.all_goods))
                .setLeftView(backView)
                .bind();

    }

    private void initGoodsList() {
        goodsList.setLayoutManager(new LinearLayoutManager(StoreGoodsListActivity.this));
        goodsList.setAdapter(presenter.getGoodsAdapter());

        goodsList.addItemDecoration(new SpaceDecoration2(1));
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        // The chosen goods id travels to GoodsActivity under "goods_id".
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
