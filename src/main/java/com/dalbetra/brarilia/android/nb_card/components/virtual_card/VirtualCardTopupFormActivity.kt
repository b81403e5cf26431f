/*
 * Runs the top-up form for an existing virtual card, reusing the apply-form activity's view model,
 * confirmation list and request data. onCreate takes the card id and number from the "data"
 * bundle, or finishes at once if the bundle is missing. The form itself is built by loadForm only
 * after cardInitialDataSuccess delivers the charge and the minimum and maximum amounts. A
 * submitted form is turned into confirmation rows and booked, and the booking observer opens the
 * confirmation screen. onAuthenticated sends the top-up with the card id and number added, and
 * transactionSuccess opens the success screen with the invoices.
 */
package com.dalbetra.brarilia.android.nb_card.components.virtual_card

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

class VirtualCardTopupFormActivity : VirtualCardApplyFormActivity() {

    /**
     * These four values stay empty until cardInitialDataSuccess fills them; loadForm copies them
     * into formFields at the moment it runs.
     */
    private var virtualCardTopUpCharge = ""
    private var loadLimitInfoText = ""
    private var virtualCardMaxTopUpAmount = ""
    private var virtualCardMinTopUpAmount = ""
    private var cardId = ""
    private var cardNumber = ""

    /**
     * Reads the fields when it is called, so a call made before the initial card data arrives
     * gives a form with empty limits and info text.
     */
    override fun loadForm() {
        formCode = "NB_VIRTUAL_CARD_TOPUP"
        formFields = mutableMapOf<String, String>().apply {
            put("infoText", loadLimitInfoText)
            put("maxAmount", virtualCardMaxTopUpAmount)
            put("minAmount", virtualCardMinTopUpAmount)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The card id and number are added to a copy of the incoming map, so the caller's map is
        // left unchanged.
        val requestMap = requestData.toMutableMap()
        requestMap["cardId"] = cardId
        requestMap["cardNumber"] = cardNumber
        virtualCardVm.confirmVirtualCardTopup(requestMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            cardId = intent.getBundleExtra("data")!!.getString("cardId") ?: ""
            cardNumber = intent.getBundleExtra("data")!!.getString("cardNumber") ?: ""
        } else {
            // Without the "data" bundle the activity closes, since the card id and number are
            // needed for both booking and top-up.
            finish()
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.apply {
            clear()
            addAll(listConfirmationData)
        }
        // Read straight from the amount field's text input; this line fails unless the "amount"
        // entry is a FormFieldView wrapping a TextInputLayout that has an edit text.
        val amount =
            ((formFieldViewMap["amount"] as FormFieldView).view as TextInputLayout).editText!!.text.toString()
        // The last incoming row is dropped and four fixed rows follow, so rows [A, B, C] become
        // [A, B, card number, date, amount, charge]; an empty list makes removeLast throw.
        confirmationModelList.removeLast()
        // The request date is the device's current date in the "MMM dd, yyyy" pattern.
        val currentDate = DateUtils.getFormattedDate("MMM dd, yyyy", Date())
        confirmationModelList.apply {
            add(ConfirmationModel(getString(R.string.label_card_number), cardNumber))
            add(ConfirmationModel(getString(R.string.nb_vc_label_request_date), currentDate))
            // The amount is shown as typed with a fixed USD prefix, so 50 becomes "USD 50", while
            // the charge gets a fixed NPR prefix.
            add(
                ConfirmationModel(
                    getString(R.string.nb_vc_label_balance_topup_amount),
                    "USD $amount"
                )
            )
            add(
                ConfirmationModel(
                    getString(R.string.nb_vc_label_topup_charge),
                    "NPR $virtualCardTopUpCharge"
                )
            )
        }
        // Booking uses a copy, so cardId and cardNumber are never stored in requestData;
        // onAuthenticated adds them again for the top-up call.
        val requestMap = requestData.toMutableMap()
        requestMap["cardId"] = cardId
        requestMap["cardNumber"] = cardNumber
        virtualCardVm.bookPayment("NB_CARD_VIRTUAL_CARD_TOPUP_BOOK", requestMap)
    }

    override fun setupObservers() {
        virtualCardVm.apply {

            loading.observe(this@VirtualCardTopupFormActivity, loadingObs)
            bookPaymentSuccess.observe(this@VirtualCardTopupFormActivity) {
                // The booking id is written into requestData before the confirmation screen opens.
                requestData["bookingId"] = it.bookingId
                onFormFieldRequestParameterManaged(
                    getString(R.string.nb_vc_title_confirm_details),
                    confirmationModelList
                )
            }
            bookPaymentFailure.observe(this@VirtualCardTopupFormActivity) {
                NotificationUtils.errorDialog(this@VirtualCardTopupFormActivity, it.message)
            }

            loading.observe(this@VirtualCardTopupFormActivity, loadingObs)
            error.observe(this@VirtualCardTopupFormActivity, errorObs)
            successPayment.observe(this@VirtualCardTopupFormActivity, paymentSuccessObs)
            failurePayment.observe(this@VirtualCardTopupFormActivity, paymentFailureObs)
            successPaymentInvoice.observe(
                this@VirtualCardTopupFormActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@VirtualCardTopupFormActivity,
                paymentFailureInvoiceListObs
            )
            invalidTxnPinLive.observe(this@VirtualCardTopupFormActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(
                this@VirtualCardTopupFormActivity,
                failurePaymentSocketTimeoutObs
            )

            // The info text embeds the maximum, so a maximum of 500 gives "Your available load
            // limit is USD 500"; loadForm runs only after all four fields are set.
            cardInitialDataSuccess.observe(this@VirtualCardTopupFormActivity) { it ->
                virtualCardTopUpCharge = it.virtualCardTopUpCharge
                loadLimitInfoText =
                    "Your available load limit is USD ${it.virtualCardMaxTopUpAmount}"
                virtualCardMaxTopUpAmount = it.virtualCardMaxTopUpAmount
                virtualCardMinTopUpAmount = it.virtualCardMinTopUpAmount
                loadForm()
            }
            // A failure only shows an error dialog, and loadForm is not called on this path.
            cardInitialDataFailure.observe(this@VirtualCardTopupFormActivity) {
                NotificationUtils.errorDialog(this@VirtualCardTopupFormActivity, it)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.nb_vc_title_topup_balance_topup_for_prepaid_virtual_card)
    }

    /**
     * Opens the transaction success screen with the invoice list, the server message, a fixed
     * title and the flag to hide toolbar icons; this activity is not finished here.
     */
    override fun transactionSuccess(apiModel: ApiModel) {
        Intent(
            this,
            ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")
        ).also {
            it.putParcelableArrayListExtra(
                "invoiceList",
                ArrayList(apiModel.invoice)
            )
            it.putExtra("invoice_description", apiModel.message)
            it.putExtra("title", "Balance Load Successful")
            it.putExtra("HIDE_TOOLBAR_ICONS", "Y")
            startActivity(it)
        }
    }

    /**
     * Same hand-off as in the reload form: the prepared rows, the top-up info text and the title
     * go to the confirmation screen, started for a result with request code 1.
     */
    override fun onFormFieldRequestParameterManaged(
        pageTitle: String?,
        confirmationList: List<ConfirmationModel>?
    ) {
        val intent = Intent(
            this,
            ApplicationConfiguration.getActivityFromCode("CONFIRMATION_INFO_ACTIVITY")
        ).apply {
            putParcelableArrayListExtra("data", ArrayList(confirmationList))
            putExtra(
                "infoText",
                getString(R.string.nb_vc_topup_confirmation_info_text_required_amount_will_be)
            )
            putExtra("pageTitle", pageTitle)
        }
        startActivityForResult(intent, 1)
    }
}
