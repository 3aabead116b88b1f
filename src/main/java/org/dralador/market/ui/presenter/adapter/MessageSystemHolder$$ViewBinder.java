/*
 * Wires the two text views of a system-message row into a MessageSystemHolder and returns an
 * unbinder that clears them again. The bind method looks up each view by id in the source and
 * casts it to the field's type. The returned InnerUnbinder keeps the target until unbind nulls
 * those same fields, and it can be used only once.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

// Generated code from Butter Knife. Do not modify!
public class MessageSystemHolder$$ViewBinder<T extends org.dralador.market.ui.presenter.adapter.MessageSystemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to exist in the inflated layout, so the row layout must
    // contain both timeText and contentText.
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.contentText, "field 'contentText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.presenter.adapter.MessageSystemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.timeText = null;
      target.contentText = null;
    }
  }
}
