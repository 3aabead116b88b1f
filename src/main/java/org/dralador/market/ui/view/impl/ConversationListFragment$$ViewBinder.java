/*
 * Wires the views of ConversationListFragment's layout into its fields and clears them again. bind
 * looks up each required view in source by id, casts it to the field's type, assigns it, and then
 * returns an InnerUnbinder holding the fragment. Calling unbind on that object sets every bound
 * field back to null, and it can run only once.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ConversationListFragment$$ViewBinder<T extends ConversationListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has the wrong type, so binding stops at the first failure.
    view = finder.findRequiredView(source, R.id.convList, "field 'convList'");
    target.convList = finder.castView(view, R.id.convList, "field 'convList'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
    // loginEntryView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.loginEntryView, "field 'loginEntryView'");
    target.loginEntryView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConversationListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a once-only flag: after the first unbind it is null, so a second call
      // throws here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.convList = null;
      target.titleView = null;
      target.loginBtn = null;
      target.registerBtn = null;
      target.loginEntryView = null;
    }
  }
}
