/*
 * Runs the NPS send-money form, with the same stages as the NPI form. Intent data fills the form
 * and sets the QR or MANUAL tag. An optional account-name lookup precedes confirmation when
 * fetching is enabled and optionsType is "FT". Authentication then starts npsFundTransfer through
 * sendMoneyVm. Bookings always use BOOK_NPS_TRANSFER, and setupObservers also connects
 * bookPaymentSuccess to bookPaymentSuccessObs.
 */
package com.dalbetra.brarilia.android.fund_transfer

import com.dalbetra.banksmart.android.core.base.RequestParameterAdapter
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import org.koin.java.KoinJavaComponent

open class FundTransferUsingNpsActivity : FundTransferNewActivity() {

    private var data = mutableMapOf<String, Any?>()
    private val accountNameVm: AccountNameVm = KoinJavaComponent.get(AccountNameVm::class.java)

    /**
     * Adapts the authenticated map for optionsType and adds overrideNameValidation, "Y" only when
     * bookTransferNameValidation is true. It stores the result on sendMoneyVm before the
     * argument-less npsFundTransfer call.
     */
    private fun sendMoneyNPSRequest(requestDataParam: Map<String, Any?>) {
        val requestParams =
            RequestParameterAdapter.getInstance(optionsType, requestDataParam).finalParams
                .toMutableMap()
        if (bookTransferNameValidation) requestParams["overrideNameValidation"] = "Y"
        else requestParams["overrideNameValidation"] = "N"
        sendMoneyVm.requestData.value = requestParams
        sendMoneyVm.npsFundTransfer()
    }

    override fun setFormFieldData() {
        formCode = "NPS_TRANSFER"

        // If the "data" bundle has no "data" entry, data falls back to an empty map.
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
        val title = getString(R.string.ft_send_money_using_nps)
        // Uses the fixed code "NPS_TRANSFER" instead of the formCode argument.
        openTxnLimit("NPS_TRANSFER", title)
    }

    override fun makeTxnInitiateRequestParameter() {
        // Only "QR", ignoring case, gives "QR". A missing key, another value or a stored null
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

            // The lookup receives toAccount as accountNumber. A missing toAccount throws before
            // any request.
            requestParams["accountNumber"] = requestParams["toAccount"]
                ?: throw java.lang.NullPointerException("null cannot be cast to non-null type kotlin.Any")

            // The flow pauses here until accountNameVm reports success or failure.
            accountNameVm.getAccountName(requestParams)

        } else super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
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
            // Calls the parent directly so the lookup branch above is not re-entered.
            super.onAfterFieldsValidatedAndRequestParamsManaged(confirmationModelList)
        }

        accountNameVm.accountNameFailure.observe(this) {
            // A failed lookup only shows the message and ends the flow.
            NotificationUtils.errorDialog(this, it.message)
        }

        // Every successful booking result is handed to bookPaymentSuccessObs.
        bookPaymentVm.bookPaymentSuccess.observe(this, bookPaymentSuccessObs)
    }

    override fun bookTransfer(bookingType: String, finalParams: Map<String, Any>) {
        // bookingType is ignored, so every booking uses BOOK_NPS_TRANSFER.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_NPS_TRANSFER.toString(), finalParams)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        sendMoneyNPSRequest(requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle
            .text = getString(R.string.ft_send_money_using_nps)
    }

}
