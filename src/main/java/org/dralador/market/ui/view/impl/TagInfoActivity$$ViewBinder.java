/*
 * Looks up six views of a TagInfoActivity by id, casts each to its field's type and assigns it,
 * then returns an unbinder that sets the same six fields back to null. The unbinder keeps the
 * activity only until its first unbind. After that its reference is null, and any further call
 * throws.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class TagInfoActivity$$ViewBinder<T extends TagInfoActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.followCount, "field 'followCount'");
    target.followCount = finder.castView(view, R.id.followCount, "field 'followCount'");
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn'");
    target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
    // From here the field names differ from their ids: thumb uses tagThumb, recyclerView uses
    // contentRecycler and countingText uses imgCount. The quoted string always carries the field
    // name.
    view = finder.findRequiredView(source, R.id.tagThumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.tagThumb, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.contentRecycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.contentRecycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imgCount, "field 'countingText'");
    target.countingText = finder.castView(view, R.id.imgCount, "field 'countingText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TagInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.titleView = null;
      target.followCount = null;
      target.followBtn = null;
      target.thumb = null;
      target.recyclerView = null;
      target.countingText = null;
    }
  }
}
