/*
 * Finds each of the seven views MessageCommentHolder declares by layout id, casts it to the
 * field's declared type and stores it on the holder. It then returns an unbinder that nulls the
 * same fields. The lists in bind and in clearFields must stay in step when a view is added or
 * removed. unbind may run only once, because the unbinder drops its holder reference after
 * clearing.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class MessageCommentHolder$$ViewBinder<T extends MessageCommentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that it holds the target whose fields are assigned below. Overriding
    // createUnbinder lets a subclass supply an unbinder that clears further fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.actionText, "field 'actionText'");
    target.actionText = finder.castView(view, R.id.actionText, "field 'actionText'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.contentText, "field 'contentText'");
    // contentImg is cast to SimpleDraweeView, so the view with this id in the comment layout must
    // be of that type or binding fails.
    view = finder.findRequiredView(source, R.id.contentImg, "field 'contentImg'");
    target.contentImg = finder.castView(view, R.id.contentImg, "field 'contentImg'");
    view = finder.findRequiredView(source, R.id.tagContent, "field 'tagContent'");
    target.tagContent = finder.castView(view, R.id.tagContent, "field 'tagContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageCommentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a first unbind the target is null, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.avatarImg = null;
      target.nicknameText = null;
      target.actionText = null;
      target.timeText = null;
      target.contentText = null;
      target.contentImg = null;
      target.tagContent = null;
    }
  }
}
