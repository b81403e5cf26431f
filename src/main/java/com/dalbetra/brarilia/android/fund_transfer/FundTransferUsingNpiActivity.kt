/*
 * Runs the NPI send-money form. It loads intent data into the form, enforces a minimum remarks
 * length and may look up the receiver's account name before confirmation. When that lookup is
 * enabled and optionsType is "FT", the flow pauses on accountNameVm and continues from its success
 * observer. After authentication, onAuthenticated passes the map it receives to
 * sendMoneyNPIRequest, which adapts it and starts npiFundTransfer. Every booking goes through
 * BOOK_NPI_TRANSFER.
 */
package com.dalbetra.brarilia.android.fund_transfer

import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.java.KoinJavaComponent

class FundTransferUsingNpiActivity : FundTransferNewActivity() {

    private var data = mutableMapOf<String, Any?>()
    private val accountNameVm: AccountNameVm = KoinJavaComponent.get(AccountNameVm::class.java)

    /**
     * Adapts the authenticated map for the current optionsType. It then sets
     * overrideNameValidation to "Y" when bookTransferNameValidation is true and to "N" otherwise.
     */
    private fun sendMoneyNPIRequest(requestDataParam: Map<String, Any?>) {
        val requestParams =
            RequestParameterAdapter.getInstance(optionsType, requestDataParam).finalParams
                .toMutableMap()
        if (bookTransferNameValidation) requestParams["overrideNameValidation"] = "Y"
        else requestParams["overrideNameValidation"] = "N"
        // npiFundTransfer takes no arguments, so the parameters are stored on sendMoneyVm first.
        sendMoneyVm.requestData.value = requestParams
        sendMoneyVm.npiFundTransfer()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle

            .text = getString(R.string.ft_send_money_using_npi)
    }

    // Remarks must be at least 3 characters before continuing
    override fun onFormFieldsValidated() {
        // Requires a "remarks" field whose view is a TextInputLayout with an edit text; otherwise
        // these casts and !! throw.
        val err =
            formFieldViewMap["remarks"]!!.getView() as TextInputLayout
        val editText = err.editText!!
        // Length is counted after trimming, so " ab " counts as 2 characters and is rejected.
        val character = editText.text.toString().trim()
        if (character.length < 3) {
            err.error =
                getString(R.string.error_remarks_length, 3.toString())
            err.isErrorEnabled = true
            // Returning early skips super.onFormFieldsValidated, so nothing proceeds until the
            // remarks are long enough.
            return
        }
        super.onFormFieldsValidated()
    }

    override fun bookTransfer(bookingType: String, finalParams: Map<String, Any>) {
        // bookingType is ignored, so every booking uses BOOK_NPI_TRANSFER.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_NPI_TRANSFER.toString(), finalParams)
    }

    override fun setFormFieldData() {
        formCode = "NPI_TRANSFER"

        if (intent.hasExtra("data")) {
            this.data =
                (intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any?>?)
                    ?: mutableMapOf()
        }
        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    override fun txnLimit(formCode: String) {
        val title = getString(R.string.ft_send_money_using_npi)
        // Passes the fixed code "NPI_TRANSFER" instead of the formCode argument.
        openTxnLimit("NPI_TRANSFER", title)
    }

    override fun makeTxnInitiateRequestParameter() {
        // A txnInitiateType of "QR" in any letter case gives "QR". Any other value, or no key,
        // gives "MANUAL".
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

            // Copies toAccount into accountNumber for the lookup. A missing toAccount throws and
            // stops the flow.
            requestParams["accountNumber"] = requestParams["toAccount"]
                ?: throw java.lang.NullPointerException("null cannot be cast to non-null type kotlin.Any")

            accountNameVm.getAccountName(requestParams)

        } else super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
    }

    override fun setupObservers() {
        super.setupObservers()

        accountNameVm.loading.observe(this, getLoadingObs())

        // On success, the receiver name becomes a confirmation row and is sent as receiverName.
        // The parent step then runs directly, bypassing this override's lookup branch.
        accountNameVm.accountNameSuccess.observe(this) {
            confirmationModelList.add(
                ConfirmationModel(
                    getString(R.string.label_receiver_name),
                    it.accountName!!
                )
            )
            requestData["receiverName"] = it.accountName!!
            super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
        }

        accountNameVm.accountNameFailure.observe(this) {
            // On failure only the error is shown, and the transfer does not continue.
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Sends the map passed in, not this activity's requestData field.
        sendMoneyNPIRequest(requestData)
    }

}
