/*
 * Binds the thumbnail, tag name and count views of a TagSearchItemHolder by id, casting each to
 * its field's type. It returns an InnerUnbinder that sets the three fields back to null.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class TagSearchItemHolder$$ViewBinder<T extends TagSearchItemHolder> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required, so a layout missing thumb, tagName or numOfShowOff fails here during
    // bind rather than later in the holder.
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    view = finder.findRequiredView(source, R.id.tagName, "field 'tagName'");
    target.tagName = finder.castView(view, R.id.tagName, "field 'tagName'");
    view = finder.findRequiredView(source, R.id.numOfShowOff, "field 'numOfShowOff'");
    target.numOfShowOff = finder.castView(view, R.id.numOfShowOff, "field 'numOfShowOff'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends TagSearchItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one already cleared the fields and released the
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.thumb = null;
      target.tagName = null;
      target.numOfShowOff = null;
    }
  }
}
