/*
 * Collects a net trading asset form through the shared generic form flow and checks the loan
 * account number before letting validation continue. When authentication runs, it sends the form
 * data through the injected view model. The view model's success and failure results are shown as
 * dialogs, and success also closes the screen.
 */
package com.dalbetra.banksmart.android.appcore.components.nettradingasset

import android.os.Bundle
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.nettradingasset.NetTradingAssetVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class NetTradingAssetFormActivity : GenericFormActivity() {

    private val viewModel by inject<NetTradingAssetVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        formCode = "NET_TRADING_ASSET"
        formFields = hashMapOf()
    }

    override fun onFormFieldsValidated() {
        // Throws a NullPointerException if no view was registered under loanAccNumber, and the
        // cast below fails if that view is not a TextInputLayout.
        val loanAccNoEditText =
            formFieldViewMap[LOAN_ACC_NUMBER]!!.view
        val textInputLayout = loanAccNoEditText as TextInputLayout

        // The loan account number must be exactly 16 characters long
        val _16digit = textInputLayout.editText!!
            .text.toString().length == 16

        // For example, a 16-character entry passes on to the parent's validation flow, while a
        // 15-character entry stops here with the error shown on the field.
        if (_16digit) {
            super.onFormFieldsValidated()
        } else {
            loanAccNoEditText.error =
                getString(R.string.errorExactDigits, 16.toString())
            loanAccNoEditText.isErrorEnabled = true
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.titleNetTradingAsset)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun setupObservers() {
        viewModel.loading.observe(this, loadingObs)
        viewModel.netTradingAssetAddSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(
                this,
                it.message
            )
        }
        viewModel.netTradingAssetAddFailure.observe(this) {
            NotificationUtils.errorDialog(
                this,
                it.message
            )
        }
    }

    override fun authenticate() {
        this.let {
            // Sends the collected requestData to the view model, and the outcome arrives through
            // the success and failure observers set up in setupObservers.
            viewModel.netTradingAsset(requestData)
        }
    }

    companion object {
        private const val LOAN_ACC_NUMBER = "loanAccNumber"
    }

}
