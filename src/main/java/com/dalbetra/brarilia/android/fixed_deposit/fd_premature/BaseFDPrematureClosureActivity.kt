/*
 * Drives a premature closure as an abstract base activity, with each subclass supplying the
 * booking mode. It reads the account number from the launch intent. When the terms are accepted it
 * books a payment through BookPaymentVm. A booking success opens the authentication screen, and an
 * OK result from that screen sends the closure through PrematureClosingVm. The requestData map
 * carries state across these steps, so they must run in this order: onCreate,
 * onTermsAndConditionAccept, booking success, onActivityResult.
 */
package com.dalbetra.brarilia.android.fixed_deposit.fd_premature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.java.KoinJavaComponent

abstract class BaseFDPrematureClosureActivity : HtmlTermsAndConditionBottomSheetActivity() {

    companion object {
        /**
         * onActivityResult reacts only to results returned under this request code and ignores all
         * others beyond the super call.
         */
        private const val AUTH_REQUEST_CODE = 1
    }

    /**
     * Both view models are taken from Koin when the activity is constructed, before onCreate runs.
     */
    private val prematureClosingVm: PrematureClosingVm = KoinJavaComponent.get(PrematureClosingVm::class.java)
    private val bookPaymentVm: BookPaymentVm = KoinJavaComponent.get(BookPaymentVm::class.java)

    /**
     * Grows over the flow, holding accountNumber, then bookingId, then txnPassword and, when
     * present, passwordStatusCode.
     */
    private val requestData = mutableMapOf<String, Any>()
    /**
     * Read in onTermsAndConditionAccept; it is assigned only when the intent carries a data
     * bundle.
     */
    private lateinit var accountNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing data bundle or an empty account number ends the activity.
        if (AndroidUtils.hasDataBundle(intent)) {
            accountNumber = AndroidUtils.getDataBundle(intent)?.getString("accountNumber", "").toString()
            if (CommonUtils.isNullOrEmpty(accountNumber)) {
                Logger.error("no account number provided")
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onTermsAndConditionAccept() {
        super.onTermsAndConditionAccept()
        // The account number is written again before every booking, so the map always carries it.
        requestData["accountNumber"] = accountNumber
        bookPaymentVm.bookPayment(getBookMode(), requestData)
    }

    override fun setupObservers() {
        with(bookPaymentVm) {
            loading.observe(this@BaseFDPrematureClosureActivity, getLoadingObs())
            // On booking success, the bookingId is stored for the closure call and the
            // authentication screen is opened in ContainerActivity, selected by the fragment code
            // in the "data" bundle.
            bookPaymentSuccess.observe(this@BaseFDPrematureClosureActivity) { model ->
                requestData["bookingId"] = model.bookingId

                val intent = Intent(this@BaseFDPrematureClosureActivity, ContainerActivity::class.java)
                val bundle = Bundle().apply {
                    putString("title", "Authentication")
                    putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
                }
                intent.putExtra("data", bundle)
                startActivityForResult(intent, AUTH_REQUEST_CODE)
            }
            // A booking failure reports its message through NotificationUtils.
            bookPaymentFailure.observe(this@BaseFDPrematureClosureActivity) { model ->
                NotificationUtils.errorDialogActivityFinish(this@BaseFDPrematureClosureActivity, model.message)
            }
        }
        // These observers report the closure outcome, which follows the authentication result.
        with(prematureClosingVm) {
            loading.observe(this@BaseFDPrematureClosureActivity, getLoadingObs())
            error.observe(this@BaseFDPrematureClosureActivity, getErrorObs())
            closureSuccess.observe(this@BaseFDPrematureClosureActivity) { model ->
                NotificationUtils.successDialogActivityFinish(this@BaseFDPrematureClosureActivity, model.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both checks are needed so that results from other requests do not trigger the closure.
        if (resultCode == Activity.RESULT_OK && requestCode == AUTH_REQUEST_CODE) {
            // The code expects the result to carry a ConfirmAuthentication under "intent_result"
            // with a non-null transaction password.
            val authentication = data?.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
            requestData["txnPassword"] = authentication.transactionPassword!!

            // The status code is added only when it is non-empty, so an empty value never reaches
            // the request.
            if (authentication.invalidTransactionPassword.isNotEmpty()) {
                requestData["passwordStatusCode"] = authentication.invalidTransactionPassword
            }

            prematureClosingVm.fixedDepositPrematureClosure(requestData)
        } else if (requestCode == AUTH_REQUEST_CODE) {
            finish()
        }
    }

    /**
     * The mode string is passed unchanged to bookPayment.
     */
    protected abstract fun getBookMode(): String

    /**
     * Each subclass must implement this hook, which takes the request map.
     */
    protected abstract fun onAuthenticated(requestData: Map<String, Any>)

    /**
     * Lets subclasses observe or call the same view model instance.
     */
    protected fun getPrematureClosingVm() = prematureClosingVm

}
