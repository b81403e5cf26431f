/*
 * Blocks a card after one confirmation step, without showing a form to the user. The confirmation
 * dialog opened in onCreate books a payment in card-block mode. When the booking succeeds, its
 * bookingId goes into requestData and authentication starts, and onAuthenticated then sends the
 * block request. Booking failure and both block-request results end in a dialog that finishes the
 * activity, as do cancelling the dialog and cancelling authentication. When form fields are added,
 * the form container is hidden and validation runs at once.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject

class MiddlewareCardStopWithoutFormActivity : GenericFormActivity() {

    private val bookPaymentVm: BookPaymentVm by inject()
    private val cardRequestVm: CardRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showConfirmationDialog()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_card_block_request)
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, Observer {
            // The bookingId is stored before authenticate() so that it is already part of
            // requestData when authentication starts.
            requestData["bookingId"] = it.bookingId
            authenticate()
        })
        bookPaymentVm.bookPaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialogActivityFinish(this, it.message)
        })

        cardRequestVm.loading.observe(this, loadingObs)
        cardRequestVm.blockCardRequestMiddleSuccess.observe(this, Observer {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        })
        cardRequestVm.blockCardRequestMiddleFailure.observe(this, Observer {
            NotificationUtils.errorDialogActivityFinish(this, it.message)
        })
        cardRequestVm.invalidTxnPinLive.observe(
            this,
            invalidTxnPinObs
        )
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Runs only after authentication succeeds; cancelling authentication instead finishes the
        // activity in onCancelAuthentication.
        cardRequestVm.cardBlockThroughMiddle(requestData)
    }

    override fun onCancelAuthentication() {
        finish()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        hideFormViewAndTriggerSubmit()
    }

    private fun showConfirmationDialog() {
        val alertMsgBinding = AlertDialogUtils.getDialogViewBinding(this)
        alertMsgBinding.tvTitle.setText(R.string.label_confirmation)
        alertMsgBinding.tvMessage.text =
            getString(R.string.cr_dialog_title_are_you_sure_you_want_to_block_your_card)
        // The dialog cannot be cancelled, so the user must choose OK or Cancel, and only OK starts
        // the booking and the block flow.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(alertMsgBinding.root)
            .setPositiveButton(R.string.label_ok) { dialog, _ ->
                bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_BLOCK.value, requestData)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }

    /**
     * The form is never shown: the scroll container is hidden and validation is called straight
     * away instead of waiting for user input.
     */
    private fun hideFormViewAndTriggerSubmit() {
        mBinding.svContainerMain.visibility = View.GONE
        validateFields()
    }
}
