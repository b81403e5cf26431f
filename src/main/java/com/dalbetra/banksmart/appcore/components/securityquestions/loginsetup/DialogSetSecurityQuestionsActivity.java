/*
 * Asks the user, in a dialog shown as soon as the screen is created, whether to set security
 * questions. Yes clears the task and opens the login security-question setup screen. No clears the
 * task and opens whatever activity the configuration maps to "HOME_ACTIVITY". Back presses are
 * ignored, so one of the two buttons is the way out.
 */
package com.dalbetra.banksmart.appcore.components.securityquestions.loginsetup;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityDialogSetSecurityQuestionsBinding;
import com.dalbetra.manjushreefinance.R;

public class DialogSetSecurityQuestionsActivity extends BaseActivity<ActivityDialogSetSecurityQuestionsBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_set_security_questions;
    }

    /**
     * Left empty; the screen's only work is the background and the dialog started in onCreate.
     */
    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * Fills the title and message of the shared alert view and wires the two buttons; each button
     * dismisses the dialog before routing.
     */
    private void showSetSecurityQuestionsDialog() {
        final DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(getString(R.string.label_set_security_questions));
        dialogAlertViewBinding.tvMessage.setText(getString(R.string.msg_set_security_questions));

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.a(false);
        alertDialog.b(dialogAlertViewBinding.getRoot());
        alertDialog.c(R.string.action_yes, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            final Router router = new Router(DialogSetSecurityQuestionsActivity.this);
            router.upToClearTask(SetupSecurityQuestionsLoginActivity.class);
        });
        alertDialog.a(R.string.action_no, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            final Router router = new Router(DialogSetSecurityQuestionsActivity.this);
            router.upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
        });

        alertDialog.c();
    }

    /**
     * Left empty so the back key does nothing while the choice is pending.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        // The background is set before the dialog appears over it.
        backgroundUtils.setBackgroundDrawable(mBinding.container);

        showSetSecurityQuestionsDialog();
    }
}
