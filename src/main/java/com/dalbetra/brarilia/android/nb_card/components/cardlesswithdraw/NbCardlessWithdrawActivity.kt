/*
 * Screen for a cardless withdrawal, built on the generic form activity. On create it starts two
 * loads in NbCardlessWithdrawVm. Payable accounts fill the form and its balance text, and initial
 * data supplies the amount divisor. A valid amount books the payment through NbCardBookPaymentVm,
 * and the booking reply adds the booking id to requestData and opens a confirmation screen. Once
 * authenticated, the withdrawal is sent, and its reply opens a success or failure screen.
 */
package com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.generic_form.NbCardGenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardBookPaymentVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.Date

class NbCardlessWithdrawActivity : NbCardGenericFormActivity() {

    private val nbCardlessWithdrawVm by inject<NbCardlessWithdrawVm>()
    private val nbCardBookPaymentVm by inject<NbCardBookPaymentVm>()
    /**
     * Stays null until cardlessInitialDataSuccessResponse delivers a value, so the divisor rule in
     * onFormFieldsValidated is skipped while it is null.
     */
    private var mNbCardlessInitialData: NbCardlessInitialData? = null
    private var mListBankAccountInformation: List<BankAccountInformation>? = null
    private var confirmationInfoText: String = ""
    /**
     * Replaced by the form's confirmation rows in onFormFieldRequestParameterManaged; the
     * booking-success observer then casts it to ArrayList and appends two more rows.
     */
    var listConfirmationInformation: List<ConfirmationModel> = ArrayList()

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_cardless_withdraw)
    }

    override fun setupEventListeners() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(nbCardlessWithdrawVm)
        // Reading these two properties runs their getters, and each getter starts a network
        // request. The results come back only through LiveData, handled in setupObservers.
        nbCardlessWithdrawVm.payableBankAccounts
        // The divisor and other rules arrive here. The amount check in onFormFieldsValidated reads
        // them, and skips the divisor until they have loaded.
        nbCardlessWithdrawVm.cardlessInitialData
    }

    /**
     * Rejects a decimal amount, then an amount that is not a multiple of the divisor, and passes
     * everything else on to the base validation. With divisor 100, "500" gives 500 % 100 = 0.0 and
     * passes, "450" leaves 50.0 and is rejected, and "12.5" fails the decimal check first.
     */
    override fun onFormFieldsValidated() {
        val cardlessDivisibleBy = mNbCardlessInitialData?.cardlessDivisibleBy?.toInt()
        val formFieldView = formFieldViewMap["amount"]!!
        val amountFieldLayout = formFieldView.view as TextInputLayout
        val amountText = amountFieldLayout.editText!!.text.toString()

        val amount = amountText.toDouble()
        // The amount has to be a whole number that is a multiple of the configured divisor
        if (amountText.contains(".")) {
            amountFieldLayout.error = resources.getString(R.string.nb_card_error_invalid_amount)
            amountFieldLayout.isErrorEnabled = true
        } else if (cardlessDivisibleBy != null && amount % cardlessDivisibleBy != 0.0) {
            val msg = getString(R.string.nb_error_divisible_by, cardlessDivisibleBy)
            amountFieldLayout.error = msg
            amountFieldLayout.isErrorEnabled = true
        } else {
            super.onFormFieldsValidated()
        }
    }

    override fun txnLimit(formCode: String) {
        // Always passes the fixed code "CLW", whatever formCode holds.
        openTxnLimit("CLW", getString(R.string.title_cardless_withdraw))
    }

    override fun setupObservers() {
        nbCardlessWithdrawVm.apply {
            loading.observe(this@NbCardlessWithdrawActivity, loadingObs)
            successPayment.observe(this@NbCardlessWithdrawActivity) { transactionSuccess(it!!) }
            failurePayment.observe(this@NbCardlessWithdrawActivity) { transactionFailure(it!!) }
            invalidTxnPinLive.observe(this@NbCardlessWithdrawActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@NbCardlessWithdrawActivity) {
                transactionSuccess(it!!)
            }
            // Only a success reply is stored; the failure stream below ends the screen through an
            // error dialog when the reply carries a message.
            cardlessInitialDataSuccessResponse.observe(this@NbCardlessWithdrawActivity) {
                mNbCardlessInitialData = it
            }
            cardlessInitialDataFailureResponse.observe(this@NbCardlessWithdrawActivity) {
                it.message?.let { it1 ->
                    NotificationUtils.errorDialogActivityFinish(
                        this@NbCardlessWithdrawActivity,
                        it1
                    )
                }
            }
            // The account list arrives after payableBankAccounts is read and sets up the form.
            // formCode must be set before setFormFields runs.
            payableBankAccountList.observe(this@NbCardlessWithdrawActivity) {
                mListBankAccountInformation = it
                formCode = "CLW"
                val initialFieldMap = mutableMapOf<String, String>()
                // The balance text uses the first account in the list; an empty list shows none.
                if (!it.isNullOrEmpty()) initialFieldMap["infoText"] =
                    resources.getString(R.string.nb_label_your_available_balance_is) + " " + it[0].currencyCode + " " + it[0].availableBalance
                setFormFields(initialFieldMap)
            }
        }
        nbCardBookPaymentVm.apply {
            bookPaymentFailure.observe(this@NbCardlessWithdrawActivity) {
                NotificationUtils.errorDialog(this@NbCardlessWithdrawActivity, it.message)
            }
            // Builds the confirmation screen's rows from the list kept in
            // onFormFieldRequestParameterManaged, adding a type row and a time row at its end.
            bookPaymentSuccess.observe(this@NbCardlessWithdrawActivity) { bookPaymentDetailsApi ->
                val date = Date()
                val formattedDate = DateUtils.getFormattedDate("EEE, d MMM yyyy HH:mm", date)
                val modelTxnList = listConfirmationInformation as ArrayList

                modelTxnList.add(
                    ConfirmationModel(
                        getString(R.string.nb_cw_transaction_type),
                        getString(R.string.title_cardless_withdraw)
                    )
                )
                modelTxnList.add(
                    ConfirmationModel(
                        getString(R.string.nb_cw_transaction_time),
                        formattedDate
                    )
                )
                // The booking id goes into requestData, the same map that was sent to bookPayment.
                requestData["bookingId"] = bookPaymentDetailsApi.bookingId
                val intent = Intent(
                    this@NbCardlessWithdrawActivity,
                    ApplicationConfiguration.getActivityFromCode("CONFIRMATION_INFO_ACTIVITY")
                )
                confirmationInfoText = getString(
                    R.string.nb_label_wii_be_able_to_withdraw,
                    ApplicationConfiguration.bankName
                )
                // Exchanges the rows at positions 0 and 1. If the form supplied no rows, these are
                // the two rows added just above.
                CommonUtils.swap(modelTxnList, 0, 1)
                intent.putParcelableArrayListExtra("data", ArrayList(modelTxnList))
                intent.putExtra("infoText", confirmationInfoText)
                intent.putParcelableArrayListExtra("data", modelTxnList as ArrayList)
                // The confirmation screen gets the rows and the infoText message that names the
                // bank.
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * Keeps the confirmation rows for the booking-success observer and books the payment; the
     * observers on nbCardBookPaymentVm handle the reply.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        listConfirmationInformation = listConfirmationData
        nbCardBookPaymentVm.bookPayment(
            "CARDLESS_WITHDRAW_BOOK",
            requestData
        )
    }

    /**
     * Sends the withdrawal. Its reply reaches successPayment or failurePayment, which call
     * transactionSuccess or transactionFailure.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        nbCardlessWithdrawVm.withdraw(requestData)
    }

    /**
     * Opens the success screen with the invoice list, the reply message, hidden toolbar icons and
     * a success title.
     */
    override fun transactionSuccess(apiModel: ApiModel) {
        val intent =
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")
            )
        intent.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        intent.putExtra(
            "intent_message",
            apiModel.message
        )
        intent.putExtra(
            "HIDE_TOOLBAR_ICONS",
            "Y"
        )

        intent.putExtra(
            "TOOLBAR_TITLE",
            getString(R.string.label_transaction_success)
        )
        startActivity(intent)
    }

    /**
     * Same extras as transactionSuccess, but without a toolbar title.
     */
    override fun transactionFailure(apiModel: ApiModel) {
        val intent =
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE")
            )
        intent.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        intent.putExtra(
            "intent_message",
            apiModel.message
        )
        intent.putExtra(
            "HIDE_TOOLBAR_ICONS",
            "Y"
        )
        startActivity(intent)
    }
}
