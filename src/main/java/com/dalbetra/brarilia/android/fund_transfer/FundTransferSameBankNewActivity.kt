/*
 * Runs a same-bank fund transfer form that can look up the receiver's account name before the
 * confirmation step. setFormFieldData fills data from the intent, and data then decides the
 * txnInitiateType tag. If account-name fetching is enabled and optionsType is "FT", the flow waits
 * for accountNameVm and resumes in the success observer registered by setupObservers. Otherwise it
 * continues at once.
 */
package com.dalbetra.brarilia.android.fund_transfer

import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import org.koin.java.KoinJavaComponent

open class FundTransferSameBankNewActivity : FundTransferNewActivity() {

    private val accountNameVm: AccountNameVm = KoinJavaComponent.get(AccountNameVm::class.java)

    /**
     * Holds the map from the intent's "data" bundle. It stays empty when that extra is absent,
     * which makes the request MANUAL.
     */
    protected var data = mutableMapOf<String, Any?>()
    override fun makeTxnInitiateRequestParameter() {
        // Only a value equal to "QR", ignoring case, yields "QR". Any other value, including a
        // stored null (whose toString is "null"), yields "MANUAL".
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"].toString().equals("QR", true)) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

    override fun onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList: List<ConfirmationModel>) {
        if (ApplicationConfiguration.enableAccountNameFetching && optionsType
                .equals("FT", true)
        ) {
            val requestParams = RequestParameterAdapter
                .getInstance(optionsType, requestData)
                .finalParams.toMutableMap()

            // The lookup expects the destination account under "accountNumber". A missing or null
            // toAccount throws here, so no lookup starts.
            requestParams["accountNumber"] = requestParams["toAccount"]
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")

            // Confirmation is deferred here; it resumes in the accountNameSuccess observer.
            accountNameVm.getAccountName(requestParams)

        } else super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
    }


    override fun setFormFieldData() {
        formCode = "FUND_TRANSFER_SAME_BANK_NEW"
        // If the bundle holds no "data" entry, data becomes an empty map.
        if (intent.hasExtra("data")) {
            this.data =
                (intent.getBundleExtra("data")!!.getSerializable("data")
                        as MutableMap<String, Any?>?) ?: mutableMapOf()
        }
        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    override fun setupObservers() {
        super.setupObservers()

        accountNameVm.loading.observe(this, getLoadingObs())

        accountNameVm.accountNameSuccess.observe(this) {
            confirmationModelList.add(
                ConfirmationModel(
                    getString(R.string.label_receiver_name),
                    it.accountName!!
                )
            )
            requestData["receiverName"] = it.accountName!!
            // Calls the parent directly so this override's lookup branch is not entered again.
            super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
        }

        accountNameVm.accountNameFailure.observe(this) {
            // Only an error dialog is shown; the transfer flow does not resume.
            NotificationUtils.errorDialog(this, it.message)
        }

    }


}
