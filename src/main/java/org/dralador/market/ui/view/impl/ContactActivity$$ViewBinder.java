/*
 * Binds the views of a contact picker screen by id onto a ContactActivity and later clears them.
 * bind looks up each required view in the source, casts it to its field's type and stores it on
 * the target, then returns an unbinder that holds the target. unbind nulls all six fields and
 * drops the target, and a second call throws.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.fastscroller.RecyclerViewFastScroller;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title field is named titleView but bound to the id R.id.title; the quoted description
    // names the field and appears in the exception if the view is missing.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.searchInput, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.searchInput, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.contactList, "field 'contactList'");
    target.contactList = finder.castView(view, R.id.contactList, "field 'contactList'");
    view = finder.findRequiredView(source, R.id.fastScroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.fastScroller, "field 'fastScroller'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // Stored without a cast because the emptyView field is a plain View.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.emptyText, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.emptyText, "field 'emptyText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContactActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeating it is an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the six fields assigned in bind.
     */
    protected void clearFields(T target) {
      target.titleView = null;
      target.searchInput = null;
      target.contactList = null;
      target.fastScroller = null;
      target.emptyView = null;
      target.emptyText = null;
    }
  }
}
