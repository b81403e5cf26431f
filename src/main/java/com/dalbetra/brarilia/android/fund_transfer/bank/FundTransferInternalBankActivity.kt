/*
 * Same-bank version of the transfer screen, with form code IFT and limit code ATAT. Validation
 * first rejects a transfer whose to-account equals the from-account. Confirmation then waits for
 * an AccountNameVm lookup of toAccount. Its result adds receiverName to the request and a name
 * row, and only then is the parent's step called, which may still add a charge row.
 */
package com.dalbetra.brarilia.android.fund_transfer.bank

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.brarilia.android.fund_transfer.R
import org.koin.java.KoinJavaComponent

class FundTransferInternalBankActivity : FundTransferBankActivity() {

    /**
     * Resolved from Koin when the activity is constructed, unlike the parent's lazily injected
     * fields.
     */
    private val accountNameVm: AccountNameVm = KoinJavaComponent.get(AccountNameVm::class.java)
    override fun loadFormFields() {
        if (intent.hasExtra("data")) {
            val map = (intent.getSerializableExtra("data") as Map<String, Any>?
                    ?: mapOf())
            if (map.containsKey("accountNumber")) {
                formCode = "IFT"
                formFields = map
            } else {
                formCode = "IFT"
                formFields = HashMap()
            }

        } else {
            formCode = "IFT"
            formFields = HashMap()
        }
    }

    override val fundTransferCode: String
        get() = "ATAT"

    /**
     * Replaces the parent's step and defers it: the rows are stored and a name lookup starts. A
     * missing toAccount throws at !!.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmation)
        val requestParams = HashMap<String, Any>()
        requestParams["accountNumber"] = requestData["toAccount"]!!
        accountNameVm.getAccountName(requestParams)
    }

    /**
     * Compares the typed to-account with the number shown on the from-account card as exact
     * strings. Only differing accounts go on to makeRequestParameters.
     */
    override fun onFormFieldsValidated() {
        val toView = formFieldViewMap["toAccount"]!!
                .view as NoChangingBackgroundTextInputLayout
        val toEditable = toView.editText!!
        val toAccount = toEditable.text.toString()
        val fromView = formFieldViewMap["accountNumber"]!!
                .view as ConstraintLayout
        val fromAccount = fromView.findViewById<TextView>(R.id.from_account_account_number_value)!!.text.toString()
        if (toAccount == fromAccount) {
            NotificationUtils.showErrorInfo(
                    this,
                    getString(R.string.fe_fu_fr_from_account_and_to_account)
            )
            return
        }
        super.makeRequestParameters()
    }

    override fun setupObservers() {
        // Calling super first keeps the parent's transfer and charge observers in place alongside
        // the name observers.
        super.setupObservers()
        with(accountNameVm) {
            loading.observe(this@FundTransferInternalBankActivity, loadingObs)
            accountNameSuccess.observe(this@FundTransferInternalBankActivity) {
                // The looked-up name is added to the request and appended as the last confirmation
                // row; a null name throws. The base clears confirmationModelList before adding the
                // rows it is handed, so it gets a copy.
                requestData["receiverName"] = it.accountName!!
                confirmationModelList.add(ConfirmationModel(getString(R.string.label_account_name), it.accountName!!))
                super.onFormFieldRequestParameterManaged(confirmationModelList.toList())
            }
            accountNameFailure.observe(this@FundTransferInternalBankActivity) {
                NotificationUtils.errorDialog(this@FundTransferInternalBankActivity, it.message)
            }
        }

    }

    /**
     * Uses the first option key of the bankCode field, so no bank selection is needed. If options
     * is null, !! throws; if options is empty, next() throws.
     */
    override fun txnLimit(formCode: String) {
        val from = formFieldViewMap["bankCode"]!!.formField.options!!
        val bankCode = from.entries.iterator().next().key!!
        super.showTxnLimit(bankCode)
    }

    override val pageTitle: String
        get() = getString(R.string.title_internal_bank_fund_transfer)
}
