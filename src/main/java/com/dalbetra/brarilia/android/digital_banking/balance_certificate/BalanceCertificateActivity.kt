/*
 * Runs a balance-certificate request through the generic form screen. Once the form's parameters
 * are confirmed, a booking is made through BookPaymentVm, optionally after the user accepts an
 * HTML policy sheet when a configuration flag is on. A successful booking writes its bookingId
 * into the shared requestData map and starts authentication. onAuthenticated then passes the
 * request map to BalanceCertificateVm, whose success message is shown in a dialog that finishes
 * the activity. The certificate request is reached only through this order: confirm, book,
 * authenticate.
 */
package com.dalbetra.brarilia.android.digital_banking.balance_certificate

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class BalanceCertificateActivity : GenericFormActivity() {
    private val balanceCertificateVm: BalanceCertificateVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the code that identifies this form to the generic form machinery, with no prefilled
        // field values.
        formCode = "BAL_CERT"
        setFormFields(hashMapOf())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // When the flag is off, booking starts at once with no policy sheet. When it is on,
        // booking waits for accept, and reject does nothing, so no booking is made and the form
        // stays as it is.
        if (ApplicationConfiguration.enableTermsAndConditionInBalanceCertificate)
            HtmlTermsAndConditionsBottomSheetDialog("BALANCE_CERTIFICATE_POLICY",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        bookPaymentVm.bookPayment(
                            BookPaymentMode.BOOK_BALANCE_CERTIFICATE.value,
                            requestData
                        )
                    }

                    override fun reject() {
                    }
                }).showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        else bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_BALANCE_CERTIFICATE.value,
            requestData
        )
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        balanceCertificateVm.requestBalanceCertificate(requestData)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // Stores the booking's id in the request map before starting authentication, so it is
            // present when the certificate is requested after authentication.
            requestData["bookingId"] = it.bookingId
            authenticate()
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(
                this,
                it.message
            )
        }

        balanceCertificateVm.loading.observe(this, loadingObs)
        balanceCertificateVm.error.observe(this, errorObs)
        // Shows the server's success message in a dialog that also ends this activity.
        balanceCertificateVm.requestSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.di_ba_balance_certificate_request)
    }
}
