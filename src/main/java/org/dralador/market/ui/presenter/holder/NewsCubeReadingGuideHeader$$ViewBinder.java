/*
 * Binds the single readingGuide TextView of NewsCubeReadingGuideHeader from source and returns an
 * InnerUnbinder that sets it back to null.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class NewsCubeReadingGuideHeader$$ViewBinder<T extends NewsCubeReadingGuideHeader>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if source has no readingGuide view, and castView throws if that
        // view is not a TextView.
        view = finder.findRequiredView(source, R.id.readingGuide, "field 'readingGuide'");
        target.readingGuide = finder.castView(view, R.id.readingGuide, "field 'readingGuide'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsCubeReadingGuideHeader>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws IllegalStateException, since the target reference is dropped
            // after the field is cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.readingGuide = null;
        }
    }
}
