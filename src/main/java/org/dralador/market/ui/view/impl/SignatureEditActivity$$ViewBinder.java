/*
 * Binds SignatureEditActivity's topBar and inputEdit to views found by id in a source object,
 * casting each to its field type. It returns an Unbinder that sets both fields back to null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SignatureEditActivity$$ViewBinder<T extends org.dralador.market.ui.view.impl.SignatureEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If an id is missing from the source, findRequiredView throws, and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.inputEdit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.inputEdit, "field 'inputEdit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.SignatureEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run once; it drops its target reference, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.topBar = null;
      target.inputEdit = null;
    }
  }
}
