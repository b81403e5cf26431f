/*
 * Runs the Khanepani bill inquiry form and hands its result to the payment screen. On create, the
 * view model is tied to this activity's lifecycle and the form starts with no prefilled fields.
 * When the form's request parameters are ready, requestData goes to billInquiry. A success result
 * is packed into a serializable map and routed to "KHANEPANI_BILL_PAYMENT"; a failure shows an
 * error dialog.
 */
package com.dalbetra.banksmart.android.appcore.components.khanepani

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.khanepani.KhanepaniVm
import org.koin.android.ext.android.inject
import com.dalbetra.manjushreefinance.R

class KhanepaniBillInquiryActivity : GenericFormActivity() {

    private val khanepaniVm: KhanepaniVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(khanepaniVm)
        formCode = "KHANEPANI_BILL_INQUIRY"
        // The map is empty because the inquiry form has nothing to prefill, unlike the payment
        // screen, which fills its fields from the map built in routeToPayment.
        formFields = hashMapOf()
    }

    override fun setupObservers() {
        khanepaniVm.loading.observe(this, loadingObs)
        khanepaniVm.khanepaniBillInquirySuccess.observe(this, ::routeToPayment)
        khanepaniVm.khanepaniBillInquiryFailure.observe(this, ::showError)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.khanepani_bill_inquiry)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // The confirmation list is ignored, so the inquiry is sent with requestData without any
        // confirmation entries from this screen.
        khanepaniVm.billInquiry(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(this::navigateBack)
    }

    override fun txnLimit(formCode: String) {

    }

    /**
     * Builds the map that KhanepaniBillPaymentActivity reads back as billData and as its form
     * fields. Most values come from the inquiry response; only counterId and consumerId come from
     * the user's own request.
     */
    private fun routeToPayment(api: KhanepaniBillInquiryDetailsApi) {
        val paymentValue = hashMapOf<String, Any?>()
        paymentValue["customerName"] = api.customerName
        paymentValue["payableAmount"] = api.totalDue
        // If the key is absent, toString on the null value yields the text "null" rather than
        // throwing.
        paymentValue["counterId"] = requestData["counterId"].toString()
        paymentValue["consumerId"] = requestData["consumerId"].toString()
        // The response's requestId is passed on under the name originatorUniqueId.
        paymentValue["originatorUniqueId"] = api.requestId
        paymentValue["meterNo"] = api.meterNo
        paymentValue["serviceCharge"] = api.serviceCharge
        paymentValue["mobileNumber"] = api.mobileNumber
        paymentValue["address"] = api.address
        paymentValue["amount"] = api.amount

        val bundle = Bundle()
        // The payment activity reads this map with getSerializable("data") from the bundle extra
        // named "data".
        bundle.putSerializable("data", paymentValue);

        Router
            .getInstance(this, bundle)
            .route("KHANEPANI_BILL_PAYMENT")
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun showError(model: ApiModel?) {
        // A null failure value makes the !! throw instead of showing a dialog.
        NotificationUtils.errorDialog(this, model!!.message)
    }
}
