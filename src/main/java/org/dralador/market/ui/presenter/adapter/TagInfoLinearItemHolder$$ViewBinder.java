/*
 * Binds the eight views of a TagInfoLinearItemHolder by id and later releases them. bind looks up
 * each view in source, casts it to the field's declared type and stores it on the target. It then
 * returns an InnerUnbinder holding the same target, and calling unbind on that sets every field
 * back to null. Every lookup is a required one, so a layout missing one of these ids fails during
 * bind instead of leaving a field null.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class TagInfoLinearItemHolder$$ViewBinder<T extends TagInfoLinearItemHolder> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatarImg, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nickNameText'");
    target.nickNameText = finder.castView(view, R.id.nicknameText, "field 'nickNameText'");
    view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
    target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
    view = finder.findRequiredView(source, R.id.gotoStoreText, "field 'storeEntry'");
    target.storeEntry = finder.castView(view, R.id.gotoStoreText, "field 'storeEntry'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeToNow'");
    target.timeToNow = finder.castView(view, R.id.timeText, "field 'timeToNow'");
    view = finder.findRequiredView(source, R.id.adaptiveLayout, "field 'adaptiveLayout'");
    // adaptiveLayout is declared as a plain View, so the found view is stored without a cast;
    // addTagBtn below is handled the same way.
    target.adaptiveLayout = view;
    view = finder.findRequiredView(source, R.id.publicityImg, "field 'showOffImage'");
    target.showOffImage = finder.castView(view, R.id.publicityImg, "field 'showOffImage'");
    view = finder.findRequiredView(source, R.id.addTagBtn, "field 'addTagBtn'");
    target.addTagBtn = view;
    return unbinder;
  }

  protected static class InnerUnbinder<T extends TagInfoLinearItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: the first call clears the fields and drops the target, and a
      // second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.avatar = null;
      target.nickNameText = null;
      target.authenticationImg = null;
      target.storeEntry = null;
      target.timeToNow = null;
      target.adaptiveLayout = null;
      target.showOffImage = null;
      target.addTagBtn = null;
    }
  }
}
