/*
 * Backs the settings screen: showing and clearing the cache size through IFileModel, password
 * reset and profile editing gated on login, and logout after confirmation. attachView reads
 * "personal_info" from the intent, creates the FileModel and loads the cache size, so fileModel
 * exists before clearCache can run. Every action except cache clearing checks LocalStorage.isLogin
 * first.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;
import android.content.Intent;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.FileModel;
import org.dralador.market.ui.model.IFileModel;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ISettingsPresenter;
import org.dralador.market.ui.view.ISettingsView;

public class SettingsPresenter extends Presenter<ISettingsView> implements ISettingsPresenter<ISettingsView> {

    PersonalInfo personalInfo;

    @Override
    public void attachView(ISettingsView view) {
        super.attachView(view);

        // Null if the caller did not pass "personal_info". openProfile then hands nothing back.
        personalInfo = (PersonalInfo)view.getActivity().
                getIntent().getSerializableExtra("personal_info");

        fileModel = new FileModel();

        loadCacheSize();
    }

    IFileModel fileModel;

    private void loadCacheSize() {
        fileModel.getCacheSize(view.getActivity(), new DataCallback<String>() {
            @Override
            public void onSuccess(String data, int page, String json) {
                // The cache size string is shown through setCacheSize. On error the field is
                // left unchanged.
                view.setCacheSize(data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void openResetPassword() {
        // A user who is not logged in is sent to the login page instead.
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else {
            view.openResetPassword();
        }
    }

    @Override
    public void clearCache() {
        // The dialog is shown before the clear and is closed in both callbacks. The string
        // returned on success becomes the displayed cache size.
        view.showProgressDialog(view.getActivity().getString(R.string.cleaning));

        fileModel.clearCache(view.getActivity(), new DataCallback<String>() {
            @Override
            public void onSuccess(String data, int page, String json) {
                view.setCacheSize(data);
                view.hideProgressDialog();
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void logout() {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.showTips(view.getActivity().getString(R.string.tips_not_login), false);
        } else {
            // Logout happens only when the user confirms. It clears the stored login and finishes
            // the settings activity.
            DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_logout_title,
                    R.string.dialog_logout_msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    LocalStorage.logout(view.getActivity());

                    view.getActivity().finish();
                }
            });
        }
    }

    @Override
    public void openProfile() {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else {
            // A logged-in user whose intent carried no personal info gets no response here.
            if (null != personalInfo) {
                Intent result = new Intent();
                result.putExtra("personal_info", personalInfo);
                view.openPersonalEdit(result);
            }
        }
    }

}
