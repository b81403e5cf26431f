/*
 * Shows a generic payment form for one smart payment and sends the completed request to the
 * payment view model. onCreate reads a nested "data" bundle that holds a serialized field map and
 * a parcelable SmartPayment. It sets the page title and form code, then passes the map to
 * setFormFields. onAuthenticated forwards the request data to makePayment. setupObservers connects
 * the view model's loading, error, payment result and invoice LiveData to the inherited observers
 * or to dialogs.
 */
package com.dalbetra.brarilia.android.payment.smartpayment.paymentform

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import org.koin.android.ext.android.inject

class SmartPaymentFormActivity : GenericFormActivity() {

    private val smartPaymentVm: SmartPaymentVm by inject()

    /**
     * Assigned only when the intent has "data". Otherwise onCreate finishes and returns before
     * this field is read.
     */
    private lateinit var smartPaymentMap : Map<String, Any>

    private lateinit var smartPayment: SmartPayment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.apply {
            lifecycleOwner = this@SmartPaymentFormActivity
            // Registering the view model as a lifecycle observer lets it receive this activity's
            // lifecycle events.
            lifecycle.addObserver(smartPaymentVm)
        }

        if (intent.hasExtra("data")) {
            val dataBundle = intent.getBundleExtra("data")
            // The nested bundle must hold both the "data" map and the "smartPayment" parcelable,
            // because the !! assertions throw when either is absent.
            smartPaymentMap = dataBundle!!.getSerializable("data") as Map<String, Any>
            smartPayment = dataBundle.getParcelable("smartPayment")!!
        } else {
            finish()
            // Returning here keeps the lateinit fields from being read while unset.
            return
        }
        mBinding.toolbarMain.pageTitle.text = smartPayment.paymentName
        formCode = "SMF"
        setFormFields(smartPaymentMap)

    }

    override fun setupObservers() {
        smartPaymentVm.apply {
            loading.observe(this@SmartPaymentFormActivity, loadingObs)
            failure.observe(this@SmartPaymentFormActivity, failureObs)
            error.observe(this@SmartPaymentFormActivity, errorObs)
            successPayment.observe(this@SmartPaymentFormActivity) {
                // Passes the result's message, or null when the emitted result is null.
                NotificationUtils.successDialogActivityFinish(
                    this@SmartPaymentFormActivity,
                    it?.message
                )
            }
            failurePayment.observe(this@SmartPaymentFormActivity) {
                NotificationUtils.errorDialog(this@SmartPaymentFormActivity, it?.message)
            }
            invalidTxnPinLive.observe(this@SmartPaymentFormActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@SmartPaymentFormActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@SmartPaymentFormActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(this@SmartPaymentFormActivity, failurePaymentSocketTimeoutObs)

        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        smartPaymentVm.makePayment(requestData)
    }


    /**
     * No transaction-limit handling here; the call does nothing.
     */
    override fun txnLimit(formCode: String) {}

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon runs the inherited back handling.
            super.onBackPressed()
        }
    }

    override fun setupViews() {
    }

}
