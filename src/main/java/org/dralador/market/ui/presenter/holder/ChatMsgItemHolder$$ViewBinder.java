/*
 * Connects the five view fields of a chat message row to the views in its inflated layout, and
 * clears them again on unbind. bind looks up each id, casts the view to the field's type and
 * stores it. The returned unbinder holds the target until unbind nulls the same fields.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixdetec.bqmmsdk.widget.BQMMMessageText;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ChatMsgItemHolder$$ViewBinder<T extends ChatMsgItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming this field if the layout lacks the id, so
    // removing the view from the layout breaks binding at once.
    View view = finder.<View>findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    view = finder.<View>findRequiredView(source, R.id.icon, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.icon, "field 'avatarView'");
    view = finder.<View>findRequiredView(source, R.id.imgContainer, "field 'imgContainer'");
    // No cast is needed because the field is declared as a plain View.
    target.imgContainer = view;
    view = finder.<View>findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    view = finder.<View>findRequiredView(source, R.id.progress, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress, "field 'progressView'");
    return unbinder;
  }

  /**
   * Kept separate and overridable so a subclass binder can return an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatMsgItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was nulled the first time.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.contentView = null;
      target.avatarView = null;
      target.imgContainer = null;
      target.thumb = null;
      target.progressView = null;
    }
  }
}
