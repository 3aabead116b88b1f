/*
 * Wires the time text, content text, tag container and thumbnail view of a tagged system-message
 * row into a MessageSystemTagHolder. The bind method finds each of the four views by id and casts
 * it to the field's declared type. The returned unbinder nulls the same four fields later and
 * refuses a second call.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.AdaptiveLayout;

// Generated code from Butter Knife. Do not modify!
public class MessageSystemTagHolder$$ViewBinder<T extends org.dralador.market.ui.presenter.adapter.MessageSystemTagHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.contentText, "field 'contentText'");
    // castView converts to the field's declared type, here AdaptiveLayout, and then
    // SimpleDraweeView for contentImg. A layout whose views have other types would fail at this
    // point.
    view = finder.findRequiredView(source, R.id.adaptiveLayout, "field 'adaptiveLayout'");
    target.adaptiveLayout = finder.castView(view, R.id.adaptiveLayout, "field 'adaptiveLayout'");
    view = finder.findRequiredView(source, R.id.contentImg, "field 'contentImg'");
    target.contentImg = finder.castView(view, R.id.contentImg, "field 'contentImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.presenter.adapter.MessageSystemTagHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind is what makes any repeated call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Each field assigned in bind is set back to null here, so the holder holds no views after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.timeText = null;
      target.contentText = null;
      target.adaptiveLayout = null;
      target.contentImg = null;
    }
  }
}
