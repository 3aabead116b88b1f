/*
 * Assigns the avatar, entry name and unread-count views of a conversation entry row to the
 * holder's fields, and nulls them on unbind. bind must run before the holder's own bind touches
 * those fields.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ConversationEntryHolder$$ViewBinder<T extends ConversationEntryHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Id and field name differ here: the layout's icon view fills the avatar field.
    View view = finder.<View>findRequiredView(source, R.id.icon, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.icon, "field 'avatar'");
    view = finder.<View>findRequiredView(source, R.id.entryName, "field 'entryName'");
    target.entryName = finder.castView(view, R.id.entryName, "field 'entryName'");
    view = finder.<View>findRequiredView(source, R.id.numTipView, "field 'numTipView'");
    target.numTipView = finder.castView(view, R.id.numTipView, "field 'numTipView'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConversationEntryHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target was released.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.avatar = null;
      target.entryName = null;
      target.numTipView = null;
    }
  }
}
