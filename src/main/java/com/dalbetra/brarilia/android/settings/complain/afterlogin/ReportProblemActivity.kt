/*
 * Report-a-problem form using form code "REPORT_PROBLEM". It can be prefilled from a serialized
 * map in the intent's "data" bundle, and that map also supplies the transaction id and navigation
 * code. On submit, attached files are compressed and uploaded first, and the upload success
 * observer finishes building the request. Without files the request is built directly. Both
 * branches join the issue date and time, add tranId when known and call reportProblem. The class
 * is open and exposes complainVm and setupFormFields to subclasses.
 */
package com.dalbetra.brarilia.android.settings.complain.afterlogin

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.android.ext.android.inject

open class ReportProblemActivity : GenericFormActivity() {

    protected val complainVm: ComplainVm by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()

    /**
     * Empty means no transaction; tranId is only added to the request when this is non-empty.
     */
    private var transactionId = ""
    private var navigationCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(complainVm)
        // Stays an empty ordered map when there is no extra or reading it fails.
        var formFields: MutableMap<String, Any> = LinkedHashMap()
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            try {
                // A missing bundle, a null value or a value that is not a map throws here. The
                // exception is logged and the form is built from the empty map.
                formFields = bundle!!.getSerializable("data") as MutableMap<String, Any>
                if (formFields.containsKey("tranId")) {
                    transactionId = formFields["tranId"].toString()
                }
                if (formFields.containsKey("code")){
                    navigationCode = formFields["code"].toString()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        // Runs whether or not the extra was read, so the form is always set up.
        setupFormFields(formFields)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_report_a_problem)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val listFiles = getFiles("files")
        if (listFiles.isNotEmpty()) {
            // The request continues in the uploadDocumentSuccess observer once the upload returns.
            compressImageAndProceed(listFiles) {
                uploadDocumentVm.uploadDocument(it, "REPORT_PROBLEM")
            }
        } else {
            // An empty list is sent so that the key is present even with no attachments.
            requestData["fileNames"] = arrayListOf<String>()
            // For example, issueDate D and issueTime T become "D T". A missing value appears as
            // the text "null".
            requestData["issueDate"] = "${requestData["issueDate"]} ${requestData["issueTime"]}"
            if(transactionId.isNotEmpty()){
                requestData["tranId"] = transactionId
            }
            complainVm.reportProblem(requestData)
        }
    }

    protected fun setupFormFields(data: Map<String, Any>) {
        formCode = "REPORT_PROBLEM"
        setFormFields(data)
    }

    override fun setupObservers() {

        // Both view models feed the same loading observer.
        uploadDocumentVm.loading.observe(this,loadingObs)

        uploadDocumentVm.uploadDocumentSuccess.observe(this, {
            // File names come from the upload response, replacing any earlier value.
            requestData["fileNames"] = it.fileNames
            // The issue date is sent together with the issue time
            requestData["issueDate"] = "${requestData["issueDate"]} ${requestData["issueTime"]}"
            if(transactionId.isNotEmpty()){
                requestData["tranId"] = transactionId
            }
            complainVm.reportProblem(requestData)
        })
        uploadDocumentVm.uploadDocumentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
        complainVm.loading.observe(this,loadingObs)
        complainVm.complainSuccessResponse.observe(this, { response ->
            if (navigationCode.equals("TRANSACTION_FAILURE", ignoreCase = true)) {
                // A report raised with navigation code TRANSACTION_FAILURE, matched in any letter
                // case, opens the dashboard page on success. Otherwise the activity just finishes.
                NotificationUtils.successDialogOpenActivity(this, response.message, dashboardHomePage())
            } else {
                NotificationUtils.successDialogActivityFinish(this, response.message)
            }
        })
        complainVm.complainFailureResponse.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // Toolbar navigation uses the superclass back handling directly.
            super.onBackPressed()
        }

    }

    override fun txnLimit(formCode: String) {
    }
}
