/*
 * Hosts the three registration steps in one container and passes the phone number between them
 * through fragment arguments. The phone step is placed without a back-stack entry, and each later
 * step replaces the container and is pushed on the back stack, so the stack depth tells which step
 * is showing. Steps report back through the listener interfaces: onPhoneEntered and onVerified
 * open the next step with phone_num, and onPasswordSet ends the activity with RESULT_OK. The title
 * bar's back arrow either pops a step or asks before leaving, depending on inSubFragment and the
 * stack depth.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.utils.TitleViewSetter;

/**
 * 一个Activity承载多个Fragment,
 * 在Fragment之间进行参数传递
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener,
        RegPasswordFragment.OnPasswordListener, RegPhoneFragment.OnPhoneListener,
        RegVerifyFragment.OnVerifyListener {

    @Bind(R.id.titleView)
    ViewGroup titleView;

    @Bind(R.id.bgView)
    SimpleDraweeView bgView;

    /**
     * When true, the back arrow pops one entry at once without asking, and the flag is cleared.
     */
    boolean inSubFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing without addToBackStack makes the phone step the base, so the back-stack count
        // starts at zero.
        ft.replace(R.id.container, new RegPhoneFragment());
        ft.commit();
        // titleView and bgView must already be bound by this point, or setupTitleBar fails.
        setupTitleBar();
    }


    private void setupTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back_arrow, null, false);
        // Clicks on the arrow arrive in this activity's onClick.
        leftView.setOnClickListener(this);
        TitleViewSetter.of(titleView).setLeftView(leftView).setText(getString(R.string.account_reg_title))
                .setTextColor(R.color.login_text)
                .setBackgroundResId(R.color.transparent)
                .bind();
        Uri uri = Uri.parse("res:///2130903265");
        bgView.setImageURI(uri);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView: {
                if (inSubFragment) {
                    inSubFragment = false;
                    getSupportFragmentManager().popBackStack();
                } else {
                    // Depth maps to the step: 0 is the phone step, 1 the verify step, 2 the
                    // password step. For example, on the verify step the count is 1, so confirming
                    // pops back to the phone step, while on the password step a count of 2 makes
                    // confirming close the whole screen.
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    if (count == 1) {
                        DialogUtils.showConfirmDialogByRes(RegisterActivity.this, R.string.dialog_reg_exit_title, R.string.dialog_reg_exit_msg1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else if (count == 2) {
                        DialogUtils.showConfirmDialogByRes(RegisterActivity.this, R.string.dialog_reg_exit_title, R.string.dialog_reg_exit_msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        });
                    } else {
                        // With no entries, or more than two, the activity closes without a dialog.
                        finish();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onPhoneEntered(String phone) {
        RegVerifyFragment verifyFragment = new RegVerifyFragment();
        Bundle phoneData = new Bundle();
        phoneData.putString("phone_num", phone);
        verifyFragment.setArguments(phoneData);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit, and the pop-back enter and exit of this change.
        ft.setCustomAnimations(R.anim.activity_open_in, R.anim.activity_open_out, R.anim.activity_close_in, R.anim.activity_close_out);
        ft.replace(R.id.container, verifyFragment);
        // Kept on the back stack so popping returns to the phone step; this entry is what makes
        // the count 1.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onVerified(String phone) {
        RegPasswordFragment passwordFragment = new RegPasswordFragment();
        Bundle extra = new Bundle();
        extra.putString("phone_num", phone);
        passwordFragment.setArguments(extra);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.activity_open_in, R.anim.activity_open_out, R.anim.activity_close_in, R.anim.activity_close_out);
        ft.replace(R.id.container, passwordFragment);
        // This is the second entry, and at this depth the back arrow offers to leave registration.
        ft.addToBackStack(null);
        ft.commit();

    }

    @Override
    public void onPasswordSet() {
        // RESULT_OK tells the starting activity that registration finished before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }
}
