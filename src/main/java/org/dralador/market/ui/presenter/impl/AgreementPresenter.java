/*
 * Fills an agreement screen on attach: a file name and a title come from the launching intent,
 * each falling back to a default when empty, and the asset file's text becomes the view's content.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import org.dralador.market.support.utils.AssetsUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IAgreementPresenter;
import org.dralador.market.ui.view.IAgreementView;

public class AgreementPresenter extends Presenter<IAgreementView> implements IAgreementPresenter<IAgreementView> {

	@Override
	public void attachView(IAgreementView view) {
		super.attachView(view);
		String fileName = view.getActivity().getIntent().getStringExtra("agreement_file_name");
		String titleStr = view.getActivity().getIntent().getStringExtra("agreement_title");

		if (TextUtils.isEmpty(fileName)) {
			fileName = "agreement.htm";
		}
		if (TextUtils.isEmpty(titleStr)) {
			titleStr = "用户协议";
		}

		view.setAgreementTitle(titleStr);
		// A failed asset read is only logged, which leaves the title shown with no content set.
		try {
			String data = AssetsUtils.readAssetFile(view.getActivity(), fileName);
			view.setAgreementContent(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
