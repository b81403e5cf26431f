/*
 * Runs the convert-to-EMI form for one statement transaction on top of GenericFormActivity.
 * onCreate prefills the CREDIT_CARD_EMI form from the passed Statement and loads the tenure
 * options, and picking a tenure updates the interest rate. Once the form's confirmation data is
 * ready, the terms sheet opens. Accepting it books the payment through bookVm, the returned
 * booking id starts authentication, and onAuthenticated sends the EMI request through cardVm,
 * whose success dialog finishes the activity. interestRate and txnId are held in fields until
 * acceptance copies them into requestData.
 */
package com.dalbetra.brarilia.android.card.cards

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class CreditCardEmiActivity : GenericFormActivity() {
    private val bookVm by inject<BookPaymentVm>()

    private val cardVm by inject<CardVm>()

    /**
     * Set only by the tenure spinner, so it stays empty if no tenure was picked before the terms
     * are accepted.
     */
    private var interestRate = ""
    private var txnId = ""
    private var tenureApi = TenureApi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            // The bundle under "data" must hold a Statement under the same key, and the non-null
            // assertions throw if either is missing. Without the extra, no form is set up at all.
            intent.getBundleExtra("data")!!
                .getParcelable<Statement>("data")!!.also { statement ->
                    val data = mutableMapOf<String, Any>().also { map ->
                        map["cardNumber"] = statement.cardNumber
                        map["txnDate"] = statement.date
                        map["txnAmount"] = statement.amount
                        map["txnDetails"] = statement.particular
                        map["currentDateAndTime"] = DateUtils.getCurrentDateTime()
                        // The EMI request date is the transaction's date, not today; the current
                        // time is sent in its own field.
                        map["emiRequestedDate"] = statement.date
                    }
                    txnId = statement.txnId
                    formCode = "CREDIT_CARD_EMI"
                    // The tenure list is read once, synchronously, and must be non-null or the
                    // assertion throws. Later spinner selections are matched against this copy.
                    tenureApi = cardVm.getCreditCardEmiTenure()!!
                    setFormFields(data)
                }
        }
    }

    override fun setupObservers() {
        bookVm.loading.observe(this, loadingObs)
        bookVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        // Booking comes before authentication. The booking id is stored in requestData before
        // authenticate() runs, so the EMI request sent later carries it.
        bookVm.bookPaymentSuccess.observe(this) { bookingData ->
            requestData["bookingId"] = bookingData.bookingId
            authenticate()
        }
        // A successful EMI payment shows a dialog that finishes the activity. Failures, invoices,
        // invalid PINs and timeouts reuse the base form's shared observers.
        cardVm.successPayment.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }
        cardVm.failurePayment.observe(this, failureObs)
        cardVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        cardVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        cardVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        cardVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_convert_to_emi)
    }


    fun showTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog("CREDIT_CARD_EMI_POLICY", object :
            HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
            override fun accept() {
                agreeTermsAndCondition()
            }

            override fun reject() {
                declineTermsAndCondition()
            }

        }
        ).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    protected fun agreeTermsAndCondition() {
        // These values are copied in only on acceptance, so the booking carries the rate of the
        // most recently chosen tenure and the statement's transaction id.
        requestData["interestRate"] = interestRate
        requestData["txnId"] = txnId
        bookVm.bookPayment(
            BookPaymentMode.BOOK_CREDIT_CARD_EMI.value,
            requestData
        )
    }

    /**
     * Declining books nothing and leaves requestData unchanged.
     */
    protected fun declineTermsAndCondition() {}

    override fun keyValueOfSpinnerItemSelected(key: String?, itemId: String?, itemName: String?) {
        // For a tenureId choice, the rate of the tenure whose id matches case-insensitively is
        // kept; if none matches, the previous rate stays. The rate is then written into the
        // interestRate field when the form has one, and the base class handles the selection
        // afterwards.
        if (key.equals("tenureId", true)) {
            tenureApi.emiTenures.forEach {
                if (it.id.equals(itemId, true)) interestRate = it.interestRate
            }
            if (formFieldViewMap.containsKey("interestRate"))
                (formFieldViewMap["interestRate"]!!.view as TextInputLayout).editText!!.setText(
                    interestRate
                )
        }
        super.keyValueOfSpinnerItemSelected(key, itemId, itemName)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.makeCreditCardEmiPayment(requestData)
    }

    /**
     * The confirmation list is not shown here; finishing the form goes straight to the terms
     * sheet.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        showTermsAndCondition()
    }

}
