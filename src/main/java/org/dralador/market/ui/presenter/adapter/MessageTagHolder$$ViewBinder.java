/*
 * Wires the avatar, nickname, action text, time, tag container and content thumbnail of a user
 * tag-message row into a MessageTagHolder. The bind method finds each of the six views by id,
 * casts it to the field's type and stores it. It returns an InnerUnbinder that nulls those fields
 * once. A second unbind throws.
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
public class MessageTagHolder$$ViewBinder<T extends org.dralador.market.ui.presenter.adapter.MessageTagHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so item_message_tag-style layouts used with this holder must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.actionText, "field 'actionText'");
    target.actionText = finder.castView(view, R.id.actionText, "field 'actionText'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.adaptiveLayout, "field 'adaptiveLayout'");
    target.adaptiveLayout = finder.castView(view, R.id.adaptiveLayout, "field 'adaptiveLayout'");
    view = finder.findRequiredView(source, R.id.contentImg, "field 'contentImg'");
    target.contentImg = finder.castView(view, R.id.contentImg, "field 'contentImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends org.dralador.market.ui.presenter.adapter.MessageTagHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check on target is what turns a repeated unbind into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the six fields assigned in bind, releasing the holder's references to the
     * row's views.
     */
    protected void unbindViews(T target) {
      target.avatarImg = null;
      target.nicknameText = null;
      target.actionText = null;
      target.timeText = null;
      target.adaptiveLayout = null;
      target.contentImg = null;
    }
  }
}
