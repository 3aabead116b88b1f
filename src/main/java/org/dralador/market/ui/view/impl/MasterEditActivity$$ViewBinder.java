/*
 * Binds the eight views of a MasterEditActivity layout into the activity's fields and clears them
 * again. bind looks up each id as a required view through the Finder. It casts each view to the
 * field's declared type, except rootView, which stays a plain View. It returns an InnerUnbinder
 * that keeps the target. unbind nulls all eight fields and then the target, so only the first call
 * succeeds and any later call throws IllegalStateException.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class MasterEditActivity$$ViewBinder<T extends org.dralador.market.ui.view.impl.MasterEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through the protected createUnbinder lets a subclass substitute its own InnerUnbinder,
    // for instance one whose clearFields does more.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // The field-name string is passed so that a missing id or a view of the wrong type is reported
    // by the name of the field it was meant for.
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.publicityImg, "field 'publicityImg'");
    target.publicityImg = finder.castView(view, R.id.publicityImg, "field 'publicityImg'");
    view = finder.findRequiredView(source, R.id.skillInputView, "field 'skillInputView'");
    target.skillInputView = finder.castView(view, R.id.skillInputView, "field 'skillInputView'");
    view = finder.findRequiredView(source, R.id.worksListView, "field 'worksListView'");
    target.worksListView = finder.castView(view, R.id.worksListView, "field 'worksListView'");
    view = finder.findRequiredView(source, R.id.uploadPicBtn, "field 'uploadPicBtn'");
    target.uploadPicBtn = finder.castView(view, R.id.uploadPicBtn, "field 'uploadPicBtn'");
    view = finder.findRequiredView(source, R.id.descEdit, "field 'descEdit'");
    target.descEdit = finder.castView(view, R.id.descEdit, "field 'descEdit'");
    view = finder.findRequiredView(source, R.id.lengthText, "field 'lengthText'");
    target.lengthText = finder.castView(view, R.id.lengthText, "field 'lengthText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.MasterEditActivity> implements Unbinder {
    /**
     * Non-null exactly while the bindings are live. unbind sets it to null after clearing, and
     * that is what makes a second call throw.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      clearFields(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigned, since any field left out here keeps its view
     * referenced after unbind.
     */
    protected void clearFields(T target) {
      target.rootView = null;
      target.topBar = null;
      target.publicityImg = null;
      target.skillInputView = null;
      target.worksListView = null;
      target.uploadPicBtn = null;
      target.descEdit = null;
      target.lengthText = null;
    }
  }
}
