/*
 * Looks up each view that MasterHolder declares by its layout id, casts it to the field's type and
 * assigns it to the holder. It then returns an unbinder that nulls the same eight fields again.
 * bind and clearFields list the same fields, so a view added to or removed from one list must also
 * change in the other. The unbinder keeps the holder only until unbind runs once.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class MasterHolder$$ViewBinder<T extends MasterHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target whose fields are
    // assigned below. A subclass can override createUnbinder to return an unbinder that also
    // clears fields of its own.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from the source view
    // tree, so the item layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
    // castView checks the found view against the field's declared type; a layout view of another
    // class makes binding fail here rather than later in bind.
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
    target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.descText, "field 'descText'");
    target.descText = finder.castView(view, R.id.descText, "field 'descText'");
    view = finder.findRequiredView(source, R.id.followNumText, "field 'followNumText'");
    target.followNumText = finder.castView(view, R.id.followNumText, "field 'followNumText'");
    view = finder.findRequiredView(source, R.id.viewNumText, "field 'viewNumText'");
    target.viewNumText = finder.castView(view, R.id.viewNumText, "field 'viewNumText'");
    view = finder.findRequiredView(source, R.id.viewNumIcon, "field 'viewNumIcon'");
    target.viewNumIcon = finder.castView(view, R.id.viewNumIcon, "field 'viewNumIcon'");
    view = finder.findRequiredView(source, R.id.followNumIcon, "field 'followNumIcon'");
    target.followNumIcon = finder.castView(view, R.id.followNumIcon, "field 'followNumIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MasterHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind call throws
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.avatarImg = null;
      target.authenticationImg = null;
      target.nicknameText = null;
      target.descText = null;
      target.followNumText = null;
      target.viewNumText = null;
      target.viewNumIcon = null;
      target.followNumIcon = null;
    }
  }
}
