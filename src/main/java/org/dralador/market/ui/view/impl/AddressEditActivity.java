/*
 * Runs the screen for entering or editing one delivery address and passes what the user does to an
 * address edit presenter. onCreate puts click listeners and a shared text watcher on the bound
 * views, builds the title bar, then creates and attaches the presenter. Any edit in the four text
 * fields sends their trimmed contents to the presenter. The save button sends the same four values
 * plus the default checkbox state. The presenter drives the screen back through the view setters,
 * opens the region picker and ends the screen through finishEdit; the picker's answer returns
 * through onActivityResult.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAddressEditPresenter;
import org.dralador.market.ui.presenter.impl.AddressEditPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAddressEditView;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener, IAddressEditView {
    private IAddressEditPresenter presenter;
    @BindView(R.id.areaEdit)
    TextView areaEdit;
    @BindView(R.id.areaLayout)
    LinearLayout areaLayout;
    @BindView(R.id.consigneeEdit)
    EditText consigneeEdit;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;
    @BindView(R.id.detailDefault)
    CheckBox detailDefaultCheck;
    @BindView(R.id.detailEdit)
    EditText detailEdit;
    @BindView(R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.defaultLayout)
    LinearLayout defaultLayout;

    /**
     * One watcher serves all four text fields. Whichever field changed, it reads all four again,
     * so the presenter always gets the whole current form. It also fires when the setters below
     * write text with setText, not only when the user types.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onInputChanged(
                    consigneeEdit.getText().toString().trim(),
                    mobileEdit.getText().toString().trim(),
                    areaEdit.getText().toString().trim(),
                    detailEdit.getText().toString().trim()
            );
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines below use the bound view fields, so those fields need to be filled in by the
        // time setContentView returns.
        setContentView(R.layout.activity_address_edit);
        areaLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        consigneeEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        areaEdit.addTextChangedListener(textWatcher);
        detailEdit.addTextChangedListener(textWatcher);
        initTitleBar();
        // presenter is assigned before attachView. If attaching fills the fields through the
        // setters, the watcher calls those writes trigger already find a non-null presenter.
        presenter = new AddressEditPresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        // The back view is inflated without a parent and handed to TitleViewSetter as the top
        // bar's left view. Its clicks come to onClick like the others.
        View view = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        view.setOnClickListener(this);
        TitleViewSetter.of(topBar).setLeftView(view).setText(
                getString(R.string.address_new_consignee)
        ).setTextColor(R.color.common_top_title_text_color
        ).setBackgroundResId(R.color.common_title_bg_color
        ).bind();
    }

    @Override
    public void setAddressSaveEnabled(boolean isDefault) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and an id with no case is ignored. Tapping the default
        // row flips the checkbox, so the whole row acts as its toggle.
        switch (v.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.areaLayout:
                presenter.pickRegion();
                break;
            case R.id.defaultLayout:
                detailDefaultCheck.setChecked(!detailDefaultCheck.isChecked());
                break;
            case R.id.deleteBtn:
                presenter.deleteAddress();
                break;
            case R.id.saveBtn:
                presenter.saveAddress(
                        consigneeEdit.getText().toString().trim(),
                        mobileEdit.getText().toString().trim(),
                        areaEdit.getText().toString().trim(),
                        detailEdit.getText().toString().trim(),
                        detailDefaultCheck.isChecked()

                );
                break;
        }
    }

    @Override
    public void openRegionSelector() {
        // Request code 2 tags this launch. The picker's answer comes back through onActivityResult
        // below.
        Intent intent = new Intent(AddressEditActivity.this, AddressSelectorActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void finishEdit(boolean ok) {
        // Only a successful edit sets RESULT_OK. Otherwise the caller receives the activity's
        // default result, RESULT_CANCELED.
        if (ok) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any OK result is handed to the presenter along with its
        // data. The selector returns OK only when it has an intent to send.
        if (Activity.RESULT_OK == resultCode) {
            presenter.applyPickedAddress(data);
        }
    }

    @Override
    public void setAddressRegion(String name) {
        areaEdit.setText(name);
    }

    @Override
    public void setAddressName(String phone) {
        consigneeEdit.setText(phone);
    }

    @Override
    public void setAddressPhone(String detail) {
        mobileEdit.setText(detail);
    }

    @Override
    public void setAddressDetail(String region) {
        detailEdit.setText(region);
    }

    @Override
    public void setDefaultAddressChecked(boolean checked) {
        detailDefaultCheck.setChecked(checked);
    }

    @Override
    public void setAddressDeleteVisible(boolean enable) {
        if (enable) {
            // Unlike INVISIBLE, GONE also frees the button's space in the layout.
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
    }
}
