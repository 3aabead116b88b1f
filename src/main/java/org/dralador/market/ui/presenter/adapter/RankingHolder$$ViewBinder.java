/*
 * Binds and releases the six annotated views of a RankingHolder for ButterKnife. bind finds each
 * view by id in the source, casts it to the field's type and stores it on the target. It then
 * returns an unbinder holding that target. Calling unbind nulls the same fields and drops the
 * target, so a second call throws.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class RankingHolder$$ViewBinder<T extends RankingHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given field description when the id is missing from the
        // source, so a layout lacking any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.rankingPositionText, "field 'rankingPositionText'");
        target.rankingPositionText = finder.castView(view, R.id.rankingPositionText, "field 'rankingPositionText'");
        view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
        target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
        view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
        target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
        view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
        target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
        view = finder.findRequiredView(source, R.id.totalCountText, "field 'totalCountText'");
        target.totalCountText = finder.castView(view, R.id.totalCountText, "field 'totalCountText'");
        view = finder.findRequiredView(source, R.id.todayCountText, "field 'todayCountText'");
        target.todayCountText = finder.castView(view, R.id.todayCountText, "field 'todayCountText'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder, for instance one that overrides
     * releaseViews.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RankingHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after release, unbind works only once; a second call throws
            // instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);
            this.target = null;
        }

        /**
         * Must clear every field that bind assigns, kept in step with the assignments above.
         */
        protected void releaseViews(T target) {
            target.rankingPositionText = null;
            target.avatarImg = null;
            target.nicknameText = null;
            target.authenticationImg = null;
            target.totalCountText = null;
            target.todayCountText = null;
        }
    }
}
