/*
 * Connects a NewsActivity to the views of its inflated layout and later disconnects them. bind
 * looks up every annotated id under source and stores each view in the matching field of the
 * activity, casting it to the field's type where that type is narrower than View. bind returns an
 * unbinder that holds the activity until unbind is called. unbind then nulls the same fields in
 * the same set. Because every field uses findRequiredView, one missing id makes the whole bind
 * fail rather than leaving that field null.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;

/**
 * Binds the fields of NewsActivity or a subclass, so any field added to the activity with a
 * binding must also be added both to bind and to clearTargets.
 */
public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. Each lookup overwrites the shared local view, and
   * the string argument names the field, so a failure message points at the field rather than only
   * at the id.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Built through createUnbinder rather than directly, so a subclass can return its own unbinder
    // that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fields declared as plain View, like this one, are assigned without castView because no
    // narrowing is needed.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.contentLayer, "field 'contentLayer'");
    target.contentLayer = view;
    // The field name and the id differ here: contentTitleContainer is bound to R.id.contentTitle.
    // The message uses the field name.
    view = finder.findRequiredView(source, R.id.contentTitle, "field 'contentTitleContainer'");
    // castView converts the found view to the field's declared type, which is a ViewGroup for this
    // field. A layout whose view at this id has another type fails here instead of at first use.
    target.contentTitleContainer = finder.castView(view, R.id.contentTitle, "field 'contentTitleContainer'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumbView'");
    target.thumbView = finder.castView(view, R.id.thumb, "field 'thumbView'");
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'artTitleView'");
    target.artTitleView = finder.castView(view, R.id.articleTitle, "field 'artTitleView'");
    view = finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
    target.titleContainer = view;
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.spaceHolder, "field 'spaceHolder'");
    target.spaceHolder = view;
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.webContainer, "field 'contentContainer'");
    target.contentContainer = view;
    view = finder.findRequiredView(source, R.id.readingGuideContainer, "field 'readingGuideContainer'");
    target.readingGuideContainer = view;
    view = finder.findRequiredView(source, R.id.readingGuide, "field 'readingGuideView'");
    target.readingGuideView = finder.castView(view, R.id.readingGuide, "field 'readingGuideView'");
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottomBar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.inputBtn, "field 'inputBtn'");
    target.inputBtn = finder.castView(view, R.id.inputBtn, "field 'inputBtn'");
    view = finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'");
    target.commentBtn = finder.castView(view, R.id.commentBtn, "field 'commentBtn'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.zanBtn, "field 'zanBtn'");
    target.zanBtn = finder.castView(view, R.id.zanBtn, "field 'zanBtn'");
    view = finder.findRequiredView(source, R.id.collectBtn, "field 'collectBtn'");
    target.collectBtn = finder.castView(view, R.id.collectBtn, "field 'collectBtn'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.inputLayout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.contentEdit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.topAction, "field 'topAction'");
    target.topAction = finder.castView(view, R.id.topAction, "field 'topAction'");
    view = finder.findRequiredView(source, R.id.contentBackView, "field 'contentBack'");
    target.contentBack = view;
    view = finder.findRequiredView(source, R.id.newsPager, "field 'newsPager'");
    target.newsPager = finder.castView(view, R.id.newsPager, "field 'newsPager'");
    view = finder.findRequiredView(source, R.id.backView, "field 'backView'");
    target.backView = view;
    view = finder.findRequiredView(source, R.id.catSpinner, "field 'catSpinner'");
    target.catSpinner = finder.castView(view, R.id.catSpinner, "field 'catSpinner'");
    view = finder.findRequiredView(source, R.id.listLayer, "field 'listLayer'");
    target.listLayer = view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.curtain, "field 'curtain'");
    target.curtain = view;
    // The caller keeps this object and calls unbind when the views go away, so the activity stops
    // holding them.
    return unbinder;
  }

  /**
   * Hook for subclasses. The default unbinder only knows the fields listed in clearTargets.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity from bind until unbind, and clears exactly the fields that bind set.
   */
  protected static class InnerUnbinder<T extends NewsActivity> implements Unbinder {
    /**
     * Set to null by unbind. That null value is how a second unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice is an error rather than a no-op: the second call finds target already null
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearTargets(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned, in the same order. A subclass can override it to clear more
     * fields, calling this one to keep these cleared.
     */
    protected void clearTargets(T target) {
      target.rootView = null;
      target.contentLayer = null;
      target.contentTitleContainer = null;
      target.contentView = null;
      target.thumbView = null;
      target.artTitleView = null;
      target.titleContainer = null;
      target.createTime = null;
      target.spaceHolder = null;
      target.scroller = null;
      target.contentContainer = null;
      target.readingGuideContainer = null;
      target.readingGuideView = null;
      target.bottomBar = null;
      target.inputBtn = null;
      target.commentBtn = null;
      target.commentCount = null;
      target.zanBtn = null;
      target.collectBtn = null;
      target.shareBtn = null;
      target.inputLayout = null;
      target.contentEdit = null;
      target.finishBtn = null;
      target.cancelBtn = null;
      target.topAction = null;
      target.contentBack = null;
      target.newsPager = null;
      target.backView = null;
      target.catSpinner = null;
      target.listLayer = null;
      target.titleView = null;
      target.curtain = null;
    }
  }
}
