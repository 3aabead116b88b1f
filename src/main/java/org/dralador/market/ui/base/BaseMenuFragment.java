/*
 * Implements IView for a flowing-drawer MenuFragment by acting through the host activity: it shows
 * tips and a single progress dialog and checks the connection. showLoadingView and hideLoadingView
 * are empty, there is no no-network view and no retry hook, so this class never shows a loading or
 * offline state. Views are bound by ButterKnife when the fragment's view is created.
 */
package org.dralador.market.ui.base;

import android.widget.Toast;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.mxn.soul.flowingdrawer_core.MenuFragment;
import com.ta.utdid2.android.utils.NetworkUtils;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.view.impl.widget.CenterToast;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;

public class BaseMenuFragment extends MenuFragment implements IView {

    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding result is not kept, and onDestroy does not unbind.
        ButterKnife.bind(this, view);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return this.getActivity();
    }

    @Override
    public void showTips(String tips) {
        // No toast is shown when the fragment is detached or its host is finishing.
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
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Any dialog still showing is dismissed first, so at most one is held at a time.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // A null or empty msg falls back to the progress_loading string.
            String text = TextUtils.isEmpty(msg) ? getString(R.string.progress_loading) : msg;
            progressDialog = DialogUtils.showProgressDialog(getActivity(), text, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Clearing the field when this dialog is dismissed keeps it non-null only while
                    // a dialog is showing.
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
        // Any dialog still showing is dismissed as the fragment is destroyed.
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
        // Returns false and shows the not-connected tip when the NetworkUtils call returns false.
        if (!NetworkUtils.a(getActivity())) {
            showTips(getActivity().getString(R.string.tips_network_not_connect));
            connected = false;
        }
        return connected;
    }

    /**
     * Empty: this menu fragment has no loading view.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

}
