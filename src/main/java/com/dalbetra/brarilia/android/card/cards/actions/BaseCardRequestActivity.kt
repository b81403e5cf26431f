/*
 * Runs a card request as two server steps: book a payment, then send the request once the user has
 * authenticated. Form submission calls bookPayment. A successful booking writes the returned
 * bookingId into requestData and calls afterBookingSuccess, which starts authentication by
 * default. onAuthenticated then hands the map it receives to cardRequestVm. Both view models feed
 * the same loading observer. Failures from either step show an error dialog, and a successful card
 * request shows a dialog through successDialogActivityFinish.
 */
package com.dalbetra.brarilia.android.card.cards.actions

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.cardrequest.CardRequestVm
import org.koin.android.ext.android.inject

abstract class BaseCardRequestActivity : GenericFormActivity() {

    /**
     * Injected lazily through Koin, so each view model is resolved on first access, which here is
     * in setupObservers.
     */
    protected val bookPaymentVm: BookPaymentVm by inject()
    protected val cardRequestVm: CardRequestVm by inject()

    override fun setupObservers() {
        bookPaymentVm.run {
            loading.observe(this@BaseCardRequestActivity, getLoadingObs())
            // The booking has to finish before the request is sent; storing bookingId here lets
            // the later card request carry it.
            bookPaymentSuccess.observe(this@BaseCardRequestActivity, { res ->
                requestData["bookingId"] = res.bookingId
                afterBookingSuccess()
            })
            bookPaymentFailure.observe(this@BaseCardRequestActivity, { res ->
                NotificationUtils.errorDialog(this@BaseCardRequestActivity, res.message)
            })
        }

        cardRequestVm.run {
            loading.observe(this@BaseCardRequestActivity, getLoadingObs())
            cardRequestSuccess.observe(this@BaseCardRequestActivity, { res ->
                NotificationUtils.successDialogActivityFinish(this@BaseCardRequestActivity, res.message)
            })
            cardRequestFailure.observe(this@BaseCardRequestActivity, { res ->
                NotificationUtils.errorDialog(this@BaseCardRequestActivity, res.message)
            })
            invalidTxnPinLive.observe(this@BaseCardRequestActivity, getInvalidTxnPinObs())
        }
    }

    /**
     * Open hook between booking and the request; an override that never calls authenticate() stops
     * the flow at this point.
     */
    protected open fun afterBookingSuccess() {
        authenticate()
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardRequestVm.cardRequest(requestData)
    }

    /**
     * Every submission first books under BOOK_CARD_REQUEST, using the requestData built from the
     * form.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_REQUEST.value, requestData)
    }
}
