/*
 * Shows the remit verification form and sends its requestData to RemitVm's collector verification
 * once the form parameters are ready. On success it copies the verified details into a bundle and
 * routes to the activity configured for IREMIT_COLLECTOR_CONFIRM. On failure it shows an error
 * dialog. onAuthenticated does nothing because verification is sent directly.
 */
package com.dalbetra.brarilia.android.remit.iremit

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.remit.R
import com.dalbetra.brarilia.android.remit.RemitVm
import org.koin.android.ext.android.inject

open class IRemitCollectorTxnVerifyActivity : GenericFormActivity() {
    private val remitVm: RemitVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before formFields is set; it is open so subclasses can pick a different form
        // code.
        verifyFormCode()
        formFields = HashMap()
    }

    override fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm());
    }

    override fun setupObservers() {
        with(remitVm) {
            loading.observe(this@IRemitCollectorTxnVerifyActivity, loadingObs)
            collectorTxnVerificationSuccess.observe(this@IRemitCollectorTxnVerifyActivity) {
                val bundle = Bundle()
                // pinNo, amount and collectorId are always put, while the optional details below
                // are added only when they are non-empty. This lets the receiver tell "absent"
                // apart by key. The confirmation activity reads pinNo, amount, collectorId and
                // subPartnerId.
                bundle.putString("pinNo", it.pinNo)
                bundle.putString("amount", it.amountToSend)
                bundle.putString("collectorId", it.collectorId)
                if (it.senderName.isNotEmpty()) {
                    bundle.putString("senderName", it.senderName)
                }
                if (it.senderCountry.isNotEmpty()) {
                    bundle.putString("senderCountry", it.senderCountry)
                }
                if (it.payoutAmount.isNotEmpty()) {
                    bundle.putString("payoutAmount", it.payoutAmount)
                }
                if (it.senderAddress.isNotEmpty()) {
                    bundle.putString("senderAddress", it.senderAddress)
                }
                if (it.senderMobile.isNotEmpty()) {
                    bundle.putString("senderMobile", it.senderMobile)
                }
                if (it.amount.isNotEmpty()) {
                    // The response's amount travels under "depositAmount", because "amount"
                    // already holds amountToSend.
                    bundle.putString("depositAmount", it.amount)
                }
                if (it.currency.isNotEmpty()) {
                    bundle.putString("currency", it.currency)
                }
                // subPartnerId comes from the submitted form, not from the verification response.
                if (requestData.containsKey("subPartnerId")) {
                    bundle.putString("subPartnerId", requestData["subPartnerId"].toString())
                }

                // The bundle goes along with the navigation to the confirmation activity found by
                // its configured code.
                Router.getInstance(this@IRemitCollectorTxnVerifyActivity, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("IREMIT_COLLECTOR_CONFIRM"))
            }
            collectorTxnVerificationFailure.observe(this@IRemitCollectorTxnVerifyActivity) {
                NotificationUtils.errorDialog(this@IRemitCollectorTxnVerifyActivity, it.message)
            }
        }
    }

    protected open fun verifyFormCode() {
        formCode = "VERIFY_IREMIT"
    }

    /**
     * Left empty, because the verification call is made from onFormFieldRequestParameterManaged.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {}

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The confirmation list is ignored, and only the form's requestData is sent.
        remitVm.collectorTxnVerification(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super@IRemitCollectorTxnVerifyActivity.onBackPressed() }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.remit_title_transaction_verification)
    }
}
