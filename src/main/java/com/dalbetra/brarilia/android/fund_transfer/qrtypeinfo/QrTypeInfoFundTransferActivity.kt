/*
 * Runs a cash-withdrawal fund transfer form, prefilled from a QrTypeInfo that arrives as a parcel
 * in the "data" bundle of the launching intent. loadFormFields reads that parcel and hands the
 * prefilled values to the generic form. When the form reports its confirmation rows, they are
 * trimmed to a fixed set. If the destination bank differs from the app's own bank, TransferFeesVm
 * is asked for a fee first, and the confirmation is shown only when its charge arrives. After
 * authentication, onAuthenticated adds account and bank data, stores the request in
 * FundTransferBankVm and sends it. The observers then route the outcome to dialogs, a
 * name-validation retry, or success and failure screens.
 */
package com.dalbetra.brarilia.android.fund_transfer.qrtypeinfo

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.QrTypeInfo
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.TransferFeesVm
import org.koin.android.ext.android.inject

class QrTypeInfoFundTransferActivity : GenericFormActivity() {
    private val fundTransferBankVm: FundTransferBankVm by inject()
    private val transferFeesVm: TransferFeesVm by inject()
    /**
     * Filled in onCreate from localized strings before loadFormFields runs, and read by
     * filterInvoice and filterConfirmationDetails.
     */
    private lateinit var filterInvoiceParamKeys: List<String>
    private lateinit var filterConfirmationDetails: List<String>
    /**
     * Cleared and refilled on each onFormFieldRequestParameterManaged call, so the charge row
     * inserted by the fee observer is added to the current list only.
     */
    private val confirmationModelList: MutableList<ConfirmationModel> = ArrayList()
    private lateinit var qrTypeInfo: QrTypeInfo
    /**
     * Stays empty unless the bundle supplies it; onAuthenticated then sends "MANUAL".
     */
    private var txnInitiateType: String = ""

    /**
     * Builds the result in the order of filterConfirmationDetails, not the input order. Each
     * filter title keeps only the first model whose title matches it, ignoring case, and titles
     * with no match are skipped. For example, filters [Bank, Branch, Amount] with input [Amount,
     * Bank] give [Bank, Amount].
     */
    private fun filterConfirmationDetails(list: List<ConfirmationModel>): List<ConfirmationModel> {
        return ArrayList<ConfirmationModel>().apply {
            for (filterDetail in filterConfirmationDetails) {
                for (confirmationModel in list) {
                    if (confirmationModel.title.equals(filterDetail, true)) {
                        add(confirmationModel)
                        break
                    }
                }
            }
        }
    }

    /**
     * Drops invoices whose paramKey exactly equals one of the filter keys; the match is
     * case-sensitive. All other invoices keep their order.
     */
    private fun filterInvoice(model: ApiModel): List<Invoice> {
        return ArrayList<Invoice>().apply {
            model.invoice.forEach {
                if (!filterInvoiceParamKeys.contains(it.paramKey)) {
                    add(it)
                }
            }
        }
    }

    private fun loadFormFields() {
        // Without the "data" extra there is nothing to prefill, so the screen reports a general
        // error and closes.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // Throws if the bundle lacks the parcel; qrTypeInfo must be set here because
            // onAuthenticated and onFormFieldRequestParameterManaged read it.
            qrTypeInfo = bundle.getParcelable("data")!!
            val formFields: HashMap<String, String?> = hashMapOf(
                "bankName" to qrTypeInfo.bankName,
                "bankBranch" to qrTypeInfo.branchName,
                "remarks" to ""
            )
            mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_fu_tr_cash_withdrawal)

            if (bundle.containsKey("txnInitiateType")) {
                txnInitiateType = bundle.getString("txnInitiateType")!!
            }

            formCode = "QR_TYPE_FUND_TRANSFER"
            // Only the bank name, branch and an empty remarks value are prefilled; the other form
            // fields start as the form defines them.
            setFormFields(formFields as Map<String, Any>)
        } else {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
            finish()
        }
    }

    private fun showAskConfirmationDialogForNameValidation(s: String) {
        val layoutBinding: DialogAlertViewBinding =
            AlertDialogUtils.getDialogViewBinding(this)
        layoutBinding.tvTitle.setText(R.string.label_confirm_transfer)
        layoutBinding.tvMessage.text = s
        AlertDialog
            .Builder(this)
            .setCancelable(false)
            .setView(layoutBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Retries the last request sent from onAuthenticated with the name check
                // overridden. The !! throws if no request has been stored yet.
                val updatedParam: MutableMap<String, Any> =
                    fundTransferBankVm.requestData.value!!.toMutableMap()
                updatedParam["overrideNameValidation"] = "Y"
                fundTransferBankVm.cashWithdrawalFundTransfer(updatedParam)
            }
            .setNegativeButton(
                R.string.action_no
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Copies the request into a mutable map so the caller's map is left untouched.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        val data: HashMap<String, Any?> = HashMap<String, Any?>(requestData)
        data.apply {
            put("accountToken", qrTypeInfo.accountToken)
            put("bankCode", qrTypeInfo.bankCode)

            // Only a value equal to "QR", ignoring case, is passed through as given, so "qr" stays
            // lowercase. An empty value or any other value is sent as "MANUAL".
            if (txnInitiateType.isNotEmpty() && txnInitiateType.equals("QR", true)) {
                put("txnInitiateType", txnInitiateType)
            } else {
                put("txnInitiateType", "MANUAL")
            }
        }
        // Storing the request before sending lets the name-validation dialog resend the same
        // parameters with the override flag added.
        fundTransferBankVm.requestData.value = data as Map<String, Any>
        fundTransferBankVm.cashWithdrawalFundTransfer(data as Map<String, Any>)
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        mBinding.lifecycleOwner = this@QrTypeInfoFundTransferActivity
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(fundTransferBankVm)
        filterInvoiceParamKeys = arrayOf(getString(R.string.fe_fu_tr_service_name), getString(R.string.fe_fu_tr_to_account)).toList()
        filterConfirmationDetails = arrayOf(getString(R.string.label_bank_name),
            getString(R.string.label_branch), getString(R.string.label_amount),
            getString(R.string.label_from_account), getString(R.string.label_remarks)).toList()
        loadFormFields()
    }

    override fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(filterConfirmationDetails(listConfirmation))
        val bankCode = qrTypeInfo.bankCode
        // Reads the amount from the form's request data; a missing key becomes the text "null".
        val amount = requestData["amount"].toString()
        // For another bank the confirmation waits for the fee response, handled by the
        // transferCharge observer. For the app's own bank it is shown at once, without a charge
        // row.
        if(bankCode != ApplicationConfiguration.bankCode){
            transferFeesVm.getTransferFees(amount)
        }else{
            super.onFormFieldRequestParameterManaged(getString(R.string.fe_fu_tr_cash_withdrawals_request_details), confirmationModelList)
        }
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
        // Fund Transfer Bank VM
        fundTransferBankVm.loading.observe(this, loadingObs)
        fundTransferBankVm.failure.observe(this, failureObs)
        fundTransferBankVm.error.observe(this, errorObs)
        // The message is force-unwrapped, so this observer expects a non-null model.
        fundTransferBankVm.overrideNameValidation.observe(
            this
        ) { model: ApiModel? -> showAskConfirmationDialogForNameValidation(model!!.message) }
        fundTransferBankVm.successPayment.observe(
            this
        ) { model: ApiModel? ->
            NotificationUtils.successDialogActivityFinish(
                this,
                model?.message
            )
        }
        fundTransferBankVm.failurePayment.observe(
            this
        ) { model: ApiModel? ->
            NotificationUtils.errorDialog(
                this,
                model?.message
            )
        }

        fundTransferBankVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        fundTransferBankVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        fundTransferBankVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        fundTransferBankVm.failurePaymentSocketTimeOutError.observe(this,failurePaymentSocketTimeoutObs)

        // Fees Info
        transferFeesVm.loading.observe(this, loadingObs)
        transferFeesVm.transferCharge.observe(this) {
            // Puts the charge as the fourth row, right after bank name, branch and amount when all
            // three are present. It throws if the filtered list has fewer than three rows.
            confirmationModelList.add(3, ConfirmationModel(getString(R.string.fe_fu_tr_charge), it))
            super.onFormFieldRequestParameterManaged(
                getString(R.string.fe_fu_tr_cash_withdrawals_request_details),
                confirmationModelList
            )
        }
    }

    override fun txnLimit(formCode: String) {}
    override fun transactionFailure(apiModel: ApiModel) {
        // Opens the screen registered for "TRANSACTION_FAILURE", passing the invoice without the
        // service-name and to-account entries, plus the server message.
        Intent(this, ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE")).apply {
            putParcelableArrayListExtra("invoiceList", ArrayList(filterInvoice(apiModel)))
            putExtra("intent_message", apiModel.message)
            startActivity(this)
        }
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        // Same as transactionFailure but for the "TRANSACTION_SUCCESS" screen.
        Intent(this, ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")).apply {
            putParcelableArrayListExtra("invoiceList", ArrayList(filterInvoice(apiModel)))
            putExtra("intent_message", apiModel.message)
            startActivity(this)
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // Calls the superclass back handling directly, so the toolbar arrow goes back the same
            // way as the base activity does.
            super.onBackPressed()
        }
    }
}
