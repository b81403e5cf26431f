/*
 * Shows the save-payment generic form, built from a map passed in the intent, and submits it
 * through SavePaymentVm. onCreate fills formCode and formFields from that map, or closes the
 * screen when the extra is missing. When the base form hands over its request data, the submit
 * step tags it with txnInitiateType. It then picks the plain save or the save-with-schedule call.
 * The observers turn the view model's outcomes into a success dialog that clears the stack toward
 * the dashboard, or into an error dialog.
 */
package com.dalbetra.brarilia.android.payment.savepayment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.inject

class SavePaymentActivity : GenericFormActivity() {

    private val savePaymentVm: SavePaymentVm by inject()

    private var data = mapOf<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            // The "data" extra must be a Bundle whose "data" entry is a serialized Map with String
            // keys. Its contents become the form fields and also drive the QR check at submit
            // time.
            data = intent.getBundleExtra("data")!!.getSerializable("data") as Map<String, Any>
            formCode = "SAVE_PAYMENT"
            formFields = data
        } else {
            finish()
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The match ignores case, so "qr" or "Qr" gives "QR". A missing key or any other value,
        // such as "NFC", gives "MANUAL".
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString().equals("QR", true)) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
        // A "name" entry in the request decides the path. When it is present, the
        // save-with-schedule call is used; otherwise the plain save is used.
        if (requestData.containsKey("name")) {
            savePaymentWithSchedulePayment(requestData)
        } else {
            savePaymentVm.savePayment(requestData)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_pay_save_payment)
    }

    override fun setupObservers() {
        savePaymentVm.loading.observe(this, loadingObs)
        savePaymentVm.savePaymentSuccess.observe(this, Observer {
            // The message may be null when the payload is null. Dismissing the dialog leads to the
            // dashboard page with the back stack cleared.
            NotificationUtils.successDialogClearStack(this, it?.message, dashboardHomePage())
        })
        savePaymentVm.savePaymentFailure.observe(this, Observer {
            NotificationUtils.errorDialog(this, it?.message)
        })
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun savePaymentWithSchedulePayment(requestData: Map<String, Any>) {
        savePaymentVm.savePaymentWithSchedulePayment(requestData)
    }

}
