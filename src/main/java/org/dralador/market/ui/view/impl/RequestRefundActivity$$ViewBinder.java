/*
 * Connects a RequestRefundActivity's ten view fields to views found by id in a source object, and
 * returns an Unbinder that later nulls the same fields. bind looks up each id through the Finder,
 * casts the view to the field's declared type and assigns it. The returned Unbinder holds the
 * target until unbind clears every field and then drops the target, so it can be used only once.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class RequestRefundActivity$$ViewBinder<T extends RequestRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that error. A layout missing any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.counter, "field 'counterView'");
    // counterView is declared as a plain View, so this assignment needs no cast.
    target.counterView = view;
    view = finder.findRequiredView(source, R.id.maxRefund, "field 'maxRefund'");
    target.maxRefund = finder.castView(view, R.id.maxRefund, "field 'maxRefund'");
    view = finder.findRequiredView(source, R.id.requestDescTitle, "field 'requestDescView'");
    target.requestDescView = finder.castView(view, R.id.requestDescTitle, "field 'requestDescView'");
    view = finder.findRequiredView(source, R.id.thumb, "field 'goodsThumb'");
    target.goodsThumb = finder.castView(view, R.id.thumb, "field 'goodsThumb'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsNameView'");
    target.goodsNameView = finder.castView(view, R.id.goodsName, "field 'goodsNameView'");
    view = finder.findRequiredView(source, R.id.price, "field 'goodsPriceView'");
    target.goodsPriceView = finder.castView(view, R.id.price, "field 'goodsPriceView'");
    view = finder.findRequiredView(source, R.id.count, "field 'goodsNumView'");
    target.goodsNumView = finder.castView(view, R.id.count, "field 'goodsNumView'");
    view = finder.findRequiredView(source, R.id.requestDescEdit, "field 'requestDesc'");
    target.requestDesc = finder.castView(view, R.id.requestDescEdit, "field 'requestDesc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RequestRefundActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns. A field added to bind but not here stays referenced
     * by the activity after unbind.
     */
    protected void clearFields(T target) {
      target.titleView = null;
      target.nextButton = null;
      target.counterView = null;
      target.maxRefund = null;
      target.requestDescView = null;
      target.goodsThumb = null;
      target.goodsNameView = null;
      target.goodsPriceView = null;
      target.goodsNumView = null;
      target.requestDesc = null;
    }
  }
}
