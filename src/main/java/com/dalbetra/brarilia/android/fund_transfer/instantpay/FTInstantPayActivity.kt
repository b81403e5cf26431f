/*
 * Shows the instant-pay fund transfer form and submits it through the injected FundTransferBankVm.
 * onCreate needs a "data" extra holding a map of form values, and without it the screen closes at
 * once. When authentication finishes, onAuthenticated copies toAccount into payeeAccount, stores
 * the request in the view model and starts the transfer. The view model's LiveData streams then
 * drive the outcome: success shows a dialog that finishes the activity, failures show error
 * dialogs, and a name-validation prompt lets the user resend the stored request with an override
 * flag.
 */
package com.dalbetra.brarilia.android.fund_transfer.instantpay

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import com.dalbetra.brarilia.android.fund_transfer.R
import org.koin.android.ext.android.inject

class FTInstantPayActivity : GenericFormActivity() {
    val fundTransferBankVm: FundTransferBankVm by inject()

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_fund_transfer)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    /**
     * Each stream is wired to a dialog or to an observer from the base form. The name-validation
     * stream is the only one that can lead to a second transfer call.
     */
    override fun setupObservers() {
        fundTransferBankVm.loading.observe(this, loadingObs)
        fundTransferBankVm.failure.observe(this, failureObs)
        fundTransferBankVm.error.observe(this, errorObs)
        fundTransferBankVm.overrideNameValidation.observe(this, {
            showAskConfirmationDialogForNameValidation(it?.message)
        })
        fundTransferBankVm.successPayment.observe(this, {
            NotificationUtils.successDialogActivityFinish(this, it?.message)
        })
        fundTransferBankVm.failurePayment.observe(this, {
            NotificationUtils.errorDialog(this, it?.message)
        })
        fundTransferBankVm.invalidTxnPinLive.observe(
            this,
            getInvalidTxnPinObs()
        )
        fundTransferBankVm.successPaymentInvoice.observe(this, getPaymentSuccessInvoiceListObs())
        fundTransferBankVm.failurePaymentInvoice.observe(
            this,
            getPaymentFailureInvoiceListObs()
        )
        fundTransferBankVm.failurePaymentSocketTimeOutError.observe(
            this,
            getFailurePaymentSocketTimeoutObs()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(fundTransferBankVm)
        if (intent.hasExtra("data")) {
            // If the extra is present but null, it becomes an empty map, so the form still builds
            // with no prefilled values.
            val data =
                intent.getSerializableExtra("data") as Map<String, Any?>?
                    ?: emptyMap()
            formCode = "FUND_TRANSFER_INSTANT_PAY"
            setFormFields(data as Map<String, Any>)
        } else {
            finish()
        }
    }

    override fun txnLimit(formCode: String) {

    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        val request = requestData.toMutableMap()
        // toAccount must be in the authenticated data, or this line throws. Example:
        // {toAccount=123} is sent as {toAccount=123, payeeAccount=123}.
        request["payeeAccount"] = request["toAccount"]!!
        // The request is kept in requestData so that the name-validation dialog can resend it
        // later.
        fundTransferBankVm.requestData.value = request
        fundTransferBankVm.fundTransfer(request)
    }

    private fun showAskConfirmationDialogForNameValidation(message: String?) {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogBinding.tvTitle.setText(R.string.label_confirm_transfer)
        dialogBinding.tvMessage.text = message
        // The dialog cannot be cancelled, so the user must choose Yes or No. No only closes it and
        // sends nothing.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // Resends the request stored by onAuthenticated with overrideNameValidation set to
                // "Y". requestData must already hold a value, or this throws.
                val updatedRequest =
                    fundTransferBankVm.requestData.value!!.toMutableMap()
                updatedRequest["overrideNameValidation"] = "Y"
                fundTransferBankVm.fundTransfer(updatedRequest)
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

}
