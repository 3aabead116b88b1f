/*
 * Looks up each view that the personal page activity needs by its resource id, casts it to the
 * field's widget type where that type is narrower than View, and stores it in that activity field.
 * The unbinder returned from bind nulls the same fields again. bind works on the view hierarchy
 * reachable from source, so the layout must already be inflated. If an id is missing,
 * findRequiredView fails and reports the quoted field description. Once unbind has run, the
 * unbinder drops its reference to the activity and rejects a second unbind.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.view.impl.widget.ScrollableViewPager;

/**
 * Binds the 22 annotated view fields of ShowOffPersonalActivity, or of a subclass, through the
 * Finder that bind is given.
 */
public class ShowOffPersonalActivity$$ViewBinder<T extends ShowOffPersonalActivity> implements ViewBinder<T> {
    /**
     * Creates the unbinder first so that a subclass overriding createUnbinder gets its own
     * instance. It then resolves every required view in a fixed order and returns that unbinder so
     * the caller can clear the fields later.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Fields declared as plain View take the found view directly, with no cast.
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
        target.backBtn = view;
        view = finder.findRequiredView(source, R.id.blankView, "field 'blankView'");
        target.blankView = view;
        view = finder.findRequiredView(source, R.id.choseLayout, "field 'choseLayout'");
        target.choseLayout = view;
        view = finder.findRequiredView(source, R.id.editHomeText, "field 'editHomeText'");
        target.editHomeText = view;
        view = finder.findRequiredView(source, R.id.headContent, "field 'headContent'");
        target.headContent = view;
        // Several ids differ from their field names: headerAvatarImg fills headAvatarImg,
        // headerImg fills headBgImg, and the tab ids fill the *TabView fields. The quoted string
        // therefore names the field, not the id. castView checks the type and reports that same
        // description when the view is not the expected widget.
        view = finder.findRequiredView(source, R.id.headerAvatarImg, "field 'headAvatarImg'");
        target.headAvatarImg = (SimpleDraweeView) finder.castView(view, R.id.headerAvatarImg, "field 'headAvatarImg'");
        view = finder.findRequiredView(source, R.id.headerNicknameText, "field 'headNicknameText'");
        target.headNicknameText = (TextView) finder.castView(view, R.id.headerNicknameText, "field 'headNicknameText'");
        view = finder.findRequiredView(source, R.id.authenticationImg, "field 'authenticationImg'");
        target.authenticationImg = (SimpleDraweeView) finder.castView(view, R.id.authenticationImg, "field 'authenticationImg'");
        view = finder.findRequiredView(source, R.id.headerDescText, "field 'headDescText'");
        target.headDescText = (TextView) finder.castView(view, R.id.headerDescText, "field 'headDescText'");
        view = finder.findRequiredView(source, R.id.headerImg, "field 'headBgImg'");
        target.headBgImg = (SimpleDraweeView) finder.castView(view, R.id.headerImg, "field 'headBgImg'");
        view = finder.findRequiredView(source, R.id.bottomFollowBtn, "field 'bottomFollowBtn'");
        target.bottomFollowBtn = (TextView) finder.castView(view, R.id.bottomFollowBtn, "field 'bottomFollowBtn'");
        view = finder.findRequiredView(source, R.id.bottomFollowLayout, "field 'bottomFollowLayout'");
        target.bottomFollowLayout = view;
        view = finder.findRequiredView(source, R.id.bottomFollowIcon, "field 'bottomFollowIcon'");
        target.bottomFollowIcon = view;
        view = finder.findRequiredView(source, R.id.gotoStoreText, "field 'gotoStoreText'");
        target.gotoStoreText = (TextView) finder.castView(view, R.id.gotoStoreText, "field 'gotoStoreText'");
        view = finder.findRequiredView(source, R.id.shareText, "field 'shareText'");
        target.shareText = (TextView) finder.castView(view, R.id.shareText, "field 'shareText'");
        view = finder.findRequiredView(source, R.id.masterText, "field 'masterTabView'");
        target.masterTabView = (RadioButton) finder.castView(view, R.id.masterText, "field 'masterTabView'");
        view = finder.findRequiredView(source, R.id.dynamicText, "field 'dynamicTabView'");
        target.dynamicTabView = (RadioButton) finder.castView(view, R.id.dynamicText, "field 'dynamicTabView'");
        view = finder.findRequiredView(source, R.id.followText, "field 'followTabView'");
        target.followTabView = (RadioButton) finder.castView(view, R.id.followText, "field 'followTabView'");
        view = finder.findRequiredView(source, R.id.fansText, "field 'fansTabView'");
        target.fansTabView = (RadioButton) finder.castView(view, R.id.fansText, "field 'fansTabView'");
        // The view with id content becomes the activity's viewPager and must be a
        // ScrollableViewPager.
        view = finder.findRequiredView(source, R.id.content, "field 'viewPager'");
        target.viewPager = (ScrollableViewPager) finder.castView(view, R.id.content, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.chatBtn, "field 'chatBtn'");
        target.chatBtn = view;
        view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
        target.bottomBar = view;
        return unbinder;
    }

    /**
     * Overridable hook that supplies the unbinder bind returns. The default one clears exactly the
     * fields listed in clearFields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind. After unbind the target is null, which marks the
     * bindings as cleared.
     */
    protected static class InnerUnbinder<T extends ShowOffPersonalActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Can be called only once. The first call clears the fields and drops the target. A second
         * call finds target null and throws instead of touching the activity again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * Must null the same 22 fields that bind assigns. A field added to bind but not here would
         * keep its view reachable through the activity after unbind.
         */
        protected void clearFields(T target) {
            target.backBtn = null;
            target.blankView = null;
            target.choseLayout = null;
            target.editHomeText = null;
            target.headContent = null;
            target.headAvatarImg = null;
            target.headNicknameText = null;
            target.authenticationImg = null;
            target.headDescText = null;
            target.headBgImg = null;
            target.bottomFollowBtn = null;
            target.bottomFollowLayout = null;
            target.bottomFollowIcon = null;
            target.gotoStoreText = null;
            target.shareText = null;
            target.masterTabView = null;
            target.dynamicTabView = null;
            target.followTabView = null;
            target.fansTabView = null;
            target.viewPager = null;
            target.chatBtn = null;
            target.bottomBar = null;
        }
    }
}
