/*
 * Binds the article screen's view fields by looking up each layout id in the source through a
 * Butterknife Finder and casting the result to the field's declared type. It then returns an
 * unbinder that can later null all of those fields. bind runs its lookups in a fixed sequence and
 * reuses one local view variable. If a view is missing or has the wrong type, binding stops at
 * that point and the fields after it stay unset. The unbinder keeps the target reference until
 * unbind runs, and a second unbind call throws because that reference has been cleared.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

/**
 * Generic over T, so a subclass of ArticleActivity reuses this same binding sequence.
 */
public class ArticleActivity$$ViewBinder<T extends org.dralador.market.ui.view.impl.ArticleActivity> implements ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView locates the id in source, and castView converts
   * the view to the field type. Both calls receive the field description, so a failure names the
   * field that could not be bound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created through the overridable hook before any lookup runs. It is returned
    // only if every lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = (ViewGroup) finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // rootView is declared as a plain View, so it is assigned without a castView step.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.articleScrollLayout, "field 'articleScrollLayout'");
    target.articleScrollLayout = (ScrollView) finder.castView(view, R.id.articleScrollLayout, "field 'articleScrollLayout'");
    // The field name articleContentWeb differs from its id articleContent. The description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.articleContent, "field 'articleContentWeb'");
    target.articleContentWeb = (WebView) finder.castView(view, R.id.articleContent, "field 'articleContentWeb'");
    view = finder.findRequiredView(source, R.id.commentRootView, "field 'commentRootView'");
    target.commentRootView = (LinearLayout) finder.castView(view, R.id.commentRootView, "field 'commentRootView'");
    view = finder.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.commentLayout = (LinearLayout) finder.castView(view, R.id.commentLayout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.commentMore, "field 'commentMore'");
    target.commentMore = (TextView) finder.castView(view, R.id.commentMore, "field 'commentMore'");
    view = finder.findRequiredView(source, R.id.goodsRootView, "field 'goodsRootView'");
    target.goodsRootView = (LinearLayout) finder.castView(view, R.id.goodsRootView, "field 'goodsRootView'");
    view = finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsLayout = (LinearLayout) finder.castView(view, R.id.goodsLayout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'");
    target.commentBtn = (ImageView) finder.castView(view, R.id.commentBtn, "field 'commentBtn'");
    view = finder.findRequiredView(source, R.id.wxShareBtn, "field 'wxShareBtn'");
    target.wxShareBtn = (TextView) finder.castView(view, R.id.wxShareBtn, "field 'wxShareBtn'");
    view = finder.findRequiredView(source, R.id.pyShareBtn, "field 'pyShareBtn'");
    target.pyShareBtn = (TextView) finder.castView(view, R.id.pyShareBtn, "field 'pyShareBtn'");
    view = finder.findRequiredView(source, R.id.sinaShareBtn, "field 'sinaShareBtn'");
    target.sinaShareBtn = (TextView) finder.castView(view, R.id.sinaShareBtn, "field 'sinaShareBtn'");
    view = finder.findRequiredView(source, R.id.moreShareBtn, "field 'moreShareBtn'");
    target.moreShareBtn = (TextView) finder.castView(view, R.id.moreShareBtn, "field 'moreShareBtn'");
    view = finder.findRequiredView(source, R.id.zanBtn, "field 'zanBtn'");
    target.zanBtn = (ImageView) finder.castView(view, R.id.zanBtn, "field 'zanBtn'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = (TextView) finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.collectBtn, "field 'collectBtn'");
    target.collectBtn = (ImageView) finder.castView(view, R.id.collectBtn, "field 'collectBtn'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn'");
    target.shareBtn = (ImageView) finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    target.bottomBar = (LinearLayout) finder.castView(view, R.id.bottomBar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
    target.inputLayout = (RelativeLayout) finder.castView(view, R.id.inputLayout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'contentEdit'");
    target.contentEdit = (EditText) finder.castView(view, R.id.contentEdit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.inputBtn, "field 'inputBtn'");
    target.inputBtn = (TextView) finder.castView(view, R.id.inputBtn, "field 'inputBtn'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = (TextView) finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = (TextView) finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.commentShareLayout, "field 'commentShareLayout'");
    target.commentShareLayout = (LinearLayout) finder.castView(view, R.id.commentShareLayout, "field 'commentShareLayout'");
    // This binds the ViewStub itself, not the layout it inflates. The activity inflates the stub
    // on demand and keeps the inflated view separately.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyViewStub'");
    target.emptyViewStub = (ViewStub) finder.castView(view, R.id.emptyLayout, "field 'emptyViewStub'");
    // The caller keeps this object to release the view references later through unbind.
    return unbinder;
  }

  /**
   * A subclass binder can return an InnerUnbinder subclass here, overriding clearTarget to clear
   * additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it holds no reference to the binder. Its only link to the activity is the target
   * field.
   */
  protected static class InnerUnbinder<T extends org.dralador.market.ui.view.impl.ArticleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag. Null means unbind already ran, so a repeated call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearTarget needs the reference to reach the activity's fields, so it runs before the
      // field is nulled.
      clearTarget(target);
      target = null;
    }

    /**
     * Nulls the same 26 fields that bind assigns, in the same order, so the activity stops
     * referencing those views.
     */
    protected void clearTarget(T target) {
      target.topBar = null;
      target.rootView = null;
      target.articleScrollLayout = null;
      target.articleContentWeb = null;
      target.commentRootView = null;
      target.commentLayout = null;
      target.commentMore = null;
      target.goodsRootView = null;
      target.goodsLayout = null;
      target.commentBtn = null;
      target.wxShareBtn = null;
      target.pyShareBtn = null;
      target.sinaShareBtn = null;
      target.moreShareBtn = null;
      target.zanBtn = null;
      target.commentCount = null;
      target.collectBtn = null;
      target.shareBtn = null;
      target.bottomBar = null;
      target.inputLayout = null;
      target.contentEdit = null;
      target.inputBtn = null;
      target.finishBtn = null;
      target.cancelBtn = null;
      target.commentShareLayout = null;
      target.emptyViewStub = null;
    }
  }
}
