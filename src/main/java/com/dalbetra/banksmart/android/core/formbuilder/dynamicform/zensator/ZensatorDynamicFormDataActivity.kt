/*
 * Runs a server-configured form screen. onCreate reads the menu code and title from the intent's
 * "data" bundle, setForm fetches the field list and builds the form, and once the
 * DYNAMIC_CONFIG_DATA field is added its DynamicForm supplies the starting event. Submitting the
 * form calls processEvent, which dispatches on the event's action to a handler. Each handler's
 * success path (a view-model observer, a dialog callback or an activity result) calls updateEvent
 * to run the next step. All steps read and write the shared formGenerator.requestData map.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.zensator.core.event.ZensatorActionConstants
import com.zensator.core.event.ZensatorEvent
import com.zensator.core.navigation.Navigator
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.dynamicform.DynamicForm
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AccountHolderRequestSuccessFragment
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.dynamicform.DynamicFormVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Drives a server-defined chain of ZensatorEvent steps. currentEvent is the step in progress and
 * each step's event is the next one. Cancels and failures return the flow to originalEvent, the
 * first step of the chain.
 */
open class ZensatorDynamicFormDataActivity : ZensatorFormBuilderActivity() {

    /**
     * Koin builds this with the activity passed as its parameter.
     */
    private val dynamicFormData: ZensatorDynamicFormData by inject {
        parametersOf(this)
    }
    private val uploadDocumentVm: UploadDocumentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val dynamicFormVm: DynamicFormVm by inject()
    private val gson: Gson by inject()

    /**
     * Assigned in zensatorOnMainContainerFormFieldAdded; bookPaymentSuccess reads it, so a booking
     * result must not arrive before the form is built.
     */
    lateinit var dynamicForm: DynamicForm
    /**
     * Both stay null if the DynamicForm has no event; processEvent and updateEvent then fail on
     * their non-null assertions.
     */
    private var currentEvent: ZensatorEvent? = null
    private var originalEvent: ZensatorEvent? = null
    /**
     * Replaced with the form's rows on each submit; a booking result may append a charge row
     * before the confirmation step shows the list.
     */
    protected var confirmationList = mutableListOf<ZensatorConfirmationModel>()
    /**
     * Null if the bundle has no "pageTitle", which zensatorTxnLimit asserts against when opening
     * the general limit screen.
     */
    private var dynamicFormPageTitle: String? = ""

    override fun setupEventListeners() {
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
        uploadDocumentVm.run {
            loading.observe(this@ZensatorDynamicFormDataActivity, getLoadingObs())
            // Upload success stores the returned file names and joins issueDate and issueTime with
            // a space, for example "01/02" and "10:30" become "01/02 10:30", then advances. A
            // failure only shows a dialog and leaves currentEvent on the upload step, so the next
            // submit repeats it.
            uploadDocumentSuccess.observe(this@ZensatorDynamicFormDataActivity) {
                zensatorGenericForm.formGenerator.requestData["fileNames"] = it.fileNames
                zensatorGenericForm.formGenerator.requestData["issueDate"] =
                    "${zensatorGenericForm.formGenerator.requestData["issueDate"]} ${zensatorGenericForm.formGenerator.requestData["issueTime"]}"
                updateEvent()
            }
            uploadDocumentFailure.observe(this@ZensatorDynamicFormDataActivity) {
                NotificationUtils.errorDialog(this@ZensatorDynamicFormDataActivity, it.message)
            }
        }

        bookPaymentVm.run {
            loading.observe(this@ZensatorDynamicFormDataActivity, getLoadingObs())
            // bookingId is written only when non-empty. The charge row is added only when the form
            // asks for booking data in the confirmation and both type and amount are non-empty.
            bookPaymentSuccess.observe(this@ZensatorDynamicFormDataActivity) {
                if (it.bookingId.isNotEmpty()) {
                    zensatorGenericForm.formGenerator.requestData["bookingId"] = it.bookingId
                }
                if (dynamicForm.displayBookingDataInConfirmation) {
                    if (it.chargeInfo.type.isNotEmpty() && it.chargeInfo.amount.isNotEmpty()) {
                        confirmationList.add(
                            ZensatorConfirmationModel(
                                it.chargeInfo.type,
                                it.chargeInfo.amount
                            )
                        )
                    }
                }
                updateEvent()
            }
            bookPaymentFailure.observe(this@ZensatorDynamicFormDataActivity) {
                NotificationUtils.errorDialog(this@ZensatorDynamicFormDataActivity, it.message)
            }
        }

        dynamicFormVm.run {
            loading.observe(this@ZensatorDynamicFormDataActivity, getLoadingObs())
            intermediateSuccessResponse.observe(this@ZensatorDynamicFormDataActivity) {
                intermediateApiSuccess(it)
            }
            // Registers the success fragment in a copy of the fragment map under the same key that
            // is routed to below, then opens it with a title, the server message and the
            // back-to-dashboard label.
            successPayment.observe(this@ZensatorDynamicFormDataActivity) {
                val fragment = AccountHolderRequestSuccessFragment.getInstance()
                val map = config.fragmentMap.toMutableMap()
                map["ACCOUNT_HOLDER_REQUESST_SUCCESS"] = fragment.javaClass
                ApplicationConfiguration.setFragmentMap(map)
                val bundle = Bundle()
                bundle.putString(
                    "REQUEST_SUCCESS_TITLE",
                    getString(R.string.cr_label_request_success)
                )
                bundle.putString(
                    "REQUEST_SUCCESS_DESCRIPTION",
                    it?.message
                )
                bundle.putString(
                    "REQUEST_SUCCESS_ACTION_TWO_TEXT",
                    getString(R.string.cr_go_back_to_dashboard)
                )
                Router.getInstance(
                    this@ZensatorDynamicFormDataActivity,
                    bundle
                ).route("ACCOUNT_HOLDER_REQUESST_SUCCESS")
            }
            successPaymentInvoice.observe(this@ZensatorDynamicFormDataActivity, getPaymentSuccessInvoiceListObs())
            invalidTxnPinLive.observe(this@ZensatorDynamicFormDataActivity, getInvalidTxnPinObs())
            failurePaymentSocketTimeOutError.observe(this@ZensatorDynamicFormDataActivity, getFailurePaymentSocketTimeoutObs())
            failurePaymentInvoice.observe(this@ZensatorDynamicFormDataActivity, getPaymentFailureInvoiceListObs())
            // Of the failure observers wired in this method, only this one resets the chain.
            // Upload and booking failures keep the current step.
            failurePayment.observe(this@ZensatorDynamicFormDataActivity) {
                NotificationUtils.errorDialog(this@ZensatorDynamicFormDataActivity, it?.message)
                currentEvent = originalEvent
            }
        }
    }

    /**
     * Shows the progress dialog and loads field definitions for menuCode, retrying once on error.
     * The form must be registered and built before setupFieldListeners runs. An empty list closes
     * the screen with a toast, and errors go to formLoadError.
     */
    @SuppressLint("CheckResult")
    fun setForm(menuCode: String) {
        customProgressDialog.show()
        dynamicFormData.getDynamicFormData(menuCode)
            .retry(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                customProgressDialog.dismiss()
                if (it.isNotEmpty()) {
                    zensatorGenericForm
                        .registerFields(it)
                        .processFormBuild()
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.cr_could_not_open_form),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    finish()
                }
            }, {
                formLoadError(it)
            })
    }

    /**
     * Runs on each form submit: copies the form's confirmation rows, then resumes the chain from
     * whatever step currentEvent holds.
     */
    override fun zensatorOnFormFieldRequestParameterManaged(listConfirmationData: MutableList<ZensatorConfirmationModel>) {
        confirmationList.clear()
        confirmationList = mutableListOf()
        confirmationList.addAll(listConfirmationData)
        processEvent(currentEvent!!)
    }

    /**
     * A missing "data" extra shows a general error and closes. The bundle must contain "code", or
     * the assertion throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val b = intent.getBundleExtra("data")!!
            dynamicFormPageTitle = b.getString("pageTitle")
            val menuCode = b.getString("code")!!
            Logger.info("Dynamic form::: code $menuCode name $dynamicFormPageTitle")
            mBinding.toolbarMain.pageTitle.text = dynamicFormPageTitle
            setForm(menuCode)
        } else {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
            finish()
        }
    }

    /**
     * The form must contain a DYNAMIC_CONFIG_DATA field whose data is a DynamicForm. Both event
     * pointers are set only when it defines an event.
     */
    override fun zensatorOnMainContainerFormFieldAdded() {
        dynamicForm = zensatorGenericForm.fieldDataHolder()
            .formFieldViewMap["DYNAMIC_CONFIG_DATA"]!!.formField.fieldData as DynamicForm

        if (dynamicForm.event != null) {
            currentEvent = dynamicForm.event
            originalEvent = dynamicForm.event
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches only the request code saved by modsign. A returned NAVIGATION_EVENT becomes
        // currentEvent, and updateEvent then runs that event's next event, not the returned event
        // itself.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            data?.let {
                if (data.hasExtra("NAVIGATION_EVENT")) {
                    currentEvent = data.getParcelableExtra("NAVIGATION_EVENT")
                    updateEvent()
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            currentEvent = originalEvent
        }
    }

    /**
     * s is the key of the tapped field. A field with its own limit map opens those limits.
     * Otherwise only keys equal to accountNumber or amount, ignoring case, open the general
     * transaction-limit screen.
     */
    override fun zensatorTxnLimit(formCode: String, s: String?) {
        if (zensatorGenericForm.fieldDataHolder().formFieldViewMap.containsKey(s)) {
            val formFieldView: ZensatorFormFieldView =
                zensatorGenericForm.fieldDataHolder().formFieldViewMap[s]!!
            val field = formFieldView.formField
            if (field.fieldDataLimitMap.isNotEmpty()) {
                openFieldLimitData(formFieldView, field)
            } else if (s.equals("accountNumber", ignoreCase = true) || s.equals("amount", ignoreCase = true)) {
                openTxnLimit(formCode, dynamicFormPageTitle!!)
            }
        }
    }

    /**
     * Works only when the field's view is a RelativeLayout. It maps the spinner's shown text back
     * to its option key, looks up that key's limits and opens the field-info activity titled
     * "<page title> - <selection>". The lookup asserts that the selected key has limits.
     */
    private fun openFieldLimitData(view: ZensatorFormFieldView, field: ZensatorFormField) {
        if (view.view is RelativeLayout) {
            val spinnerTxnLimit =
                (view.view).findViewById<View>(R.id.spinner_txn_limit)
            val spinner = spinnerTxnLimit!!.toAutoCompleteTextView()
            val keys = CommonUtils.getKeyFromValueInHashMap(
                view.formField.options,
                spinner.text.toString()
            )
            val b = Bundle()
            val list = field.fieldDataLimitMap[keys]!!
            b.putParcelableArrayList("FIELD_LIMIT_INFO", ArrayList(list))
            b.putString("pageTitle", "$dynamicFormPageTitle - ${spinner.text}")
            Router.getInstance(this, b).upTo(ApplicationConfiguration.getActivityFromCode("DYNAMIC_FORM_FIELD_INFO_ACTIVITY"))
        }
    }

    /**
     * An action not listed here does nothing and leaves currentEvent unchanged.
     */
    protected open fun processEvent(event: ZensatorEvent) {
        appLoggerProvider.info("Event Triggered::: ${event.action}")
        when (event.action) {
            ZensatorActionConstants.TERMS_AND_CONDITION.type -> {
                displayTermsAndCondition()
            }
            ZensatorActionConstants.IMAGE_UPLOAD.type -> {
                uploadImage()
            }
            ZensatorActionConstants.BOOKING.type -> {
                booking()
            }
            ZensatorActionConstants.CONFIRMATION.type -> {
                confirmation()
            }
            ZensatorActionConstants.AUTHENTICATION.type -> {
                zensatorAuthenticate()
            }
            ZensatorActionConstants.INTERMEDIATE_EVENT.type -> {
                intermediateEvent()
            }
            ZensatorActionConstants.TRANSACTION.type -> {
                transaction(zensatorGenericForm.formGenerator.requestData)
            }
            ZensatorActionConstants.LOAD_FORM.type -> {
                modsign()
            }
        }
    }

    /**
     * Stays at -1 until modsign sets it from the event; onActivityResult compares against it.
     */
    private var requestCode: Int = -1

    // Stores the form data and opens the event's route, passing the storage id along with the event
    private fun modsign() {
        // Stored before navigating so the opened screen can read the form data under
        // dataStorageId, which also travels in the copied event.
        zensatorDataStorage.storeData(
            dataStorageId,
            zensatorGenericForm.formGenerator.requestData
        )
        requestCode = currentEvent?.requestCode ?: -1
        navigationProvider.navigate(
            Navigator(
                currentEvent?.routeCode ?: "MODSIGN_ACTIVITY", (currentEvent?.routeTitle) ?: mBinding.toolbarMain.pageTitle.text.toString(),
                requestCode = currentEvent?.requestCode ?: -1,
                extras = currentEvent?.copy(dataStorageId = dataStorageId)
            )
        )
        // Reset right away; the chain resumes only if that screen returns RESULT_OK with a
        // NAVIGATION_EVENT.
        currentEvent = originalEvent
    }

    /**
     * The event's api is handed to the terms dialog. Accepting advances the chain and rejecting
     * resets it to the first step.
     */
    private fun displayTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            (currentEvent)?.api,
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    updateEvent()
                }

                override fun reject() {
                    currentEvent = originalEvent
                }
            }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * With files present, they are compressed and uploaded to the event's api, and the result
     * arrives in uploadDocumentSuccess. Without files, fileNames is set to an empty list and the
     * chain advances at once.
     */
    private fun uploadImage() {
        val files = zensatorGenericForm.getFiles("files")
        if (files.isNotEmpty()) {
            compressImageAndProceed(files) { list ->
                run {
                    uploadDocumentVm.uploadDocument(list, currentEvent?.api!!)
                }
            }
        } else {
            zensatorGenericForm.formGenerator.requestData["fileNames"] = ArrayList<String>()
            updateEvent()
        }
    }

    private fun booking() {
        // Adds the form code to the request data before booking; the result comes back through
        // bookPaymentSuccess.
        zensatorGenericForm.formGenerator.requestData["code"] = formCode
        bookPaymentVm.bookTransaction(
            (currentEvent)?.api!!,
            zensatorGenericForm.formGenerator.requestData
        )
    }

    /**
     * The response arrives through intermediateSuccessResponse and is passed to
     * intermediateApiSuccess.
     */
    private fun intermediateEvent() {
        dynamicFormVm.intermediateApiCall(
            (currentEvent)?.api!!,
            zensatorGenericForm.formGenerator.requestData
        )
    }

    /**
     * Calls the base implementation directly, bypassing this class's override, which would restart
     * processEvent. onConfirmationConfirm then advances the chain and onCancelConfirmation resets
     * it.
     */
    protected open fun confirmation() {
        super.zensatorOnFormFieldRequestParameterManaged(confirmationList)
    }

    protected open fun transaction(params: MutableMap<String, Any>) {
        finalApiCall(params)
    }

    protected open fun intermediateApiSuccess(response: Map<String, Any?>) {
        // storeDataKey must be non-null. When it is non-empty, the whole response is stored under
        // that key in dataStorageId; an empty key stores nothing. Both cases advance.
        if ((currentEvent)?.storeDataKey!!.isNotEmpty()) {
            val map = mutableMapOf<String, Any>()
            map[(currentEvent)?.storeDataKey!!] = response
            zensatorDataStorage.storeData(
                dataStorageId,
                map
            )
        }
        updateEvent()
    }

    /**
     * Successful authentication continues with the step after the authentication event.
     */
    override fun zensatorOnAuthenticated(requestData: Map<String, Any?>) {
        updateEvent()
    }

    /**
     * Precondition: the current event must have a next event, or the assertion throws. Each call
     * moves one step and runs it immediately.
     */
    protected open fun updateEvent() {
        currentEvent = (currentEvent)?.event!!
        processEvent(currentEvent!!)
    }

    /**
     * Sends params to the current event's api. Outcomes come back through successPayment,
     * failurePayment and the invoice, PIN and timeout observers set up in setupObservers.
     */
    protected fun finalApiCall(params: MutableMap<String, Any>) {
        dynamicFormVm.apiCall((currentEvent)?.api!!, params)
    }

    override fun onConfirmationConfirm() {
        updateEvent()
    }

    /**
     * Cancelling the confirmation or the authentication returns the chain to its first step, so
     * the next submit starts over.
     */
    override fun onCancelConfirmation() {
        currentEvent = originalEvent
    }

    override fun onCancelAuthentication() {
        currentEvent = originalEvent
    }

}
