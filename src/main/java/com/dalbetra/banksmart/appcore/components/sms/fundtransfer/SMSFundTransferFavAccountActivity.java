/*
 * Acts as a gate before a transfer to a favourite account. Each time the screen resumes, it asks
 * the view model whether favourites exist. The observer on hasFavAccounts then either routes to
 * the transfer form and closes this screen, or shows a dialog offering to add one. In onCreate the
 * view model is bound to the layout and registered as a lifecycle observer of this activity.
 */
package com.dalbetra.banksmart.appcore.components.sms.fundtransfer;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.sms.SMSBankAccountVm;
import com.dalbetra.banksmart.databinding.SmsFundTransferFavAccountBinding;
import com.dalbetra.manjushreefinance.R;

public class SMSFundTransferFavAccountActivity extends BaseActivity<SmsFundTransferFavAccountBinding> {

    SMSBankAccountVm bankAccountVm = o.a.e.a.a(SMSBankAccountVm.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setBankAccountVm(bankAccountVm);
        // Needed so LiveData values bound in the layout refresh with this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        getLifecycle().addObserver(bankAccountVm);

        mBinding.toolbarMain.pageTitle.setText(R.string.title_fav_account_bank_fund_transfer);
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());

        new BackgroundUtils(this).setBackgroundDrawable(mBinding.container);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check in onResume rather than onCreate repeats it after returning from the
        // add-favourite screen, so a favourite added there can be picked up.
        bankAccountVm.checkIfFavAccountsExistsOrNot();
    }

    // Opens the transfer form when favourite accounts exist, otherwise offers to add one
    private Observer<Boolean> favAccountsObserver = hasFav -> {
        // A null value counts as no favourites and shows the dialog.
        if (hasFav != null && hasFav) {
            new Router(this).route("SMS_FT_FAV_FORM");
            // Finishing takes this gate off the back stack, so going back from the form does not
            // return here.
            finish();
        } else {
            showFavAccountDialog();
        }
    };

    private void showFavAccountDialog() {
        DialogAlertViewBinding dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogViewBinding.tvTitle.setText(R.string.fav_account);
        dialogViewBinding.tvMessage.setText(R.string.fav_acc_content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so the user must pick a button: Cancel closes this screen,
        // while adding a favourite leaves it open underneath.
        builder.setCancelable(false);
        builder.setView(dialogViewBinding.getRoot());
        builder.setPositiveButton(R.string.add_fav_acc, (dialog, i) -> new Router(this).route("ADD_FAV_ACCOUNT"));
        builder.setNegativeButton(R.string.label_cancel, (dialog, i) -> finish());
        builder.show();
    }

    @Override
    public void setupObservers() {
        bankAccountVm.hasFavAccounts.observe(this, favAccountsObserver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_fund_transfer_fav_account;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupViews() {

    }
}
