/*
 * Runs the cardless withdraw form, first checking whether the feature is on for the user and then
 * booking and sending the withdrawal. onCreate asks cardlessWithdrawVm for the status. A disabled
 * status routes to a page offering to enable it; any other status sets the form code so the
 * generic form shows. On submission the amount is booked through bookPaymentVm, and the returned
 * booking id and charge are folded into the base class's confirmation step. After authentication
 * the request goes to cardlessWithdrawVm, whose outcomes are shown through dialogs and through
 * observers not declared here.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import android.os.Bundle
import android.view.View

import com.google.gson.internal.LinkedTreeMap

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R

import org.koin.android.ext.android.inject

import java.util.LinkedList

class CLWWithCheckAndChangeStatusActivity: GenericFormActivity() {

    private val cardlessWithdrawVm: CardlessWithdrawVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Confirmation rows kept between submitting the form and the booking reply, so the charge row
     * can be appended before handing them to the base class.
     */
    private val listConfirmationInformation = arrayListOf<ConfirmationModel>()

    /**
     * Opens the shared feature page in its "turn off" form. The "disable" flag and the success
     * image are set only here, which tells it apart from the enable variant.
     */
    private fun openDisablePage() {
        val fragmentInstance = CLWFeatureDisabledFragment.getInstance()
        // Copies the configured fragment map, adds the route key and writes it back to the global
        // ApplicationConfiguration. Router can then resolve "CLW_FEATURE_DISABLED" even if the
        // base configuration lacks it.
        val fragmentMap = config.fragmentMap.toMutableMap().apply {
            put("CLW_FEATURE_DISABLED", fragmentInstance::class.java)
        }
        ApplicationConfiguration.fragmentMap = fragmentMap
        val bundle = Bundle().apply {
            putString("REQUEST_SUCCESS_TITLE", getString(R.string.cr_label_feature_enabled))
            putString("REQUEST_SUCCESS_DESCRIPTION", getString(R.string.fe_cd_label_cardless_withdraw_enable_description))
            putString("REQUEST_SUCCESS_ACTION_TWO_TEXT", getString(R.string.cr_label_disable_feature))
            putString("disable", "Y")
            putInt("image", R.drawable.ic_success)
        }
        Router.getInstance(this, bundle).route("CLW_FEATURE_DISABLED")
    }

    /**
     * Same route as openDisablePage, but with the "feature disabled" title and "enable" action
     * text and no "disable" flag or image.
     */
    private fun openEnablePage() {
        val fragmentInstance = CLWFeatureDisabledFragment.getInstance()
        val fragmentMap = config.fragmentMap.toMutableMap().apply {
            put("CLW_FEATURE_DISABLED", fragmentInstance::class.java)
        }
        ApplicationConfiguration.fragmentMap = fragmentMap
        val bundle = Bundle().apply {
            putString("REQUEST_SUCCESS_TITLE", getString(R.string.cr_label_feature_disabled))
            putString("REQUEST_SUCCESS_DESCRIPTION", getString(R.string.fe_cd_label_cardless_withdraw_disable_description))
            putString("REQUEST_SUCCESS_ACTION_TWO_TEXT", getString(R.string.cr_label_enable_feature))
        }
        Router.getInstance(this, bundle).route("CLW_FEATURE_DISABLED")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // The view model is attached to the lifecycle before the status request is made on the
        // next line.
        lifecycle.addObserver(cardlessWithdrawVm)
        cardlessWithdrawVm.getCardllessStatus("CARD_CARDLESS_STATUS")
    }

    /**
     * Runs in place of the base handling on submission. It books the payment first; the base step
     * only runs later, from the bookPaymentSuccess observer.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first stops charge rows from earlier submissions piling up, since each booking
        // success appends one.
        listConfirmationInformation.clear()
        listConfirmationInformation.addAll(listConfirmationData)
        val finalList = LinkedList<Map<String, String>>()
        val amount = requestData["amount"].toString()
        // The booking request carries a single field, the amount, as order "0".
        finalList.add(LinkedTreeMap<String, String>().apply {
            this["paramOrder"] = "0"
            this["label"] = getString(R.string.label_amount)
            this["paramValue"] = amount
        })
        requestData["merchantCode"] = "CLW_CUSTOM"
        requestData["channel"] = "mobile"
        requestData["fields"] = finalList
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CARDLESS_WITHDRAW.value, requestData)
    }

    override fun setupEventListeners() {
        mBinding.apply {
            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
            // The toolbar's logout button is shown as a more-options icon in setupViews, and here
            // it opens the disable page instead of logging out.
            mBinding.toolbarMain.btnLogout.setOnClickListener {
                openDisablePage()
            }
        }
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        cardlessWithdrawVm.loading.observe(this, loadingObs)
        cardlessWithdrawVm.cardlessStatusSuccess.observe(this) {
            // The status code is compared without regard to case. Only "CARDLESS_DISABLED" leads
            // to the enable page.
            if (it.statusCode.equals("CARDLESS_DISABLED", ignoreCase = true)) {
                openEnablePage()
            } else {
                // Setting the form code with no preset field values lets the generic form load the
                // "CLW_CUSTOM" form.
                formCode = "CLW_CUSTOM"
                formFields = HashMap()
            }
        }
        cardlessWithdrawVm.cardlessStatusFailure.observe(this) { message ->
            NotificationUtils.errorDialogActivityFinish(this, message)
        }
        cardlessWithdrawVm.successPayment.observe(this) { response ->
            NotificationUtils.successDialogActivityFinish(this, response?.message)
        }
        cardlessWithdrawVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }
        cardlessWithdrawVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        cardlessWithdrawVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        cardlessWithdrawVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        cardlessWithdrawVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
        bookPaymentVm.bookPaymentFailure.observe(this) { apiModel ->
            NotificationUtils.errorDialog(this, apiModel.message)
        }
        bookPaymentVm.bookPaymentSuccess.observe(this) { response: BookPaymentDetailsApi ->
            requestData["bookingId"] = response.bookingId
            listConfirmationInformation.add(
                ConfirmationModel(
                    response.chargeInfo.type, response.chargeInfo.amount
                )
            )
            // Calls the base implementation directly, skipping this class's override, so booking
            // is not triggered again.
            super.onFormFieldRequestParameterManaged(listConfirmationInformation)
        }
    }

    override fun setupViews() {
        mBinding.apply {
            mBinding.toolbarMain.pageTitle.text = getString(R.string.title_cardless_withdraw)
            mBinding.toolbarMain.btnLogout.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_more_vert)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // requestData here is the parameter passed in by the base class, not the activity's field.
        cardlessWithdrawVm.withdrawUsingMiddleware("CARDLESS_WITHDRAW_PAYMENT", requestData)
    }
}
