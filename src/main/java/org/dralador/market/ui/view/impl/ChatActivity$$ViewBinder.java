/*
 * Looks up each view the chat screen needs through a Finder, casts it where the field has a
 * narrower type than View, and stores it in the matching ChatActivity field. bind must run before
 * any of those fields is read. The returned unbinder later nulls the same fields. It can do that
 * once per bind.
 */
package org.dralador.market.ui.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;

import org.dralador.market.R;

/**
 * Binds fifteen fields. Any field added to ChatActivity's bound set needs a lookup here and a
 * matching null in clearFields.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that it holds the target before any field is written.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView rejects a missing id instead of leaving the field null, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.msgList, "field 'msgList'");
    // castView converts the found view to the field's declared type (RecyclerView here), reporting
    // the field name if the view is of another type.
    target.msgList = finder.castView(view, R.id.msgList, "field 'msgList'");
    view = finder.findRequiredView(source, R.id.sendMsgBtn, "field 'sendMsgBtn'");
    target.sendMsgBtn = finder.castView(view, R.id.sendMsgBtn, "field 'sendMsgBtn'");
    view = finder.findRequiredView(source, R.id.msgEditText, "field 'msgEditText'");
    target.msgEditText = finder.castView(view, R.id.msgEditText, "field 'msgEditText'");
    view = finder.findRequiredView(source, R.id.bqmmKeyboard, "field 'bqmmKeyboard'");
    target.bqmmKeyboard = finder.castView(view, R.id.bqmmKeyboard, "field 'bqmmKeyboard'");
    view = finder.findRequiredView(source, R.id.faceKeyboardBtn, "field 'faceBtn'");
    // Plain View fields need no cast, so the found view is stored directly.
    target.faceBtn = view;
    view = finder.findRequiredView(source, R.id.imageBtn, "field 'imgBtn'");
    target.imgBtn = view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.inputBar, "field 'inputBar'");
    target.inputBar = view;
    view = finder.findRequiredView(source, R.id.blankView, "field 'blankView'");
    target.blankView = view;
    view = finder.findRequiredView(source, R.id.reportView, "field 'reportView'");
    target.reportView = view;
    view = finder.findRequiredView(source, R.id.reportCancelBtn, "field 'reportCancelBtn'");
    target.reportCancelBtn = view;
    // The lookup id and the field name differ here: adsBtn fills reportAdsBtn, and the message
    // quotes the field, not the id.
    view = finder.findRequiredView(source, R.id.adsBtn, "field 'reportAdsBtn'");
    target.reportAdsBtn = view;
    view = finder.findRequiredView(source, R.id.sexBtn, "field 'reportSexBtn'");
    target.reportSexBtn = view;
    view = finder.findRequiredView(source, R.id.illegalBtn, "field 'reportIllegalBtn'");
    target.reportIllegalBtn = view;
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of ChatActivity can return an unbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Nulling target marks the bindings as cleared and drops this unbinder's reference to the
      // activity.
      target = null;
    }

    /**
     * Must name exactly the fields bind writes, so that no view reference outlives unbind.
     */
    protected void clearFields(T target) {
      target.msgList = null;
      target.sendMsgBtn = null;
      target.msgEditText = null;
      target.bqmmKeyboard = null;
      target.faceBtn = null;
      target.imgBtn = null;
      target.titleView = null;
      target.rootView = null;
      target.inputBar = null;
      target.blankView = null;
      target.reportView = null;
      target.reportCancelBtn = null;
      target.reportAdsBtn = null;
      target.reportSexBtn = null;
      target.reportIllegalBtn = null;
    }
  }
}
