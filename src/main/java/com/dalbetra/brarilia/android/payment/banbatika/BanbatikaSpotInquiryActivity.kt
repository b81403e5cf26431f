/*
 * Collects the spot booking form and sends an inquiry that carries only the booking date. It keeps
 * the other entered values in fields until the inquiry succeeds. On success it attaches those
 * values to the response as a BanbatikaSpot and opens BanbatikaSpotPaymentActivity with the
 * response under the "data" extra.
 */
package com.dalbetra.brarilia.android.payment.banbatika

import android.content.Intent
import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.model.BanbatikaSpot
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.payment.R

import org.koin.java.KoinJavaComponent

class BanbatikaSpotInquiryActivity : GenericFormActivity() {

    /**
     * Resolved from Koin when the activity is created, and registered as a lifecycle observer in
     * onCreate.
     */
    private val mBanbatikaVm: BanbatikaVm = KoinJavaComponent.get(BanbatikaVm::class.java)

    /**
     * Cached copies of the submitted values. They start empty and stay across submissions until a
     * later submission supplies the same key again.
     */
    private var customerName = ""
    private var mobileNumber = ""
    private var accountNumber = ""
    private var customerAddress = ""
    private var bookingDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mBanbatikaVm)
        // Identifies this form to the generic form base class; formFields starts as an empty map.
        formCode = "BANBATIKA_SPOT"
        formFields = hashMapOf()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val params = hashMapOf<String, Any>()

        // Each value is copied only when its key is present, so a missing key keeps the previous
        // value, or an empty string on the first submission.
        if (requestData.containsKey("bookingDate")) {
            bookingDate = requestData.getValue("bookingDate").toString()
        }
        if (requestData.containsKey("customerName")) {
            customerName = requestData.getValue("customerName").toString()
        }
        if (requestData.containsKey("customerAddress")) {
            customerAddress = requestData.getValue("customerAddress").toString()
        }
        if (requestData.containsKey("mobileNumber")) {
            mobileNumber = requestData.getValue("mobileNumber").toString()
        }
        // The form's "fromAccount" entry is stored as accountNumber.
        if (requestData.containsKey("fromAccount")) {
            accountNumber = requestData.getValue("fromAccount").toString()
        }

        // Only bookingDate goes to the inquiry request; the other values wait in fields for the
        // success observer below.
        params["bookingDate"] = bookingDate
        mBanbatikaVm.banbatikaSpotInquiry(params)
    }

    override fun setupViews() {
        with(mBinding) {
            toolbarMain.pageTitle.text =
                resources.getString(R.string.label_banbatika_spot)
        }
    }

    override fun setupObservers() {
        with(mBanbatikaVm) {
            loading.observe(this@BanbatikaSpotInquiryActivity, loadingObs)
            banbatikaSpotInquiryFailure.observe(this@BanbatikaSpotInquiryActivity,
                { throwable ->
                    NotificationUtils.errorDialog(this@BanbatikaSpotInquiryActivity, throwable)
                })

            banbatikaSpotInquirySuccess.observe(this@BanbatikaSpotInquiryActivity,
                { response ->
                    val intentData = hashMapOf<String, Any?>(
                    )
                    intentData["merchant"] = response
                    // Copies the cached form values into the response before it is parceled, so
                    // the payment screen reads them from banbatikaSpot.
                    response.banbatikaSpot = BanbatikaSpot().apply {
                        bookingDate = this@BanbatikaSpotInquiryActivity.bookingDate
                        customerName = this@BanbatikaSpotInquiryActivity.customerName
                        mobileNumber = this@BanbatikaSpotInquiryActivity.mobileNumber
                        customerAddress = this@BanbatikaSpotInquiryActivity.customerAddress
                        accountNumber = this@BanbatikaSpotInquiryActivity.accountNumber
                    }

                    val intent = Intent(this@BanbatikaSpotInquiryActivity,BanbatikaSpotPaymentActivity::class.java)
                    // The "data" key matches the extra that BanbatikaSpotPaymentActivity checks in
                    // onCreate.
                    intent.putExtra("data",response)
                    startActivity(intent)

                })


        }
    }

    /**
     * This screen has no authenticated step, so the callback does nothing.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
    }
}
