/*
 * Binds the avatar and name views of a contact row to the holder's fields and clears both on
 * unbind. Binding fails with an exception naming the field if either id is missing from the
 * layout.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ContactItemHolder$$ViewBinder<T extends ContactItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view = finder.<View>findRequiredView(source, R.id.icon, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.icon, "field 'avatarView'");
    view = finder.<View>findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContactItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a repeated unbind throws instead of passing
      // silently.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.avatarView = null;
      target.nameView = null;
    }
  }
}
