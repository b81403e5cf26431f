/*
 * Runs a cardless cash withdrawal on top of the generic form screen. When the form hands over its
 * request parameters, the code adds receiver rows to the "fields" list and books the payment
 * through BookPaymentVm. A successful booking opens a confirmation screen. Once authenticated, the
 * request map goes to CardlessWithdrawVm. Its success, failure and invalid-PIN results are wired
 * to the success screen, the error handling or the base class handlers. The receiver mobile number
 * and name come from an earlier user data request, so they must arrive before the form is
 * submitted.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.google.gson.internal.LinkedTreeMap

import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm

import org.koin.android.ext.android.inject

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedList

class CardlessWithdrawUsingMiddlewareActivity : GenericFormActivity() {

    private val cardlessWithdrawVm by inject<CardlessWithdrawVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Replaced with the form's confirmation rows on each submission, then extended with the
     * transaction type and time when booking succeeds.
     */
    private var listConfirmationInformation = mutableListOf<ConfirmationModel>()
    /**
     * Both stay empty until userDataResponse delivers, so a SELF withdrawal booked earlier would
     * carry empty receiver values.
     */
    private var mobileNumber = ""
    private var customerName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested first so the observer in setupObservers can fill mobileNumber and customerName
        // before the user submits.
        customerInfoVm.getUserData()
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(cardlessWithdrawVm)
        formCode = "CLW_CUSTOM"
        formFields = HashMap()

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        listConfirmationInformation.clear()
        listConfirmationInformation.addAll(listConfirmationData)

        // The cast assumes requestData already holds "fields" as a mutable list of string maps.
        // Rows added below go into that same list.
        var fields: MutableList<LinkedTreeMap<String, String>> = LinkedList()
        @Suppress("UNCHECKED_CAST")
        fields = requestData["fields"] as MutableList<LinkedTreeMap<String, String>>

        // String templating turns a missing key into the text "null", which fails the SELF check
        // below.
        val withdrawFor = "${requestData["withdrawFor"]}"
        fields.add(LinkedTreeMap<String, String>().apply {
            put("paramOrder", "2")
            put("label", getString(R.string.label_withdraw_for))
            put("paramValue", withdrawFor)
        })

        // The match ignores case, so "self" and "Self" also add the receiver number (paramOrder 1)
        // and name (paramOrder 3) around the withdrawFor row (paramOrder 2).
        if (withdrawFor.equals("SELF", ignoreCase = true)) {
            fields.add(LinkedTreeMap<String, String>().apply {
                put("paramOrder", "1")
                put("label", getString(R.string.label_receivers_mobile_number))
                put("paramValue", mobileNumber)
            })
            fields.add(LinkedTreeMap<String, String>().apply {
                put("paramOrder", "3")
                put("label", getString(R.string.label_receivers_name))
                put("paramValue", customerName)
            })
        }
        requestData["fields"] = fields
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARDLESS_WITHDRAW.value, requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_cardless_withdraw)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        cardlessWithdrawVm.loading.observe(this, loadingObs)
        // successPayment and successPaymentInvoice both lead to the same success screen.
        cardlessWithdrawVm.successPayment.observe(this) {
            transactionSuccess(it!!)
        }
        cardlessWithdrawVm.failurePayment.observe(this) {
            transactionFailure(it!!)
        }
        cardlessWithdrawVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        cardlessWithdrawVm.successPaymentInvoice.observe(this) {
            transactionSuccess(it!!)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        // A booking response leads to a confirmation screen rather than straight to payment.
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            val date = Date()
            // The pattern gives weekday abbreviation, day, month abbreviation, year and 24-hour
            // time.
            val txnTime = DateUtils.getFormattedDate("EEE, d MMM yyyy HH:mm", date)
            listConfirmationInformation.add(
                ConfirmationModel(
                    getString(R.string.cw_transaction_type),
                    getString(R.string.title_cardless_withdraw)
                )
            )
            listConfirmationInformation.add(
                ConfirmationModel(
                    getString(R.string.cw_transaction_time),
                    txnTime
                )
            )
            // The booking reference is written into the request map before the confirmation screen
            // starts, so it travels with any later use of that map.
            requestData["bookingId"] = it.bookingId
            val cls = ApplicationConfiguration.getActivityFromCode("CONFIRMATION_INFO_ACTIVITY")
            val intent = Intent(
                this@CardlessWithdrawUsingMiddlewareActivity,
                cls
            )
            val infoText = getString(
                R.string.label_wii_be_able_to_withdraw,
                ApplicationConfiguration.bankName
            )
            // The confirmation rows are copied into an ArrayList because the extra needs one.
            // Later changes to the field do not reach the launched screen.
            intent.putParcelableArrayListExtra(
                "data",
                ArrayList(listConfirmationInformation)
            )
            intent.putExtra("infoText", infoText)
            startActivityForResult(intent, 1)
        }

        customerInfoVm.userDataResponse.observe(this, Observer {
            mobileNumber = it!!.username
            customerName = it.name
        })
    }

    /**
     * Opens the success screen with the invoice rows, message and invoice id from the response.
     * The toolbar icons are hidden and the cardless withdraw title is set.
     */
    override fun transactionSuccess(apiModel: ApiModel) {
        val cls = ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")
        val intent = Intent(this@CardlessWithdrawUsingMiddlewareActivity, cls)
        intent.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        intent.putExtra("intent_message", apiModel.message)
        intent.putExtra("HIDE_TOOLBAR_ICONS", "Y")
        intent.putExtra("invoiceId", apiModel.invoiceId)
        intent.putExtra("TOOLBAR_TITLE", getString(R.string.title_cardless_withdraw))
        startActivity(intent)
    }

    /**
     * The formCode argument is ignored, and the code always uses "CLW_CUSTOM", the value set in
     * onCreate.
     */
    override fun txnLimit(formCode: String) {
        openTxnLimit("CLW_CUSTOM", getString(R.string.title_cardless_withdraw))
    }

    /**
     * Called after authentication with the final request map. Results come back through the
     * cardlessWithdrawVm observers in setupObservers.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardlessWithdrawVm.withdrawUsingMiddleware("CARDLESS_WITHDRAW_PAYMENT", requestData)
    }
}
