/*
 * Shows the spot payment form built from the inquiry response passed in the "data" extra. Choosing
 * a spot type sets price and code and fills the amount field. Submitting first books the payment.
 * When the booking succeeds, the bookingId is stored and the saved confirmation list is passed to
 * the base form handler. onAuthenticated then rebuilds the request and calls banbatikaSpotPayment.
 * price, code and confirmationModelList carry state between these callbacks.
 */
package com.dalbetra.brarilia.android.payment.banbatika

import android.os.Bundle

import com.google.gson.internal.LinkedTreeMap

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.google.android.material.textfield.TextInputLayout

import java.util.LinkedList

import org.koin.android.ext.android.inject

class BanbatikaSpotPaymentActivity : GenericFormActivity() {

    val mBanbatikaVm: BanbatikaVm by inject()
    val bookPaymentVm: BookPaymentVm by inject()
    private var finalRequestParams: MutableMap<String, Any> = hashMapOf()
    /**
     * A LinkedList of Gson LinkedTreeMaps, which keep insertion order; it is sent as the "fields"
     * array of the request.
     */
    private val fieldParamMapList = LinkedList<LinkedTreeMap<String, String>>()
    private val confirmationModelList = mutableListOf<ConfirmationModel>()

    private var banbatikaInquiryApi: BanbatikaInquiryApi? = null
    /**
     * Both stay empty until a spot type is selected.
     */
    private var price = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mBanbatikaVm)

        if (intent.hasExtra("data")) {
            banbatikaInquiryApi = intent.getParcelableExtra("data")
            formCode = "BANBATIKA_SPOT_PAYMENT"
            // "menuData" carries the customer details attached by the inquiry screen, and "data"
            // carries the list of spot options.
            val formFieldsMap = mapOf<String, Any?>(
                "menuData" to banbatikaInquiryApi!!.banbatikaSpot,
                "data" to banbatikaInquiryApi!!.details
            )
            // toMutableMap returns a LinkedHashMap, which is a subclass of HashMap, so the cast
            // holds.
            formFields = formFieldsMap.toMutableMap() as HashMap<String, Any>
            formCode = "BANBATIKA_SPOT_PAYMENT"


        } else {
            // Without the inquiry response there is nothing to pay for, so the screen closes.
            finish()
        }
    }

    /**
     * For the "spotType" spinner, matches the selected description case-insensitively against the
     * spot details. With several matches the last one wins, and with none the previous price and
     * code stay. For example, selecting "Morning" when a detail has description "morning", price
     * "150000" and code "M1" sets the amount field to 150000.
     */
    override fun keyValueOfSpinnerItemSelected(id: String?, key: String?, value: String?) {
        if (id.equals("spotType", ignoreCase = true)) {
            for (spotDetail in banbatikaInquiryApi?.details!!) {
                if (spotDetail.description.equals(value, ignoreCase = true)) {
                    price = spotDetail.price
                    code = spotDetail.code
                }
            }
            // Requires a form field keyed "amount" whose view is a TextInputLayout with an edit
            // text.
            formFieldViewMap["amount"]!!.let {
                (it.view as TextInputLayout).editText!!.setText(price)
            }
        }
        super.keyValueOfSpinnerItemSelected(id, key, value)
    }

    /**
     * Rebuilds the parameters so the payment request includes any values added since booking, such
     * as bookingId.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        requestParameterSpot()
        mBanbatikaVm.banbatikaSpotPayment(finalRequestParams)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Saved so the booking success observer can pass the same list to the base handler later.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)
        requestParameterSpot()
        // Replaces the form's fromAccount with the account captured on the inquiry screen.
        finalRequestParams["fromAccount"] = banbatikaInquiryApi!!.banbatikaSpot!!.accountNumber!!
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_BANBATIKA_SPOT.value, finalRequestParams)
    }

    fun requestParameterSpot() {
        // Writes below go into the map that requestData returns, not into a separate copy.
        finalRequestParams = requestData
        // The field list is rebuilt on every call so entries are not sent twice
        fieldParamMapList.clear()
        val amount = LinkedTreeMap<String, String>()
        // paramOrder runs from "0" to "5", matching the order in which the entries are added.
        amount["paramOrder"] = "0"
        amount["label"] = "Amount"
        // Uses the price set by the spinner, not the text currently in the amount field.
        amount["paramValue"] = price
        fieldParamMapList.add(amount)

        val mobile = LinkedTreeMap<String, String>()
        mobile["paramOrder"] = "1"
        mobile["label"] = "Mobile Number"
        // A missing key becomes the string "null" through toString.
        mobile["paramValue"] = requestData["mobileNumber"].toString()
        fieldParamMapList.add(mobile)

        val customer = LinkedTreeMap<String, String>()
        customer["paramOrder"] = "2"
        customer["label"] = "Customer Name"
        customer["paramValue"] = requestData["customerName"].toString()
        fieldParamMapList.add(customer)

        val adress = LinkedTreeMap<String, String>()
        adress["paramOrder"] = "3"
        adress["label"] = "Address"
        adress["paramValue"] = requestData["customerAddress"].toString()
        fieldParamMapList.add(adress)

        val spot = LinkedTreeMap<String, String>()
        spot["paramOrder"] = "4"
        spot["label"] = "Spot Code"
        spot["paramValue"] = code
        fieldParamMapList.add(spot)

        val date = LinkedTreeMap<String, String>()
        date["paramOrder"] = "5"
        date["label"] = "Date"
        date["paramValue"] = requestData["bookingDate"].toString()
        fieldParamMapList.add(date)

        finalRequestParams["fields"] = fieldParamMapList
        // The booking date is sent both inside fields and as requestedDate.
        finalRequestParams["requestedDate"] = requestData["bookingDate"].toString()
        finalRequestParams["merchantCode"] = "BANBATIKA_SPOT"
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.label_spot_payment)
    }

    override fun setupObservers() {
        with(mBanbatikaVm) {
            // The payment outcomes use observers supplied by the base form activity.
            loading.observe(this@BanbatikaSpotPaymentActivity, loadingObs)
            successPayment.observe(
                this@BanbatikaSpotPaymentActivity,
                getSuccessObs()
            )
            failurePayment.observe(
                this@BanbatikaSpotPaymentActivity,
                getFailureObs()
            )
            successPaymentInvoice.observe(
                this@BanbatikaSpotPaymentActivity,
                getPaymentSuccessInvoiceListObs()
            )
            failurePaymentInvoice.observe(
                this@BanbatikaSpotPaymentActivity,
                getPaymentFailureInvoiceListObs()
            )
            invalidTxnPinLive.observe(
                this@BanbatikaSpotPaymentActivity,
                getInvalidTxnPinObs()
            )
            failurePaymentSocketTimeOutError.observe(
                this@BanbatikaSpotPaymentActivity,
                getFailurePaymentSocketTimeoutObs()
            )
        }

        bookPaymentVm.apply {
            // Stores the booking id in requestData before the base flow continues, so the later
            // payment request carries it.
            bookPaymentSuccess.observe(this@BanbatikaSpotPaymentActivity) {
                requestData["bookingId"] = it.bookingId
                // The super call runs GenericFormActivity's handler rather than this override, so
                // booking is not triggered again.
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }

            // Shows only the throwable's message in the error dialog.
            bookPaymentFailure.observe(this@BanbatikaSpotPaymentActivity) { throwable ->
                NotificationUtils.errorDialog(this@BanbatikaSpotPaymentActivity, throwable.message)
            }
        }
    }
}
