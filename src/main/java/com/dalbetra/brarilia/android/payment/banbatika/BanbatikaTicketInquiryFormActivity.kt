/*
 * Collects a ticket form, prices the requested tickets, books them and then pays for the booking,
 * in two round trips. onFormFieldRequestParameterManaged totals quantity times unit fee per ticket
 * row and sends a booking request through BookPaymentVm. Its success observer stores the booking
 * id, amount and ticket total and hands the confirmation rows to the base form. After the user
 * authenticates, onAuthenticated rebuilds the request with the booked amount, account and password
 * and sends the payment through BanbatikaVm, whose results feed the base class observers. The
 * booking must succeed first, or bookingId and the amount stay empty strings.
 */
package com.dalbetra.brarilia.android.payment.banbatika

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaObject
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.LinkedTreeMap
import org.koin.android.ext.android.inject
import java.util.LinkedList

class BanbatikaTicketInquiryFormActivity : GenericFormActivity() {

    private val mBanbatikaVm: BanbatikaVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Parameter rows sent under "fields"; requestParameterForTickets clears and refills the list
     * on each call, so it never grows across calls.
     */
    private val fieldParamMapList: MutableList<LinkedTreeMap<String, String>> = LinkedList()
    private var count: Int = 0
    private var finalRequestParams: MutableMap<String, Any> = HashMap()
    private var numberOfPeople: Int = 0
    /**
     * Locally computed total used as the amount in the booking request; the payment request uses
     * amountFromBooking instead.
     */
    private var priceInformation: Double = 0.0
    /**
     * Carries the ticket rows sent under "tickets" in both the booking and the payment request;
     * its list is replaced only inside the pricing loop.
     */
    private var tickets: BanbatikaObject = BanbatikaObject()
    private var totalPrice: Double = 0.0
    private var picnicTickets: ArrayList<BanbatikaInquiry> = ArrayList()
    private var confirmationModelList: MutableList<ConfirmationModel> = ArrayList()
    private var mutableList: MutableList<ConfirmationModel> = ArrayList()
    private var bookingId = ""
    private var fromAccount: String = ""
    private var txnPassword: String = ""
    private var amountFromBooking = ""
    private var totalTicketsFromBooking = ""

    /**
     * Passing false makes the amount row use amountFromBooking, so this relies on the booking
     * success observer having already set it and bookingId.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        fromAccount = requestData["fromAccount"].toString()
        txnPassword = requestData["txnPassword"].toString()
        requestParameterForTickets(false)
        finalRequestParams["bookingId"] = bookingId
        finalRequestParams["fromAccount"] = fromAccount
        finalRequestParams["txnPassword"] = txnPassword
        mBanbatikaVm.banbatikaTicketPayment(finalRequestParams)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mBanbatikaVm)

        formCode = "BANBATIKA_TICKET"
        formFields = HashMap()
    }

    /**
     * Clears state from any earlier attempt, prices the ticket rows and starts the booking; the
     * confirmation screen is shown later by the booking success observer, not here.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        mutableList.clear()
        confirmationModelList.clear()
        finalRequestParams.clear()
        picnicTickets = ArrayList()

        mutableList = listConfirmation as MutableList<ConfirmationModel>
        // Entry fee and people count rows are left out; the booking response adds the totals instead
        confirmationModelList = mutableList.filter {
            !(it.title.equals(
                getString(R.string.label_entry_fee),
                true
            ) || it.title == getString(R.string.label_total_number_of_people))
        }.toMutableList()

        val formFieldViewMap = formFieldViewMap
        // The form must have a "count" field whose TextInputLayout holds a whole number; a missing
        // field or non-numeric text throws.
        val countField = formFieldViewMap["count"]!!
        val view = countField.view as TextInputLayout
        val editText = view.editText!!
        count = editText.text.toString().toInt()

        var i = 0
        while (i < count) {
            val maxPax = requestData["maxPax$i"].toString()
            val entryFee = requestData["entryFee$i"].toString()
            val code = requestData["code$i"] as String

            totalPrice += maxPax.toDouble() * entryFee.toDouble()
            numberOfPeople += maxPax.toInt()
            picnicTickets.add(
                BanbatikaInquiry(
                    quantity = maxPax,
                    unitPrice = entryFee,
                    code = code
                )
            )
            tickets.picnicTickets = picnicTickets
            i++
        }

        // With count 0 the loop is skipped, the price is 0.0 and tickets keeps its earlier list.
        // Resetting the accumulators makes a resubmission start from zero instead of adding to the
        // last total.
        priceInformation = totalPrice
        totalPrice = 0.0
        numberOfPeople = 0

        requestParameterForTickets(true)
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_BANBATIKA_TICKET.value, finalRequestParams)
    }

    /**
     * Builds the request from requestData plus four ordered rows (amount, mobile number, customer
     * name, address), the merchant code and the tickets; true takes the amount from the local
     * total, false from the booking response.
     */
    fun requestParameterForTickets(isOnFormFieldRequestParameterManagedCall: Boolean) {
        this.finalRequestParams = requestData
        fieldParamMapList.clear()
        val amount_p = LinkedTreeMap<String, String>()
        amount_p["paramOrder"] = "0"
        amount_p["label"] = "Amount"
        if (isOnFormFieldRequestParameterManagedCall)
            // Double.toString, so a total of 400 is sent as "400.0".
            amount_p["paramValue"] = priceInformation.toString()
        else
            amount_p["paramValue"] = amountFromBooking
        fieldParamMapList.add(amount_p)
        val mobileNum_p = LinkedTreeMap<String, String>()
        mobileNum_p["paramOrder"] = "1"
        mobileNum_p["label"] = "Mobile Number"
        mobileNum_p["paramValue"] = requestData["mobileNumber"].toString()
        fieldParamMapList.add(mobileNum_p)
        val customerName_p = LinkedTreeMap<String, String>()
        customerName_p["paramOrder"] = "2"
        customerName_p["label"] = "Customer Name"
        customerName_p["paramValue"] = requestData["customerName"].toString()
        fieldParamMapList.add(customerName_p)
        val address_p = LinkedTreeMap<String, String>()
        address_p["paramOrder"] = "3"
        address_p["label"] = "Address"
        address_p["paramValue"] = requestData["address"].toString()
        fieldParamMapList.add(address_p)
        finalRequestParams["fields"] = fieldParamMapList
        finalRequestParams["merchantCode"] = "BANBATIKA_TICKET"
        finalRequestParams["tickets"] = tickets
    }

    /**
     * Payment outcomes go to the base form observers; booking results are handled here.
     */
    override fun setupObservers() {
        with(mBanbatikaVm) {
            loading.observe(this@BanbatikaTicketInquiryFormActivity, loadingObs)
            error.observe(this@BanbatikaTicketInquiryFormActivity, errorObs)
            successPayment.observe(this@BanbatikaTicketInquiryFormActivity, paymentSuccessObs)
            failurePayment.observe(this@BanbatikaTicketInquiryFormActivity, paymentFailureObs)
            successPaymentInvoice.observe(
                this@BanbatikaTicketInquiryFormActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@BanbatikaTicketInquiryFormActivity,
                paymentFailureInvoiceListObs
            )
            invalidTxnPinLive.observe(this@BanbatikaTicketInquiryFormActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(
                this@BanbatikaTicketInquiryFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
        with(bookPaymentVm) {
            loading.observe(this@BanbatikaTicketInquiryFormActivity, loadingObs)
            bookPaymentSuccess.observe(
                this@BanbatikaTicketInquiryFormActivity,
                Observer { api ->
                    requestData["bookingId"] = api.bookingId
                    bookingId = api.bookingId
                    amountFromBooking = api.amount
                    totalTicketsFromBooking = api.totalTickets
                    // These booking totals take the place of the entry fee and people rows
                    // filtered out earlier, and only then does the base class show the
                    // confirmation.
                    confirmationModelList.add(
                        ConfirmationModel(
                            getString(R.string.label_total_price),
                            (amountFromBooking)
                        )
                    )
                    confirmationModelList.add(
                        ConfirmationModel(
                            getString(R.string.label_total_number_of_people),
                            totalTicketsFromBooking
                        )
                    )
                    super.onFormFieldRequestParameterManaged(confirmationModelList)
                })
            bookPaymentFailure.observe(
                this@BanbatikaTicketInquiryFormActivity,
                Observer { ex ->
                    confirmationModelList.clear()
                    finalRequestParams.clear()
                    NotificationUtils.errorDialog(
                        this@BanbatikaTicketInquiryFormActivity,
                        ex.message
                    )
                })
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            resources.getString(R.string.title_banbatika_ticket)
    }
}
