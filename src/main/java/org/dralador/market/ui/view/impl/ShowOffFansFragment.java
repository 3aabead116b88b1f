/*
 * Shows a single-column list with a placeholder for the empty state, and hands loading, paging and
 * follow changes to a presenter created in onViewCreated. A downward scroll that settles on the
 * last row asks for more rows. retry and refresh each reload through a different presenter call.
 * updateFollow passes a follow change into the presenter. updateFollowItem pushes a changed item
 * into the hosting ShowOffPersonalActivity's follow list, so this fragment must live inside that
 * activity.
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
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.presenter.IShowOffFansPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffFansPresenter;
import org.dralador.market.ui.view.IShowOffFansView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffFansFragment extends BaseFragment implements IShowOffFansView {

    /**
     * Package-visible so the binder class in the same package can set them; its unbinder nulls
     * them again.
     */
    @BindView(R.id.innerScrollView) CustomRecyclerView innerScrollView;
    @BindView(R.id.emptyView) View emptyView;
    private IShowOffFansPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_off_fans,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        innerScrollView.setLayoutManager(new LinearLayoutManager(getActivity()));
        innerScrollView.setOnScrollListener(scrollListener);
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.mipmap.empty_fans);
        innerScrollView.setEmptyView(emptyView);
        // presenter exists only after this runs, so retry, refresh, updateFollow and the scroll
        // listener must not be triggered before onViewCreated. Attaching last means the list is
        // fully configured when the presenter first receives this view.
        presenter = new ShowOffFansPresenter();
        presenter.attachView(this);
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void retry() {
        presenter.loadFans();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        innerScrollView.setAdapter(adapter);
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void openUserPage(String targetUid, boolean isMaster) {
        // The target uid and the isMaster flag travel to the personal page as the extras "user_id"
        // and "is_master".
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        intent.putExtra("user_id",targetUid);
        intent.putExtra("is_master",isMaster);
        startActivity(intent);
    }

    @Override
    public void setEmptyText(String text) {
        ((TextView)emptyView.findViewById(R.id.emptyText)).setText(text);
    }

    /**
     * Public entry for other code to change a fan's follow state; the work is delegated entirely
     * to the presenter.
     */
    public void updateFollow(ShowOffPersonalFollowData follow,boolean state)
    {
        presenter.updateFansFollowState(follow,state);
    }

    /**
     * The cast throws ClassCastException if the host activity is not ShowOffPersonalActivity.
     * Changes from this fans list go to the activity's follow list, while ShowOffFollowFragment
     * sends its changes to the fans list.
     */
    @Override
    public void updateFollowItem(ShowOffPersonalFollowData followData, boolean followState) {
        ((ShowOffPersonalActivity)getActivity()).updateFollowList(followData,followState);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        // Set by onScrolled from the sign of dy; any zero or upward movement clears it.
        boolean isScrollingDown = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState==RecyclerView.SCROLL_STATE_IDLE)
            {
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCont = manager.getItemCount();
                // Example: with 20 rows, settling with index 19 visible after scrolling down calls
                // loadMoreFans. Settling on index 18, or after scrolling up, does nothing.
                if (lastVisibleItem==(totalItemCont-1)&&isScrollingDown)
                {
                    presenter.loadMoreFans();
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

    /**
     * Calls refreshFans, unlike retry, which calls loadFans.
     */
    public void refresh() {
        presenter.refreshFans();
    }
}
