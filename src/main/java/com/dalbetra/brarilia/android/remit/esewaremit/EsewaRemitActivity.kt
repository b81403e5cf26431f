/*
 * Drives the eSewa remittance form on top of the generic promo-code form screen, and all its steps
 * share the inherited requestData map. Validation caps the amount by payment type, then request
 * handling swaps an "Others" purpose for the typed-in text. The payout amount is then set and a
 * booking is made through bookPaymentVm. When booking succeeds, the service charge and booking id
 * are added to requestData and the confirmation page is shown. After authentication, the payment
 * is sent through EsewaRemitVm, whose results go to the inherited observers.
 */
package com.dalbetra.brarilia.android.remit.esewaremit

import android.os.Bundle
import com.dalbetra.brarilia.android.remit.EsewaRemitVm
import com.dalbetra.brarilia.android.remit.R
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.BasePromoCodeGenericFormActivity
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

open class EsewaRemitActivity : BasePromoCodeGenericFormActivity() {

    private var purposeRemittanceTextInputLayout: TextInputLayout? = null

    private var purposeRemittanceInput: String? = null

    private var cashPickupMaxAmount: String? = null

    private var bankDepositMaxAmount: String? = null

    protected val mEsewaRemitVm: EsewaRemitVm by inject()

    /**
     * Working copy of the confirmation rows that is passed up in place of the incoming list, so
     * rows can be edited.
     */
    protected var finalListConfirmationData = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mBinding) {
            lifecycleOwner = this@EsewaRemitActivity
            // Registers the view model as a lifecycle observer of this activity.
            lifecycle.addObserver(mEsewaRemitVm)
        }
        formCode = "ESEWA_REMIT"
        formFields = hashMapOf()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = resources.getString(R.string.title_esewa_remit_payment)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared before refilling, so repeated submissions do not pile up rows.
        finalListConfirmationData.clear()
        finalListConfirmationData.addAll(listConfirmationData)
        if (formFieldViewMap["purposeOfRemittanceInput"] != null) {
            purposeRemittanceInput = ((formFieldViewMap["purposeOfRemittanceInput"] as FormFieldView).view as TextInputLayout).editText!!.text.toString()
        }
        if (formFieldViewMap["purposeOfRemittance"] != null) {
            purposeRemittanceTextInputLayout = (formFieldViewMap["purposeOfRemittance"] as FormFieldView).view as TextInputLayout
        }
        if (purposeRemittanceTextInputLayout != null) {
            val selectedPurposeOfRemittance = purposeRemittanceTextInputLayout!!.editText!!.text.toString()
            // Applies only when the selected purpose reads "Others", ignoring case, and the
            // free-text field exists.
            if (selectedPurposeOfRemittance.equals(resources.getString(R.string.label_others), ignoreCase = true) && purposeRemittanceInput != null) {
                // Loops over the original list while removing from the copy, so removal never
                // changes the list being iterated.
                for (confirmationModel in listConfirmationData) {
                    if (confirmationModel.title.equals(getString(R.string.label_purpose_of_remittance), true)) {
                        requestData["purposeOfRemittance"] = purposeRemittanceInput!!
                        finalListConfirmationData.remove(confirmationModel)
                        // Example: the rows "Purpose of Remittance: Others" and "Specify purpose:
                        // Tuition" become a single "Purpose of Remittance: Tuition" row. It is
                        // appended, so it moves to the end of the list.
                        finalListConfirmationData.add(confirmationModel.copy(confirmationModel.title, purposeRemittanceInput!!))
                    }
                    if (confirmationModel.title.equals(getString(R.string.label_specify_purpose_of_remittance), true)) {
                        finalListConfirmationData.remove(confirmationModel)
                    }
                }
            }
        }
        super.onFormFieldRequestParameterManaged(finalListConfirmationData)
    }

    override fun onFormFieldsValidated() {

        // The amount field is looked up under the key "0"; the !! throws if it is absent.
        val amountFormFieldView = formFieldViewMap["0"]!!
        val amountLayout = amountFormFieldView.view as TextInputLayout
        val enteredAmount = amountLayout.editText!!.text.toString()

        val paymentTypeFormFieldView = formFieldViewMap["paymentType"]!!
        val paymentTypeLayout = paymentTypeFormFieldView.view as TextInputLayout

        // If either cap is null, the per-type limits are skipped and base validation runs
        // unchanged.
        if (cashPickupMaxAmount == null || bankDepositMaxAmount == null) {
            super.onFormFieldsValidated()
            return
        }

        // Empty cap strings also skip the limits. The comparison is numeric, so an entered "60000"
        // against a cap of "50000" fails.
        if (cashPickupMaxAmount!!.isNotEmpty() && bankDepositMaxAmount!!.isNotEmpty()) {
            if (paymentTypeLayout.editText!!.text.toString().equals(getString(R.string.label_cash_pickup), ignoreCase = true)) {
                if (enteredAmount.toDouble() > cashPickupMaxAmount!!.toDouble()) {
                    amountLayout.isErrorEnabled = true
                    amountLayout.error = resources.getString(R.string.error_amount_cannot_be_greater_than) + cashPickupMaxAmount
                    // Returning without calling super stops the flow here, leaving only the error
                    // on the amount field.
                    return
                }
            }
            if (paymentTypeLayout.editText!!.text.toString().equals(getString(R.string.label_bank_deposit), ignoreCase = true)) {
                if (enteredAmount.toDouble() > bankDepositMaxAmount!!.toDouble()) {
                    amountLayout.isErrorEnabled = true
                    amountLayout.error = resources.getString(R.string.error_amount_cannot_be_greater_than) + " " + bankDepositMaxAmount
                    return
                }
            }
        }
        super.onFormFieldsValidated()
    }

    override fun onPromoCodeEntered(promoCode: String) {
        // Treats the first entry of "fields" as the amount. Its paramValue is sent as both
        // payoutAmount and amount.
        val fieldList = requestData["fields"] as List<Map<String, Any>>
        val amountMap = fieldList[0]
        requestData["payoutAmount"] = amountMap["paramValue"]!!
        requestData.apply {
            put("promoCode", promoCode)
            put("serviceCode", "ESEWA_REMIT")
            put("amount", amountMap["paramValue"]!!)
            // The whole requestData map, with the promo code and service code added, is sent for
            // promo booking.
            bookPaymentVm.bookPromoCode(this)
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        // On booking success, appends a service-charge row and stores serviceCharge and bookingId,
        // so anything built from requestData afterwards carries them.
        bookPaymentVm.bookPaymentSuccess.observe(this, { api ->
            confirmationModelList.add(ConfirmationModel(getString(R.string.label_service_charge), api.chargeInfo.amount))
            requestData.put("serviceCharge", api.chargeInfo.amount)
            requestData.put("bookingId", api.bookingId)
            super.showConfirmationPage()
        })

        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })

        mEsewaRemitVm.run {
            loading.observe(this@EsewaRemitActivity, getLoadingObs())
            failure.observe(this@EsewaRemitActivity, getFailureObs())
            error.observe(this@EsewaRemitActivity, getErrorObs())
            successPayment.observe(this@EsewaRemitActivity, getPaymentSuccessObs())
            failurePayment.observe(this@EsewaRemitActivity, getPaymentFailureObs())
            invalidTxnPinLive.observe(this@EsewaRemitActivity, getInvalidTxnPinObs())
            successPaymentInvoice.observe(this@EsewaRemitActivity, getPaymentSuccessInvoiceListObs())
            failurePaymentInvoice.observe(this@EsewaRemitActivity, getPaymentFailureInvoiceListObs())
            failurePaymentSocketTimeOutError.observe(this@EsewaRemitActivity, getFailurePaymentSocketTimeoutObs())
        }
    }

    /**
     * Open, so a subclass can book with a different payment mode.
     */
    protected open fun bookPayment(requestData: MutableMap<String, Any>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ESEWA_REMIT_PAYMENT.value, requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Payment results come back through the successPayment and failurePayment streams observed
        // in setupObservers.
        mEsewaRemitVm.run { esewaRemitPayment(requestData) }
    }

    override fun txnLimit(formCode: String) {
        val title = getString(R.string.title_esewa_remit_payment)
        // The passed formCode is ignored; the limit lookup always uses "ESEWA_REMIT".
        openTxnLimit("ESEWA_REMIT", title)
    }

    override fun onAfterFieldsValidatedAndRequestParamsManaged(listConfirmationData: List<ConfirmationModel>) {
        val fieldsList = requestData["fields"] as List<Map<String, Any>>
        val amountMap = fieldsList[0]
        // Copies the first field's value to payoutAmount, as the promo path does, before booking.
        requestData["payoutAmount"] = amountMap["paramValue"]!!
        bookPayment(requestData)
    }
}
