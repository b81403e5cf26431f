/*
 * Submits a card re-PIN request from the form with code RE_PIN_REQUEST. Once the form's request
 * parameters are managed, a payment is booked in re-PIN mode. When the booking succeeds, its
 * bookingId is added to requestData and authentication starts, and onAuthenticated sends the map
 * as the re-PIN request. Only re-PIN success uses the finishing dialog; booking and re-PIN
 * failures call errorDialog instead.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject

class MiddlewareRepinRequestActivity : GenericFormActivity() {
    protected val bookPaymentVm: BookPaymentVm by inject()
    private val cardRequestVm: CardRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "RE_PIN_REQUEST"
        setFormFields(HashMap())
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.cr_label_visa_re_pin_request)
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer {
            // The bookingId is added before authenticate() so that it is in requestData when the
            // re-PIN request is built.
            requestData["bookingId"] = it.bookingId
            authenticate()
        })
        bookPaymentVm.bookPaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialog(this, it.message)
        })

        cardRequestVm.loading.observe(this, loadingObs)
        cardRequestVm.repinSuccess.observe(this, Observer {
            NotificationUtils.successDialogActivityFinish(
                this@MiddlewareRepinRequestActivity,
                it.message
            )
        })
        cardRequestVm.repinFailure.observe(this, Observer {
            NotificationUtils.errorDialog(this, it.message)
        })
        cardRequestVm.invalidTxnPinLive.observe(
            this,
            invalidTxnPinObs
        )
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardRequestVm.cardRePinRequest(requestData)
    }

    /**
     * The confirmation list is not read; the booking is made from requestData alone.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_REPIN_REQUEST.value, requestData)
    }

}
