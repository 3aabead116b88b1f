/*
 * Binds the three view fields of a ShowOffTagDetailCommentHolder to views looked up by id in a
 * source, and returns an unbinder that later sets those same fields back to null. bind finds each
 * required view through the Finder, casts it and stores it on the target. InnerUnbinder keeps the
 * target until unbind runs, clears the fields through clearFields, then drops its own reference,
 * so a second unbind throws.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class ShowOffTagDetailCommentHolder$$ViewBinder<T extends ShowOffTagDetailCommentHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first through createUnbinder, so an override can supply its own
        // subclass, and it is returned only after all three fields are set.
        InnerUnbinder unbinder = createUnbinder(target);

        View view;

        // findRequiredView fails when the id is absent, and the quoted field description names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
        target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");

        view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
        target.contentText = finder.castView(view, R.id.contentText, "field 'contentText'");

        view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");

        return unbinder;
    }

    /** Creates the unbinder to return in {@link #bind(Finder, ShowOffTagDetailCommentHolder, Object)}. */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /** Default unbinder implementation which actually clears references to views. */
    protected static class InnerUnbinder<T extends ShowOffTagDetailCommentHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind throws
            // instead of silently passing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Dropping the reference lets the holder be collected and marks this unbinder as used.
            target = null;
        }

        /** Fields are annulled here, not directly in {@link #unbind()}, to support extension. */
        @SuppressWarnings("unchecked")
        protected void clearFields(T target) {
            target.avatarImg = null;
            target.contentText = null;
            target.timeText = null;
        }
    }
}
