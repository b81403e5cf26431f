/*
 * Drives a form-based virtual card request in two network steps: a booking call first, then the
 * card request itself. When the form hands over its confirmation items, they are saved and a
 * booking is made. On booking success the bookingId is added to requestData and the base form flow
 * resumes with the saved items. After authentication the data goes to the card request view model,
 * whose success dialog finishes the activity; failures show an error dialog.
 */
package com.dalbetra.brarilia.android.card.virtualcard

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardrequest.CardRequestVm
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.HashMap

class VirtualCardRequestActivity : GenericFormActivity() {

    private val cardRequestVm: CardRequestVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    protected val confirmationModelList = ArrayList<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(cardRequestVm)
        formCode = "VIRTUAL_CARD_REQUEST"
        setFormFields(HashMap())
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardRequestVm.virtualCardRequest(requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_virtual_card_request)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // Cleared first so a repeated submission does not pile up items from earlier attempts.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmation)
        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_VIRTUAL_CARD_REQUEST.value,
            requestData
        )
    }

    override fun setupObservers() {
        cardRequestVm.loading.observe(this, loadingObs)
        cardRequestVm.virtualCardRequestSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(
                this,
                it.message
            )
        }
        cardRequestVm.virtualCardRequestFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            requestData["bookingId"] = it.bookingId
            // Calls the inherited version, not this class's override, so the booking is not
            // requested again; it gets the list saved before booking.
            super.onFormFieldRequestParameterManaged(confirmationModelList)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        // An invalid transaction PIN reported by the card request goes to the shared
        // invalidTxnPinObs handler.
        cardRequestVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super@VirtualCardRequestActivity.onBackPressed()
        }
    }
}
