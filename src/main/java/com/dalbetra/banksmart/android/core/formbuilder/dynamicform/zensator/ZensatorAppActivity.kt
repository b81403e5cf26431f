/*
 * Hosts a dynamic form and implements the form's provider callbacks, delegating most of them back
 * to the shared zensatorGenericForm instance. A form is loaded by one of the set*Form* methods,
 * which fetch fields off the main thread behind a non-cancelable progress dialog and close the
 * screen if nothing comes back. Submitting calls validateFields, a validated form builds request
 * parameters, and the managed parameters open a confirmation screen. An OK from confirmation
 * starts authentication, and an OK from authentication hands the transaction password back to the
 * form. onActivityResult matches results to these steps by request code, so each launch and its
 * branch there must use the same code.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.zensator.core.cache.ZensatorDataStorage
import com.zensator.core.utils.ZensatorConverter
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.databinding.ZensatorLayoutFormFieldImageUploadBinding
import com.zensator.formbuilder.form.ZensatorFormDataProvider
import com.zensator.formbuilder.form.ZensatorGenericForm
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.MerchantNotFoundException
import com.dalbetra.banksmart.android.core.formbuilder.SMSFormData
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.TransactionLimitBottomSheet
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Base screen for forms built by ZensatorGenericForm; it answers the form's provider callbacks and
 * routes activity results back into the form by request code.
 */
abstract class ZensatorAppActivity : BaseActivity<ActivityGenericContainerBinding>(),
    ZensatorFormDataProvider {
    /**
     * Koin resolves these on first access and passes this activity as the parameter, so each
     * loader is bound to this screen's context.
     */
    val formData: FormData by inject { parametersOf(this) }
    val smsFormData: SMSFormData by inject { parametersOf(this) }
    private val fixedDepositFormData: FixedDepositFormData by inject { parametersOf(this) }
    protected val zensatorDataStorage: ZensatorDataStorage by inject()
    /**
     * Not assigned anywhere in this class; a subclass must set it before reading it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var dataStorageId: String
    /**
     * Read by setFormFields(data) and setSMSFormFields, so a subclass must assign it before
     * calling either of them.
     */
    protected open lateinit var formCode: String
    /**
     * Assigned in onCreate; every loader shows and dismisses it, so no loader may run before
     * onCreate has built it.
     */
    protected lateinit var customProgressDialog: CustomProgressDialog
    protected open var enableAutoFocus: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_generic_container

    /**
     * Every delegating callback and result branch below targets this one instance, so replacing it
     * redirects all of them to the new form.
     */
    protected var zensatorGenericForm = ZensatorGenericForm()

    /**
     * Read only by onBackPressed: once true, back navigates up to the dashboard instead of
     * returning to the previous screen.
     */
    var transactionSuccess: Boolean = false

    /**
     * No-op hooks; onCancelAuthentication and onCancelConfirmation run when those screens return
     * without RESULT_OK, and saveReceiptAndLoad runs when permission request code 3 is granted.
     */
    protected open fun onCancelAuthentication() {}
    protected open fun saveReceiptAndLoad() {}
    protected open fun onCancelConfirmation() {}
    /**
     * By default an accepted confirmation goes straight to authentication; subclasses can override
     * this to do something else first.
     */
    protected open fun onConfirmationConfirm() {
        zensatorAuthenticate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are dispatched by request code; for any other result code, only
        // the confirmation and authentication codes get a hook, so a cancelled image pick or
        // spinner selection is ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                IntegerConstants.REQ_CODE_CONFIRMATION -> {
                    onConfirmationConfirm()
                }
                IntegerConstants.REQ_CODE_AUTHENTICATION -> {
                    if (data != null) {
                        // The authentication screen is expected to return a ConfirmAuthentication
                        // under "intent_result"; the cast assumes that type.
                        val purpose = data.getParcelableExtra<Parcelable>(
                            "intent_result"
                        )!! as ConfirmAuthentication
                        // A non-empty invalidTransactionPassword selects the two-argument overload
                        // so the form receives both values; otherwise only the transaction
                        // password is passed.
                        if (purpose.invalidTransactionPassword.isNotEmpty()) {
                            zensatorGenericForm.authenticated(purpose.transactionPassword!!, purpose.invalidTransactionPassword)
                        } else {
                            zensatorGenericForm.authenticated(purpose.transactionPassword!!)
                        }
                    }
                }
                //image
                IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY -> {
                    if (data != null) zensatorGenericForm.parseImage(data)
                }
                //spinner
                17 -> {
                    // Both extras must be present; a result with only one of tag or value is
                    // dropped without notifying the form.
                    if (data != null && data.hasExtra("tag") && data.hasExtra("value")) {
                        val tag = data.getStringExtra("tag")
                        val value = data.getStringExtra("value")
                        zensatorGenericForm.onDataSelectedFromSpinner(tag, value)
                    }
                }
            }
        } else {
            if (requestCode == IntegerConstants.REQ_CODE_CONFIRMATION) {
                onCancelConfirmation()
            }
            if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) {
                onCancelAuthentication()
            }
        }
    }

    /**
     * Opens the container screen on its authentication fragment; its result comes back under
     * REQ_CODE_AUTHENTICATION and is handled in onActivityResult.
     */
    override fun zensatorAuthenticate() {
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra("data", Bundle().apply {
            putString("title", "Authentication")
            putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        })
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    /**
     * The empty overrides below are no-ops at this level; a subclass overrides the ones its form
     * needs.
     */
    override fun zensatorMakeAppRequestParams(
        field: ZensatorFormField,
        formFieldView: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: List<ZensatorConfirmationModel>
    ) {}

    override fun zensatorHandleOptionsChanged(
        parentView: ZensatorFormFieldView,
        childView: ZensatorFormFieldView
    ) {}

    override fun zensatorManageFieldVisibility(
        selected: AppCompatRadioButton?,
        fieldViews: List<ZensatorFormFieldView>?,
        condition: String?
    ) {}

    override fun zensatorRequestImageSelection(field: ZensatorFormField) {
        zensatorGenericForm.requestImageSelection(field)
    }

    override fun zensatorValidateAppFormFields() {}

    override fun zensatorOnMainContainerFormFieldAdded() {}

    override fun zensatorOnPostContainerFormFieldAdded() {}

    override fun zensatorCheckChangeListener(key: String, checked: Boolean) {}
    /**
     * Starts the submit chain; after validation the form reports back through
     * zensatorOnFormFieldsValidated.
     */
    override fun zensatorOnSubmitButtonClicked() {
        zensatorGenericForm.validateFields()
    }

    override fun zensatorSpinnerSearchTextChanged(data: String?, tag: String?) {}

    /**
     * Returns a new map, leaving requestData unchanged, and drops promoCode only when its string
     * form is empty. Example: {amount=100, promoCode=""} returns {amount=100}, while {amount=100,
     * promoCode="X1"} is returned with both keys.
     */
    override fun zensatorManageAppRequestParams(requestData: Map<String, Any>): Map<String, Any> {
        val purpose: MutableMap<String, Any> = requestData.toMutableMap()
        if (requestData.containsKey("promoCode") && requestData["promoCode"]
                .toString()
                .isEmpty()
        ) {
            purpose.remove("promoCode")
        }
        return purpose
    }

    override fun zensatorPrefixMainContainerFieldsAdded() {
        // The prefix card is only made visible once the form reports that prefix fields were
        // added, so it stays in its layout state until then.
        mBinding.cvActGnCtPrefixContainer.visibility = View.VISIBLE
    }

    override fun zensatorOnRequestParameterReady(jsonObject: JSONObject) {}

    override fun zensatorOnAuthenticated(requestData: Map<String, Any?>) = Unit

    override fun zensatorOnButtonClick(buttonField: ZensatorFormField, tag: String?) {}

    override fun zensatorHideKeyboardIfOpened() {
        hideKeyboard()
    }

    override fun zensatorKeyOfSpinnerItemSelected(key: String?, value: String?) {}

    override fun zensatorOnFormFieldsValidated() {
        // Second step of the submit chain: building parameters leads to one of the
        // zensatorOnFormFieldRequestParameterManaged overloads, which opens confirmation.
        zensatorGenericForm.makeRequestParameters()
    }

    override fun zensatorConvertDateADBS(formField: ZensatorFormField) = Unit

    /**
     * The sheet is titled with the toolbar's current text, not the pageTitle argument, the same as
     * the one-argument overload.
     */
    override fun zensatorTxnLimit(formCode: String, pageTitle: String?) {
        openTxnLimit(formCode, mBinding.toolbarMain.pageTitle.text.toString())
    }

    /**
     * Closes the screen with a fade instead of the default activity transition.
     */
    override fun zensatorOnCancelButtonClicked() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun zensatorOnFormFieldRequestParameterManaged(
        pageTitle: String?,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    ) {
        // Passes the form's confirmation models and the page title directly; the result returns
        // under REQ_CODE_CONFIRMATION, the same code the other overload uses.
        val intent = Intent(
            this, ApplicationConfiguration.getActivityFromCode(
                "CONFIRMATION_ACTIVITY"
            )
        )
        intent.putParcelableArrayListExtra("data", ArrayList(listConfirmationData))
        intent.putExtra("pageTitle", pageTitle)
        startActivityForResult(intent, IntegerConstants.REQ_CODE_CONFIRMATION)
    }

    override fun zensatorOnFormFieldRequestParameterManaged(listConfirmationData: MutableList<ZensatorConfirmationModel>) {
        // Converts each form model to the app's ConfirmationModel by title and description only,
        // so other model data is not sent, and no page title is added.
        val dataList = mutableListOf<ConfirmationModel>()
        listConfirmationData.forEach {
            with(it) {
                dataList.add(ConfirmationModel(title, description))
            }
        }
        val intent = Intent(
            this, ApplicationConfiguration.getActivityFromCode(
                "CONFIRMATION_ACTIVITY"
            )
        )
        intent.putParcelableArrayListExtra("data", ArrayList(dataList))
        startActivityForResult(intent, IntegerConstants.REQ_CODE_CONFIRMATION)
    }

    override fun zensatorTxnLimit(formCode: String) {
        openTxnLimit(formCode, mBinding.toolbarMain.pageTitle.text.toString())
    }

    override fun zensatorSelectImage(isCamera: Boolean) {
        // The picker result returns under REQUEST_CODE_IMAGE_PICKER_ACTIVITY and is handed to
        // zensatorGenericForm.parseImage in onActivityResult.
        Router.getInstance(this)
            .openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    override fun zensatorSuffixMainContainerFieldsAdded() {
        // Like the prefix container, the suffix container is shown only when the form reports
        // suffix fields.
        mBinding.actGnCtSuffixContainer.visibility = View.VISIBLE
    }

    override fun zensatorSetupOptionsChangedListener() {
        zensatorGenericForm.setupOptionsChangedListener()
    }

    override fun zensatorValueOfSpinnerItemSelected(formField: ZensatorFormField, value: String) {}

    override fun zensatorOnImagePreviewDownload(field: ZensatorFormField) {}

    override fun zensatorOnImagePickerFieldInflated(
        uploadBinding: ZensatorLayoutFormFieldImageUploadBinding,
        field: ZensatorFormField
    ) {
    }

    override fun zensatorOnImagePickerFieldRestore(
        binding: ZensatorLayoutFormFieldImageUploadBinding,
        field: ZensatorFormField
    ) {
    }

    /**
     * merchantCode must be non-null; the !! throws a NullPointerException otherwise.
     */
    protected fun getCodeTitle(merchantCode: String?): io.reactivex.Observable<CodeName> {
        return formData.getCodeNameOfMerchant(merchantCode!!)
    }

    @SuppressLint("CheckResult")
    protected fun setFixedDepositForm(fixedDepositType: String, data: Map<String, Any?>) {
        // The dialog is shown before subscribing and dismissed on both the success and the error
        // path.
        customProgressDialog.show()
        // take(1) handles only the first emission; the fetch runs on the io scheduler and the
        // result is handled on the main thread, where the dialog and toasts can be touched.
        fixedDepositFormData.getFixedDepositTransferForm(fixedDepositType, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formFields ->
                customProgressDialog.dismiss()
                // An empty field list is treated as a failure: the user sees the generic error
                // toast and the screen closes.
                if (formFields.isNotEmpty()) {
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.error_processing_request),
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }, { t ->
                appLoggerProvider.warning(t.toString())
                FirebaseCrashlytics.getInstance().recordException(t)
                customProgressDialog.dismiss()
                Toast.makeText(
                    this,
                    this.getString(R.string.error_processing_request),
                    Toast.LENGTH_SHORT
                ).show()
                this.finish()
            })
    }

    override fun zensatorOnImageTap(
        field: ZensatorFormField,
        imageHolderWrap: LinearLayout,
        clearImage: ImageView
    ) {
        zensatorGenericForm.onImageTap(field, imageHolderWrap, clearImage)
    }

    /**
     * Exposes the form's file map, keyed by String, with a list of files per key, for subclasses
     * or callers building a request.
     */
    fun getFileMap(): HashMap<String, MutableList<File>> {
        return zensatorGenericForm.getFileMap()
    }

    fun getChipTexts(): MutableMap<String, String> {
        return zensatorGenericForm.getChipTexts()
    }

    @SuppressLint("CheckResult")
    protected open fun setFormFields(data: Map<String, Any>) {
        customProgressDialog.show()
        formData.getFormByCode(formCode, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formFields ->
                customProgressDialog.dismiss()
                if (formFields.isNotEmpty()) {
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.cr_could_not_open_form),
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }, { t -> formLoadError(t) })
    }

    /**
     * Shared error path for the form loaders: logs, records to Crashlytics, dismisses the dialog
     * and always finishes the activity.
     */
    protected fun formLoadError(throwable: Throwable) {
        appLoggerProvider.error(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
        customProgressDialog.dismiss()
        // A merchant lookup failure shows its own exception message; every other throwable shows
        // the generic processing error.
        if (throwable is MerchantNotFoundException) {
            Toast.makeText(
                this,
                throwable.message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this,
                this.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            ).show()
        }
        this.finish()
    }

    @SuppressLint("CheckResult")
    protected fun setFormFields(menu: Menu, data: Map<String, Any>) {
        customProgressDialog.show()
        formData.getMenuMerchantForm(menu, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formFields ->
                customProgressDialog.dismiss()
                if (formFields.isNotEmpty()) {
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.error_processing_request),
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }, { t -> formLoadError(t) })
    }

    @SuppressLint("CheckResult")
    protected fun setSMSFormFields(data: Map<String, Any?>) {
        customProgressDialog.show()
        smsFormData.getFormByCode(formCode, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formFields ->
                customProgressDialog.dismiss()
                if (formFields.isNotEmpty()) {
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.error_processing_request),
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }, { t ->
                t.printStackTrace()
                appLoggerProvider.warning(t.toString())
                FirebaseCrashlytics.getInstance().recordException(t)
                customProgressDialog.dismiss()
                Toast.makeText(
                    this,
                    this.getString(R.string.error_processing_request),
                    Toast.LENGTH_SHORT
                ).show()
                this.finish()
            })
    }

    @SuppressLint("CheckResult")
    protected fun setFormFields(
        merchant: Merchant,
        data: Map<String, Any>,
    ) {
        customProgressDialog.show()
        formData.getMerchantForm(merchant, data)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ formFields ->
                customProgressDialog.dismiss()
                if (formFields.isNotEmpty()) {
                    zensatorGenericForm.setupFieldListeners()
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.error_processing_request),
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }, { t -> formLoadError(t) })
    }

    fun openTxnLimit(menuCode: String, pageTitle: String) {
        // showNow commits the fragment transaction synchronously, so the sheet is added before
        // this method returns; the class's simple name is used as the fragment tag.
        TransactionLimitBottomSheet(pageTitle, menuCode).showNow(
            supportFragmentManager,
            TransactionLimitBottomSheet::class.java.simpleName
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            21 -> {
                // An empty grantResults array is treated as a denial, just like an explicit
                // PERMISSION_GRANTED mismatch; only the first result is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    zensatorGenericForm.selectImage()
                } else {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //save file
                    saveReceiptAndLoad()
                } else {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_could_not_generate_receipt)
                    )
                }
            }
            1 -> {
                // For request code 1 the raw results go to the form unchecked, so fetchContacts
                // itself decides what a denial means.
                zensatorGenericForm.fetchContacts(requestCode, grantResults)
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden first so it does not stay open while the screen changes.
        if (isKeyboardOpened()) {
            hideKeyboard()
        }
        if (transactionSuccess) {
            // After a successful transaction, back navigates up to the dashboard page instead of
            // returning to the form's previous screen.
            Router.getInstance(this).upTo(dashboardHomePage())
        } else {
            super.onBackPressed()
        }
    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.parent

    /**
     * Returns the curved background's height and the parent card's y position, truncated to an
     * Int, as an android.util.Pair.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> = Pair(mBinding.curveBg.root.height, mBinding.parent.y.toInt())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens, even if a field would take focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        customProgressDialog = CustomProgressDialog(this)
        // Non-cancelable, so the user cannot dismiss it while a form loads; every loader path
        // dismisses it itself.
        customProgressDialog.setCancelable(false)
        customProgressDialog.setMessage(getString(R.string.action_loading))

        // When configured, the parent card is reduced to a plain container: transparent
        // background, zero radius, no compat padding or elevation, and zero padding on the scroll
        // container (dpToPx of 0 gives 0).
        if (ApplicationConfiguration.isDisabledCardInGenericForm()) {
            mBinding.parent.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            mBinding.parent.radius = 0.0F
            mBinding.parent.useCompatPadding = false
            mBinding.parent.cardElevation = 0.0F
            mBinding.parent.maxCardElevation = 0.0F
            mBinding.parent.elevation = 0.0F
            mBinding.svContainerMain.setPadding(ZensatorConverter.dpToPx(this, 0f), ZensatorConverter.dpToPx(this,
                0f), ZensatorConverter.dpToPx(this, 0f), ZensatorConverter.dpToPx(this, 0f))
        }

        setSupportActionBar(mBinding.toolbarMain.myToolbar)
        // The title is cleared on the support action bar; the page title lives in the toolbar
        // layout's own pageTitle view, which openTxnLimit reads.
        supportActionBar?.title = ""
        // The navigation icon goes through onBackPressed, so it gets the same keyboard and
        // transactionSuccess handling as the system back.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Called last in onCreate so an override can rely on the binding and toolbar already being
        // set up.
        setupStepView()
    }

    /**
     * By default the step indicator is hidden; a subclass with multi-step forms overrides this to
     * configure it.
     */
    protected open fun setupStepView() {
        mBinding.stepView.visibility = View.GONE
    }

}
