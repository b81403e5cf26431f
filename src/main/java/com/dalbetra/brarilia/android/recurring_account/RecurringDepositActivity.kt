/*
 * Runs the recurring-deposit form on top of the generic form screen, with the form code "RD_FORM".
 * It checks the entered amount against acceptable multiples from initial data, then books the
 * payment before the base confirmation flow goes on. Control passes from onFormFieldsValidated to
 * onFormFieldRequestParameterManaged, which may show a terms sheet first. It then calls
 * bookPaymentVm.bookPayment, and on success the base handler resumes with the saved confirmation
 * list. After authentication, onAuthenticated starts the transfer, and observers show its outcome.
 */
package com.dalbetra.brarilia.android.recurring_account

import com.dalbetra.brarilia.android.fixed_deposit.R
import android.os.Bundle
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.recurringaccount.RecurringAccountVm
import org.koin.android.ext.android.inject

open class RecurringDepositActivity : GenericFormActivity() {

    protected val recurringAccountVm by inject<RecurringAccountVm>()
    protected val bookPaymentVm by inject<BookPaymentVm>()
    /**
     * Holds the confirmation rows from the moment booking is requested until the booking-success
     * observer hands them to the base flow.
     */
    protected val confirmationModelList = mutableListOf<ConfirmationModel>()
    protected val initialData by inject<InitialDataVm>()
    /**
     * Stays empty until the initial-data observer fills it, and while empty the amount check lets
     * any amount through.
     */
    var recurringDepositAcceptableAmount = emptyList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this screen's
        // lifecycle events.
        lifecycle.addObserver(recurringAccountVm)
        formCode = "RD_FORM"
        formFields = HashMap()
        // Starts the load whose result the initialData observer copies into
        // recurringDepositAcceptableAmount.
        initialData.executeInitialData()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.recurring_deposit)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupObservers() {
        recurringAccountVm.loading.observe(this, loadingObs)

        recurringAccountVm.successPayment.observe(this) { transactionSuccessModel ->
            NotificationUtils.successDialogActivityFinish(this, transactionSuccessModel!!.message)
        }

        recurringAccountVm.failurePayment.observe(this) { transactionFailureModel ->
            NotificationUtils.errorDialog(this, transactionFailureModel!!.message)
        }

        recurringAccountVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        recurringAccountVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        recurringAccountVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)

        bookPaymentVm.loading.observe(this, loadingObs)

        // Puts the booking id into requestData, then resumes the base confirmation flow with the
        // list saved before booking.
        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            requestData["bookingId"] = api.bookingId
            // Booking done: continue with the base confirmation flow
            super.onFormFieldRequestParameterManaged(confirmationModelList)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        initialData.initialData.observe(this) { initialData ->
            recurringDepositAcceptableAmount = initialData.recurringDepositAcceptableAmount
        }
    }

    /**
     * The base screen calls this after authentication, and the transfer's result comes back
     * through the payment and invoice observers registered above.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        recurringAccountVm.recurringFundTransfer(requestData)
    }

    override fun onFormFieldAdded() {
        mBinding.container.isVisible = true
        mBinding.container.addView(buildForm())
    }

    /**
     * Intercepts the base step so booking happens first, and the base version only runs from the
     * booking-success observer.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)

        if (ApplicationConfiguration.isEnabledTermsAndConditionInRecurringDeposit) {
            HtmlTermsAndConditionsBottomSheetDialog("RD_POLICY", object :
                HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment(
                        BookPaymentMode.RECURRING_ACCOUNT_BOOKING.value,
                        requestData
                    )
                }

                // Rejecting the terms sends no booking request, so the flow stops here.
                override fun reject() {

                }

            }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        } else {
            bookPaymentVm.bookPayment(BookPaymentMode.RECURRING_ACCOUNT_BOOKING.value, requestData)
        }
    }

    // An empty list of acceptable amounts accepts any amount
    fun isAmountDivisible(
        dividend: Double,
    ): Boolean {
        var isAmountDivisible = true
        if (recurringDepositAcceptableAmount.isNotEmpty()) {
            // Entries that don't parse as numbers are skipped. A "0" entry gives NaN, which never
            // equals 0.0. For example, with ["500", "1000"], 1500 passes because 1500 rem 500 is
            // 0. 750 fails because the remainders are 250 and 750.
            isAmountDivisible = recurringDepositAcceptableAmount.any { factor ->
                val f = factor.toDoubleOrNull()
                f != null && dividend.rem(f) == 0.0
            }
        }

        return isAmountDivisible
    }

    override fun onFormFieldsValidated() {
        val amount = formFieldViewMap["amount"]!!
            .let { it.view as NoChangingBackgroundTextInputLayout }
            .editText!!.text.toString()
            .toDouble()

        val isDivisible = isAmountDivisible(amount)
        if (!isDivisible) {
            // Lists the raw strings, giving for example "Amount must be multiple of 500, 1000".
            val acceptableAmountString = recurringDepositAcceptableAmount.joinToString(", ")

            NotificationUtils.showErrorInfo(
                baseContext, "Amount must be multiple of $acceptableAmountString")
            // Returning before the base call keeps the form from moving on to confirmation.
            return
        }

        super.onFormFieldsValidated()
    }

    /**
     * Left empty, so this screen runs no transaction-limit step.
     */
    override fun txnLimit(formCode: String) {

    }
}
