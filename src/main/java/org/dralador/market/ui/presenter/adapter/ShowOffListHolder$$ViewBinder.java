/*
 * Connects the ShowOffListHolder view fields to views found by id in the inflated row, and can
 * undo that connection later. bind() looks up each required view from source through the Finder.
 * It casts the typed views into their fields and stores the plain View fields as they are. It then
 * returns an InnerUnbinder that holds the target. Calling unbind() on that object nulls every
 * field once and refuses a second call.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

public class ShowOffListHolder$$ViewBinder<T extends ShowOffListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned at the end. createUnbinder is
    // protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
    target.authenticationImg = finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    // The adaptiveLayout id fills the tagLayout field, so the id and the field name differ here.
    // The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.adaptiveLayout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.adaptiveLayout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.publicityImg, "field 'publicityImg'");
    target.publicityImg = finder.castView(view, R.id.publicityImg, "field 'publicityImg'");
    view = finder.findRequiredView(source, R.id.addTagBtn, "field 'addTagBtn'");
    target.addTagBtn = finder.castView(view, R.id.addTagBtn, "field 'addTagBtn'");
    view = finder.findRequiredView(source, R.id.gotoStoreText, "field 'gotoStoreText'");
    target.gotoStoreText = finder.castView(view, R.id.gotoStoreText, "field 'gotoStoreText'");
    // supportProgressLayout, menuBtn and topbarLayout are declared as plain View in the holder, so
    // they are assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.supportProgressLayout, "field 'supportProgressLayout'");
    target.supportProgressLayout = view;
    view = finder.findRequiredView(source, R.id.menuBtn, "field 'menuBtn'");
    target.menuBtn = view;
    view = finder.findRequiredView(source, R.id.topbarLayout, "field 'topbarLayout'");
    target.topbarLayout = view;
    view = finder.findRequiredView(source, R.id.topbarTitle, "field 'topbarTitle'");
    target.topbarTitle = finder.castView(view, R.id.topbarTitle, "field 'topbarTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowOffListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag. After the first unbind() it is null, so a second call
      // throws instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls the same twelve fields that bind() set, so the holder drops every view reference it
     * received.
     */
    protected void unbindViews(T target) {
      target.avatarImg = null;
      target.nicknameText = null;
      target.authenticationImg = null;
      target.timeText = null;
      target.tagLayout = null;
      target.publicityImg = null;
      target.addTagBtn = null;
      target.gotoStoreText = null;
      target.supportProgressLayout = null;
      target.menuBtn = null;
      target.topbarLayout = null;
      target.topbarTitle = null;
    }
  }
}
