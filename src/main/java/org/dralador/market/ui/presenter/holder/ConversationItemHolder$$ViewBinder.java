/*
 * Connects ConversationItemHolder's five view fields to views in the item layout and clears them
 * again later. bind looks up each required view by resource id in source, casts it to the field's
 * type and stores it on the target. It then returns an InnerUnbinder holding that target; unbind
 * nulls the same five fields and drops the target, so a second unbind throws.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ConversationItemHolder$$ViewBinder<T extends ConversationItemHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first but returned only after every required view is found; a
        // missing id makes findRequiredView throw, so nothing is returned.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.memberAvatar, "field 'memberAvatar'");
        target.memberAvatar = finder.castView(view, R.id.memberAvatar, "field 'memberAvatar'");
        view = finder.findRequiredView(source, R.id.memberName, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.memberName, "field 'memberName'");
        view = finder.findRequiredView(source, R.id.latestMsg, "field 'latestMsg'");
        target.latestMsg = finder.castView(view, R.id.latestMsg, "field 'latestMsg'");
        view = finder.findRequiredView(source, R.id.numTipView, "field 'numTipView'");
        target.numTipView = finder.castView(view, R.id.numTipView, "field 'numTipView'");
        // The layout id lastMsgDate differs from the field name; the description string names the
        // field, lastMsgDateView, so error messages point at the field.
        view = finder.findRequiredView(source, R.id.lastMsgDate, "field 'lastMsgDateView'");
        target.lastMsgDateView = finder.castView(view, R.id.lastMsgDate, "field 'lastMsgDateView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConversationItemHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.memberAvatar = null;
            target.memberName = null;
            target.latestMsg = null;
            target.numTipView = null;
            target.lastMsgDateView = null;
        }
    }
}
