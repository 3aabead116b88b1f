/*
 * Base activity that implements the IView operations (centred toasts, a single progress dialog,
 * and the loading and no-network views) and adds Umeng analytics and push hooks. The int and
 * View+LayoutParams forms of setContentView bind ButterKnife, look up the optional views by id,
 * and run checkNetwork. showLoadingView and hideLoadingView act only on a view found this way.
 * When there is no connection, the no-network view is shown, and a click on it checks again and
 * calls retry, which subclasses override. onDestroy hides the soft keyboard and dismisses any
 * dialog.
 */
package org.dralador.market.ui.base;

import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import org.dralador.market.R;
import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.widget.CenterToast;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;

/**
 * 主要处理 umeng 对应 activity 的统计
 */
public class BaseActivity extends Activity implements IView {

    /**
     * 进度条对话框
     */
    ProgressDialog dialog;

    /**
     * 正在加载视图
     */
    View loadingView;

    /**
     * 无网络重新加载视图
     */
    View noNetworkReloadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push's onAppStart runs each time one of these activities is created, and the default IM
        // message handler is registered with this activity.
        UmengPush.getInstance(this).onAppStart();
        ChatManager.getInstance().registerDefaultMsgHandler(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // bind butter knife
        ButterKnife.bind(this);
        // Either lookup returns null when the layout lacks that id, and each use of these fields
        // checks for null first.
        noNetworkReloadingView = findViewById(R.id.noNetworkReloadingView);
        loadingView = findViewById(R.id.loadingView);
        checkNetwork();
    }

    @Override
    public void setContentView(View view) {
        // This overload only binds views: the loading and no-network fields are not looked up here
        // and no network check runs.
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        noNetworkReloadingView = findViewById(R.id.noNetworkReloadingView);
        loadingView = findViewById(R.id.loadingView);
        checkNetwork();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showTips(String tips) {
        // The tip is skipped once the activity is finishing.
        if (!isFinishing()) {
            CenterToast.create(this, tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTips(String tips, boolean isSuccess) {
        if (!isFinishing()) {
            // isSuccess picks the success icon when true and the fail icon when false.
            int iconResId = isSuccess ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_fail;
            CenterToast.create(this, tips, iconResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        if (!isFinishing()) {
            // Any dialog still showing is dismissed before the new one is created, so the field
            // holds at most one dialog.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // A null or empty msg falls back to the progress_loading string.
            dialog = DialogUtils.showProgressDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.progress_loading) : msg, false);
            // Clearing the field when the current dialog is dismissed keeps it non-null only
            // while a dialog is showing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The identity check means that when an older dialog is dismissed late, it
                    // cannot clear the field that now holds a newer one.
                    if (dialog == dialogInterface) {
                        dialog = null;
                    }
                }
            });
        }
    }

    @Override
    public void hideProgressDialog() {
        // Calling this when nothing is showing does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent calls are paired between onResume and onPause for each activity, for
        // analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁时隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden using the decor view's window token, so it does not stay up
        // after this activity is destroyed.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // Any progress dialog is dismissed and the field cleared as the activity is destroyed.
        hideProgressDialog();
    }

    /**
     * 判断是否有网络连接
     * @return
     */
    @Override
    public boolean isConnectInternet() {
        // Returns true unless the NetworkUtils call returns false. In that case it also shows the
        // not-connected tip, so every offline call shows a toast.
        boolean connected = true;
        if (!NetworkUtils.a(this)) {
            showTips(getString(R.string.tips_network_not_connect));
            connected = false;
        }
        return connected;
    }

    @Override
    public void showLoadingView() {
        if (!isFinishing() && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (!isFinishing() && loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否网络可用
     * 若可用，则隐藏没有网络视图，否则显示无网络视图
     */
    private void checkNetwork() {
        // Nothing happens when the layout has no no-network view.
        if (this.noNetworkReloadingView != null) {
            if (isConnectInternet()) {
                this.noNetworkReloadingView.setVisibility(View.GONE);
            } else {
                this.noNetworkReloadingView.setVisibility(View.VISIBLE);
                // The click listener is set only on the offline path. A click while still offline
                // just shows the tip again, and the view stays visible.
                this.noNetworkReloadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isConnectInternet()) {
                            noNetworkReloadingView.setVisibility(View.GONE);
                            retry();
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty hook, called after a click on the no-network view finds a connection; subclasses
     * override it to reload their data.
     */
    protected void retry() {

    }

}
