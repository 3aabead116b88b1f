/*
 * Binds the footer holder's paging text view from its inflated layout and clears it again on
 * unbind. bind looks up the required pagingText view by id, casts it into the target's field and
 * returns an unbinder holding the target. unbind releases that field and drops the target, so a
 * second unbind on the same unbinder throws.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class NewsCubeFooterViewHolder$$ViewBinder<T extends NewsCubeFooterViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.pagingText, "field 'pagingText'");
        target.pagingText = finder.castView(view, R.id.pagingText, "field 'pagingText'");

        return unbinder;

    }

    /**
     * Returning the unbinder from this method lets a subclass supply one whose releaseTarget
     * clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {

        return new InnerUnbinder<T>(target);
    }


    protected static class InnerUnbinder<T extends NewsCubeFooterViewHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {

            this.target = target;
        }

        @Override
        public final void unbind() {

            // A null target means unbind already ran, so the call fails here instead of writing to
            // a released holder.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            releaseTarget(target);
            target = null;

        }

        protected void releaseTarget(T target) {

            target.pagingText = null;
        }
    }


}
