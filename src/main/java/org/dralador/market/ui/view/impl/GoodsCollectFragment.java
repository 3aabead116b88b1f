/*
 * Lists the user's collected goods in a swipe-menu list. Swiping a row shows a delete item,
 * tapping a row opens its goods page, and stopping at the last row loads more. initContentView
 * wires the listeners and then creates a GoodsCollectPresenter, which supplies the adapter and
 * reports the empty state through IGoodsCollectView. The listeners read the presenter field only
 * when the user acts, so creating it last is enough. pendingRefresh links openGoodsDetail to
 * onResume, so coming back from a goods page reloads the collects once.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuCreator;
import cn.lanveza.swipe.SwipeMenuItem;
import cn.lanveza.swipe.SwipeMenuListView;

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.IGoodsCollectPresenter;
import org.dralador.market.ui.presenter.impl.GoodsCollectPresenter;
import org.dralador.market.ui.view.IGoodsCollectView;

public class GoodsCollectFragment extends FixedTabHostFragment implements View.OnClickListener,
    IGoodsCollectView {

  @BindView(R.id.emptyView) View emptyView;
  @BindView(R.id.scrollTopBtn) View scrollTopBtn;
  @BindView(R.id.goodsListView) SwipeMenuListView goodsListView;

  private IGoodsCollectPresenter presenter;

  /**
   * Set true when a goods page is opened and cleared by the next onResume after that reload.
   */
  boolean pendingRefresh = false;

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated without a parent and not attached.
    return inflater.inflate(R.layout.fragment_goods_collect, null, false);
  }

  @Override public void initContentView(View view, Bundle savedInstanceState) {
    // The empty view holds its own text view, and the empty-collect message is set here once.
    TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
    emptyText.setText(R.string.empty_collect);
    scrollTopBtn.setOnClickListener(this);
    goodsListView.setOnScrollListener(scrollListener);
    setupSwipeMenu();
    presenter = new GoodsCollectPresenter();
    presenter.attachView(this);
  }

  @Override protected void retry() {
    // A retry loads the next page again through loadMore.
    presenter.loadMore();
  }

  private void setupSwipeMenu() {
    // The creator builds the menu for each row, with one delete item of fixed colour and a width
    // taken from a dimension resource.
    SwipeMenuCreator creator = new SwipeMenuCreator() {
      @Override public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
            getActivity().getApplicationContext());
        deleteItem.setBackground(
            new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(getResources()
            .getDimensionPixelSize(R.dimen.common_swipe_delete_btn_width));
        deleteItem.setTitle(getString(R.string.delete));
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(18);
        menu.addMenuItem(deleteItem);
      }
    };

    goodsListView.setMenuCreator(creator);
    goodsListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu index is not read because the creator adds only the delete item; the row
        // position goes to removeCollect.
        presenter.removeCollect(position);
      }
    });
    goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is passed to openCollect, which ends in openGoodsDetail for that
        // goods.
        presenter.openCollect(i);
      }
    });
  }

  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Checks run only when scrolling stops. Reaching the last row loads the next page. The
      // button shows once the last visible position passes 20, for example at row 22, and is
      // hidden otherwise.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        // For example, with 30 rows, the list being idle with position 29 visible calls loadMore.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
          presenter.loadMore();
        }

        if (view.getLastVisiblePosition() > 20) {
          if (scrollTopBtn.getVisibility() != View.VISIBLE) {
            scrollTopBtn.setVisibility(View.VISIBLE);
          }
        } else {
          scrollTopBtn.setVisibility(View.GONE);
        }
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {

    }
  };

  @Override public void showGoodsCollectEmpty() {
    // The empty view is set only when the list does not already have it. The list then shows it
    // whenever its adapter is empty.
    if (goodsListView.getEmptyView() == null || goodsListView.getEmptyView() != emptyView) {
      goodsListView.setEmptyView(emptyView);
    }
  }

  @Override public void onClick(View v) {
    // Clicks are told apart by id: topLeftView finishes the host activity, scrollTopBtn scrolls to
    // the top, and any other id does nothing.
    switch (v.getId()) {
      case R.id.topLeftView:
        getActivity().finish();
        break;
      case R.id.scrollTopBtn:
        // The button hides at once. The next idle check shows it again only if the last visible
        // position is still above 20.
        scrollTopBtn.setVisibility(View.GONE);
        goodsListView.smoothScrollToPosition(0);
        break;
    }
  }

  @Override public void onLoadComplete() {

  }

  @Override public void setGoodsCollectAdapter(BaseAdapter adapter) {
    // The adapter comes from the presenter, which owns the collect data.
    goodsListView.setAdapter(adapter);
  }

  /**
   * 当前页面点击收藏，跳转到商品详情页
   */
  @Override public void openGoodsDetail(String goodsId) {
    Intent intent = new Intent(getActivity(), GoodsActivity.class);
    // goods_id is the extra that GoodsActivity reads in onResume.
    intent.putExtra("goods_id", goodsId);
    getActivity().startActivity(intent);
    // The flag is set after the page starts, so the next resume of this fragment reloads the
    // collects.
    pendingRefresh = true;
  }

  @Override public void onResume() {
    super.onResume();
    // The flag starts false, so the first resume after creation does not reload. Clearing it after
    // loading limits the reload to one per goods page opened.
    if (pendingRefresh) {
      presenter.loadCollects();
      pendingRefresh = false;
    }
  }
}
