/*
 * Handles the booking step of a multi-step fund transfer form. Once the fields are validated,
 * optionsType picks a booking mode, and the abstract bookTransfer sends the adapted request
 * parameters. The protected observers react to booking results: a success fills the confirmation
 * list and opens the confirmation page, and a name-validation reply opens a Yes/No dialog. That
 * dialog either books again with overrideNameValidation set or hands off to
 * processOverrideNameValidation. After completion, the result fragment's events can save the
 * recipient, which routes to the save-recipient screen with a serialized map built from
 * requestData and optionsType, both inherited from the base class.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.BaseStepViewPromoCodeGenericFormActivity
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.google.android.material.textfield.TextInputLayout

abstract class FundTransferGenericFormActivity(): BaseStepViewPromoCodeGenericFormActivity() {

  // true while the current booking overrides the name validation
  protected var bookTransferNameValidation = false

  /**
   * Runs on a successful booking. The charge is appended to confirmationModelList and the
   * bookingId is stored in requestData. For FTM, NPI_INSTANT and NPI (ignoring case), the masked
   * receiver name and account number also go into requestData and are inserted at positions 1 and
   * 2, right after the list's first entry. The !! throws if the booking returned either masked
   * value as null.
   */
  protected var bookPaymentSuccessObs = Observer<BookPaymentDetailsApi>{
    with(it) {
      confirmationModelList.add(ConfirmationModel(chargeInfo.type,chargeInfo.amount))
      requestData.put("bookingId",bookingId)
      if((optionsType.equals("FTM",true) or optionsType.equals("NPI_INSTANT",true)) or optionsType.equals("NPI",true))
      {
        requestData.put("receiverName",maskedAccountName!!)
        requestData.put("receiverAccountNumber",maskedAccountNumber!!)
        confirmationModelList.add(1, ConfirmationModel(getString(R.string.fe_fu_tr_receiver_name), maskedAccountName!!))
        confirmationModelList.add(2, ConfirmationModel(getString(R.string.fe_fu_tr_receiver_account_number), maskedAccountNumber!!))
      }
      // Calls the base class's showConfirmationPage directly, so any override of it in subclasses
      // of this activity is skipped.
      super@FundTransferGenericFormActivity.showConfirmationPage()
    }
  }

  /**
   * Shows an error dialog for a failed booking, passing the returned model's message, or null when
   * there is no model.
   */
  protected var bookPaymentFailureObs = Observer<ApiModel?> { NotificationUtils.errorDialog(this, it?.message) }

  /**
   * Handles a name-validation result received before booking: the dialog's Yes hands control to
   * the subclass through processOverrideNameValidation.
   */
  protected var nameValidationObs = Observer<ApiModel?> { showAskConfirmationDialogForNameValidation(it?.message) }

  /**
   * Handles a name-validation result returned by a booking: Yes books again with the override set,
   * and the !! throws if the model is null.
   */
  protected var nameValidationOnBookingObs = Observer<ApiModel?> { showAskConfirmationDialogForNameValidationOnBooking(it!!.message) }

  /**
   * Step titles come from the fund_transfer_steps string array, in resource order.
   */
  override fun getStepEntries(): List<String> = listOf(*resources.getStringArray(R.array.fund_transfer_steps))

  /**
   * The confirmation list is not used here; the booking is built from requestData instead.
   */
  override fun onAfterFieldsValidatedAndRequestParamsManaged(confirmationList: List<ConfirmationModel>) {
    bookTransfer()
  }

  /**
   * Clears the flag so that it reflects this plain booking, then lets optionsType pick the mode
   * passed with the adapter's parameters to the subclass's bookTransfer.
   */
  private fun bookTransfer() {
    bookTransferNameValidation = false
    val finalParams =
      RequestParameterAdapter.getInstance(optionsType, requestData).finalParams

    when {
      optionsType.equals("FTM", true) -> {
        bookTransfer(
          BookPaymentMode.BOOK_FUND_TRANSFER_MOBILE.value,
          finalParams
        )
      }
      optionsType.equals("CIPS", true) -> {
        bookTransfer(
          BookPaymentMode.BOOK_CONNECT_IPS_PAYMENT.value,
          finalParams
        )
      }
      optionsType.equals("WT", true) -> {
        bookTransfer(BookPaymentMode.BOOK_WALLET_FUND_TRANSFER.value, finalParams)
      }
      optionsType.equals("NPS_USING_ACCOUNT_NUMBER",true) || optionsType.equals("NPS_USING_MOBILE_NUMBER") -> {
        bookTransfer(BookPaymentMode.BOOK_NPS_TRANSFER.value, finalParams)
      }
      optionsType.equals("NPI",true) || optionsType.equals("NPI_INSTANT",true) -> {
        bookTransfer(BookPaymentMode.BOOK_NPI_TRANSFER.value, finalParams)
      }
      else -> {
        // Any other option type is split by bank: if finalParams holds a bankCode equal to
        // ApplicationConfiguration.bankCode, the internal mode is used, otherwise the inter-bank
        // mode.
        if (finalParams["bankCode"] == ApplicationConfiguration.bankCode){
          bookTransfer(
          BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value,
          finalParams
          )
        } else{
          bookTransfer(
          BookPaymentMode.BOOK_FUND_TRANSFER_INTER_BANK.value,
          finalParams
          )
        }
      }
    }
  }

  /**
   * Implemented by subclasses to send the booking request for the given mode string and
   * parameters.
   */
  abstract fun bookTransfer(mode: String, params: Map<String, Any>)

  /**
   * Uses the same routing as bookTransfer(), but runs after the user confirms the name-validation
   * dialog: the flag is set, and overrideNameValidation "Y" is added to a mutable copy of the
   * adapted parameters.
   */
  private fun bookTransferNameValidation() {
    bookTransferNameValidation = true
    val finalParams =
      RequestParameterAdapter.getInstance(optionsType, requestData).finalParams.toMutableMap()
    finalParams["overrideNameValidation"] = "Y"

    when {
      optionsType.equals("FTM", true) -> {
        bookTransfer(
          BookPaymentMode.BOOK_FUND_TRANSFER_MOBILE.value,
          finalParams
        )
      }
      optionsType.equals("CIPS", true) -> {
        bookTransfer(
          BookPaymentMode.BOOK_CONNECT_IPS_PAYMENT.value,
          finalParams
        )
      }
      optionsType.equals("WT", true) -> {
        bookTransfer(BookPaymentMode.BOOK_WALLET_FUND_TRANSFER.value, finalParams)
      }
      optionsType.equals("NPS_USING_ACCOUNT_NUMBER",true) || optionsType.equals("NPS_USING_MOBILE_NUMBER") -> {
        bookTransfer(BookPaymentMode.BOOK_NPS_TRANSFER.value, finalParams)
      }
      optionsType.equals("NPI",true) || optionsType.equals("NPI_INSTANT",true) -> {
        bookTransfer(BookPaymentMode.BOOK_NPI_TRANSFER.value, finalParams)
      }
      else -> {
        if (finalParams["bankCode"] == ApplicationConfiguration.bankCode){
          bookTransfer(
            BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value,
            finalParams
          )
        } else{
          bookTransfer(
            BookPaymentMode.BOOK_FUND_TRANSFER_INTER_BANK.value,
            finalParams
          )
        }
      }
    }
  }


  /**
   * Builds a non-cancelable Yes/No dialog on a shared dialog binding, so only the buttons close it
   * and only Yes proceeds. The let block runs even when the message is null.
   */
  private fun showAskConfirmationDialogForNameValidation(message: String?) {
    message.let {
      with(AlertDialogUtils.getDialogViewBinding(this)) {
        tvTitle.setText(R.string.label_confirm_transfer)
        tvMessage.setText(message)
        AlertDialog.Builder(this@FundTransferGenericFormActivity)
          .setCancelable(false)
          .setView(root)
          .setPositiveButton(R.string.action_yes) { dialog, _ ->
            dialog.dismiss()
            processOverrideNameValidation()
          }
          .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
          .show()
      }
    }
  }
  /**
   * Shows the same dialog as above, but here Yes books again with the override through
   * bookTransferNameValidation().
   */
  private fun showAskConfirmationDialogForNameValidationOnBooking(message: String) {
    message.let {
      with(AlertDialogUtils.getDialogViewBinding(this)) {
        tvTitle.setText(R.string.label_confirm_transfer)
        tvMessage.setText(message)
        AlertDialog.Builder(this@FundTransferGenericFormActivity)
          .setCancelable(false)
          .setView(root)
          .setPositiveButton(R.string.action_yes) { dialog, _ ->
            dialog.dismiss()
            bookTransferNameValidation()
          }
          .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
          .show()
      }
    }
  }

  protected abstract fun processOverrideNameValidation()

  /**
   * Both outcomes use the same title string, and only the success case also passes the invoice.
   * The fragment replaces the content of flComplete. Its three LiveData events are observed with
   * this activity as lifecycle owner, so they stop when the activity is destroyed.
   */
  override fun loadTransactionCompleteView(apiModel: ApiModel, success: Boolean) {
    val fragment = if (success) {
      TransactionCompletedNewFragment.getInstance(
        getString(R.string.fe_fu_tr_transferred_successfully),
        apiModel.message,
        apiModel.invoice,
        optionsType)
    } else {
      TransactionCompletedNewFragment.getInstance(
        getString(R.string.fe_fu_tr_transferred_successfully),
        apiModel.message,
        optionsType
      )
    }
    supportFragmentManager.beginTransaction()
      .replace(mBinding.flComplete.id, fragment)
      .commit()
    // Only a true value calls the hook; false or null is ignored.
    fragment.viewLoaded.observe(this) {
      if (it == true) {
        transactionCompleteViewActionSendMoney(fragment)
      }
    }

    // Each emission of savePayments or goToPayments triggers its action, whatever value is
    // emitted.
    fragment.savePayments.observe(this) {
      savePayments(apiModel)
    }

    fragment.goToPayments.observe(this) {
      completeAction()
    }
  }
  /**
   * Empty hook that subclasses can override to act on the completed fragment once its view reports
   * loaded.
   */
  open fun transactionCompleteViewActionSendMoney(sendMoneyCompletedFragment: TransactionCompletedNewFragment) {

  }

  /**
   * Sends the promo code with a serviceCode chosen by option type. CIPS and WT use their own
   * codes. Other types, apart from the NPS and NPI ones, get ATAT when bankCode equals the
   * configured bank code and FPIBT otherwise. The NPS and NPI branches set no serviceCode and call
   * bookTransfer with the promo parameters before the bookPromoCode call below, which runs in
   * every case.
   */
  override fun onPromoCodeEntered(promoCode: String) {
    val finalParams =
      RequestParameterAdapter.getInstance(optionsType, requestData).finalParams.toMutableMap()
    finalParams["promoCode"] = promoCode
    when {
      optionsType.equals("CIPS", true) -> {
        finalParams.put("serviceCode", "CIPS")
      }
      optionsType.equals("WT",true) ->
      {
        finalParams.put("serviceCode","WT")
      }
      optionsType.equals("NPS_USING_ACCOUNT_NUMBER",true) || optionsType.equals("NPS_USING_MOBILE_NUMBER") -> {
        bookTransfer(BookPaymentMode.BOOK_NPS_TRANSFER.value, finalParams)
      }
      optionsType.equals("NPI",true) || optionsType.equals("NPI_INSTANT",true) -> {
        bookTransfer(BookPaymentMode.BOOK_NPI_TRANSFER.value, finalParams)
      }
      else -> {
        if(finalParams["bankCode"]==ApplicationConfiguration.bankCode)
        {
          finalParams.put("serviceCode", "ATAT")
        }else{
          finalParams.put("serviceCode", "FPIBT")
        }
      }
    }
    bookPaymentVm.bookPromoCode(finalParams)
  }

  /**
   * After the base class handles the saved payment, builds the recipient map for the
   * save-recipient screen. Recipient fields go directly into dataSaveRecipient, while the adapted
   * request parameters, adjusted per option type, are nested under parameters.
   */
  override fun savePayments(apiModel: ApiModel) {
    super.savePayments(apiModel)
    val finalParams =
      RequestParameterAdapter.getInstance(optionsType, requestData).finalParams.toMutableMap()
    val dataSaveRecipient: HashMap<String, Any?> = hashMapOf()
    dataSaveRecipient["bankCode"] = finalParams["bankCode"]
    // Filled with the text of a bank field on the form and stored as bankName. The casts throw if
    // the field key is missing or its view is not a TextInputLayout, and a missing edit text
    // yields the string "null".
    var relationship = ""
    when {
      optionsType.equals("FTM", true) -> {
        dataSaveRecipient["mobileNumber"] = finalParams["mobileNumber"]
        dataSaveRecipient["accountHolderName"] = ""
        dataSaveRecipient["serviceCode"] = "FONEPAY_DIRECT"

        // The !! throws if no bank code is configured.
        finalParams["paymentCode"] = ApplicationConfiguration.bankCode!!
        finalParams["schedulePaymentTypeCode"] = "FDP"
        ((formFieldViewMap["BANK_CODE_FUND_TRANSFER_MOBILE"] as FormFieldView).view as TextInputLayout).editText?.text.toString().let {
          relationship = it
        }
      }

      optionsType.equals("CIPS", true) -> {
        dataSaveRecipient["accountNumber"] = finalParams["toAccount"]
        dataSaveRecipient["accountHolderName"] = finalParams["receiverName"]
        dataSaveRecipient["branchCode"] = finalParams["branchCode"]

        dataSaveRecipient["serviceCode"] = "CONNECT_IPS"

        // Replaces the bankCode set above with the Connect IPS bank code parameter.
        dataSaveRecipient["bankCode"] = finalParams["BANK_CODE_CONNECT_IPS"]
        dataSaveRecipient["BANK_CODE_CONNECT_IPS"] = finalParams["BANK_CODE_CONNECT_IPS"]
        ((formFieldViewMap["BANK_CODE_CONNECT_IPS"] as FormFieldView).view as TextInputLayout).editText?.text.toString().let {
          relationship = it
        }
      }
      optionsType.equals("WT",true) -> {
        finalParams.put("accountNumber",finalParams["accountNumber"]!!)
        dataSaveRecipient["toAccount"] = finalParams["toAccount"]
        dataSaveRecipient["accountHolderName"] = ""
        dataSaveRecipient["serviceCode"]="WALLET_TRANSFER"
        finalParams["schedulePaymentTypeCode"] = "WT"
        finalParams["overrideNameValidation"] = "N"
        ((formFieldViewMap["bankCode"] as FormFieldView).view as TextInputLayout).editText?.text.toString().let {
          relationship = it
        }
      }
      else -> {
        // The sender's account number is copied into fromAccount; the !! throws if accountNumber
        // is absent.
        finalParams["fromAccount"] =  finalParams["accountNumber"]!!
        dataSaveRecipient["accountNumber"] = finalParams["toAccount"]
        dataSaveRecipient["accountHolderName"] = finalParams["receiverName"]
        // Unlike the booking routing, this check ignores case and stringifies the value. For
        // example, bankCode "abc" against a configured "ABC" gives ACCOUNT_TRANSFER with schedule
        // type FT, while a different bank gives INTERBANK_TRANSFER with IBT.
        if (finalParams["bankCode"].toString().equals(ApplicationConfiguration.bankCode,true)) {
          dataSaveRecipient["serviceCode"] = "ACCOUNT_TRANSFER"
          finalParams["schedulePaymentTypeCode"] = "FT"
        } else {
          dataSaveRecipient["serviceCode"] = "INTERBANK_TRANSFER"
          finalParams["schedulePaymentTypeCode"] = "IBT"
        }

        finalParams["overrideNameValidation"] = "Y"
        finalParams["paymentCode"] = ApplicationConfiguration.bankCode!!
        ((formFieldViewMap["bankCode"] as FormFieldView).view as TextInputLayout).editText?.text.toString().let {
          relationship = it
        }
      }
    }
    dataSaveRecipient["parameters"] = finalParams
    dataSaveRecipient["bankName"] = relationship
    // The map is passed as a Serializable under "data", so every nested value must itself be
    // serializable.
    val bundle = Bundle().apply {
      putSerializable("data",dataSaveRecipient)
    }
    // Navigates to the activity registered under SAVE_RECIPIENT, passing this bundle.
    Router.getInstance(this, bundle)
      .upTo(ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT"))
  }
}
