/*
 * Binds the avatar, user name and flag image of a UserSearchItemHolder; the avatar field is found
 * under the icon id. Each view is required and cast to its field's type, and the returned
 * InnerUnbinder sets all three fields back to null.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class UserSearchItemHolder$$ViewBinder<T extends UserSearchItemHolder> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup description names the field rather than the id, so a missing icon view is
    // reported as field 'avatar'.
    view = finder.findRequiredView(source, R.id.icon, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.icon, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
    target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends UserSearchItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once; after it clears the fields it drops the target, and any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.avatar = null;
      target.userName = null;
      target.authenticationImg = null;
    }
  }
}
