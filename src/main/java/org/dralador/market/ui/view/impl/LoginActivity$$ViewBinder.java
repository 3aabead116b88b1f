/*
 * Looks up each of the login screen's views by id in a source object and stores them in the
 * matching fields of a LoginActivity, then returns an unbinder that later nulls those same fields.
 * bind creates the unbinder first, fills every field in a fixed order and returns it. unbind may
 * run once: a second call throws because the unbinder has already dropped its target.
 */
package org.dralador.market.ui.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails on a missing id instead of returning null, and its message
   * carries the quoted field name. castView converts the found view to the field's declared type,
   * while the three social-login fields are plain View and take the result unchanged.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.btnSignUp, "field 'moveToRegisterBtn'");
    target.moveToRegisterBtn = finder.castView(view, R.id.btnSignUp, "field 'moveToRegisterBtn'");
    view = finder.findRequiredView(source, R.id.account, "field 'userEdit'");
    target.userEdit = finder.castView(view, R.id.account, "field 'userEdit'");
    view = finder.findRequiredView(source, R.id.password, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.password, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.btnSignIn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.btnSignIn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.forgetPassword, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forgetPassword, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.weChat, "field 'weixinLoginBtn'");
    target.weixinLoginBtn = view;
    view = finder.findRequiredView(source, R.id.qq, "field 'qqLoginBtn'");
    target.qqLoginBtn = view;
    view = finder.findRequiredView(source, R.id.sinaWeiBo, "field 'sinaLoginBtn'");
    target.sinaLoginBtn = view;
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bgView, "field 'bgView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing makes the unbinder single-use: the first call clears ten
     * fields, and the second finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Must name the same fields that bind assigns, so that no view reference outlives unbind.
     */
    protected void clearBindings(T target) {
      target.titleView = null;
      target.moveToRegisterBtn = null;
      target.userEdit = null;
      target.pwdEdit = null;
      target.loginBtn = null;
      target.forgetPwd = null;
      target.weixinLoginBtn = null;
      target.qqLoginBtn = null;
      target.sinaLoginBtn = null;
      target.bgView = null;
    }
  }
}
