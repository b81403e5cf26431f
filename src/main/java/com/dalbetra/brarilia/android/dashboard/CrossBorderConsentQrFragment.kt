/*
 * Lists the user's cross-border QR consents as switch rows and runs an enable or disable flow for
 * each one. Each resume fetches the list, and the list observer maps every entry into a Menu and
 * rebuilds the adapter. Turning a switch on shows a terms sheet first, while turning it off books
 * at once. When a booking succeeds, its bookingId joins the shared request map, and the consent
 * request is sent either straight away or after an authentication screen returns a password
 * through onActivityResult. consentQrRequestData and selectedMenuItem carry state between these
 * steps, so a booking must come before authentication and submission.
 */
package com.dalbetra.brarilia.android.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCrossBorderConsentQrBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowItemSwitchBinding

import org.koin.android.ext.android.inject

open class CrossBorderConsentQrFragment : BaseFragment<FragmentCrossBorderConsentQrBinding>() {


    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Request parameters for the current toggle: the booking fills consentCode, consent and
     * country, then bookingId, txnPassword and passwordStatusCode are added later before the map
     * goes to crossBorderQrConsentRequest.
     */
    private var consentQrRequestData = mutableMapOf<String, Any>()
    /**
     * The row most recently toggled, which the booking success observer reads to decide whether
     * authentication is needed.
     */
    private var selectedMenuItem = Menu()

    override fun getLayoutId()= R.layout.fragment_cross_border_consent_qr

    private fun makeBookingApiCall(
        action: String,
        menuItem: Menu
    ) {
        // Clearing first stops a bookingId or password left from an earlier toggle from going out
        // with this consent.
        consentQrRequestData.clear()
        consentQrRequestData["consentCode"] = menuItem.code
        consentQrRequestData["consent"] = action
        // A null serviceCode, which holds the country, is sent as an empty string.
        consentQrRequestData["country"] = menuItem.serviceCode ?: ""
        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_CROSS_BORDER_CONSENT_QR.value,
            consentQrRequestData
        )
    }


    private fun setupRecycleAdapter(consents: List<Menu>,){

        val adapter = GenericRecyclerAdapter<Menu, RowItemSwitchBinding>(
            consents,
            R.layout.row_item_switch
        ) { itemBinding, item, _ ->
            if (item == consents.last()) {
                itemBinding.viewSeperator.visibility = View.GONE
            }

            itemBinding.titleTv.text = item.name
            // The listener is detached before isChecked is set from the server status ("Y" means
            // on), so binding or recycling a row does not start the toggle flow.
            itemBinding.switchIcon.setOnCheckedChangeListener(null)
            itemBinding.switchIcon.isChecked = "Y".equals(item.description, ignoreCase = true)
            itemBinding.switchIcon.setOnCheckedChangeListener { _, isChecked ->
                selectedMenuItem = item
                if (isChecked) {
                    showCountryConsentSheet("ENABLE", item)
                } else {
                    makeBookingApiCall("DISABLE", item)
                }
            }

        }

        setAdapterView(adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code goes on to send the consent, so a
        // cancelled authentication sends nothing.
        if (requestCode == IntegerConstants.CROSS_BORDER_QR_REQ_CODE_AUTHENTICATION && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val authentication =
                    data.getParcelableExtra<Parcelable>("intent_result")!! as ConfirmAuthentication
                consentQrRequestData["txnPassword"] = authentication.transactionPassword!!

                // passwordStatusCode is added only when the authentication result reports a
                // non-empty value.
                if (authentication.invalidTransactionPassword.isNotEmpty()) {
                    consentQrRequestData["passwordStatusCode"] =
                        authentication.invalidTransactionPassword
                }
            }

            // This call is reached even when data is null, and then the map holds the booking
            // fields without a password.
            onAuthenticated(consentQrRequestData)

        }
    }


    override fun onResume() {
        super.onResume()
        // The list is refetched on every resume, including the return from the authentication
        // screen, so the switches show the server state.
        crossBorderFundTransferVm.getCrossBorderConsentList()
    }


    override fun setupViews() {
    }

    override fun setupEventListeners() {

    }

    /**
     * Open so that a subclass can attach the adapter differently.
     */
    protected open fun setAdapterView(adpater: GenericRecyclerAdapter<Menu, RowItemSwitchBinding>) {
        mBinding.recyclerView.adapter = adpater
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupObservers() {
        crossBorderFundTransferVm.loading.observe(this, getLoadingObs())

        crossBorderFundTransferVm.crossBorderConsentStatusList.observe(this) {

            // An empty list hides the whole container, and no adapter is built.
            if (it.isNotEmpty()){
                mBinding.mainContainer.visibility = View.VISIBLE

                val consents = mutableListOf<Menu>()
                for (i in it){
                    // menuVia carries the consent's txnAuth flag
                    consents.add(Menu(name = i.consentName,description = i.status,code = i.consentCode,serviceCode = i.country,menuVia = i.txnAuth))
                }

                setupRecycleAdapter(consents)

            }else{
                mBinding.mainContainer.visibility = View.GONE
            }




        }


        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // Adds the new bookingId to the map that makeBookingApiCall filled for the same
            // toggle.
            consentQrRequestData.put("bookingId", it.bookingId)

            // Consents that need transaction authentication ask for it first
            if ("Y".equals(selectedMenuItem.menuVia, ignoreCase = true)) {
                authenticatePage(IntegerConstants.CROSS_BORDER_QR_REQ_CODE_AUTHENTICATION)
            } else onAuthenticated(consentQrRequestData)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) { it ->
            NotificationUtils.errorDialog(
                requireContext(),
                it.message
            )
            // Refetching after a failure rebinds the switches, so a toggle the server did not
            // accept goes back to its stored state.
            crossBorderFundTransferVm.getCrossBorderConsentList()

        }




        crossBorderFundTransferVm.successPayment.observe(this) {
            NotificationUtils.successDialog(
                requireContext(),
                it!!.message
            )
        }

        crossBorderFundTransferVm.failurePayment.observe(this) {
            NotificationUtils.errorDialog(
                requireContext(),
                it!!.message
            )
            // A failed consent request likewise reloads the list to undo the switch change on
            // screen.
            crossBorderFundTransferVm.getCrossBorderConsentList()
        }
        crossBorderFundTransferVm.invalidTxnPinLive.observe(
            this,
            getInvalidTxnPinObs()
        )

        crossBorderFundTransferVm.successPaymentInvoice.observe(
            this,
            getPaymentSuccessInvoiceListObs()
        )

        crossBorderFundTransferVm.failurePaymentInvoice.observe(
            this,
            getPaymentFailureInvoiceListObs()
        )

        crossBorderFundTransferVm.failurePaymentSocketTimeOutError.observe(
            this
        ) { errorDto ->
            NotificationUtils.errorDialog(
                requireContext(),
                errorDto!!.message
            )
        }

    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun getInstance(): CrossBorderConsentQrFragment {
            val fragment =
                CrossBorderConsentQrFragment()
            return fragment
        }
    }

    protected open fun showCountryConsentSheet(
        consent: String,
        item: Menu
    ) {
        // "CROSS_BORDER_CONSENT_QR_POLICY" is passed to the sheet as the key of the terms it
        // shows.
        val sheet = HtmlTermsAndConditionsBottomSheetDialog(
            "CROSS_BORDER_CONSENT_QR_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    dismissDialog()
                    makeBookingApiCall(consent, item)
                }

                override fun reject() {
                    dismissDialog()
                    // Rejecting the terms reloads the list, and rebinding turns the switch back
                    // off because the stored status is still not "Y".
                    crossBorderFundTransferVm.getCrossBorderConsentList()
                }
            })
        // showNow adds the sheet at once rather than scheduling the transaction.
        sheet.showNow(
            childFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    /**
     * Last step of the flow: it sends whatever the booking and authentication steps have put in
     * the map.
     */
    private fun onAuthenticated(parameters: Map<String, Any>) {
        crossBorderFundTransferVm.crossBorderQrConsentRequest(parameters)
    }
}
