/*
 * Renews a card once the user accepts terms, books a renewal payment, and then passes through the
 * generic form confirmation. When the form reports its confirmation rows, the list is saved and a
 * terms sheet opens. Accepting the sheet books a payment with requestData, and the booking's
 * success adds the booking id to requestData before the saved list goes to the base class's
 * handling. The renewal itself is sent from onAuthenticated: success shows a message and finishes
 * the screen, and any failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R

import org.koin.android.ext.android.inject

class CardRenewRequestActivity : GenericFormActivity() {

  protected val bookPaymentVm by inject<BookPaymentVm>()
  private val cardRequestVm by inject<CardRequestVm>()
  private var confirmationModelList = arrayListOf<ConfirmationModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    formCode = "CARD_RENEW"
    formFields = hashMapOf()
  }

  override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
    confirmationModelList = arrayListOf()
    confirmationModelList.addAll(listConfirmationData)
    // Nothing is booked until the user accepts this sheet, which is shown for the RENEW_CARD
    // terms.
    HtmlTermsAndConditionsBottomSheetDialog(
        "RENEW_CARD",
        object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
          override fun accept() {
            bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARD_RENEW.value, requestData)
          }

          // Rejecting does nothing, so no booking is made and the saved confirmation rows go
          // unused.
          override fun reject() {
          }
        }
    ).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)

  }

  override fun setupObservers() {
    bookPaymentVm.loading.observe(this, loadingObs)
    bookPaymentVm.bookPaymentSuccess.observe(this, {
      requestData["bookingId"] = it.bookingId
      confirmationPage()
    })
    bookPaymentVm.bookPaymentFailure.observe(this, {
      NotificationUtils.errorDialog(this@CardRenewRequestActivity, it.message)
    })
    cardRequestVm.apply {
      loading.observe(this@CardRenewRequestActivity, loadingObs)
      cardRenewSuccess.observe(this@CardRenewRequestActivity, {
        NotificationUtils.successDialogActivityFinish(this@CardRenewRequestActivity, it.message)
      })
      cardRenewFailure.observe(this@CardRenewRequestActivity, {
        NotificationUtils.errorDialog(this@CardRenewRequestActivity, it.message)
      })
      invalidTxnPinLive.observe(this@CardRenewRequestActivity, invalidTxnPinObs)
    }

  }

  override fun setupViews() {
    mBinding.apply {
      toolbarMain.pageTitle.text = getString(R.string.title_card_renew)
    }

  }

  private fun confirmationPage() {
    // This calls the base implementation directly because this class's override would reopen the
    // terms sheet.
    super.onFormFieldRequestParameterManaged(confirmationModelList)
  }

  override fun onAuthenticated(requestData: Map<String, Any>) {
    cardRequestVm.cardRenew(requestData)
  }

}
