/*
 * Fills an edit-profile screen from a PersonalInfo passed as the "personal_info" extra and opens
 * the bind screen for a missing contact. A mobile or email value that is null or empty shows a
 * bind prompt and leaves its row clickable and enabled. A value that is present is shown and its
 * row is locked. bindEmail and bindMobile pass "account_type" values that PersonalBindPresenter
 * reads.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.IPersonalModel;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.impl.PersonalModel;
import org.dralador.market.ui.presenter.IPersonalEditPresenter;
import org.dralador.market.ui.view.IPersonalEditView;

public class PersonalEditPresenter extends Presenter<IPersonalEditView> implements IPersonalEditPresenter<IPersonalEditView> {
    /**
     * Stays null when the launching intent has no "personal_info" extra.
     */
    PersonalInfo personalInfo;
    IPersonalModel personalModel;

    @Override
    public void attachView(IPersonalEditView view) {
        super.attachView(view);
        this.personalModel = new PersonalModel();
        populateView();
    }

    private void populateView() {
        PersonalInfo info = (PersonalInfo) this.view.getActivity().getIntent().getSerializableExtra("personal_info");
        // Without the extra, the view keeps its defaults.
        if (info != null) {
            this.personalInfo = info;
            this.view.setEditNickname(info.getNickname());
            this.view.setEditUid(info.getUser_id());
            // TextUtils.isEmpty treats null and "" alike, so both show the bind prompt.
            if (TextUtils.isEmpty(info.getMobile_phone())) {
                this.view.setEditMobile(this.view.getActivity().getString(R.string.personal_bind_mobile));
                this.view.setEditMobileClickable(true);
                this.view.setEditMobileEnabled(true);
            } else {
                this.view.setEditMobile(info.getMobile_phone());
                this.view.setEditMobileClickable(false);
                this.view.setEditMobileEnabled(false);
            }
            if (TextUtils.isEmpty(info.getEmail())) {
                this.view.setEditEmail(this.view.getActivity().getString(R.string.personal_bind_email));
                this.view.setEditEmailClickable(true);
                this.view.setEditEmailEnabled(true);
            } else {
                this.view.setEditEmail(info.getEmail());
                this.view.setEditEmailClickable(false);
                this.view.setEditEmailEnabled(false);
            }
        }
    }

    @Override
    public void bindEmail() {
        Intent intent = new Intent();
        // The "email" value sends PersonalBindPresenter down its email validation branch.
        intent.putExtra("account_type", "email");
        this.view.openPersonalBind(intent);
    }

    @Override
    public void bindMobile() {
        Intent intent = new Intent();
        // Exactly "mobile" switches PersonalBindPresenter to phone rules and a numeric input type.
        intent.putExtra("account_type", "mobile");
        this.view.openPersonalBind(intent);
    }
}
