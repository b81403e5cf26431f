/*
 * Requests a new card through a generic form, and subclasses can change the form code and page
 * title by overriding cardRequestType and pageTitle. When the form reports it is ready, the text
 * of its cardType field is shown in a Yes/No dialog, and Yes sends requestData to cardRequestVm
 * directly, so onAuthenticated sends nothing. Success of the card request or of an ATM card
 * capture shows a message and finishes the screen, and either failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.card.R

import org.koin.android.ext.android.inject

open class CardRequestActivity : GenericFormActivity() {

  protected val cardRequestVm by inject<CardRequestVm>()

  protected open val cardRequestType: String
    get() = "CARD_REQUEST"

  protected open val pageTitle: String
    get() = getString(R.string.title_card_request)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding.lifecycleOwner = this
    lifecycle.addObserver(cardRequestVm)
    loadForm()
  }

  protected fun loadForm() {
    // cardRequestType is read through the open getter, so a subclass's form code is used, and for
    // this class it is CARD_REQUEST.
    formCode = cardRequestType
    formFields = hashMapOf()
  }

  override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
    // The confirmation list is ignored. The form must hold a cardType view, because a missing
    // entry makes this cast throw.
    val cardType =
        (formFieldViewMap["cardType"] as FormFieldView).view.toAutoCompleteTextView().text.toString()
    showConfirmationDialog(cardType)

  }

  override fun onAuthenticated(requestData: Map<String, Any>) {

  }

  override fun setupObservers() {
    cardRequestVm.loading.observe(this, loadingObs)
    cardRequestVm.cardRequestSuccess.observe(this, cardRequestSuccessObs)
    cardRequestVm.cardRequestFailure.observe(this, {
      NotificationUtils.errorDialog(this@CardRequestActivity, it.message)
    })
    // Capture success uses the success observer, which shows a message and closes the screen;
    // capture failure shows an error dialog.
    cardRequestVm.atmCardCaptureSuccess.observe(this, cardRequestSuccessObs)
    cardRequestVm.atmCardCaptureFailure.observe(this, {
      NotificationUtils.errorDialog(this@CardRequestActivity, it.message)
    })
  }

  override fun setupEventListeners() {
    mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
      // Inside this lambda, super targets GenericFormActivity's onBackPressed, so any
      // onBackPressed override in a subclass is skipped.
      super.onBackPressed()
    }
  }

  override fun setupViews() {
    mBinding.toolbarMain.pageTitle.text = pageTitle
  }

  private fun showConfirmationDialog(type: String) {
    val binding = AlertDialogUtils.getDialogViewBinding(this)
    binding.apply {
      tvTitle.setText(R.string.label_confirmation)
      tvMessage.text = getString(R.string.msg_card_request, type)
    }
    // The dialog is not cancelable, so only Yes or No closes it. For example, a card type text of
    // Debit yields msg_card_request formatted with Debit.
    AlertDialog.Builder(this)
        .setCancelable(false)
        .setView(binding.root)
        .setPositiveButton(R.string.action_yes) { dialog, _ ->
          cardRequestVm.cardRequest(requestData)
          dialog.dismiss()
        }
        .setNegativeButton(R.string.action_no) { dialog, _ ->
          dialog.dismiss()
        }
        .show()
  }

  /**
   * This is set when the activity is constructed, so it exists before setupObservers runs even
   * though it is declared below it. It is shared by card-request success and ATM-capture success.
   */
  private val cardRequestSuccessObs =
      Observer<ApiModel> {
        NotificationUtils.successDialogActivityFinish(this@CardRequestActivity, it.message)
      }

}
