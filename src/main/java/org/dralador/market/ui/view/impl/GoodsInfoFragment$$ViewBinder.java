/*
 * Binds the views of a GoodsInfoFragment layout to the fragment's fields and later clears them
 * again. bind looks up each id in the source through the Finder and casts it when the field is
 * narrower than View. It returns an InnerUnbinder that holds the target, and unbind nulls the same
 * sixteen fields. Once unbind has run, calling it a second time throws.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class GoodsInfoFragment$$ViewBinder<T extends GoodsInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable factory so a subclass can return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted description names
    // the field in that error, so it must stay in step with the field name.
    view = finder.findRequiredView(source, R.id.goodsIndicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.goodsIndicator, "field 'indicatorView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'favoriteView'");
    // favoriteView, dragFooterView and storeEntryView are declared as plain View, so the found
    // view is assigned without castView.
    target.favoriteView = view;
    view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsNameView'");
    target.goodsNameView = finder.castView(view, R.id.goodsName, "field 'goodsNameView'");
    view = finder.findRequiredView(source, R.id.goodsAttrColumn1, "field 'goodsAttrColumn1'");
    target.goodsAttrColumn1 = finder.castView(view, R.id.goodsAttrColumn1, "field 'goodsAttrColumn1'");
    view = finder.findRequiredView(source, R.id.goodsAttrColumn2, "field 'goodsAttrColumn2'");
    target.goodsAttrColumn2 = finder.castView(view, R.id.goodsAttrColumn2, "field 'goodsAttrColumn2'");
    view = finder.findRequiredView(source, R.id.goodsComments, "field 'goodsCommentsOption'");
    target.goodsCommentsOption = finder.castView(view, R.id.goodsComments, "field 'goodsCommentsOption'");
    view = finder.findRequiredView(source, R.id.contactUs, "field 'contactUsOption'");
    target.contactUsOption = finder.castView(view, R.id.contactUs, "field 'contactUsOption'");
    view = finder.findRequiredView(source, R.id.dragFooter, "field 'dragFooterView'");
    target.dragFooterView = view;
    view = finder.findRequiredView(source, R.id.outOfStockViewStub, "field 'outOfStockViewStub'");
    target.outOfStockViewStub = finder.castView(view, R.id.outOfStockViewStub, "field 'outOfStockViewStub'");
    view = finder.findRequiredView(source, R.id.sellsAttrs, "field 'sellsAttrsView'");
    target.sellsAttrsView = finder.castView(view, R.id.sellsAttrs, "field 'sellsAttrsView'");
    view = finder.findRequiredView(source, R.id.imgIndex, "field 'imgIndexView'");
    target.imgIndexView = finder.castView(view, R.id.imgIndex, "field 'imgIndexView'");
    view = finder.findRequiredView(source, R.id.storeEntry, "field 'storeEntryView'");
    target.storeEntryView = view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.storeTitle, "field 'storeTitleView'");
    target.storeTitleView = finder.castView(view, R.id.storeTitle, "field 'storeTitleView'");
    view = finder.findRequiredView(source, R.id.storeTags, "field 'storeTagsView'");
    target.storeTagsView = finder.castView(view, R.id.storeTags, "field 'storeTagsView'");
    return unbinder;
  }

  /**
   * Called once per bind. Each bind therefore gets its own unbinder tied to that target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. After that the target reference is null, and the instance
   * becomes single-use.
   */
  protected static class InnerUnbinder<T extends GoodsInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. A second call fails here instead of silently
      // nulling fields on nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(this.target);
      // The reference is dropped only after clearViews, so the fragment is not kept reachable
      // through this unbinder.
      this.target = null;
    }

    /**
     * The set of fields nulled here must match those assigned in bind. A field left out would keep
     * its view alive after unbinding.
     */
    protected void clearViews(T target) {
      target.indicatorView = null;
      target.priceView = null;
      target.favoriteView = null;
      target.goodsNameView = null;
      target.goodsAttrColumn1 = null;
      target.goodsAttrColumn2 = null;
      target.goodsCommentsOption = null;
      target.contactUsOption = null;
      target.dragFooterView = null;
      target.outOfStockViewStub = null;
      target.sellsAttrsView = null;
      target.imgIndexView = null;
      target.storeEntryView = null;
      target.logo = null;
      target.storeTitleView = null;
      target.storeTagsView = null;
    }
  }
}
