/*
 * Runs the recurring-deposit booking form on top of GenericFormActivity, using form code RCAO. The
 * steps run in a fixed order. First onFormFieldsValidated checks that the periodic deposit is a
 * multiple of a configured value. Next onFormFieldRequestParameterManaged saves the confirmation
 * rows and books a payment, sometimes after a terms dialog. Then the bookPaymentSuccess observer
 * puts bookingId into requestData and passes the saved rows to the base class. Last,
 * onAuthenticated submits the transfer.
 */
package com.dalbetra.brarilia.android.recurring_account

import com.dalbetra.brarilia.android.fixed_deposit.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.recurringaccount.RecurringAccountVm
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import org.koin.android.ext.android.inject

open class RecurringAccountActivity : GenericFormActivity() {
    /**
     * Both view models are injected lazily by Koin; recurringAccountVm is also added as a
     * lifecycle observer in onCreate.
     */
    protected val recurringAccountVm: RecurringAccountVm by inject()
    protected val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Filled in onFormFieldRequestParameterManaged and read later by the booking-success observer,
     * which is why it is kept as a field.
     */
    protected val confirmationModelList: MutableList<ConfirmationModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.setLifecycleOwner(this)
        lifecycle.addObserver(recurringAccountVm)
        formCode = "RCAO"
        formFields = HashMap()
    }

    override fun onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE)
        mBinding.container.addView(buildForm())
    }

    /**
     * Holds back the base step: the rows are stored and a booking is made first, and the base
     * method runs only from the bookPaymentSuccess observer.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)
        if (ApplicationConfiguration.isEnabledTermsAndConditionInRecurringDeposit) {
            HtmlTermsAndConditionsBottomSheetDialog(
                "RD_POLICY",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        bookPaymentVm.bookPayment(
                            BookPaymentMode.RECURRING_ACCOUNT_BOOKING.value,
                            requestData
                        )
                    }

                    // Rejecting the terms does nothing, so no booking is made and the form stays
                    // as it is.
                    override fun reject() {
                    }
                }
            ).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        } else {
            bookPaymentVm.bookPayment(
                BookPaymentMode.RECURRING_ACCOUNT_BOOKING.value,
                requestData
            )
        }
    }

    override fun onFormFieldsValidated() {
        val periodicDeposit = formFieldViewMap["periodicDeposit"]
        // Both map lookups use !!, so the form must define fields named periodicDeposit and
        // periodicDepositValidatedValue.
        val PeriodicDepositView = periodicDeposit!!.view as NoChangingBackgroundTextInputLayout
        val PeriodicDepositValue = PeriodicDepositView.editText!!.text.toString()

        val periodicDepositValidatedValue = formFieldViewMap["periodicDepositValidatedValue"]
        // The required step comes from that field's configured defaultValue, not from typed text.
        val validatedDepositValue = periodicDepositValidatedValue!!.formField.defaultValue
        // A null or empty step skips the multiple check and goes on with normal validation.
        if (validatedDepositValue == null || validatedDepositValue.length == 0) {
            super.onFormFieldsValidated()
            return
        }
        // A deposit of 1500 with a step of 500 leaves a remainder of 0.0 and passes; 1200 leaves
        // 200.0 and shows the error instead of calling super.
        if (validatedDepositValue != null && PeriodicDepositValue.toDouble() % validatedDepositValue.toDouble() == 0.0) {
            super.onFormFieldsValidated()
        } else {
            PeriodicDepositView.setErrorEnabled(true)
            PeriodicDepositView.setError("Periodic Deposit should be multiple of $validatedDepositValue")
        }
    }

    override fun setupObservers() {
        recurringAccountVm.loading.observe(this, loadingObs)
        recurringAccountVm.successPayment.observe(this,
            Observer { model: ApiModel? ->
                NotificationUtils.successDialogActivityFinish(
                    this,
                    model!!.message
                )
            })
        recurringAccountVm.failurePayment.observe(this,
            Observer { model: ApiModel? ->
                NotificationUtils.errorDialog(
                    this,
                    model!!.message
                )
            })
        recurringAccountVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        recurringAccountVm.successPaymentInvoice.observe(this,
            paymentSuccessInvoiceListObs)
        recurringAccountVm.failurePaymentInvoice.observe(this,
            paymentFailureInvoiceListObs)

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer { api: BookPaymentDetailsApi ->
            requestData["bookingId"] = api.bookingId
            // Calls the base implementation directly, because this class's own override would
            // start another booking.
            super@RecurringAccountActivity.onFormFieldRequestParameterManaged(
                confirmationModelList
            )
        })
        bookPaymentVm.bookPaymentFailure.observe(this, Observer { model: ApiModel? ->
            NotificationUtils.errorDialog(
                this,
                model!!.message
            )
        })
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_recurring_account)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // In this last step the authenticated request, bookingId included, goes to the recurring
        // fund transfer, and its result comes back through successPayment or failurePayment.
        recurringAccountVm.recurringFundTransfer(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }

    /**
     * Left empty, so this form does no transaction-limit handling here.
     */
    override fun txnLimit(formCode: String) {
    }
}
