/*
 * Collects a loan-against-fixed-deposit request through the generic form, pre-filling fields from
 * an optional "data" bundle in the launching intent. When the form reports its confirmation rows,
 * the activity keeps them and shows the terms sheet. Accepting the terms books the request through
 * BookPaymentVm. A booking success adds its bookingId to requestData, may append a charge row, and
 * then hands the saved rows to the base class's confirmation handling. After authentication, the
 * request data is submitted through LoanAgainstFixedDepositVm, whose payment, invoice, PIN and
 * timeout results are wired to dialogs and base-class observers in setupObservers.
 */
package com.dalbetra.brarilia.android.digital_banking.loan_against_fixed_deposit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class LoanAgainstFixedDepositActivity : GenericFormActivity() {

    private val loanAgainstFixedDepositVm by inject<LoanAgainstFixedDepositVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Rows are saved here between the terms dialog and the booking success callback, which appends
     * to this same list before showing it.
     */
    private var confirmationModelList = ArrayList<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this@LoanAgainstFixedDepositActivity
        // The view model observes this activity's lifecycle, so it must be registered before any
        // request is made.
        lifecycle.addObserver(loanAgainstFixedDepositVm)
        formCode = "LOAN_AGAINST_FIXED_DEPOSIT"

        // Without a "data" bundle the form starts from an empty map, so no field is pre-filled.
        var formData: Map<String, Any> = HashMap()
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            formData = bundle.getSerializable("data") as Map<String, Any>
        }
        setFormFields(formData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // A new list is built on each call, so rows and charge lines from an earlier attempt never
        // carry over.
        confirmationModelList = ArrayList()
        confirmationModelList.addAll(listConfirmationData)

        // terms
        HtmlTermsAndConditionsBottomSheetDialog(
            "LOAN_AGAINST_FD_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    // Booking happens only after the terms are accepted, and it uses the form's
                    // current requestData with the loan booking mode.
                    bookPaymentVm.bookPayment(
                        BookPaymentMode.BOOK_LOAN_AGAINST_FIXED_DEPOSIT_REQUEST.value,
                        requestData
                    )
                }

                override fun reject() {
                }

            }
        ).showNow(
            supportFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    override fun setupObservers() {
        bookPaymentVm.apply {
            loading.observe(
                this@LoanAgainstFixedDepositActivity,
                loadingObs
            )

            // The bookingId is written into requestData so that later steps working on that map
            // carry the booking reference.
            bookPaymentSuccess.observe(this@LoanAgainstFixedDepositActivity) { successModel ->
                requestData["bookingId"] = successModel.bookingId
                // A charge row is added only when both fields are non-empty, for example a type of
                // "Processing fee" with an amount of "100" adds one extra row, but an empty amount
                // adds none.
                if (successModel.chargeInfo.type.isNotEmpty()
                    && successModel.chargeInfo.amount.isNotEmpty()
                ) {
                    confirmationModelList.add(
                        ConfirmationModel(
                            successModel.chargeInfo.type,
                            successModel.chargeInfo.amount
                        )
                    )
                }
                // Called only after the booking succeeds, so the confirmation rows always include
                // any charge returned by the booking.
                confirmationPage()
            }

            bookPaymentFailure.observe(this@LoanAgainstFixedDepositActivity) { failureModel ->
                NotificationUtils.errorDialog(
                    this@LoanAgainstFixedDepositActivity,
                    failureModel.message
                )
            }
        }
        loanAgainstFixedDepositVm.apply {
            loading.observe(
                this@LoanAgainstFixedDepositActivity,
                loadingObs
            )
            loading.observe(
                this@LoanAgainstFixedDepositActivity,
                loadingObs
            )

            // The final submission's success message is shown through the dialog helper that also
            // finishes this activity.
            successPayment.observe(this@LoanAgainstFixedDepositActivity) { successModel ->
                NotificationUtils.successDialogActivityFinish(
                    this@LoanAgainstFixedDepositActivity,
                    successModel!!.message
                )
            }

            failurePayment.observe(this@LoanAgainstFixedDepositActivity) { failureModel ->
                NotificationUtils.errorDialog(
                    this@LoanAgainstFixedDepositActivity,
                    failureModel!!.message
                )
            }

            invalidTxnPinLive.observe(
                this@LoanAgainstFixedDepositActivity,
                invalidTxnPinObs
            )
            successPaymentInvoice.observe(
                this@LoanAgainstFixedDepositActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@LoanAgainstFixedDepositActivity,
                paymentFailureInvoiceListObs
            )
            failurePaymentSocketTimeOutError.observe(
                this@LoanAgainstFixedDepositActivity,
                failurePaymentSocketTimeoutObs
            )
        }
    }

    override fun setupViews() {
        mBinding.apply {
            toolbarMain.pageTitle.text =
                getString(R.string.fe_di_title_loan_against_fixed_deposit)
        }
    }

    private fun confirmationPage() {
        // Calls the base implementation directly and so skips this class's override, which would
        // otherwise show the terms dialog again and book a second time.
        super.onFormFieldRequestParameterManaged(confirmationModelList)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The received map is copied into a mutable map because the view model's request takes a
        // MutableMap.
        loanAgainstFixedDepositVm.request(requestData.toMutableMap())
    }
}
