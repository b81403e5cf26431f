/*
 * Runs a card status change with the form hidden from the user. onCreate seeds a cardId field from
 * the "data" bundle, and onFormFieldAdded then hides the form and validates it at once. Submission
 * books a payment; a successful booking stores bookingId in requestData and starts authentication.
 * Subclasses choose the booking mode and send their card action through cardVm in onAuthenticated.
 * Outcomes from both view models end in dialogs, and cancelling authentication calls finish().
 */
package com.dalbetra.brarilia.android.card.cards.change_card

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.CardVm
import org.koin.android.ext.android.inject

abstract class BaseCardChangeActivity : GenericFormActivity() {

    protected val bookPaymentVm: BookPaymentVm by inject()
    protected val cardVm: CardVm by inject()

    override fun setupObservers() {
        bookPaymentVm.run {
            loading.observe(this@BaseCardChangeActivity, getLoadingObs())
            // Authentication starts only after a booking succeeds, so the bookingId is already in
            // requestData when the subclass's onAuthenticated sends the action.
            bookPaymentSuccess.observe(this@BaseCardChangeActivity, { res ->
                requestData["bookingId"] = res.bookingId
                authenticate()
            })
            bookPaymentFailure.observe(this@BaseCardChangeActivity, { res ->
                NotificationUtils.errorDialogActivityFinish(this@BaseCardChangeActivity, res.message)
            })
        }

        cardVm.run {
            loading.observe(this@BaseCardChangeActivity, getLoadingObs())
            cardActionSuccess.observe(this@BaseCardChangeActivity, { res ->
                NotificationUtils.successDialogActivityFinish(this@BaseCardChangeActivity, res.message)

            })
            cardActionFailure.observe(this@BaseCardChangeActivity, { res ->
                showErrorMessage(res.message)
            })
            successPayment.observe(this@BaseCardChangeActivity, { res ->
                NotificationUtils.successDialogActivityFinish(this@BaseCardChangeActivity, res!!.message)
            })
            failurePayment.observe(this@BaseCardChangeActivity, { res ->
                failureDialog(res!!)
            })
            invalidTxnPinLive.observe(this@BaseCardChangeActivity, getInvalidTxnPinObs())
            successPaymentInvoice.observe(this@BaseCardChangeActivity, getPaymentSuccessInvoiceListObs())
            failurePaymentInvoice.observe(this@BaseCardChangeActivity, getPaymentFailureInvoiceListObs())
            failurePaymentSocketTimeOutError.observe(this@BaseCardChangeActivity, { res ->
                failureDialog(res!!)
            })
            cardActionFailure.observe(this@BaseCardChangeActivity, { res ->
                failureDialog(res)
            })
        }
    }

    /**
     * Open hook; a null message becomes "" before reaching the dialog.
     */
    protected open fun showErrorMessage(message: String?) {
        NotificationUtils.errorDialogActivityFinish(this@BaseCardChangeActivity, message ?: "")
    }

    /**
     * Open hook shared by failurePayment, failurePaymentSocketTimeOutError and the
     * cardActionFailure observers, so one override changes all of them.
     */
    protected open fun failureDialog(apiModel: ApiModel) {
        NotificationUtils.errorDialogActivityFinish(this@BaseCardChangeActivity, apiModel.message)
    }

    /**
     * INVISIBLE rather than GONE, so the toolbar and curved background still take up their layout
     * space while hidden.
     */
    override fun setupViews() {
        mBinding.toolbarMain.root.visibility = View.INVISIBLE
        mBinding.curveBg.root.visibility = View.INVISIBLE

    }

    /**
     * The form is hidden for the whole flow, so backing out of authentication closes the activity.
     */
    override fun onCancelAuthentication() {
        finish()
    }

    /**
     * Default booking mode; every subclass shown here overrides it with its own mode.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_STATUS_CHANGE.value, requestData)
    }

    /**
     * Calls GenericFormActivity's validateFields directly, skipping any override of it, so the
     * hidden form goes on without user input.
     */
    protected open fun hideFormViewAndTriggerSubmit() {
        mBinding.svContainerMain.visibility = View.GONE
        super.validateFields()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "data" extra there is no card to act on, so the activity logs and closes. A
        // bundle without "cardId" falls back to "".
        if (intent.hasExtra("data")) {
            val cardId = intent.getBundleExtra("data")!!.getString("cardId") ?: ""
            val formFields = HashMap<String, String>()
            formFields["cardId"] = cardId
            formCode = formCode
            setFormFields(formFields)
        } else {
            Logger.error("no card id parameter sent aborting")
            finish()
        }
    }

    /**
     * Runs after the cardId field is in place, which is what starts the automatic submit;
     * submitting earlier would leave cardId out of the form.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        hideFormViewAndTriggerSubmit()
    }

}
