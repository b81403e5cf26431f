/*
 * Shows a public problem-report form under the code "REPORT_PROBLEM_PUBLIC", which can be
 * prefilled from a map passed as the "data" intent extra. On submit, any files in the "files"
 * field are first compressed and uploaded through UploadDocumentVm. Its success observer then
 * stores the returned file names and sends the report through ComplainVm. With no files, the
 * report is sent at once with an empty file list. Both paths merge issueTime into issueDate before
 * sending, and failures of either step show an error dialog.
 */
package com.dalbetra.brarilia.android.settings.complain.withoutlogin

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.android.ext.android.inject

class ReportProblemWithoutLoginActivity : GenericFormActivity() {

    private val complainVm: ComplainVm by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(complainVm)

        // Starts empty, so the form opens blank when no extra is given or when reading it throws;
        // in that case the error is logged and the empty map is kept.
        var fields = mutableMapOf<String, Any>()
        if (intent.hasExtra("data")) {
            try {
                fields =
                    intent.getSerializableExtra("data") as MutableMap<String, Any>
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
        }

        formCode = "REPORT_PROBLEM_PUBLIC"
        setFormFields(fields)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val filesList = getFiles("files")
        // Only one of the two branches runs, so the report is sent once per submit, either here or
        // from the upload success observer.
        if (filesList.isNotEmpty()) {
            // The upload is tagged "REPORT_PROBLEM", and the report itself is sent later, once
            // uploadDocumentSuccess fires.
            compressImageAndProceed(filesList) { finalFile ->
                uploadDocumentVm.uploadDocument(finalFile, "REPORT_PROBLEM")
            }
        } else {
            // Setting an empty list keeps the fileNames key present even when nothing was
            // attached.
            requestData["fileNames"] = arrayListOf<String>()
            requestData["issueDate"] =
                "${requestData["issueDate"].toString()} ${requestData["issueTime"]}"
            complainVm.reportProblemWithoutLogin(requestData)
        }
    }

    override fun setupObservers() {
        uploadDocumentVm.run {
            // Both view models feed the same loading observer, so the indicator follows the upload
            // and then the report request.
            loading.observe(this@ReportProblemWithoutLoginActivity, getLoadingObs())
            uploadDocumentSuccess.observe(this@ReportProblemWithoutLoginActivity) { model ->
                requestData["fileNames"] = model.fileNames
                // Joins date and time with one space, e.g. "2020-01-05" and "10:30" give
                // "2020-01-05 10:30". The same join is made when no files are attached.
                requestData["issueDate"] =
                    "${requestData["issueDate"].toString()} ${requestData["issueTime"]}"
                complainVm.reportProblemWithoutLogin(requestData)
            }
            uploadDocumentFailure.observe(this@ReportProblemWithoutLoginActivity) { model ->
                this@ReportProblemWithoutLoginActivity.run {
                    // On upload failure the report is not sent, and the entered data stays in
                    // requestData.
                    NotificationUtils.errorDialog(this, model.message)
                }
            }
        }
        complainVm.run {
            loading.observe(this@ReportProblemWithoutLoginActivity, getLoadingObs())
            complainSuccessResponse.observe(this@ReportProblemWithoutLoginActivity) { model ->
                with(this@ReportProblemWithoutLoginActivity) {
                    // Report success shows a dialog with the server's message, and the dialog's
                    // name says it also finishes this activity.
                    NotificationUtils.successDialogActivityFinish(this, model.message)
                }
            }
            complainFailureResponse.observe(this@ReportProblemWithoutLoginActivity) { model ->
                with(this@ReportProblemWithoutLoginActivity) {
                    NotificationUtils.errorDialog(this, model.message)
                }
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun txnLimit(formCode: String) {
    }

    override fun setupEventListeners() {
        with(mBinding) {
            toolbarMain.myToolbar.setNavigationOnClickListener {
                // Calls the base back handling directly, because this class does not override
                // onBackPressed.
                super.onBackPressed()
            }
        }
    }

    override fun setupViews() {
        with(mBinding) {
            toolbarMain.pageTitle.setText(R.string.title_report_a_problem)
        }
    }
}
