/*
 * Drives the reload-money form for one virtual card. onCreate pulls the card id, currency code and
 * available balance out of the "data" bundle and picks the reload form. A submitted form goes
 * through the one-argument onFormFieldRequestParameterManaged, which rebuilds the confirmation
 * rows and books the payment. When booking succeeds, the observer stores the booking id in
 * requestData and opens the confirmation screen through the two-argument overload. onAuthenticated
 * sends the reload request, and paymentSuccess shows a dialog that leads to the dashboard.
 */
package com.dalbetra.brarilia.android.nb_card.components.virtual_card

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.generic_form.NbCardGenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.VirtualCardVm
import org.koin.android.ext.android.inject

class VirtualCardReloadFormActivity : NbCardGenericFormActivity() {

    private val virtualCardVm: VirtualCardVm by inject()

    /**
     * Filled by the one-argument onFormFieldRequestParameterManaged and read again by the
     * bookPaymentSuccess observer, so it carries the rows from the booking step to the
     * confirmation screen.
     */
    private val confirmationModelList = ArrayList<ConfirmationModel>()

    private var cardId = ""

    private var currencyCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "data" extra nothing here runs: formCode stays as the parent left it, and
        // cardId and currencyCode stay empty, so the amount row and the booked request carry empty
        // values.
        if (intent.hasExtra("data")) {
            cardId = intent.getBundleExtra("data")!!.getString("cardId") ?: ""
            currencyCode = intent.getBundleExtra("data")!!.getString("currencyCode") ?: ""
            val availableBalance =
                intent.getBundleExtra("data")!!.getString("availableBalance") ?: ""
            formCode = "NB_VIRTUAL_CARD_RELOAD"
            // The available balance is the only value passed into the form fields.
            formFields = hashMapOf<String, String>().apply {
                put("availableBalance", availableBalance)
            }
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.apply {
            clear()
            addAll(listConfirmationData)
        }
        // Drops the second incoming row, so rows [A, B, C] become [A, C, amount]; with fewer than
        // two rows this throws IndexOutOfBoundsException.
        confirmationModelList.removeAt(1)
        // The appended amount row joins currencyCode with requestData["amount"]; an absent amount
        // becomes the text "null".
        confirmationModelList.add(
            ConfirmationModel(
                getString(R.string.label_amount),
                AmountFormatUtil.appendAmountWithCurrencyCode(
                    currencyCode,
                    requestData["amount"].toString()
                )
            )
        )
        // cardId is written into requestData itself rather than a copy, so it stays in the map for
        // the later steps that read requestData.
        requestData["cardId"] = cardId
        virtualCardVm.bookPayment("NB_VIRTUAL_CARD_RELOAD_BOOK", requestData)
    }

    override fun setupObservers() {
        virtualCardVm.apply {
            loading.observe(this@VirtualCardReloadFormActivity, loadingObs)
            // The booking id goes into requestData before the confirmation screen opens, so it is
            // already present for the steps that follow confirmation.
            bookPaymentSuccess.observe(this@VirtualCardReloadFormActivity) {
                requestData["bookingId"] = it.bookingId
                onFormFieldRequestParameterManaged(
                    getString(R.string.label_confirmation),
                    confirmationModelList
                )
            }
            bookPaymentFailure.observe(this@VirtualCardReloadFormActivity) {
                NotificationUtils.errorDialog(this@VirtualCardReloadFormActivity, it.message)
            }
            loading.observe(this@VirtualCardReloadFormActivity, loadingObs)
            error.observe(this@VirtualCardReloadFormActivity, errorObs)
            successPayment.observe(this@VirtualCardReloadFormActivity, paymentSuccessObs)
            failurePayment.observe(this@VirtualCardReloadFormActivity, paymentFailureObs)
            successPaymentInvoice.observe(
                this@VirtualCardReloadFormActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@VirtualCardReloadFormActivity,
                paymentFailureInvoiceListObs
            )
            invalidTxnPinLive.observe(this@VirtualCardReloadFormActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(
                this@VirtualCardReloadFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.nb_vc_label_reload_money_to_account)
    }

    /**
     * Second overload with the same name: it books nothing and only hands the prepared rows, a
     * fixed info text and the title to the confirmation screen, started for a result with request
     * code 1.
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
                getString(R.string.nb_vc_reload_confirmation_info_text_required_amount_will_be),
            )
            putExtra("pageTitle", pageTitle)
        }
        startActivityForResult(intent, 1)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Sends the map given by the caller, not this activity's requestData field, to the reload
        // request.
        virtualCardVm.virtualCardReloadRequest(requestData)
    }

    override fun paymentSuccess(apiModel: ApiModel) {
        // On success, only the server message is shown, and the dialog leads to the dashboard home
        // page.
        NotificationUtils.successDialogOpenActivity(
            this,
            apiModel.message,
            dashboardHomePage()
        )
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }
}
