/*
 * Runs a money-transfer form on top of GenericFormActivity. It picks the form code and any
 * prefilled fields from the launching intent, then builds the confirmation rows. When the bank is
 * not ApplicationConfiguration.bankCode, a charge row is fetched through TransferFeesVm and added
 * first. On authentication it sends the request through FundTransferBankVm and shows the outcome
 * through the observers. confirmationModelList is shared between the confirmation step and the
 * charge observer, so it is filled before the charge is requested. Subclasses change the form
 * code, fundTransferCode and pageTitle.
 */
package com.dalbetra.brarilia.android.fund_transfer.bank

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.chargeslab.ChargeSlabFragment
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.TransferFeesVm
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

open class FundTransferBankActivity : GenericFormActivity() {

    protected val fundTransferBankVm by inject<FundTransferBankVm>()
    protected val transferFeesVm by inject<TransferFeesVm>()
    protected val appConfig by inject<AppConfig>()
    /**
     * Holds the confirmation rows between onFormFieldRequestParameterManaged and the
     * transferCharge observer, which inserts into this same list later.
     */
    protected val confirmationModelList = mutableListOf<ConfirmationModel>()

    @SuppressLint("CheckResult")
    protected fun getTxnInfo() {
        // The limit panel appears only when the config flag is on. It is keyed by
        // fundTransferCode, so each subclass shows its own limits, and replace() swaps out any
        // earlier panel instead of stacking a new one.
        if (appConfig.isEnabledTxnLimit) {
            supportFragmentManager.beginTransaction().replace(
                    mBinding.afterFormContainer.id,
                    TxnLimitFragment.getInstance(fundTransferCode, null)
            ).commit()
        }
    }

    /**
     * The form code is always FT. Prefilled fields are used only when the map inside the data
     * bundle has accountNumber; otherwise the form starts empty. A data extra that is not a bundle
     * throws at !!.
     */
    protected open fun loadFormFields() {
        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")!!
            // A bundle without an inner data map falls back to an empty map, which then takes the
            // empty-form branch.
            val map: Map<String, Any> = data.getSerializable("data") as Map<String, Any>? ?: mapOf()
            if (map.containsKey("accountNumber")) {
                formCode = "FT"
                formFields = map
            } else {
                formCode = "FT"
                formFields = HashMap()
            }

        } else {
            formCode = "FT"
            formFields = HashMap()
        }
    }

    /**
     * toAccount must be present or !! throws. The params are also stored in requestData so the
     * name-validation dialog can resend exactly this request.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        val params = requestData.toMutableMap().apply {
            this["payeeAccount"] = this["toAccount"]!!
        }
        fundTransferBankVm.requestData.value = params
        fundTransferBankVm.fundTransfer(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the VM as a lifecycle observer so it follows this activity's lifecycle events.
        lifecycle.addObserver(fundTransferBankVm)
        loadFormFields()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // When charge slabs are enabled, their fragment goes inside the form card; the limit panel
        // is then added below the form.
        if (appConfig.isEnabledChargeSlabs) {
            ChargeSlabFragment.getInstance().run {
                supportFragmentManager.beginTransaction().replace(
                        this@FundTransferBankActivity.mBinding.afterFormInsideCardContainer.id,
                        this
                ).commit()
            }
        }
        getTxnInfo()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)
        // String templates turn a missing key into "null", so a request with no bankCode counts as
        // another bank and triggers a charge lookup.
        val bankCode = "${requestData["bankCode"]}"
        val amount = "${requestData["amount"]}"
        // For example, if the request's bankCode is "B2" and ApplicationConfiguration.bankCode is
        // "B1", the charge is fetched and the base step waits for the transferCharge observer;
        // equal codes skip straight to the base.
        if (bankCode != ApplicationConfiguration.bankCode) {
            transferFeesVm.getTransferFees(amount)
        } else {
            super.onFormFieldRequestParameterManaged(listConfirmationData)
        }

    }

    override fun setupObservers() {
        with(fundTransferBankVm) {
            loading.observe(this@FundTransferBankActivity, loadingObs)
            failure.observe(this@FundTransferBankActivity, failureObs)
            error.observe(this@FundTransferBankActivity, errorObs)
            // it!! throws if the VM posts a null value.
            overrideNameValidation.observe(this@FundTransferBankActivity, {
                showAskConfirmationDialogForNameValidation(it!!.message)
            })
            successPayment.observe(this@FundTransferBankActivity, {
                NotificationUtils.successDialogActivityFinish(this@FundTransferBankActivity, it?.message)
            })
            failurePayment.observe(this@FundTransferBankActivity, {
                NotificationUtils.errorDialog(this@FundTransferBankActivity, it?.message)
            })
            invalidTxnPinLive.observe(this@FundTransferBankActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@FundTransferBankActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@FundTransferBankActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(this@FundTransferBankActivity, failurePaymentSocketTimeoutObs)
        }
        with(transferFeesVm) {
            loading.observe(this@FundTransferBankActivity, loadingObs)
            transferCharge.observe(this@FundTransferBankActivity) {
                // Index 1 places the charge right after the first row; if the list is empty,
                // add(1, …) throws. The list itself is passed on, not a copy.
                confirmationModelList.add(1, ConfirmationModel(getString(R.string.fe_fu_tr_charge), it))
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }
        }
    }

    @SuppressLint("CheckResult")
    protected fun showTxnLimit(bankCode: String) {
        // The code is fetched on the io scheduler and handled on the main thread. The subscription
        // is added to disposables so it is released along with them.
        fundTransferBankVm.getTxnLimitCode(bankCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ code: String ->
                    val intent = Intent(this, TxnLimitActivity::class.java)
                    intent.putExtra("code", code)
                    // A case-insensitive ATAT selects the internal title; any other code gets the
                    // inter-bank title.
                    intent.putExtra("pageTitle", if (code.equals("ATAT", true)) {
                        getString(R.string.title_internal_fund_transfer)
                    } else {
                        getString(R.string.title_inter_bank_fund_transfer)
                    })
                    startActivity(intent)


                }, { error: Throwable ->
                    Logger.error(error)
                    // Failures are logged and only a generic error is shown to the user.
                    NotificationUtils.errorDialog(this, getString(R.string.error_general))
                }).also { disposables.add(it) }
    }

    /**
     * Reads the bank name shown in the bankCode field. The placeholder text means no bank is
     * chosen, so the user gets an error instead of a lookup. Otherwise the name is mapped back to
     * its key in the field's options.
     */
    override fun txnLimit(formCode: String) {
        val field = formFieldViewMap["bankCode"] as FormFieldView
        val bankName = "${(field.view as TextInputLayout).editText?.text}"
        if (bankName.equals(getString(R.string.fe_fu_tr_select_bank), true)) {
            NotificationUtils.errorDialog(
                    this,
                    getString(R.string.info_select_bank_to_get_transaction_limit_info)
            )
            return
        }
        val bankCode = CommonUtils.getKeyFromValueInHashMap(field.formField.options, bankName)
        showTxnLimit(bankCode)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // Calls the superclass back handling directly when the toolbar's navigation icon is
            // tapped.
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = pageTitle
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. No only closes it, so the transfer is
     * not sent again unless the user picks Yes.
     */
    private fun showAskConfirmationDialogForNameValidation(messageToShow: String) {
        val alertDialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        alertDialogViewBinding.tvTitle.setText(R.string.label_confirm_transfer)
        alertDialogViewBinding.tvMessage.text = messageToShow
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(alertDialogViewBinding.root)
                .setPositiveButton(R.string.action_yes) { dialog, _ ->
                    dialog.dismiss()
                    // Resend the last transfer request, asking to skip the name validation
                    val requestData =
                            fundTransferBankVm.requestData.value!!.toMutableMap()
                    requestData["overrideNameValidation"] = "Y"
                    fundTransferBankVm.fundTransfer(requestData)
                }
                .setNegativeButton(R.string.action_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Used as the key for the transaction-limit panel; subclasses override it.
     */
    protected open val fundTransferCode: String
        get() = "ATAT"

    protected open val pageTitle: String
        get() = getString(R.string.label_transfer_money)

}
