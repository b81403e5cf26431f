/*
 * Runs a form whose fields and behaviour come from configuration, looked up by a code passed in
 * the "data" bundle. The field definitions load on a background thread, and the DynamicForm
 * settings are then read from the DYNAMIC_CONFIG_DATA field. After the base class has gathered
 * request data, a fixed chain of steps runs: terms, image upload, booking, confirmation,
 * authentication, then the final or intermediate API call, and each step can be switched on or off
 * by the settings. Asynchronous steps continue the chain from observers set up in setupObservers.
 * All steps share requestData and confirmationList, and dynamicForm must be set before any step
 * after loading runs.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.DynamicFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.dynamicform.DynamicFormVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

open class DynamicFormDataActivity : GenericFormActivity() {
    private val dynamicFormData: DynamicFormData by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val dynamicFormVm: DynamicFormVm by inject()

    private var dynamicFormPageTitle: String? = ""
    /**
     * Set only by onFormFieldAdded, so any step of the chain that runs before the form loads
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dynamicForm: DynamicForm
    /**
     * Confirmation rows taken from the base class's request handling; a booking's charge row may
     * be appended before the list is shown.
     */
    private var confirmationList: MutableList<ConfirmationModel> = mutableListOf()

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "data" bundle there is no form code to load, so the screen shows a general
        // error and closes.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            dynamicFormPageTitle = bundle.getString("pageTitle")
            val code = bundle.getString("code")!!
            formCode = code
            Logger.info("Dynamic form::: code $formCode name $dynamicFormPageTitle")
            mBinding.toolbarMain.pageTitle.text = dynamicFormPageTitle
            setForm(code)
        } else {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
            finish()
        }
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The loaded definition must contain a field keyed DYNAMIC_CONFIG_DATA whose fieldData is
        // a DynamicForm; otherwise the !! or the cast throws.
        val view = formFieldViewMap["DYNAMIC_CONFIG_DATA"]!!
        val dynamicFormData = view.formField.fieldData
        dynamicForm = dynamicFormData as DynamicForm
    }

    /**
     * Replaces the confirmation rows with the base class's list. When a terms path is set, the
     * chain continues only on accept; reject leaves the form open with nothing submitted.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationList.clear()
        confirmationList = mutableListOf()
        confirmationList.addAll(listConfirmationData)
        if (dynamicForm.termsAndConditionPath.isNotEmpty()) {
            HtmlTermsAndConditionsBottomSheetDialog(
                dynamicForm.termsAndConditionPath,
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        afterTermsAndConditionAccepted()
                    }

                    override fun reject() {
                    }
                }
            ).showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        } else {
            afterTermsAndConditionAccepted()
        }
    }

    /**
     * When image upload is enabled and files were picked, they are compressed and uploaded, and
     * the chain resumes in the uploadDocumentSuccess observer. With no files picked, fileNames is
     * set to an empty list, so the request still carries the key.
     */
    private fun afterTermsAndConditionAccepted() {
        if (dynamicForm.hasImageUpload) {
            val filesList = getFiles("files")
            if (filesList.isNotEmpty()) {
                compressImageAndProceed(filesList) { list ->
                    uploadDocumentVm.uploadDocument(list, dynamicForm.imageUploadPath)
                }
            } else {
                requestData["fileNames"] = arrayListOf<String>()
                afterImageUpload()
            }
        } else {
            afterImageUpload()
        }
    }

    /**
     * A non-empty bookingUrl books the transaction first and resumes in the bookPaymentSuccess
     * observer; otherwise the chain goes straight on to confirmation.
     */
    private fun afterImageUpload() {
        if (dynamicForm.bookingUrl.isNotEmpty()) {
            bookPaymentVm.bookTransaction(dynamicForm.bookingUrl, requestData)
        } else {
            afterBookingTransaction()
        }
    }

    @SuppressLint("CheckResult")
    fun setForm(menuCode: String) {
        // Dismissed in the success branch below; the error branch passes the throwable on to
        // formLoadError.
        customProgressDialog.show()
        // Loads on the io scheduler and handles the result on the main thread.
        dynamicFormData.getDynamicFormData(menuCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Because of observeOn, this map runs on the main thread, so setFieldMap builds
                // the views there. An empty field list maps to false, which closes the screen with
                // a toast.
                setFieldMap(it)
                return@map it.isNotEmpty()
            }
            .subscribe({
                customProgressDialog.dismiss()
                if (it) {
                    onFormFieldAdded()
                } else {
                    Toast.makeText(this, getString(R.string.cr_could_not_open_form), Toast.LENGTH_SHORT).show()
                    finish()
                }
            }, {
                formLoadError(it)
            })
    }

    override fun setupObservers() {
        uploadDocumentVm.loading.observe(this, loadingObs)
        uploadDocumentVm.uploadDocumentSuccess.observe(this) {
            requestData["fileNames"] = it.fileNames
            // Joins the two values with a space: issueDate "A" and issueTime "B" give "A B". An
            // absent key interpolates as the text "null".
            requestData["issueDate"] = "${requestData["issueDate"]} ${requestData["issueTime"]}"
            afterImageUpload()
        }
        uploadDocumentVm.uploadDocumentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            requestData["bookingId"] = it.bookingId
            // A charge row is added only when the setting is on and both type and amount are
            // non-empty.
            if (dynamicForm.displayBookingDataInConfirmation) {
                if (it.chargeInfo.type.isNotEmpty() && it.chargeInfo.amount.isNotEmpty()) {
                    confirmationList.add(ConfirmationModel(it.chargeInfo.type, it.chargeInfo.amount))
                }
            }
            afterBookingTransaction()
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        dynamicFormVm.loading.observe(this, loadingObs)

        // The intermediate response is passed to intermediateApiSuccess
        dynamicFormVm.intermediateSuccessResponse.observe(this) {
            // Wraps the response map in a successful ApiModel, using its "message" entry as text
            // or an empty string when absent. Null emissions are ignored.
            it?.let { response -> intermediateApiSuccess(ApiModel().apply { isSuccess = true; message = response["message"]?.toString() ?: "" }) }
        }

        dynamicFormVm.successPayment.observe(this) { data ->
            NotificationUtils.successDialogActivityFinish(this, data!!.message)
        }
        dynamicFormVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        dynamicFormVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        dynamicFormVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
        dynamicFormVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        dynamicFormVm.failurePayment.observe(this) { data ->
            NotificationUtils.errorDialog(this, data!!.message)
        }
    }

    /**
     * Open so that subclasses can treat the intermediate response differently; by default it shows
     * a success dialog and finishes the activity.
     */
    protected open fun intermediateApiSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialogActivityFinish(this, apiModel.message)
    }

    private fun afterBookingTransaction() {
        confirmation()
    }

    /**
     * Calls the base implementation through super, so the overridden terms handling in this class
     * is not re-entered. Without confirmation, the chain moves straight on to authentication.
     */
    private fun confirmation() {
        if (dynamicForm.displayConfirmation) {
            super.onFormFieldRequestParameterManaged(confirmationList)
        } else {
            authenticate()
        }
    }

    /**
     * A field with per-option limit data opens the detail screen. Otherwise, only accountNumber or
     * amount, compared without regard to case, fall back to openTxnLimit. Keys that are not in the
     * map do nothing.
     */
    override fun txnLimit(formCode: String, s: String?) {
        if (formFieldViewMap.containsKey(s)) {
            val view = formFieldViewMap[s]!!
            val formField = view.formField
            if (formField.fieldDataLimitMap.isNotEmpty()) {
                openFieldLimitData(view, formField)
            } else if (s.equals("accountNumber", true)
                || s.equals("amount", true)
            ) {
                openTxnLimit(formCode, dynamicFormPageTitle!!)
            }
        }
    }

    private fun openFieldLimitData(view: FormFieldView, formField: FormField) {
        // Only a field view rooted in a RelativeLayout is searched for the spinner_txn_limit
        // dropdown; any other field view does nothing.
        if (view.view is RelativeLayout) {
            val autoCompleteTextView = view.view.findViewById<View>(R.id.spinner_txn_limit)
            val txnLimitAutoCompleteTextView = autoCompleteTextView!!.toAutoCompleteTextView()
            // Maps the option text shown in the dropdown back to its option key, which selects the
            // limit list below; a key with no entry makes the !! throw.
            val key = CommonUtils.getKeyFromValueInHashMap(
                view.formField.options,
                txnLimitAutoCompleteTextView.text.toString()
            )
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                "FIELD_LIMIT_INFO",
                ArrayList(
                    formField.fieldDataLimitMap[key]!!
                )
            )
            // Combines the page title with the selected option, e.g. "Transfer" and "Daily" give
            // "Transfer - Daily".
            bundle.putString(
                "pageTitle",
                "$dynamicFormPageTitle - ${txnLimitAutoCompleteTextView.text}"
            )
            Router.getInstance(
                this,
                bundle
            ).upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "DYNAMIC_FORM_FIELD_INFO_ACTIVITY"
                )
            )
        }
    }

    override fun authenticate() {
        // When authentication is not required, the chain skips the base authentication and calls
        // onAuthenticated directly with the current requestData.
        if (dynamicForm.askAuthentication) {
            super.authenticate()
        } else {
            onAuthenticated(requestData)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // A non-empty intermediateDataUrl takes precedence over url; its response is handled by
        // intermediateApiSuccess.
        if (dynamicForm.intermediateDataUrl.isNotEmpty()) {
            dynamicFormVm.intermediateApiCall(dynamicForm.intermediateDataUrl, requestData)
        } else {
            dynamicFormVm.apiCall(dynamicForm.url, requestData)
        }
    }
}
