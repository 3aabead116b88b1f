/*
 * Binds five view fields of a ShowOffTagDetailTagHolder to views found by id in a source, and
 * returns an unbinder that later sets them back to null. bind looks up each required view through
 * the Finder, casts it to the field's type and assigns it. InnerUnbinder holds the target until
 * unbind, clears all five fields through clearFields, then forgets the target, so calling unbind
 * again throws.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class ShowOffTagDetailTagHolder$$ViewBinder<T extends ShowOffTagDetailTagHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups via an overridable factory, and returned only after every
        // field is assigned.
        InnerUnbinder unbinder = createUnbinder(target);

        View view;

        // Each lookup fails if its id is missing from the source, and the quoted description names
        // the affected field.
        view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
        target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");

        view = finder.findRequiredView(source, R.id.tagText, "field 'tagText'");
        target.tagText = finder.castView(view, R.id.tagText, "field 'tagText'");

        view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
        target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");

        view = finder.findRequiredView(source, R.id.likesCountText, "field 'likesCountText'");
        target.likesCountText = finder.castView(view, R.id.likesCountText, "field 'likesCountText'");

        view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");

        return unbinder;
    }

    /**
     * Creates the unbinder to return in {@link #bind(Finder, ShowOffTagDetailTagHolder, Object)}.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Default unbinder implementation which actually clears references to views.
     */
    protected static class InnerUnbinder<T extends ShowOffTagDetailTagHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target shows unbind already ran; a repeat call throws rather than clearing
            // twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Releasing the holder reference marks this unbinder as spent.
            target = null;
        }

        /**
         * Fields are annulled here, not directly in {@link #unbind()}, to support extension.
         */
        @SuppressWarnings("unchecked")
        protected void clearFields(T target) {
            // These are the same five fields bind assigns, so every bound reference is cleared.
            target.avatarImg = null;
            target.tagText = null;
            target.nicknameText = null;
            target.likesCountText = null;
            target.timeText = null;
        }
    }
}
