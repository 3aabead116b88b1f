/*
 * Binds the single paging text field of a SimpleFooterViewHolder to the view with id pagingText,
 * and returns an unbinder that sets it back to null. bind finds and casts the required view, then
 * assigns it. InnerUnbinder keeps the target until unbind, clears the field through clearFields,
 * then drops the target, so only the first unbind succeeds.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SimpleFooterViewHolder$$ViewBinder<T extends SimpleFooterViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Made before the lookup through an overridable factory, so a subclass can supply its own
        // unbinder.
        InnerUnbinder unbinder = createUnbinder(target);

        View pagingTextView;
        // The layout id is pagingText, while the field is named pagingTextView. Lookup fails if
        // that id is absent.
        pagingTextView = finder.findRequiredView(source, R.id.pagingText, "field 'pagingTextView'");
        target.pagingTextView = finder.castView(pagingTextView, R.id.pagingText, "field 'pagingTextView'");

        return unbinder;
    }

    /**
     * Creates the unbinder to return in {@link #bind(Finder, SimpleFooterViewHolder, Object)}.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Default unbinder implementation which actually clears references to views.
     */
    protected static class InnerUnbinder<T extends SimpleFooterViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means bindings are already cleared, so a second call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

        /**
         * Fields are annulled here, not directly in {@link #unbind()}, to support extension.
         */
        @SuppressWarnings("unchecked")
        protected void clearFields(T target) {
            // Clears the only field bind assigned.
            target.pagingTextView = null;
        }
    }
}
