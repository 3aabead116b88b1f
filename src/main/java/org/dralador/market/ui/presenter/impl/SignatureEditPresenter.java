/*
 * Edits the user's signature. attachView shows the "signature" value from the launching intent,
 * and saveSignature validates the new text before sending it through the personal model. When the
 * update succeeds, the new text is written back into the same intent and returned to the caller
 * with RESULT_OK before the screen closes.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IPersonalModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.impl.PersonalModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ISignatureEditPresenter;
import org.dralador.market.ui.view.ISignatureEditView;

public class SignatureEditPresenter extends Presenter<ISignatureEditView> 
        implements ISignatureEditPresenter<ISignatureEditView>{

    IPersonalModel personalModel;
    /**
     * Signature passed in by the caller; it may be null, in which case any non-empty input counts
     * as changed.
     */
    String originalSignature;

    @Override
    public void attachView(ISignatureEditView view) {
        super.attachView(view);
        personalModel = new PersonalModel();
        originalSignature=view.getActivity().getIntent().getStringExtra("signature");
        view.showSignature(originalSignature);
    }

    @Override
    public void saveSignature(final String desc) {
        if (TextUtils.isEmpty(desc)) {
            view.showTips(view.getActivity().getString(R.string.tips_signature_not_empty), false);
        }else if (desc.equals(originalSignature)){
            view.getActivity().finish();
        } else if (!LocalStorage.isLogin(view.getActivity())) {
            view.showTips(view.getActivity().getString(R.string.tips_not_login), false);
        }else {
            view.showProgressDialog(null);
            //更新个人签名
            personalModel.updatePersonalInfo(view.getContext(),
                    LocalStorage.getUid(view.getActivity()),
                    "signature",
                    desc,
                    new DataCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data, int page, String cookie) {
                            view.hideProgressDialog();
                            view.showTips(data.getInfo(),true);
                            // The new text replaces the "signature" extra on the launching intent,
                            // which is then passed back as the result data, so the caller can read
                            // it from the same key.
                            view.getActivity().getIntent().putExtra("signature",desc);
                            view.getActivity().setResult(Activity.RESULT_OK, view.getActivity().getIntent());
                            view.getActivity().finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            view.hideProgressDialog();
                            // On failure the screen stays open with the typed text, and the
                            // message comes from the model.
                            view.showTips(msg,false);
                        }
                    });
        }
    }
}
