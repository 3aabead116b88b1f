/*
 * Binds NewsCubeItemHolder's thumb, title, titleContainer and createTime fields to views in
 * source, and returns an InnerUnbinder that later nulls those four fields and forgets the target.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class NewsCubeItemHolder$$ViewBinder<T extends NewsCubeItemHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
        target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
        // The title field is found by the id articleTitle; the description string names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.articleTitle, "field 'title'");
        target.title = finder.castView(view, R.id.articleTitle, "field 'title'");
        view = finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
        // titleContainer is stored as a plain View without a cast, so any view type with that id
        // is accepted.
        target.titleContainer = view;
        view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsCubeItemHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind clears the fields once; calling it again throws because the target was set to
            // null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.thumb = null;
            target.title = null;
            target.titleContainer = null;
            target.createTime = null;
        }
    }
}
