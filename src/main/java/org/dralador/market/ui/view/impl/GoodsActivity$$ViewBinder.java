/*
 * Binds the eight views of a GoodsActivity layout to its fields and clears them again. bind finds
 * each id as a required view and casts it where the field is narrower than View. It returns an
 * InnerUnbinder holding the target, whose unbind nulls those eight fields and forgets the target.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.draglayout.DragLayout;

public class GoodsActivity$$ViewBinder<T extends GoodsActivity> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails here, and the message names the field given as
   * the last argument.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.numTipView, "field 'numTipView'");
    target.numTipView = finder.castView(view, R.id.numTipView, "field 'numTipView'");
    view = finder.findRequiredView(source, R.id.addToCart, "field 'addToCartBtn'");
    target.addToCartBtn = finder.castView(view, R.id.addToCart, "field 'addToCartBtn'");
    view = finder.findRequiredView(source, R.id.buyItNow, "field 'buyItNowBtn'");
    target.buyItNowBtn = finder.castView(view, R.id.buyItNow, "field 'buyItNowBtn'");
    view = finder.findRequiredView(source, R.id.goToCart, "field 'goToCartBtn'");
    // goToCartBtn and animView are typed View, so no cast is needed.
    target.goToCartBtn = view;
    view = finder.findRequiredView(source, R.id.dragLayout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.dragLayout, "field 'dragLayout'");
    view = finder.findRequiredView(source, R.id.animThumb, "field 'animThumb'");
    target.animThumb = finder.castView(view, R.id.animThumb, "field 'animThumb'");
    view = finder.findRequiredView(source, R.id.animView, "field 'animView'");
    target.animView = view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder whose clearViews also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind the target is null, so any later call throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.numTipView = null;
      target.addToCartBtn = null;
      target.buyItNowBtn = null;
      target.goToCartBtn = null;
      target.dragLayout = null;
      target.animThumb = null;
      target.animView = null;
      target.backBtn = null;
    }
  }
}
