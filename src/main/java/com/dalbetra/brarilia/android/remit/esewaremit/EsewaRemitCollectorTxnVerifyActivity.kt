/*
 * First step of the collector flow, a generic form with the code ESEWA_REMIT_COLLECTOR. Its
 * request map goes straight to EsewaRemitVm for verification. On success the returned pinNo and
 * payoutAmount are put into a bundle, and the activity registered for
 * ESEWA_REMIT_COLLECTOR_CONFIRM is opened through Router. On failure an error dialog shows the
 * message.
 */
package com.dalbetra.brarilia.android.remit.esewaremit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.remit.EsewaRemitVm
import com.dalbetra.brarilia.android.remit.R
import org.koin.android.ext.android.inject

class EsewaRemitCollectorTxnVerifyActivity : GenericFormActivity() {

    private val esewaRemitVm: EsewaRemitVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "ESEWA_REMIT_COLLECTOR"
        setFormFields(hashMapOf())
    }
    override fun onAuthenticated(requestData: Map<String, Any>) {}

    override fun setupObservers() {
        esewaRemitVm.apply {
            loading.observe(this@EsewaRemitCollectorTxnVerifyActivity,loadingObs)
            esewaRemitcollectorTxnVerificationSuccess.observe(this@EsewaRemitCollectorTxnVerifyActivity){
                val bundle = Bundle()
                // These keys must match the ones the confirmation activity reads, and payoutAmount
                // is stored under "amount".
                bundle.putString("pinNo",it.pinNo)
                bundle.putString("amount",it.payoutAmount)
                // The target activity is found by its form code rather than by a class reference.
                Router.getInstance(this@EsewaRemitCollectorTxnVerifyActivity, bundle)
                        .upTo(ApplicationConfiguration.getActivityFromCode("ESEWA_REMIT_COLLECTOR_CONFIRM"))
            }
            esewaRemitCollectorTxnVerificationFailure.observe(this@EsewaRemitCollectorTxnVerifyActivity){
                NotificationUtils.errorDialog(this@EsewaRemitCollectorTxnVerifyActivity,it.message)
            }
        }

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Verification sends only the collected request map, and the confirmation rows are not
        // shown on this screen.
        esewaRemitVm.esewaRemitcollectorTxnVerification(requestData)
    }

    override fun setupViews() {
        mBinding.apply {
            toolbarMain.pageTitle.setText(R.string.title_esewa_remit_transaction_verification)
        }
    }
}
