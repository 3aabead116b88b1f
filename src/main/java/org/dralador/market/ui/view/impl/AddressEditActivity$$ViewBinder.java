/*
 * Connects the address edit screen's fields to the views in its inflated layout, and undoes that
 * link later. bind looks up ten views by id in source, casts each one to the type of its field and
 * stores it on the target. It then returns an unbinder holding the same target. Calling unbind on
 * that object sets those ten fields back to null and drops its hold on the target, so it can run
 * only once.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at once, with the quoted field description, when source has no view for
    // the id, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.consigneeEdit, "field 'consigneeEdit'");
    target.consigneeEdit = finder.castView(view, R.id.consigneeEdit, "field 'consigneeEdit'");
    view = finder.findRequiredView(source, R.id.mobileEdit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.mobileEdit, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.areaLayout, "field 'areaLayout'");
    target.areaLayout = finder.castView(view, R.id.areaLayout, "field 'areaLayout'");
    view = finder.findRequiredView(source, R.id.areaEdit, "field 'areaEdit'");
    target.areaEdit = finder.castView(view, R.id.areaEdit, "field 'areaEdit'");
    view = finder.findRequiredView(source, R.id.detailEdit, "field 'detailEdit'");
    target.detailEdit = finder.castView(view, R.id.detailEdit, "field 'detailEdit'");
    // The id detailDefault goes into the field named detailDefaultCheck, the one pair here whose
    // id and field name differ.
    view = finder.findRequiredView(source, R.id.detailDefault, "field 'detailDefaultCheck'");
    target.detailDefaultCheck = finder.castView(view, R.id.detailDefault, "field 'detailDefaultCheck'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.defaultLayout, "field 'defaultLayout'");
    target.defaultLayout = finder.castView(view, R.id.defaultLayout, "field 'defaultLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means the fields were already cleared, so a second
      // unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.consigneeEdit = null;
      target.mobileEdit = null;
      target.areaLayout = null;
      target.areaEdit = null;
      target.detailEdit = null;
      target.detailDefaultCheck = null;
      target.deleteBtn = null;
      target.saveBtn = null;
      target.defaultLayout = null;
    }
  }
}
