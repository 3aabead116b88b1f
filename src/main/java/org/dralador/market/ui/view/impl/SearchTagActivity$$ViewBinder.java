/*
 * Connects a SearchTagActivity's cancel button, search-type spinner, keyword field and history
 * list to views found by id, and returns an Unbinder that nulls them again. bind looks up each id
 * in source and casts the view to the field's type. A missing id or a mismatched type stops
 * binding at that field and names the field in the error.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class SearchTagActivity$$ViewBinder<T extends SearchTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.searchTypeSpinner, "field 'searchTypeSpinner'");
    target.searchTypeSpinner = finder.castView(view, R.id.searchTypeSpinner, "field 'searchTypeSpinner'");
    // The field searchEdit is bound from the id searchKeyEdit, and the quoted description uses the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.searchKeyEdit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.searchKeyEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.historyWordsView, "field 'historyWords'");
    target.historyWords = finder.castView(view, R.id.historyWordsView, "field 'historyWords'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchTagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null the same four fields that bind assigns.
     */
    protected void clearFields(T target) {
      target.cancelBtn = null;
      target.searchTypeSpinner = null;
      target.searchEdit = null;
      target.historyWords = null;
    }
  }
}
