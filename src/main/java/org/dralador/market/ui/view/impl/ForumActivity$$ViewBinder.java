/*
 * Binds the nine views of a ForumActivity layout to its fields and later clears them. bind looks
 * up each id with findRequiredView, casts it where the field type is narrower than View, and
 * returns an InnerUnbinder that keeps the target. That unbinder's unbind nulls the same nine
 * fields and then drops the target, so it can succeed only once.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ViewBinder<T> {
  /**
   * The last argument to findRequiredView and castView names the field in the error raised when
   * the id is missing from the layout or the view has another type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.forumView, "field 'forumView'");
    target.forumView = finder.castView(view, R.id.forumView, "field 'forumView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.webProgress, "field 'webProgress'");
    target.webProgress = finder.castView(view, R.id.webProgress, "field 'webProgress'");
    view = finder.findRequiredView(source, R.id.goBack, "field 'goBackView'");
    // The navigation fields are declared as plain View, so these results are assigned without
    // castView.
    target.goBackView = view;
    view = finder.findRequiredView(source, R.id.goForward, "field 'goForward'");
    target.goForward = view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = view;
    view = finder.findRequiredView(source, R.id.stop, "field 'stop'");
    target.stop = view;
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = view;
    view = finder.findRequiredView(source, R.id.forumIndex, "field 'indexRecyclerView'");
    target.indexRecyclerView = finder.castView(view, R.id.forumIndex, "field 'indexRecyclerView'");
    return unbinder;
  }

  /**
   * The method is protected so a subclass binder can return its own InnerUnbinder that overrides
   * clearViews to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForumActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind fails instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.forumView = null;
      target.titleView = null;
      target.webProgress = null;
      target.goBackView = null;
      target.goForward = null;
      target.refresh = null;
      target.stop = null;
      target.home = null;
      target.indexRecyclerView = null;
    }
  }
}
