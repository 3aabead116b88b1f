/*
 * Connects three required views of a VideoPlayActivity layout to the activity's fields and returns
 * an unbinder that clears them again. bind creates the unbinder first. It then looks up each id as
 * a required view, casts it to the field's declared type and assigns it. The unbinder keeps the
 * target until unbind runs.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.dralador.market.R;
import org.dralador.market.support.video.VideoTransitWebView;
import org.dralador.market.support.video.VideoView;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup, so a subclass that overrides createUnbinder decides what
        // unbind later clears.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.videoTransitWeb, "field 'videoTransitWeb'");
        target.videoTransitWeb = finder.castView(view, R.id.videoTransitWeb, "field 'videoTransitWeb'");
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target reference doubles as the bound flag: after the first unbind it is null,
            // so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Must null the same three fields that bind assigned.
         */
        protected void clearBindings(T target) {
            target.videoTransitWeb = null;
            target.videoView = null;
            target.backBtn = null;
        }
    }
}
