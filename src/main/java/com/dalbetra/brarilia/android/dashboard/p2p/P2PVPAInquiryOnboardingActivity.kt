/*
 * Runs the cross-border transfer activation form, whose fields come from the form code
 * P2P_VPA_INQUIRY and are prefilled from an optional map in the launching intent. Once the base
 * form has managed the request parameters, bookPaymentVm books a payment in the bookingMode mode.
 * A successful booking stores its id in requestData and starts authentication, and onAuthenticated
 * sends the create request to CrossBorderFundTransferVm under createVpaApiRouteCode. Both view
 * models share the base form's loading and result observers, and success sets a preference flag
 * before opening the success screen.
 */
package com.dalbetra.brarilia.android.dashboard.p2p

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import org.koin.android.ext.android.inject

open class P2PVPAInquiryOnboardingActivity : GenericFormActivity() {
    private val bookPaymentVm by inject<BookPaymentVm>()
    private val p2PVpaVm by inject<CrossBorderFundTransferVm>()
    private val sharedPreferences by inject<SharedPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(p2PVpaVm)

        formCode = "P2P_VPA_INQUIRY"
        intent.apply {
            // The "data" extra is a Bundle whose own "data" entry holds a serializable map; if
            // that map is null, an empty map is used, so the form starts unfilled just as when the
            // extra is absent.
            if (hasExtra("data")) {
                val bundle = getBundleExtra("data")!!
                @Suppress("UNCHECKED_CAST")
                val data = bundle.getSerializable("data") as Map<String, Any>?
                setFormFields(data.orEmpty())
            } else {
                setFormFields(hashMapOf())
            }
        }
    }

    override fun setupObservers() {
        bookPaymentVm.apply {
            loading.observe(this@P2PVPAInquiryOnboardingActivity, loadingObs)
            bookPaymentSuccess.observe(this@P2PVPAInquiryOnboardingActivity) {
                // The booking id is written into requestData before authentication begins.
                requestData["bookingId"] = it.bookingId
                authenticate()
            }
            bookPaymentFailure.observe(this@P2PVPAInquiryOnboardingActivity) {
                NotificationUtils.errorDialog(this@P2PVPAInquiryOnboardingActivity, it.message)
            }
        }
        p2PVpaVm.apply {
            loading.observe(this@P2PVPAInquiryOnboardingActivity, loadingObs)
            // Both successPayment and successPaymentInvoice feed the same invoice-list observer,
            // so either signal leads to the same success handling.
            successPayment.observe(this@P2PVPAInquiryOnboardingActivity, paymentSuccessInvoiceListObs)
            failurePayment.observe(this@P2PVPAInquiryOnboardingActivity) {
                NotificationUtils.errorDialog(this@P2PVPAInquiryOnboardingActivity, it!!.message)
            }
            invalidTxnPinLive.observe(this@P2PVPAInquiryOnboardingActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(
                this@P2PVPAInquiryOnboardingActivity,
                paymentSuccessInvoiceListObs
            )

            failurePaymentInvoice.observe(
                this@P2PVPAInquiryOnboardingActivity,
                paymentFailureInvoiceListObs
            )
            failurePaymentSocketTimeOutError.observe(
                this@P2PVPAInquiryOnboardingActivity,
                failurePaymentSocketTimeoutObs
            )
        }
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        // The p2pOnboardingNeverShow flag is committed asynchronously with apply(), before the
        // success screen starts.
        sharedPreferences.edit().putBoolean("p2pOnboardingNeverShow", true).apply()
        val code = "TRANSACTION_SUCCESS"
        // The success screen class is looked up from ApplicationConfiguration by the code
        // TRANSACTION_SUCCESS, and apiModel.vpaId is passed under TXN_SUCCESS_BOTTOM_INFO.
        val intent = Intent(this, ApplicationConfiguration.getActivityFromCode(code))
        intent.putExtra("intent_message", apiModel.message)
        intent.putExtra("title", getString(com.dalbetra.brarilia.android.dashboard.R.string.cr_label_cross_border_transfer_activated))
        intent.putExtra("HIDE_TOOLBAR_ICONS", "Y")
        intent.putExtra("TXN_SUCCESS_BOTTOM_INFO", apiModel.vpaId)
        startActivity(intent)
    }

    /**
     * This is open so a subclass can book with a different mode; the default is
     * P2P_BOOK_CREATE_VPA.
     */
    protected open val bookingMode: String
        get() = BookPaymentMode.P2P_BOOK_CREATE_VPA.value

    protected open val createVpaApiRouteCode: String
        get() = "P2P_CREATE_VPA"

    /**
     * The outcome comes back through the p2PVpaVm observers registered in setupObservers.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        p2PVpaVm.p2pCreateVpaRequest(createVpaApiRouteCode, requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Booking is the first server step, and its result arrives through bookPaymentSuccess or
        // bookPaymentFailure.
        bookPaymentVm.bookPayment(bookingMode, requestData)
    }

    override fun setupEventListeners() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupViews() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.pageTitle.text = getString(com.dalbetra.brarilia.android.dashboard.R.string.cr_label_send_money_to_other_banks)
    }
}
