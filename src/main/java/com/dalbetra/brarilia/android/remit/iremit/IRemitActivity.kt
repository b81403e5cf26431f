/*
 * Runs a remittance form: it books the payment, shows a confirmation page and then submits the
 * payment. It reads cash-pickup and bank-deposit maximum amounts from dynamic config and blocks
 * validation when the entered amount exceeds the limit for the chosen payment type. When "Others"
 * is the selected purpose, the typed purpose replaces the selected one in both the confirmation
 * list and the request. A successful booking adds the service charge and booking id to the shared
 * requestData before the confirmation page opens. The authenticated request is then sent through
 * remitVm, whose results come back through LiveData observers.
 */
package com.dalbetra.brarilia.android.remit.iremit

import android.os.Bundle
import com.dalbetra.brarilia.android.remit.R
import com.dalbetra.brarilia.android.remit.RemitVm
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.BasePromoCodeGenericFormActivity
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

/**
 * The class and bookPayment are open, so a subclass can reuse this flow and book with a different
 * payment mode.
 */
open class IRemitActivity : BasePromoCodeGenericFormActivity() {

    protected val remitVm by inject<RemitVm>()
    private val initialDataVm by inject<InitialDataVm>()
    /**
     * Both limits stay null until initial data supplies them; amount limits are enforced only when
     * both are present and non-empty.
     */
    private var bankDepositMaxAmount: String? = null
    private var cashPickupMaxAmount: String? = null

    private var purposeRemittanceTextInputLayout: TextInputLayout? = null
    private var purposeRemittanceInput: String? = null
    private val finalListConfirmationData: MutableList<ConfirmationModel> = ArrayList()

    /**
     * The given formCode is ignored; the limit screen always opens with "MER" and the remit title.
     */
    override fun txnLimit(formCode: String) {
        openTxnLimit("MER", getString(R.string.title_remit_payment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // remitVm receives this activity's lifecycle events; the initial data requested on the
        // next line arrives through the initialData observer registered in setupObservers.
        lifecycle.addObserver(remitVm)
        initialDataVm.executeInitialData()
        // "IREMIT" is also sent as serviceCode when a promo code is booked.
        formCode = "IREMIT"
        formFields = HashMap()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_remit_payment)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupObservers() {
        super.setupObservers()
        // The charge and booking id go into requestData so the later payment request carries them;
        // the charge also appears as an extra confirmation row.
        bookPaymentVm.bookPaymentSuccess.observe(this) { api: BookPaymentDetailsApi ->
            confirmationModelList.add(
                ConfirmationModel(
                    getString(R.string.label_service_charge),
                    api.chargeInfo.amount
                )
            )
            requestData["serviceCharge"] = api.chargeInfo.amount
            requestData["bookingId"] = api.bookingId
            super.showConfirmationPage()
        }
        bookPaymentVm.bookPaymentFailure.observe(this) { apiModel: ApiModel ->
            NotificationUtils.errorDialog(this, apiModel.message)
        }
        remitVm.loading.observe(this, loadingObs)
        remitVm.successPayment.observe(this, paymentSuccessObs)
        remitVm.failurePayment.observe(this, paymentFailureObs)
        remitVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        remitVm.failurePaymentSocketTimeOutError
            .observe(this, failurePaymentSocketTimeoutObs)
        remitVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        remitVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)

        // Each key is copied only when present, so an emission without a key keeps the earlier
        // limit.
        initialDataVm.initialData
            .observe(this) { initialData: InitialData ->
                if (initialData.getDynamicConfigData("IREMIT_CASH_PICKUP_MAX_AMOUNT") != null) {
                    cashPickupMaxAmount =
                        initialData.getDynamicConfigData("IREMIT_CASH_PICKUP_MAX_AMOUNT")
                            .toString()
                }
                if (initialData.getDynamicConfigData("IREMIT_BANK_DEPOSIT_MAX_AMOUNT") != null) {
                    bankDepositMaxAmount =
                        initialData.getDynamicConfigData("IREMIT_BANK_DEPOSIT_MAX_AMOUNT")
                            .toString()
                }
            }
    }

    override fun onFormFieldsValidated() {
        // The transfer amount is the form field keyed "0"; the payment type field is keyed
        // "paymentType".
        val textInputLayoutTransferAmount =
            formFieldViewMap["0"]!!.view as TextInputLayout
        val transferAmount = textInputLayoutTransferAmount.editText!!.text.toString()
        val textInputLayoutPaymentType =
            formFieldViewMap["paymentType"]!!.view as TextInputLayout
        if (cashPickupMaxAmount != null && bankDepositMaxAmount != null) {
            if (cashPickupMaxAmount!!.isNotEmpty() && bankDepositMaxAmount!!.isNotEmpty()) {
                if (textInputLayoutPaymentType.editText!!.text.toString()
                        .equals(getString(R.string.label_cash_pickup), ignoreCase = true)
                ) {
                    if (transferAmount.toDouble() > cashPickupMaxAmount!!.toDouble()) {
                        textInputLayoutTransferAmount.isErrorEnabled = true
                        textInputLayoutTransferAmount.error =
                            "Amount cannot be greater than $cashPickupMaxAmount"
                        return
                    }
                }
                if (textInputLayoutPaymentType.editText!!.text.toString()
                        .equals(getString(R.string.label_bank_deposit), ignoreCase = true)
                ) {
                    if (transferAmount.toDouble() > bankDepositMaxAmount!!.toDouble()) {
                        textInputLayoutTransferAmount.isErrorEnabled = true
                        textInputLayoutTransferAmount.error =
                            "Amount cannot be greater than $bankDepositMaxAmount"
                        return
                    }
                }
            }
        }
        super.onFormFieldsValidated()
    }

    override fun onPromoCodeEntered(promoCode: String) {
        // The first entry in "fields" holds the amount; its paramValue is sent as both
        // payoutAmount and amount.
        val field = (requestData["fields"] as List<Map<String, Any>>)[0]
        requestData["payoutAmount"] = field.get("paramValue") as Any
        requestData["promoCode"] = promoCode
        requestData["serviceCode"] = "IREMIT"
        requestData["amount"] = field["paramValue"] as Any
        bookPaymentVm.bookPromoCode(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The output list is rebuilt from the incoming list on every call, so earlier edits do not
        // pile up.
        finalListConfirmationData.clear()
        finalListConfirmationData.addAll(listConfirmationData)
        if (formFieldViewMap["purposeOfRemittanceInput"] != null) {
            val purposeOfRemittanceInputInputView =
                formFieldViewMap["purposeOfRemittanceInput"]!!
            val purposeRemittanceInputTextInputLayout =
                purposeOfRemittanceInputInputView.view as TextInputLayout
            purposeRemittanceInput =
                purposeRemittanceInputTextInputLayout.editText!!.text.toString()
        }
        // Once found, the layout stays in the field, so later calls still check it even if the map
        // no longer has the key.
        if (formFieldViewMap["purposeOfRemittance"] != null) {
            val purposeOfRemittanceInputView =
                formFieldViewMap["purposeOfRemittance"]!!
            purposeRemittanceTextInputLayout =
                purposeOfRemittanceInputView.view as TextInputLayout
        }
        if (purposeRemittanceTextInputLayout != null) {
            // When "Others" is chosen, the typed purpose replaces the selected one in the confirmation list
            if (purposeRemittanceTextInputLayout!!.editText!!.text
                    .toString()
                    .equals("Others", ignoreCase = true) && purposeRemittanceInput != null
            ) {
                // The loop walks the unmodified input list and edits only the copy, so removing
                // entries does not disturb the iteration. The replaced purpose row moves to the
                // end of the list, and the "specify purpose" row is dropped.
                for (confirmationModel in listConfirmationData) {
                    if (confirmationModel.title.equals(
                            getString(R.string.label_purpose_of_remittance),
                            ignoreCase = true
                        )
                    ) {
                        // The request gets the typed text in place of the selected "Others" value.
                        requestData["purposeOfRemittance"] =
                            purposeRemittanceInput!!
                        finalListConfirmationData.remove(confirmationModel)
                        finalListConfirmationData.add(
                            confirmationModel.copy(
                                confirmationModel.title,
                                purposeRemittanceInput!!
                            )
                        )
                    }
                    if (confirmationModel.title.equals(
                            getString(R.string.label_specify_purpose_of_remittance),
                            ignoreCase = true
                        )
                    ) {
                        finalListConfirmationData.remove(confirmationModel)
                    }
                }
            }
        }
        super.onFormFieldRequestParameterManaged(finalListConfirmationData)
    }

    /**
     * The payment result arrives through the successPayment, failurePayment and related observers
     * wired in setupObservers.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        remitVm.remitPayment(requestData)
    }

    override fun onAfterFieldsValidatedAndRequestParamsManaged(
        listConfirmationData: List<ConfirmationModel>
    ) {
        // The payout amount is taken from the first field's paramValue; the confirmation list
        // passed in is not used here.
        val field = (requestData["fields"] as List<Map<String, Any>>)[0]
        requestData["payoutAmount"] = field["paramValue"] as Any
        bookPayment(requestData)
    }

    /**
     * The default books with the BOOK_REMIT_PAYMENT mode; success and failure are handled by the
     * bookPaymentVm observers.
     */
    protected open fun bookPayment(requestData: MutableMap<String, Any>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_REMIT_PAYMENT.value, requestData)
    }
}
