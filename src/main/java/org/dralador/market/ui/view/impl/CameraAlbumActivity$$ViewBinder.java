/*
 * Fills a CameraAlbumActivity's topBar and imageGrid fields from its view hierarchy and returns an
 * unbinder that clears them again. bind looks up each id as a required view and casts it to the
 * field's type. createUnbinder is the hook where a subclass can supply its own unbinder, and that
 * unbinder releases the same two fields.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class CameraAlbumActivity$$ViewBinder<T extends CameraAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.imageGrid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.imageGrid, "field 'imageGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CameraAlbumActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder's own target reference serves as the bound flag: it is nulled after
      // releaseViews, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.topBar = null;
      target.imageGrid = null;
    }
  }
}
