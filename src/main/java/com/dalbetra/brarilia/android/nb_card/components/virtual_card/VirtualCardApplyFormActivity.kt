/*
 * Runs the prepaid virtual card application. The flow is fee lookup, form, document upload,
 * booking, confirmation screen and then payment. onCreate asks VirtualCardVm for initial card
 * data, and its success observer stores the fee and builds the form. Submitting the form fills
 * confirmationModelList and uploads the "panImage" attachment. Each later step is started by an
 * observer in setupObservers, and each step writes into requestData: first the uploaded file name,
 * then the booking id. After authentication, confirmVirtualCardApply is called, and its outcome
 * opens a success or failure screen.
 */
package com.dalbetra.brarilia.android.nb_card.components.virtual_card

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.generic_form.NbCardGenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.VirtualCardVm
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * Open so that subclasses can override loadForm and reuse the upload, booking and payment chain.
 */
open class VirtualCardApplyFormActivity : NbCardGenericFormActivity() {

    private val uploadDocumentVm: UploadDocumentVm by inject()

    protected val virtualCardVm: VirtualCardVm by inject()

    /**
     * Built at submit time and passed to the confirmation screen only after booking succeeds, so
     * it must survive across the upload and booking callbacks.
     */
    protected val confirmationModelList = mutableListOf<ConfirmationModel>()

    /**
     * Both stay empty until cardInitialDataSuccess fills them.
     */
    private var confirmationInfoText = ""
    private var virtualCardApplyFee = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The form is not loaded here but in the cardInitialDataSuccess observer, so the fee is
        // known before the form exists on this path.
        virtualCardVm.cardInitialData()
    }

    /**
     * The fields shown for confirmation are replaced, not appended, each time. Then two rows are
     * added: the current date, formatted as short month name, two-digit day and four-digit year,
     * and the fee. A fee of "100" shows as "NPR 100".
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.run {
            clear()
            addAll(listConfirmationData)

            val requestDate = DateUtils.getFormattedDate("MMM dd, yyyy", Date())
            add(ConfirmationModel(getString(R.string.nb_vc_label_request_date), requestDate))
            add(
                ConfirmationModel(
                    getString(R.string.nb_vc_label_virtual_card_fee),
                    "NPR $virtualCardApplyFee"
                )
            )
        }

        // documents upload
        compressAttachmentAndProceed(attachmentMap["panImage"]!! as List<Attachment>) {
            // Only the first compressed attachment is uploaded. The result arrives through
            // uploadDocumentSuccess or uploadDocumentFailure, not as a return value.
            uploadDocumentVm.uploadSingleAttachment(it.first(), "VIRTUAL_CARD")
        }
    }

    /**
     * Sets the form code that identifies this application form, with an empty field map.
     */
    protected open fun loadForm() {
        formCode = "NB_VIRTUAL_CARD_APPLY"
        formFields = HashMap()
    }

    override fun setupObservers() {

        // documents
        uploadDocumentVm.run {
            loading.observe(
                this@VirtualCardApplyFormActivity,
                loadingObs
            )

            uploadDocumentSuccess.observe(this@VirtualCardApplyFormActivity) {
                // The server-side file name of the first uploaded file replaces the local
                // attachment under the same key before booking, so the booking request carries the
                // upload reference.
                requestData["panImage"] = it.fileNames.first()

                virtualCardVm.bookPayment("NB_CARD_VIRTUAL_CARD_APPLY_BOOK", requestData)
            }

            uploadDocumentFailure.observe(this@VirtualCardApplyFormActivity) {
                NotificationUtils.errorDialog(
                    this@VirtualCardApplyFormActivity,
                    it.message
                )
            }
        }

        // virtual card apply
        virtualCardVm.run {
            loading.observe(
                this@VirtualCardApplyFormActivity,
                loadingObs
            )

            bookPaymentSuccess.observe(this@VirtualCardApplyFormActivity) {
                // The booking id is kept in requestData so it is part of the data sent later to
                // onAuthenticated and confirmVirtualCardApply.
                requestData["bookingId"] = it.bookingId

                // Calls the two-argument overload, which opens the confirmation screen.
                onFormFieldRequestParameterManaged(
                    getString(R.string.nb_vc_title_confirm_details),
                    confirmationModelList
                )
            }

            bookPaymentFailure.observe(this@VirtualCardApplyFormActivity) {
                NotificationUtils.errorDialog(
                    this@VirtualCardApplyFormActivity,
                    it.message
                )
            }
        }

        virtualCardVm.run {
            loading.observe(this@VirtualCardApplyFormActivity, loadingObs)
            error.observe(this@VirtualCardApplyFormActivity, errorObs)
            successPayment.observe(this@VirtualCardApplyFormActivity, paymentSuccessObs)
            failurePayment.observe(this@VirtualCardApplyFormActivity, paymentFailureObs)
            // These observers come from the base form and handle the payment outcome after
            // confirmVirtualCardApply.
            successPaymentInvoice.observe(
                this@VirtualCardApplyFormActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@VirtualCardApplyFormActivity,
                paymentFailureInvoiceListObs
            )
            invalidTxnPinLive.observe(this@VirtualCardApplyFormActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(
                this@VirtualCardApplyFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }

        virtualCardVm.run {
            cardInitialDataSuccess.observe(this@VirtualCardApplyFormActivity) {
                // show information about card issuance fee
                confirmationInfoText =
                    "Card Issuance Fee of NPR ${it.virtualRegistrationFeeAmount} will be deducted from your account after your confirmation."

                // The raw fee amount is stored for the "NPR" row added at submit time.
                virtualCardApplyFee = it.virtualRegistrationFeeAmount

                // Called from inside the observer, so it runs again each time initial data is
                // delivered.
                loadForm()
            }

            cardInitialDataFailure.observe(this@VirtualCardApplyFormActivity){
                NotificationUtils.errorDialog(
                    this@VirtualCardApplyFormActivity,
                    it
                )
            }
        }
    }

    override fun setupViews() {

        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.nb_vc_title_apply_for_prepaid_virtual_card)
    }

    override fun transactionFailure(apiModel: ApiModel) {
        // The failure screen is looked up by code and gets the invoice list, the server message
        // and a fixed title, with toolbar icons hidden.
        val openTransactionFailure = Intent(
            this@VirtualCardApplyFormActivity,
            ApplicationConfiguration.getActivityFromCode("TRANSACTION_FAILURE")
        )
        openTransactionFailure.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        openTransactionFailure.putExtra("invoice_description", apiModel.message)
        openTransactionFailure.putExtra("title", "Unable to Process Request")
        openTransactionFailure.putExtra("HIDE_TOOLBAR_ICONS", "Y")
        startActivity(openTransactionFailure)
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        // Mirrors transactionFailure with the success screen and its own title.
        val openTransactionSuccess = Intent(
            this@VirtualCardApplyFormActivity,
            ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")
        )
        openTransactionSuccess.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        openTransactionSuccess.putExtra("invoice_description", apiModel.message)
        openTransactionSuccess.putExtra("title", "Application Submitted")
        openTransactionSuccess.putExtra("HIDE_TOOLBAR_ICONS", "Y")
        startActivity(openTransactionSuccess)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun onFormFieldRequestParameterManaged(
        toolbarPageTitle: String?,
        confirmationData: List<ConfirmationModel>?
    ) {
        val intent = Intent(
            this@VirtualCardApplyFormActivity,
            ApplicationConfiguration.getActivityFromCode("CONFIRMATION_INFO_ACTIVITY")
        )
        // The fee notice text built from the initial data goes with the rows. Request code 1 is
        // for handling the returned result.
        intent.putParcelableArrayListExtra("data", ArrayList(confirmationData))
        intent.putExtra("infoText", confirmationInfoText)
        intent.putExtra("pageTitle", toolbarPageTitle)
        startActivityForResult(intent, 1)
    }

    /**
     * The incoming map is passed straight to the apply confirmation call.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        virtualCardVm.confirmVirtualCardApply(requestData)
    }

    override fun paymentFailure(apiModel: ApiModel) {
        transactionFailure(apiModel)
    }

    override fun paymentSuccess(apiModel: ApiModel) {
        transactionSuccess(apiModel)
    }
}
