/*
 * Runs a dollar card request as a chain of asynchronous steps, each one started by the previous
 * step's observer. Accepting the terms books a payment, and the booking result adds the total and
 * charge rows to the confirmation list before the base confirmation flow runs. After
 * authentication the document attachment is compressed and uploaded. The upload's file names are
 * then added to requestData and the card request is sent. On success, a request-success fragment
 * is registered and the router opens it. requestData and confirmationModels are shared state
 * written by these steps in that order.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.os.Bundle
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AccountHolderRequestSuccessFragment
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import org.koin.android.ext.android.inject

class DollarCardRequestActivity : GenericFormActivity() {
    private val bookingVm by inject<BookPaymentVm>()
    private val uploadDocumentVm by inject<UploadDocumentVm>()
    private val iServeRequestVm by inject<IServeRequestVm>()

    /**
     * The same code names the terms sheet and is put in requestData["code"].
     */
    override var formCode: String = "DOLLAR_CARD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formFields = mapOf()
    }

    /**
     * Filled before booking and completed in the booking observer, so both steps share this one
     * list.
     */
    private var confirmationModels = mutableListOf<ConfirmationModel>()
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels = mutableListOf()
        listConfirmationData.forEach { confirmationModel ->
            var model = confirmationModel
            // Matches the title ignoring case; for an amount of 100 the row's description becomes
            // "$100".
            if (model.title.equals(getString(R.string.label_amount_in_dollar), true)) {
                model = model.copy(description = "$" + requestData["amount"])
            }
            confirmationModels.add(model)
        }
        requestData["code"] = "DOLLAR_CARD"
        HtmlTermsAndConditionsBottomSheetDialog("DOLLAR_CARD",object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
            override fun accept() {
                // Booking is the first step after the terms are accepted; the user stays on the
                // form if they reject.
                bookingVm.bookPayment(BookPaymentMode.ISERVE_DOLLAR_CARD_BOOKING.value, requestData)
            }

            override fun reject() {
            }
        }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    override fun setupObservers() {
        bookingVm.loading.observe(this, loadingObs)
        bookingVm.bookPaymentSuccess.observe(this) { model ->
            requestData["bookingId"] = model.bookingId
            // Inserting at index 3 needs at least three rows, otherwise add throws
            // IndexOutOfBoundsException; with rows a,b,c,d the list becomes a,b,c,Total,Charge,d.
            confirmationModels.add(
                3, ConfirmationModel(
                    "Total Amount to be deducted",
                    "NPR ${AmountFormatUtil.formatAmount(model.amount)}"
                )
            )
            confirmationModels.add(
                4,
                ConfirmationModel("Charge", AmountFormatUtil.formatAmount(model.charge))
            )
            // Calls the base version directly, so the terms sheet in this class's override is not
            // shown again.
            super.onFormFieldRequestParameterManaged(confirmationModels)
        }
        bookingVm.bookPaymentFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }

        uploadDocumentVm.loading.observe(this, loadingObs)
        uploadDocumentVm.uploadDocumentSuccess.observe(this) { model ->
            requestData["documentImage"] = model.fileNames
            iServeRequestVm.dollarCardRequest(requestData)
        }
        uploadDocumentVm.uploadDocumentFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }

        iServeRequestVm.loading.observe(this, loadingObs)
        iServeRequestVm.dollarCardRequestSuccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { model ->
                val instance = AccountHolderRequestSuccessFragment.getInstance()
                    val fragmentMap = config.fragmentMap.toMutableMap()
                    // The fragment class is registered under the route key so the Router call
                    // below can resolve it.
                    fragmentMap["ACCOUNT_HOLDER_REQUESST_SUCCESS"] = instance.javaClass
                    ApplicationConfiguration.fragmentMap = fragmentMap

                val bundle = Bundle().apply {
                    putString("REQUEST_SUCCESS_TITLE", getString(R.string.fe_di_label_dollar_card_request_sent))
                    // The description is built from the amount the user entered, read from
                    // requestData.
                    putString("REQUEST_SUCCESS_DESCRIPTION", getString(R.string.fe_di_label_dollar_card_request_sent_description, requestData["amount"].toString()))
                    putString("REQUEST_SUCCESS_ACTION_TWO_TEXT", getString(R.string.fe_di_label_go_to_dashboard))
                }
                Router.getInstance(this, bundle).route("ACCOUNT_HOLDER_REQUESST_SUCCESS")
            }
        }
        iServeRequestVm.requestFailure.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { model ->
                NotificationUtils.errorDialog(this, model.message)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Throws if there is no "documentImage" attachment, and the cast is unchecked.
        val attachmentList = attachmentMap["documentImage"]!! as List<Attachment>
        compressAttachmentAndProceed(attachmentList) {
            // Only the first element of the list given to the callback is uploaded, so an empty
            // list makes first() throw NoSuchElementException.
            uploadDocumentVm.uploadSingleAttachment(
                it.first(),
                "ISERVE"
            )
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_di_label_dollar_card_request)
    }
}
