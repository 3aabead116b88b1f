/*
 * Base FragmentActivity that implements the same IView operations as BaseActivity: toasts, one
 * progress dialog at a time, optional loading and no-network views, and a retry hook. The int and
 * View forms of setContentView bind ButterKnife, find the optional views and check the network.
 * onResume and onPause report to MobclickAgent. onDestroy hides the keyboard and dismisses the
 * dialog.
 */
package org.dralador.market.ui.base;

import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import org.dralador.market.ui.view.impl.widget.CenterToast;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;

public class BaseFragmentActivity extends FragmentActivity implements IView {

    /**
     * 进度条
     */
    private ProgressDialog progressDialog;

    /**
     * 正在加载视图，若有，则赋值
     */
    View loadingView;

    /**
     * 无网络重新加载视图，若有，则赋值
     */
    View noNetworkReloadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push's onAppStart runs on each create. Unlike BaseActivity, no IM message handler is
        // registered here.
        UmengPush.getInstance(this).onAppStart();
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        // Either lookup may return null, and later uses check for that.
        noNetworkReloadingView = findViewById(R.id.noNetworkReloadingView);
        loadingView = findViewById(R.id.loadingView);
        checkNetwork();
    }

    @Override
    public void setContentView(View view) {
        // Here the View overload also looks up the optional views and checks the network.
        super.setContentView(view);
        ButterKnife.bind(this);
        noNetworkReloadingView = findViewById(R.id.noNetworkReloadingView);
        loadingView = findViewById(R.id.loadingView);
        checkNetwork();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The View+LayoutParams overload only binds views; the loading and no-network fields are
        // not looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void showTips(String tips) {
        // The tip is skipped while the activity is finishing.
        if (!isFinishing()) {
            CenterToast.create(this, tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTips(String tips, boolean isSuccess) {
        if (!isFinishing()) {
            int iconResId = isSuccess ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_fail;
            CenterToast.create(this, tips, iconResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        if (!isFinishing()) {
            // Any dialog still showing is dismissed first, so only one is held at a time.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // A null or empty msg falls back to the progress_loading string.
            progressDialog = DialogUtils.showProgressDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.progress_loading) : msg, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Clearing the field only when the dialog it holds is dismissed keeps it
                    // non-null only while a dialog is showing.
                    if (progressDialog == dialogInterface) {
                        progressDialog = null;
                    }
                }
            });
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are paired between onResume and onPause.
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
        // The soft keyboard is hidden using the decor view's window token before the dialog is
        // dismissed.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 判断是否有网络连接
     *
     * @return
     */
    @Override
    public boolean isConnectInternet() {
        // Returns true unless the NetworkUtils call returns false, in which case it shows the
        // not-connected tip and returns false.
        boolean connected = true;
        if (!NetworkUtils.a(this)) {
            showTips(getString(R.string.tips_network_not_connect));
            connected = false;
        }
        return connected;
    }

    @Override
    public void showLoadingView() {
        // This does nothing when the activity is finishing or the layout has no loading view.
        if (!isFinishing() && this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (!isFinishing() && this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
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
                // A click while still offline only repeats the tip; once a connection is found,
                // the view is hidden and retry is called.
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
     * An empty reload hook for subclasses to override.
     */
    protected void retry() {

    }

}
