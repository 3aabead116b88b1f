/*
 * Binds NewsCubeHeaderHolder's banner image and bannerText to the views with ids banner and
 * bannerText in source, and returns an InnerUnbinder that nulls both fields again.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class NewsCubeHeaderHolder$$ViewBinder<T extends NewsCubeHeaderHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Both lookups are required: if either id is absent from source, findRequiredView throws
        // and no unbinder is returned.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.bannerText, "field 'bannerText'");
        target.bannerText = finder.castView(view, R.id.bannerText, "field 'bannerText'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsCubeHeaderHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the fields, so unbind works exactly once; a second call
            // finds null and throws IllegalStateException instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.banner = null;
            target.bannerText = null;
        }
    }
}
