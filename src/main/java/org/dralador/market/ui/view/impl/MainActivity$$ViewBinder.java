/*
 * Binds MainActivity's annotated view fields to the views in its layout, and returns an object
 * that clears them again. bind looks up each view by resource id through the Finder. Where the
 * field's type is narrower than View, it casts the view to that type. It then writes the view
 * straight into the target's field, so those fields must stay non-private and in this package. The
 * returned InnerUnbinder holds the target until unbind nulls the same thirteen fields that bind
 * set.
 */
package org.dralador.market.ui.view.impl;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mxn.soul.flowingdrawer_core.FlowingView;
import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

import org.dralador.market.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first and returned last. If a required view below is missing or has the wrong type,
    // the Finder throws and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);

    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its error names
    // the quoted description. castView then checks the view against ViewGroup and reports a
    // mismatch with the same description.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (ViewGroup) finder.castView(view, R.id.content, "field 'content'");

    view = finder.findRequiredView(source, R.id.navigator, "field 'navigator'");
    target.navigator = (FragmentTabHost) finder.castView(view, R.id.navigator, "field 'navigator'");

    // Fields declared as plain View need no castView step, so the found view is assigned directly.
    target.splashView = finder.findRequiredView(source, R.id.splashView, "field 'splashView'");

    target.logoContainer = finder.findRequiredView(source, R.id.logoContainer, "field 'logoContainer'");

    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = (ViewGroup) finder.castView(view, R.id.contentView, "field 'contentView'");

    view = finder.findRequiredView(source, R.id.splashImage, "field 'splashImage'");
    target.splashImage = (SimpleDraweeView) finder.castView(view, R.id.splashImage, "field 'splashImage'");

    target.cameraAlbumEntry = finder.findRequiredView(source, R.id.cameraAlbumEntry, "field 'cameraAlbumEntry'");

    target.cameraView = finder.findRequiredView(source, R.id.cameraView, "field 'cameraView'");

    view = finder.findRequiredView(source, R.id.logoView, "field 'logoView'");
    target.logoView = (SimpleDraweeView) finder.castView(view, R.id.logoView, "field 'logoView'");

    target.skipView = finder.findRequiredView(source, R.id.skipView, "field 'skipView'");

    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (LeftDrawerLayout) finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");

    view = finder.findRequiredView(source, R.id.flowingView, "field 'flowingView'");
    target.flowingView = (FlowingView) finder.castView(view, R.id.flowingView, "field 'flowingView'");

    view = finder.findRequiredView(source, R.id.guideViewStub, "field 'guideViewStub'");
    target.guideViewStub = (ViewStub) finder.castView(view, R.id.guideViewStub, "field 'guideViewStub'");

    return unbinder;
  }

  /**
   * Hook that lets a subclass binder return its own InnerUnbinder subclass, for example one that
   * overrides unbindFields to clear more fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, because the first call
      // nulled target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, since unbindFields needs the reference.
      unbindFields(this.target);
      this.target = null;
    }

    /**
     * Nulls each field that bind assigned; guideView is not bound here and keeps its value.
     */
    protected void unbindFields(T target) {
      target.content = null;
      target.navigator = null;
      target.splashView = null;
      target.logoContainer = null;
      target.contentView = null;
      target.splashImage = null;
      target.cameraAlbumEntry = null;
      target.cameraView = null;
      target.logoView = null;
      target.skipView = null;
      target.drawerLayout = null;
      target.flowingView = null;
      target.guideViewStub = null;
    }
  }
}
