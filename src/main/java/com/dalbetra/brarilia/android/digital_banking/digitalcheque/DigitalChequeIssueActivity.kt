/*
 * Drives the form for issuing a digital cheque, built on GenericFormActivity under the form code
 * DIGITAL_CHEQUE_ISSUE. Once the fields exist, a watcher fills the expiry date from the issue
 * date. When the base form hands over its confirmation rows, the activity adjusts requestData for
 * self payment, optionally asks the user to accept terms, then books a payment. The booking result
 * adds a charge row and a bookingId, and the list is passed back to the base implementation. After
 * authentication the cheque is issued through DigitalChequeVm, which shows a success dialog that
 * closes the screen or an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class DigitalChequeIssueActivity : GenericFormActivity() {

    private val initialDataVm: InitialDataVm by inject()
    private val digitalChequeVm: DigitalChequeVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the form's confirmation rows plus the charge row added after booking; it is cleared on
     * each submit so repeated submits don't stack charge rows.
     */
    private val confirmationModels: MutableList<ConfirmationModel> = mutableListOf()

    /**
     * Stays 7 until initial data arrives and the observer below replaces it.
     */
    var daysToAddForExpiry: Int = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested at creation so the expiry offset can be updated before the user picks an issue
        // date.
        initialDataVm.executeInitialData()
        formCode = "DIGITAL_CHEQUE_ISSUE"
        setFormFields(HashMap())
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // Both lookups use !!, so a form definition without issueDate or expiryDate throws here,
        // and a view that isn't a TextInputLayout fails the cast.
        val issueDate = (formFieldViewMap["issueDate"]!!.view as TextInputLayout).editText
        val expiryDate = (formFieldViewMap["expiryDate"]!!.view as TextInputLayout).editText
        issueDate?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // the expiry date follows the issue date by the configured number of days
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                // Clearing the issue date leaves the expiry date as it was.
                if (text.isEmpty()) return
                // A new formatter per change; SimpleDateFormat is lenient by default, so
                // out-of-range parts roll over instead of failing.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // Partial input that throws ParseException is ignored and the expiry date keeps
                // its last value.
                try {
                    val date = format.parse(text) ?: return
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Day-of-month addition carries into the next month and year: day 28 of a
                    // 31-day month plus 7 gives day 4 of the next month.
                    calendar.add(Calendar.DAY_OF_MONTH, daysToAddForExpiry)
                    expiryDate?.setText(format.format(calendar.time))
                } catch (e: ParseException) {
                }
            }
        })
    }

    /**
     * if payTo is self, payee's name is self's name and payee's mobile number is self's mobile number
     */
    private fun manageParameterForApiRequest() {
        // A missing payTo turns into the string "null" and doesn't match; the comparison ignores
        // case.
        if (requestData["payTo"].toString().equals("SELF", ignoreCase = true)) {
            // With payTo SELF, a missing self field throws here.
            requestData["payeeName"] = requestData["payeeNameSelf"]!!
            requestData["payeeMobileNumber"] = requestData["payeeMobileNumberSelf"]!!
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmation)
        // Must run before booking, because the same requestData map is sent with the booking.
        manageParameterForApiRequest()
        // Rejecting the terms does nothing, so no booking is made and the form stays open.
        if (applicationConfiguration.isEnabledTermsAndConditionInECash) {
            HtmlTermsAndConditionsBottomSheetDialog("ECASH_POLICY", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment(BookPaymentMode.BOOK_DIGITAL_CHEQUE.value, requestData)
                }

                override fun reject() {
                }
            }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        } else {
            bookPaymentVm.bookPayment(BookPaymentMode.BOOK_DIGITAL_CHEQUE.value, requestData)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_digital_cheque_issue)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupObservers() {
        // Both view models drive the same loading observer.
        digitalChequeVm.loading.observe(this, loadingObs)
        digitalChequeVm.digitalChequeIssueSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it?.message)
        }
        digitalChequeVm.digitalChequeIssueFailure.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }

        bookPaymentVm.loading.observe(this, loadingObs)
        // The booking response adds its charge as one more confirmation row.
        bookPaymentVm.bookPaymentSuccess.observe(this) { api ->
            confirmationModels.add(ConfirmationModel(api.chargeInfo.type, api.chargeInfo.amount))
            // Stored in requestData so later steps have the booking id.
            requestData["bookingId"] = api.bookingId
            // Calls the base implementation, not this override, so booking isn't started again.
            super.onFormFieldRequestParameterManaged(confirmationModels)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        initialDataVm.initialData.observe(this) {
            // Replaces the default offset used by the issue-date watcher.
            daysToAddForExpiry = it.digitalChequeExpiryDays
        }
    }

    /**
     * The parameter shadows the requestData property; the issue request uses the map the base form
     * passes in.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        digitalChequeVm.digitalChequeIssue(requestData)
    }

}
