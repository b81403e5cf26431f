/*
 * Shows a one-action result screen that turns the cardless-withdraw feature on or off, depending
 * on the "disable" argument. A status change runs in three steps. Action two books a payment
 * through bookPaymentVm. The booking-success observer stores the booking id and opens an
 * authentication screen for a result. onActivityResult adds the transaction password and sends the
 * change-status request through cardlessWithdrawVm. requestData is the single map that builds up
 * across all three steps.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.SingleActionViewFragment
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm

import org.koin.android.ext.android.inject

/**
 * Title, description and action labels are read from arguments on each call, and each falls back
 * to an empty string when the key is absent.
 */
class CLWFeatureDisabledFragment : SingleActionViewFragment() {

    private val bookPaymentVm: BookPaymentVm by inject()

    private val cardlessWithdrawVm: CardlessWithdrawVm by inject()

    private var successImage: Int = 0

    /**
     * This map collects status, bookingId, txnPassword and passwordStatusCode as the flow goes on.
     * Nothing here clears it, so keys from an earlier attempt stay in it.
     */
    private var requestData: MutableMap<String, Any> = HashMap()

    /**
     * The match against "Y" ignores case, so "y" also means disable, and any other value,
     * including a missing argument, means enable.
     */
    private var disableFeature: String = ""

    /**
     * Set in the initializer, so every instance, including one from getInstance, handles back
     * presses and shows a toolbar.
     */
    init {
        setHandlesBackButton(true)
        setHasToolbar(true)
    }

    override fun actionOneText(): String = arguments?.getString("REQUEST_SUCCESS_ACTION_ONE_TEXT") ?: ""

    override fun actionTwoText(): String = arguments?.getString("REQUEST_SUCCESS_ACTION_TWO_TEXT") ?: ""

    override fun descriptionText(): String = arguments?.getString("REQUEST_SUCCESS_DESCRIPTION") ?: ""

    override fun onParseArgument(args: Bundle) {}

    override fun titleText(): String = arguments?.getString("REQUEST_SUCCESS_TITLE") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableFeature = arguments?.getString("disable") ?: ""
    }

    override fun setupViews() {
        super.setupViews()
        // Set after super.setupViews, so this dismiss label replaces whatever actionOneText
        // supplied.
        mBinding.ltDavAction.ltDavActionOne.visibility = View.VISIBLE
        mBinding.ltDavAction.ltDavActionOne.text = getString(R.string.action_dismiss)
    }

    /**
     * Clears the task and goes to the CLW activity when disabling, or to the home activity
     * otherwise.
     */
    override fun actionOneClicked() {
        if(disableFeature.equals("Y", true)) {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("CLW"))
        } else {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
        }
    }

    override fun actionTwoClicked() {
        if(disableFeature.equals("Y", true)) {
            //disable
            requestData["status"] = "disable"
        } else {
            //enabled
            requestData["status"] = "enable"
        }
        // This only books the payment. The status change itself waits for the booking-success
        // observer and then authentication.
        bookPaymentVm.bookPayment("CARD_BOOK_CARDLESS_CHANGE_STATUS", requestData)
    }

    override fun imageDrawable(): Int {
        // Read again on every call, with 0 when missing. It is only returned when disabling;
        // enabling always shows the warning drawable.
        successImage = arguments?.getInt("image") ?: 0
        return if(disableFeature.equals("Y", true)) {
            successImage
        } else {
            R.drawable.ic_warning_activation
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            // 2 is the request code that authenticate passes to startActivityForResult.
            if(requestCode == 2) {
                // If data is null, onAuthenticated still runs, but requestData then has no
                // txnPassword.
                if(data != null) {
                    val authentication = data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                    requestData["txnPassword"] = authentication.transactionPassword!!
                    // passwordStatusCode is added only when it is non-empty, so an empty value
                    // leaves an earlier entry in place.
                    if(authentication.invalidTransactionPassword.isNotEmpty()) {
                        requestData["passwordStatusCode"] = authentication.invalidTransactionPassword
                    }
                }
                onAuthenticated(requestData)
            }

        }
    }

    /**
     * Uses the same routing as actionOneClicked.
     */
    override fun onBackPressed(activity: Activity) {
        if(disableFeature.equals("Y", true)) {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("CLW"))
        } else {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
        }
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // The booking id is stored before authentication, so the later change-status request
            // carries it.
            requestData["bookingId"] = it.bookingId
            authenticate()
        }

        cardlessWithdrawVm.successPayment.observe(this) {
            // All three dialog buttons lead to the same routing.
            NotificationUtils.successDialogWithCallback(requireContext(), it!!.message, object : DialogCallBack {
                override fun dismissButtonClick() {
                    routeToFormPage()
                }

                override fun neutralButtonClick() {
                    routeToFormPage()
                }

                override fun okButtonClick() {
                    routeToFormPage()
                }

            })
        }
        cardlessWithdrawVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(ctx, it!!.message)
        }
        // Invalid PIN and invoice results go to observers supplied by the base class.
        cardlessWithdrawVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        cardlessWithdrawVm.successPaymentInvoice.observe(this, getPaymentSuccessInvoiceListObs())
        cardlessWithdrawVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        cardlessWithdrawVm.failurePaymentSocketTimeOutError.observe(this){
            NotificationUtils.errorDialog(ctx, it!!.message)
        }
    }

    private fun authenticate() {
        val intent = Intent(requireContext(), ContainerActivity::class.java).apply {

            val bundle = Bundle().apply {
                putString("title", "Authentication")
                putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            }

            putExtra("data", bundle)
        }
        startActivityForResult(intent,
            2
        )
    }

    private fun onAuthenticated(authentication: Map<String, Any>) {
        cardlessWithdrawVm.changeStatusRequest("CARD_CARDLESS_CHANGE_STATUS", authentication)
    }

    /**
     * This is the reverse of the back-press routing: after a successful disable it goes home, and
     * after a successful enable it goes to the CLW activity.
     */
    private fun routeToFormPage(){
        if(disableFeature.equals("Y", true)) {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
        } else {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("CLW"))
        }
    }

    companion object {
        /**
         * Returns an instance without arguments. Until arguments are set, the texts are empty and
         * disableFeature falls back to enable.
         */
        fun getInstance(): CLWFeatureDisabledFragment {
            return CLWFeatureDisabledFragment()
        }
    }

}
