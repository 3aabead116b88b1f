/*
 * Shows a vertical list of cubes whose adapter, item animator and scroll listener come from a
 * NewsCubePresenter, and forwards the presenter's requests to the host activity through INewsView.
 * The presenter calls back to lock or unlock scrolling, to animate the list onto a given cube, to
 * set the article and list visibility, and to collapse or expand the title. Cubes are loaded again
 * on every onResume. Any running scroll animation is cancelled when the view is destroyed.
 */
package org.dralador.market.ui.view.impl;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.model.bean.SubArticle;
import org.dralador.market.ui.presenter.INewsCubePresenter;
import org.dralador.market.ui.presenter.INewsPresenter;
import org.dralador.market.ui.presenter.impl.NewsCubePresenter;
import org.dralador.market.ui.view.INewsCubeView;
import org.dralador.market.ui.view.INewsView;
import org.dralador.market.ui.view.impl.anim.animator.CubeStyleItemAnimator;

public class NewsCubeFragment extends BaseFragment implements INewsCubeView {
    private static final String TAG = "NewsCubeFragment";
    @BindView(R.id.newsRecyclerView) RecyclerView listRecyclerView;
    @BindView(R.id.listLayer) View listLayer;

    int scrollOffset;

    private INewsCubePresenter presenter;
    private INewsPresenter parentPresenter;

    private boolean scrollEnabled = true;

    private ValueAnimator mAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created here, before onViewCreated, so initList can read its adapter
        // and listeners. A new presenter is made each time the view is recreated.
        presenter = new NewsCubePresenter();
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_news_cube, container, false);
    }

    public void setParentPresenter(INewsPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to the screen reloads the
        // cubes.
        presenter.loadCubes();
    }

    private void initList() {
        // When scrollEnabled is false, canScrollVertically() returns false whatever the superclass would return.
        // setScrollEnabled flips the flag, and it is read on every call, so no relayout is
        // needed.
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled && super.canScrollVertically();
            }
        });
        listRecyclerView.setAdapter(presenter.getCubeAdapter());
        listRecyclerView.setItemAnimator(new CubeStyleItemAnimator());
        listRecyclerView.addOnScrollListener(presenter.getScrollListener());
    }

    @Override
    public void scrollToCube(final int position, int startOffset) {
        Log.e("NewsCubeFragment", "start animation");
        // Runs from startOffset down to 0 over 500 ms. For example, with startOffset 300 the
        // frames pass values from 300 to 0 into lm.scrollToPositionWithOffset(position, value).
        mAnimator = ValueAnimator.ofInt(startOffset, 0).setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The layout manager is read on every frame, so this needs listRecyclerView to
                // stay bound while the animation runs; onDestroyView cancels the animation before
                // teardown.
                LinearLayoutManager lm = (LinearLayoutManager) listRecyclerView.getLayoutManager();
                int value = (int) animation.getAnimatedValue();
                lm.scrollToPositionWithOffset(position, value);
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the activity is told
                // setNewsListVisible(false) either way.
                setNewsListVisible(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    @Override
    public void setNewsListVisible(boolean isVisible) {
        // The host activity must implement INewsView, or this cast throws ClassCastException; a
        // detached fragment has no activity to call.
        INewsView newsView = (INewsView) getActivity();
        newsView.setNewsListVisible(isVisible);
    }

    @Override
    public void setNewsCubeArticle(boolean isThumbRight, SubArticle subArticle) {
        INewsView newsView = (INewsView) getActivity();
        // isThumbRight and subArticle are passed to the activity unchanged.
        newsView.setNewsArticle(isThumbRight, subArticle);
    }

    @Override
    public void collapseNewsTitle() {
        ((INewsView)getActivity()).setNewsTitleCollapsed(true);
    }

    @Override
    public void expandNewsTitle() {
        ((INewsView)getActivity()).setNewsTitleCollapsed(false);
    }

    @Override
    public void setScrollEnabled(boolean isEnable) {
        scrollEnabled = isEnable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void releaseCubes() {
        presenter.collapseCube();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops frames from reaching listRecyclerView after
        // teardown. As the note in scrollToCube says, the cancel still ends with
        // setNewsListVisible(false) on the activity.
        if (mAnimator != null) {
            mAnimator.cancel();
            // Cleared so that a later teardown finds nothing to cancel.
            mAnimator = null;
        }
        super.onDestroyView();
    }
}
