/*
 * Acts as a gate before the favourite-account transfer form. On every resume it asks the shared
 * view model whether favourite accounts exist, and it reacts to `hasFavAccounts`. `true` routes to
 * "SMS_FT_FAV_FORM" and finishes, so this screen does not stay on the back stack. `false` shows a
 * non-cancelable dialog offering to add a favourite account or leave.
 */
package com.dalbetra.brarilia.android.sms.fundtransfer

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.brarilia.android.sms.R
import com.dalbetra.brarilia.android.sms.SMSBankAccountVm
import com.dalbetra.brarilia.android.sms.databinding.ActivitySmsFundTransferFavAccountBinding
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import org.koin.android.ext.android.getKoin

class SMSFundTransferFavAccountActivity :
    BaseActivity<ActivitySmsFundTransferFavAccountBinding>() {

    override fun getLayoutId() = R.layout.activity_sms_fund_transfer_fav_account

    override fun setupViews() {
    }

    private val smsBankAccountVm: SMSBankAccountVm by lazy {
        getKoin().get<SMSBankAccountVm>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the view model and lifecycle owner lets layout expressions read LiveData from
        // the view model and refresh as it changes.
        mBinding.setVm(smsBankAccountVm)
        mBinding.setLifecycleOwner(this)
        lifecycle.addObserver(smsBankAccountVm)
        mBinding.toolbarMain.pageTitle.setText(R.string.title_fav_account_bank_fund_transfer)
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        smsBankAccountVm.hasFavAccounts.observe(this, {
            if (it) {
                Router.getInstance(this).route("SMS_FT_FAV_FORM")
                finish()
            } else {
                showAddFavAccountDialog()
            }
        })
    }

    private fun showAddFavAccountDialog() {
        val layoutViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        layoutViewBinding.let { it ->
            it.tvTitle.setText(R.string.fav_account)
            it.tvMessage.setText(R.string.fav_acc_content)

            // With `setCancelable(false)`, the dialog can only close through one of the buttons.
            // Choosing "add" routes away without finishing, so coming back triggers `onResume` and
            // the existence check runs again.
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(it.root)
                .setPositiveButton(R.string.add_fav_acc) { _, _ ->
                    Router.getInstance(this).route("ADD_FAV_ACCOUNT")
                }
                .setNegativeButton(R.string.label_cancel) { _, _ ->
                    finish()
                }
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs here rather than in `onCreate`, so returning from the add-account screen
        // re-evaluates the result.
        smsBankAccountVm.checkIfFavAccountsExistsOrNot()
    }
}
