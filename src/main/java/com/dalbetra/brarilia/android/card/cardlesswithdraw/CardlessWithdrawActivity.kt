/*
 * Runs the cardless withdrawal form screen on top of the generic form activity. On creation it
 * asks the injected view model for payable accounts and initial data, and the observers store
 * both. When the accounts arrive, the "CLW" form is built, with a balance hint taken from the
 * first account. A submitted form passes a divisor check on the amount, then books a payment. A
 * successful booking adds confirmation rows and opens the confirmation screen, and onAuthenticated
 * sends the request data to the withdraw call.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import android.content.Intent
import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

import java.util.ArrayList
import java.util.Date

class CardlessWithdrawActivity : GenericFormActivity() {

    private val cardlessWithdrawVm: CardlessWithdrawVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Set only by the initial-data observer and null until it fires; read by the divisor check and
     * by the charge confirmation row.
     */
    private var mCardlessInitialData: CardlessInitialData? = null
    private var mListBankAccountInformation: List<BankAccountInformation>? = null
    private var confirmationInfoText: String = ""
    /**
     * Replaced by the form's confirmation list when request parameters are managed, then extended
     * with three more rows when booking succeeds.
     */
    var listConfirmationInformation: MutableList<ConfirmationModel> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.lifecycleOwner = this

        lifecycle.addObserver(cardlessWithdrawVm)
        cardlessWithdrawVm.getPayableBankAccounts()
        cardlessWithdrawVm.getCardlessInitialData()
    }

    override fun txnLimit(formCode: String) {
        // The formCode argument is ignored, so the limit screen always opens for the "CLW" code
        // with the cardless title.
        openTxnLimit("CLW", getString(R.string.title_cardless_withdraw))
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_cardless_withdraw)
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {

        cardlessWithdrawVm.loading.observe(this, getLoadingObs())
        cardlessWithdrawVm.successPayment.observe(this) { transactionSuccess(it!!) }
        cardlessWithdrawVm.failurePayment.observe(this) { transactionFailure(it!!) }
        cardlessWithdrawVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        cardlessWithdrawVm.successPaymentInvoice.observe(this) { transactionSuccess(it!!) }

        cardlessWithdrawVm.cardlessInitialDataSuccessResponse.observe(this) {
            mCardlessInitialData = it
        }
        cardlessWithdrawVm.cardlessInitialDataFailureResponse.observe(this) {
            // A failure with a null message shows no dialog and leaves the activity open.
            it.message?.let { message ->
                NotificationUtils.errorDialogActivityFinish(this,message)
            }
        }

        cardlessWithdrawVm.payableBankAccountList.observe(this) {
            mListBankAccountInformation = it
            // The form code is assigned before setFormFields, so the fields are built for the
            // cardless withdrawal form.
            formCode = "CLW"
            // Balance text shows only the first account in the list; an empty list shows no balance text.
            val extraData = if (it.isNullOrEmpty()) mutableMapOf<String, String>() else mutableMapOf("infoText" to "${resources.getString(R.string.label_your_available_balance_is)} ${it[0].currencyCode} ${it[0].availableBalance}")
            setFormFields(extraData)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            val date = Date()
            val formattedDate = DateUtils.getFormattedDate("EEE, d MMM yyyy HH:mm", date)
            listConfirmationInformation.add(
                ConfirmationModel(getString(R.string.cw_transaction_type), getString(R.string.title_cardless_withdraw)))
            listConfirmationInformation.add(ConfirmationModel(getString(R.string.cw_transaction_time), formattedDate))
            // The charge shown comes from the initial data, not from the booking response.
            listConfirmationInformation.add(ConfirmationModel(getString(R.string.label_charge), mCardlessInitialData?.chargeAmount.toString()))


            // The booking id from the success response is written into the form's shared request
            // data.
            requestData["bookingId"] = it.bookingId
            ApplicationConfiguration.apply {
                val destination = getActivityFromCode("CONFIRMATION_INFO_ACTIVITY")

                val intent = Intent(this@CardlessWithdrawActivity, destination)

                // The info text is filled with bankName, resolved inside the
                // ApplicationConfiguration apply block.
                confirmationInfoText = getString(R.string.label_wii_be_able_to_withdraw, bankName)
                // The confirmation rows travel under the "data" key and the message under
                // "infoText".
                intent.putParcelableArrayListExtra("data", ArrayList(listConfirmationInformation))
                intent.putExtra("infoText", confirmationInfoText)
                intent.putParcelableArrayListExtra("data", listConfirmationInformation as java.util.ArrayList<ConfirmationModel>)
                startActivityForResult(intent, 1)

            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Hands the request data received from the authentication step to the view model's
        // withdraw call.
        cardlessWithdrawVm.withdraw(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        listConfirmationInformation = listConfirmationData.toMutableList()
        // Booking runs in cardless-withdraw mode with the form's current request data; its result
        // arrives through the bookPaymentVm observers above.
        bookPaymentVm.bookPayment(BookPaymentMode.CARDLESS_WITHDRAW_BOOK.value, requestData)
    }

    override fun onFormFieldsValidated() {
        // Null until the initial-data observer has fired; the divisor check below is then
        // skipped.
        val divisibleBy = mCardlessInitialData?.cardlessDivisibleBy?.toInt()


        val amountTilWrapper =
            formFieldViewMap["amount"]!!.view as TextInputLayout
        val amount = amountTilWrapper.editText!!.text.toString().toInt()
        // The entered amount must be a multiple of the configured divisor
        if (divisibleBy != null && amount % divisibleBy != 0) {
            // With a divisor of 500, an amount of 1200 leaves 1200 % 500 = 200, so this error is
            // shown. An amount of 1500 leaves 0 and passes.
            val errorMessage = getString(R.string.error_divisible_by, divisibleBy)
            amountTilWrapper.error = errorMessage
            amountTilWrapper.isErrorEnabled = true
            // Returning before the super call stops the form from moving on to its next step while
            // the amount is invalid.
            return
        }
        super.onFormFieldsValidated()
    }

}
