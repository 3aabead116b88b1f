/*
 * Shows items in a three-column grid, with a placeholder view whose image and text mark the empty
 * state. A presenter drives the screen: onViewCreated first configures the list, then creates the
 * presenter and attaches this fragment to it. setAdapter and setEmptyText are the hooks through
 * which the list and placeholder text get filled. When a downward scroll comes to rest on the last
 * item, the scroll listener asks the presenter for more. openShowDetail starts a detail screen for
 * a result, and every returned result is passed back to the presenter.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IShowOffDynamicPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffDynamicPresenter;
import org.dralador.market.ui.view.IShowOffDynamicView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffDynamicFragment extends BaseFragment implements IShowOffDynamicView {

    /**
     * Package-visible so the binder class in this package can assign these fields; they become
     * null again when that binder's unbinder runs.
     */
    @BindView(R.id.innerScrollView)CustomRecyclerView innerScrollView;
    @BindView(R.id.emptyView) View emptyView;
    private IShowOffDynamicPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_off_dynamic,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener's cast
        // to LinearLayoutManager still succeeds for this grid.
        innerScrollView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_dynamic);
        innerScrollView.setEmptyView(emptyView);
        innerScrollView.setOnScrollListener(scrollListener);
        // presenter is assigned only here, so retry, the scroll listener and onActivityResult all
        // depend on onViewCreated having run first. Attaching comes last, so the list, placeholder
        // and listener are already set if the presenter calls back into the view at once.
        presenter = new ShowOffDynamicPresenter();
        presenter.attachView(this);
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void retry() {
        presenter.loadDynamics();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        innerScrollView.setAdapter(adapter);
    }


    /**
     * A field initializer runs at construction, so the listener already exists when onViewCreated
     * registers it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        // Records the direction of the latest onScrolled call; a zero or upward dy resets it, so
        // only a scroll that was moving down can trigger paging.
        boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: with 30 items, coming to rest with index 29 visible after a downward drag
            // calls loadMoreDynamics. Coming to rest there after an upward drag does not.
            if (newState==RecyclerView.SCROLL_STATE_IDLE)
            {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                if (lastVisibleItem==(totalItemCont-1)&&isScrollingDown)
                {
                    presenter.loadMoreDynamics();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy>0) isScrollingDown = true;
            else isScrollingDown = false;
        }
    };

    @Override
    public void openShowDetail(String dynamicId) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id",dynamicId);
        // Request code 14 tags this launch, yet onActivityResult forwards every result to the
        // presenter whatever its code.
        startActivityForResult(intent, 14);
    }

    @Override
    public void setEmptyText(String text) {
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleResult(requestCode, resultCode, data);
    }
}
