/*
 * Drives a form-based card block request in two stages. Submitting the form books the request
 * through BookPaymentVm; the returned bookingId is put into requestData and authentication starts.
 * After authentication the request goes to CardRequestVm.cardBlockThroughMiddle. Results arrive
 * through LiveData observers that show dialogs, and the success dialog finishes the activity.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject

class MiddlewareCardBlockRequestActivity : GenericFormActivity() {

    /**
     * Needed for the first stage, which books the request before the card call is made.
     */
    protected val bookPaymentVm: BookPaymentVm by inject()

    private val cardRequestVm: CardRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "CARD_BLOCK_REQ"

        formFields = hashMapOf()

    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        // bookingId is written into requestData before authenticate() is called, so the map is
        // updated before authentication begins.
        bookPaymentVm.bookPaymentSuccess.observe(
            this
        ) { apiModel ->
            requestData["bookingId"] = apiModel.bookingId
            authenticate()
        }

        bookPaymentVm.bookPaymentFailure.observe(
            this
        ) { apiModel -> NotificationUtils.errorDialog(this, apiModel.message) }

        cardRequestVm.loading.observe(this, loadingObs)
        // Only the blockCardRequestMiddle pair is observed, because cardBlockThroughMiddle is the
        // only CardRequestVm operation this screen calls.
        cardRequestVm.blockCardRequestMiddleSuccess.observe(this) { apiModel ->
            NotificationUtils.successDialogActivityFinish(this, apiModel.message)
        }
        cardRequestVm.blockCardRequestMiddleFailure.observe(this)
        { apiModel ->
            NotificationUtils.errorDialog(this, apiModel.message)
        }

        cardRequestVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_card_block_request)
    }

    /**
     * Forwards the map passed in by the authentication step unchanged; this parameter shadows the
     * requestData field.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardRequestVm.cardBlockThroughMiddle(requestData)
    }

    /**
     * The confirmation list is not used here; submitting only starts the booking stage with the
     * BOOK_CARD_BLOCK mode.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_CARD_BLOCK.value, requestData
        )
    }
}
