/*
 * Wires the views of ShowOffPublishActivity's layout into the activity's fields through
 * ButterKnife and hands back an unbinder that clears them again. bind looks up each id in source
 * through the Finder, casts it to the field's type and stores it on the target. The returned
 * InnerUnbinder holds the target until unbind, which nulls the same seven fields. Every lookup is
 * required, so bind has to run against a view tree that already contains all seven ids.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.AdaptiveLayout;

public class ShowOffPublishActivity$$ViewBinder<T extends ShowOffPublishActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.publishTagLayout, "field 'publishTagLayout'");
    target.publishTagLayout = finder.castView(view, R.id.publishTagLayout, "field 'publishTagLayout'");
    view = finder.findRequiredView(source, R.id.recommendTagLayout, "field 'recommendTagLayout'");
    target.recommendTagLayout = finder.castView(view, R.id.recommendTagLayout, "field 'recommendTagLayout'");
    view = finder.findRequiredView(source, R.id.publishImg, "field 'publishImg'");
    target.publishImg = finder.castView(view, R.id.publishImg, "field 'publishImg'");
    view = finder.findRequiredView(source, R.id.tagAddBtn, "field 'tagAddBtn'");
    target.tagAddBtn = finder.castView(view, R.id.tagAddBtn, "field 'tagAddBtn'");
    view = finder.findRequiredView(source, R.id.tagInputEdit, "field 'tagInputEdit'");
    target.tagInputEdit = finder.castView(view, R.id.tagInputEdit, "field 'tagInputEdit'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    // contentLayout is declared as a plain View, so the found view is stored without a castView
    // check.
    target.contentLayout = view;
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffPublishActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a second call throws rather than silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topBar = null;
      target.publishTagLayout = null;
      target.recommendTagLayout = null;
      target.publishImg = null;
      target.tagAddBtn = null;
      target.tagInputEdit = null;
      target.contentLayout = null;
    }
  }
}
