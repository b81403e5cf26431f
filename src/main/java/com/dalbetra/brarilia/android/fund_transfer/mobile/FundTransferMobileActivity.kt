/*
 * Runs the fund transfer by mobile number. When the form is done, the confirmation rows are stored
 * and the details go to FundTransferMobileVm for validation. A same-bank result proceeds directly.
 * A V1 result asks the user to confirm the named account first, and a V2 result adds masked
 * receiver rows and a token. getTransferFeesAndProceed then requests a fee only when the bank
 * differs from the app's own bank, inserting it as a confirmation row, before passing the list to
 * the parent form. After authentication the parent calls onAuthenticated, which starts the
 * transfer.
 */
package com.dalbetra.brarilia.android.fund_transfer.mobile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.model.ValidatedAccountDetails
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.chargeslab.ChargeSlabFragment
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.TransferFeesVm
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class FundTransferMobileActivity : GenericFormActivity() {
    private val fundTransferMobileVm: FundTransferMobileVm by inject()
    private val transferFeesVm: TransferFeesVm by inject()
    private val appConfig: AppConfig by inject()

    /**
     * Holds the confirmation rows for one submission. It is refilled on each form submission, and
     * later steps insert rows at fixed positions 1 and 2, which needs at least one or two existing
     * rows.
     */
    private val confirmationList = ArrayList<ConfirmationModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.setLifecycleOwner(this)
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(fundTransferMobileVm)
        if (intent.hasExtra("data")) {
            val serializable = intent.getSerializableExtra("data")
            @Suppress("UNCHECKED_CAST")
            val map = serializable as Map<String, Any>? ?: mapOf<String, Any>()
            // Every branch uses the FTM form. The intent map is kept as prefilled fields only when
            // it has an accountNumber key; for example, a map holding only an amount key still
            // opens an empty form.
            if (map.containsKey("accountNumber")) {
                formCode = "FTM"
                formFields = map
            } else {
                formCode = "FTM"
                formFields = HashMap()
            }
        } else {
            formCode = "FTM"
            formFields = HashMap()
        }

    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationList.clear()
        confirmationList.addAll(listConfirmation)
        // The outcome comes back through the mobileVerification live data observed in
        // setupObservers, not as a return value.
        fundTransferMobileVm.validateDetails(requestData)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // When charge slabs are enabled, the slab fragment fills the container inside the form
        // card. The transaction-limit fragment goes into the container after the form.
        if (appConfig.isEnabledChargeSlabs) {
            val chargeSlabsFragment = ChargeSlabFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.afterFormInsideCardContainer.id,
                    chargeSlabsFragment
                )
                .commit()
        }
        getTxnInfo()
    }

    override fun setupObservers() {
        fundTransferMobileVm.loading.observe(this, loadingObs)
        fundTransferMobileVm.successPayment.observe(this) { response ->
            NotificationUtils.successDialogActivityFinish(this, response?.message)
        }
        fundTransferMobileVm.failurePayment.observe(this) { response ->
            NotificationUtils.errorDialog(
                this,
                response?.message
            )
        }
        fundTransferMobileVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        fundTransferMobileVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        fundTransferMobileVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        fundTransferMobileVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )

        // A same-bank verification skips the confirmation dialog and goes straight to the fee
        // step.
        fundTransferMobileVm.mobileVerificationSameBankV1.observe(this) { verified ->
            if (verified) {
                getTransferFeesAndProceed()
            }
        }
        fundTransferMobileVm.mobileVerificationSuccessV1.observe(this) {
            showAskConfirmationForFundTransfer(it)
        }
        fundTransferMobileVm.mobileVerificationSuccessV2.observe(this) {
            showAskConfirmationForFundTransferV2(it)
        }
        fundTransferMobileVm.mobileVerificationFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        transferFeesVm.loading.observe(this, loadingObs)
        // The fee becomes the second confirmation row. For example, the rows [Amount, Bank] become
        // [Amount, Charge, Bank] before the parent shows them.
        transferFeesVm.transferCharge.observe(this) {
            confirmationList.add(
                1, ConfirmationModel(
                    getString(R.string.fe_fu_tr_charge), it
                )
            )
            super.onFormFieldRequestParameterManaged(confirmationList)
        }

    }

    @SuppressLint("CheckResult")
    override fun txnLimit(formCode: String) {
        // Reads the displayed text of the bank field. If it still equals the "select bank"
        // placeholder (ignoring case), no limit lookup is done.
        val bankFieldViewPair: FormFieldView = formFieldViewMap["bankCode"] as FormFieldView
        val bank = (bankFieldViewPair.view as TextInputLayout).editText?.text.toString()
        if (bank.equals(getString(R.string.fe_fu_tr_select_bank), true)) {
            NotificationUtils.errorDialog(
                this,
                getString(R.string.info_select_bank_to_get_transaction_limit_info)
            )
        } else {
            // Converts the displayed bank name back to its option key, which is the value the
            // limit-code lookup expects.
            val bankCode = CommonUtils.getKeyFromValueInHashMap(bankFieldViewPair.formField.options, bank)
            fundTransferMobileVm.getTxnLimitCode(bankCode)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ code ->
                    Intent(this, TxnLimitActivity::class.java).apply {
                        putExtra("code", code)
                        // The code ATAT (ignoring case) gets the internal-transfer title; every
                        // other code gets the inter-bank title.
                        putExtra(
                            "pageTitle",
                            if (code.equals("ATAT", true)) getString(R.string.title_internal_fund_transfer) else getString(
                                R.string.title_inter_bank_fund_transfer
                            )
                        )
                        startActivity(this)
                    }
                }, { error ->
                    Logger.error(error)
                    NotificationUtils.errorDialog(
                        this@FundTransferMobileActivity,
                        getString(R.string.error_general)
                    )
                }).also { disposables.add(it) }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Receives the authenticated request data, which carries payeeAccount or accountToken if a
        // verification step set them.
        fundTransferMobileVm.fundTransfer(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.label_fonepay_direct)
    }

    private fun getTransferFeesAndProceed() {
        // bankCode is compared with the app's own bank code. A match means an internal transfer,
        // so no fee is fetched; otherwise the fee arrives through transferCharge.
        val bankCodeName: String = requestData["bankCode"].toString()
        val amount: String = requestData["amount"].toString()
        if (bankCodeName != ApplicationConfiguration.getBankCode()) {
            transferFeesVm.getTransferFees(amount)
        } else {
            // For the same bank, the confirmation rows go to the parent unchanged, with no charge
            // row.
            super.onFormFieldRequestParameterManaged(confirmationList)
            return
        }
    }

    private fun getTxnInfo() {
        // The limit fragment is always created with code BTB, whichever bank is selected.
        if (appConfig.isEnabledTxnLimit) {
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.afterFormContainer.id,
                    TxnLimitFragment.getInstance("BTB", null)
                )
                .commit()
        }
    }

    private fun showAskConfirmationForFundTransfer(details: MobileVerificationDetails) {
        // Only the first validated account is shown and used, so the accounts list must hold at
        // least one ValidatedAccountDetails.
        val msg = """
            Name : ${details.accountName}
            Account Number : ${(details.accounts[0] as ValidatedAccountDetails).maskedAccount}
            """.trimIndent()


        AlertDialogUtils.getDialogViewBinding(this).apply {
            tvTitle.setText(R.string.label_confirm_transfer)
            tvMessage.text = msg
            AlertDialog.Builder(this@FundTransferMobileActivity)
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.action_yes) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Only a "yes" stores the verified account number as payeeAccount and
                    // continues to fees; "no" just closes the dialog and leaves the request
                    // unchanged.
                    requestData["payeeAccount"] =
                        (details.accounts[0] as ValidatedAccountDetails).accountNumber
                    getTransferFeesAndProceed()
                }
                .setNegativeButton(R.string.action_no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        }


    }

    private fun showAskConfirmationForFundTransferV2(details: MobileVerificationDetails) {
        val accountName = ConfirmationModel(
            getString(R.string.fe_fu_tr_receiver_name),
            details.maskedAccountName
        )

        val accountNumber = ConfirmationModel(
            getString(R.string.fe_fu_tr_receiver_account_number),
            details.maskedAccountNumber
        )

        // The receiver name becomes row 1 and the account number row 2. For example, [Amount,
        // Bank] becomes [Amount, Name, Number, Bank], and a fee row for another bank then goes in
        // at position 1.
        confirmationList.add(1, accountName)
        confirmationList.add(2, accountNumber)

        // The token returned by verification goes into requestData so that the later transfer call
        // sends it.
        requestData["accountToken"] = details.accountToken
        getTransferFeesAndProceed()

    }
}
