/*
 * Implements IView for support-library fragments by acting through the host activity.
 * onViewCreated binds ButterKnife and keeps the Unbinder, looks up the optional loading and
 * no-network views in the fragment's view, and runs checkNetwork. Tips, dialogs and loading views
 * take effect only while the host is attached and not finishing. onDestroy unbinds and dismisses
 * any dialog. retry is the hook called when the no-network view is clicked and a connection is
 * found.
 */
package org.dralador.market.ui.base;

import android.widget.Toast;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ta.utdid2.android.utils.NetworkUtils;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.view.impl.widget.CenterToast;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;

public class BaseFragment extends Fragment implements IView {

    /**
     * 同进度条
     */
    private ProgressDialog progressDialog;

    /**
     * 正在加载的视图，若有，则在绑定事件时自己赋值
     */
    View loadingView;

    /**
     * 无网络重新加载视图
     */
    View noNetworkReloadingView;

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept because onDestroy calls unbind on it, so onDestroy relies on
        // onViewCreated having run first.
        unbinder = ButterKnife.bind(this, view);
        // The lookups search only this fragment's view, and either one may be null.
        noNetworkReloadingView = view.findViewById(R.id.noNetworkReloadingView);
        this.loadingView = view.findViewById(R.id.loadingView);
        checkNetwork();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return this.getActivity();
    }

    @Override
    public void showTips(String tips) {
        // The null check covers a fragment that is detached, and the isFinishing check covers a
        // host that is closing; in either case no toast is shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            CenterToast.create(getActivity(), tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTips(String tips, boolean isSuccess) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            int iconResId = isSuccess ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_fail;
            CenterToast.create(getActivity(), tips, iconResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // This shows a single dialog at a time, with the progress_loading fallback for an empty
        // msg. The listener clears the field only when that same dialog is dismissed.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            String text = TextUtils.isEmpty(msg) ? getString(R.string.progress_loading) : msg;
            progressDialog = DialogUtils.showProgressDialog(getActivity(), text, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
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
    public void onDestroy() {
        super.onDestroy();
        // Views bound in onViewCreated are released here, before the dialog is dismissed.
        unbinder.unbind();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 判断是否有网络连接
     * @return
     */
    @Override
    public boolean isConnectInternet() {
        boolean connected = true;
        // Same contract as in the activities: returns false and shows the not-connected tip when
        // the NetworkUtils call returns false.
        if (!NetworkUtils.a(getActivity())) {
            showTips(getActivity().getString(R.string.tips_network_not_connect));
            connected = false;
        }
        return connected;
    }

    @Override
    public void showLoadingView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A layout without a loadingView id leaves the field null, and then both loading
            // methods do nothing.
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoadingView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查是否网络可用
     * 若可用，则隐藏没有网络视图，否则显示无网络视图
     */
    private void checkNetwork() {
        if (this.noNetworkReloadingView != null) {
            // A click on the offline view checks the connection again; when it succeeds, the view
            // is hidden and retry runs.
            if (isConnectInternet()) {
                this.noNetworkReloadingView.setVisibility(View.GONE);
            } else {
                this.noNetworkReloadingView.setVisibility(View.VISIBLE);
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
     * An empty hook for subclasses to override with their reload.
     */
    protected void retry() {

    }

}
