/*
 * Links UpdateDialog's five view fields to the views in its inflated layout and later releases
 * them. bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it. The returned InnerUnbinder holds the dialog until unbind sets the same five fields
 * back to null. bind must run after the layout is set, which UpdateDialog.onCreate does by calling
 * ButterKnife.bind after setContentView.
 */
package org.dralador.market.ui.view.impl.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field name is used in the error message when a required view is absent or of
        // the wrong type.
        view = finder.findRequiredView(source, R.id.updateTitleView, "field 'updateTitleView'");
        target.updateTitleView = finder.castView(view, R.id.updateTitleView, "field 'updateTitleView'");
        view = finder.findRequiredView(source, R.id.updateContentView, "field 'updateContentView'");
        target.updateContentView = finder.castView(view, R.id.updateContentView, "field 'updateContentView'");
        view = finder.findRequiredView(source, R.id.updateCancelBtn, "field 'updateCancelBtn'");
        target.updateCancelBtn = finder.castView(view, R.id.updateCancelBtn, "field 'updateCancelBtn'");
        view = finder.findRequiredView(source, R.id.updateOkBtn, "field 'updateOkBtn'");
        target.updateOkBtn = finder.castView(view, R.id.updateOkBtn, "field 'updateOkBtn'");
        view = finder.findRequiredView(source, R.id.updateErrorView, "field 'updateErrorView'");
        target.updateErrorView = finder.castView(view, R.id.updateErrorView, "field 'updateErrorView'");
        return unbinder;
    }

    /**
     * Protected, so a binder subclass can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends UpdateDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks that unbinding already happened, so a second unbind throws
            // instead of running twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindFields(target);
            target = null;
        }

        protected void unbindFields(T target) {
            target.updateTitleView = null;
            target.updateContentView = null;
            target.updateCancelBtn = null;
            target.updateOkBtn = null;
            target.updateErrorView = null;
        }
    }
}
