/*
 * Blocks a card in two stages: a payment booking is made first, and only after it succeeds does
 * the generic form's own confirmation handling run, with the booking id added to requestData. The
 * block request itself is sent from onAuthenticated. Its success shows a message and finishes the
 * screen, while a failure from either view model shows an error dialog.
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

class CardBlockWithCardTypeActivity : GenericFormActivity() {

  private val bookPaymentVm by inject<BookPaymentVm>()
  private val cardRequestVm by inject<CardRequestVm>()
  private var confirmationModelList = arrayListOf<ConfirmationModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    formCode = "CARD_BLOCK_WITH_TYPE"
    formFields = hashMapOf()
  }

  override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
    // A new list replaces the old one instead of being appended to, so a repeated submission holds
    // only the latest confirmation rows, which wait here until the booking result arrives.
    confirmationModelList = arrayListOf()
    confirmationModelList.addAll(listConfirmationData)
    bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_BLOCK_WITH_TYPE.value, requestData)
  }

  override fun setupObservers() {
    bookPaymentVm.loading.observe(this, loadingObs)
    bookPaymentVm.bookPaymentSuccess.observe(this, {
      // This is written before confirmationPage runs so the booking id is already in requestData
      // when the base form handling goes on.
      requestData["bookingId"] = it.bookingId
      confirmationPage()
    })
    bookPaymentVm.bookPaymentFailure.observe(this, {
      NotificationUtils.errorDialog(this@CardBlockWithCardTypeActivity, it.message)
    })
    cardRequestVm.apply {
      loading.observe(this@CardBlockWithCardTypeActivity, loadingObs)
      blockCardRequestWithTypeSuccess.observe(this@CardBlockWithCardTypeActivity, {
        NotificationUtils.successDialogActivityFinish(this@CardBlockWithCardTypeActivity, it.message)
      })
      blockCardRequestWithTypeFailure.observe(this@CardBlockWithCardTypeActivity, {
        NotificationUtils.errorDialog(this@CardBlockWithCardTypeActivity, it.message)
      })
      invalidTxnPinLive.observe(this@CardBlockWithCardTypeActivity, invalidTxnPinObs)
    }

  }

  override fun setupViews() {
    mBinding.apply {
      toolbarMain.pageTitle.text = getString(R.string.title_card_block_request)
    }

  }

  private fun confirmationPage() {
    // This calls the base implementation directly because this class's override would book a
    // payment again.
    super.onFormFieldRequestParameterManaged(confirmationModelList)
  }

  override fun onAuthenticated(requestData: Map<String, Any>) {
    cardRequestVm.cardBlockRequestWithType(requestData)
  }

}
