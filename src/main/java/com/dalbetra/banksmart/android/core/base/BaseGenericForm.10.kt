/*
 * Abstract activity base for screens that build a form from field definitions into the
 * viewContainer layout, with a submit and a cancel button below it. Field definitions come from a
 * merchant, a dynamic form or a menu. Each source is stored in fieldMap and passed to
 * addFormFields while customProgressDialog is showing, and the subscription is kept in bag.
 * Subclasses react to input by overriding the many empty hooks: button, spinner, radio, checkbox,
 * image picker, date, authentication and confirmation. Validation falls through to
 * makeRequestParameters. The confirmation screen is started with request code 1.
 */
package com.dalbetra.banksmart.android.core.base

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.p_2
import androidx.lifecycle.ViewModelProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldImageUploadBinding
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.SMSFormData
import com.dalbetra.banksmart.android.core.formbuilder.fields.CancelButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.SubmitButtonFieldView
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.b_2
import io.reactivex.l_2
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Subclasses must implement onAuthenticated, and must assign the lateinit views and dialog before
 * building or loading a form. Reading any of them before assignment throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseGenericForm: BaseActivity<ActivityGenericContainerBinding>() {
    protected open lateinit var formCode: String
    protected var fileName: String? = null
    protected var imageUploadTag: String? = null
    /**
     * Must be assigned before onUserOptionsItemSelected is called, because that method forwards to
     * it unconditionally.
     */
    protected lateinit var optionsView: OptionsFieldView
    /**
     * Shown at the start of every setFormFields overload and dismissed in their result callback,
     * so it must be initialized before any of them runs.
     */
    protected lateinit var customProgressDialog: CustomProgressDialog
    protected lateinit var viewContainer: LinearLayout
    protected var viewsNotInFormFieldList: List<View>? = null
    var transactionSuccess = false
    protected var confirmButtonText: String? = null
    /**
     * Created on first access and then shared by all three setFormFields overloads and by
     * getCodeTitle.
     */
    val formData: FormData by lazy {
        FormData()
    }
    val smsFormData: SMSFormData by lazy {
        SMSFormData()
    }
    private val fixedDepositFormData: FixedDepositFormData by lazy {
        FixedDepositFormData()
    }
    /**
     * Both view models are obtained lazily from ViewModelProvider(this), so they are scoped to
     * this activity and survive configuration changes.
     */
    private val customerInfoVm: CustomerInfoVm by lazy {
        ViewModelProvider(this)[CustomerInfoVm::class.java]
    }
    private val hideShowBalanceVm: HideShowBalanceVm by lazy {
        ViewModelProvider(this)[HideShowBalanceVm::class.java]
    }
    /**
     * The current field definitions as a list. A setFormFields overload replaces it only when its
     * loaded list is non-empty, and hasPhoneField scans it.
     */
    protected var fieldMap: List<FormField> = ArrayList()
    protected var formFieldViewMap: Map<String, FormFieldView>? = null
    protected var formFieldList: List<FormFieldView>? = null
    protected var formLabelList: List<FormFieldView>? = null
    protected var formFieldOptionCollectionList: List<FormFieldView>? = null
    protected var formFieldOptionList: List<FormFieldView>? = null
    protected var requestData: Map<String, @JvmSuppressWildcards Any> = mutableMapOf()
    /**
     * Built during construction with this activity and a method reference to generateRequestCode,
     * so the fetcher can obtain request codes from this activity.
     */
    protected val contactFetcher: ContactFetcher = ContactFetcher(
        this,
        ::generateRequestCode
    )
    /**
     * Holds the subscriptions created by setFormFields and by the contact picker in
     * setAccountFieldListener.
     */
    protected val bag = b_2()
    protected var labelTextColor = 0
    protected var optionsType: String? = null
    /**
     * Typed as a read-only Map although backed by a HashMap, so callers cannot add entries through
     * this reference.
     */
    val chipTexts: Map<String, String> = HashMap()
    /**
     * Files keyed by field tag. getFiles reads this map and falls back to an empty list for
     * unknown keys.
     */
    val fileMap: HashMap<String, List<File>> = HashMap()
    protected var enableAutoFocus = false
    /**
     * Attachments keyed by field tag. isImagePreviewFieldValid uses it to decide whether an image
     * preview field is filled.
     */
    protected var attachmentMap: Map<String, List<Attachment>> = HashMap()

    override fun getLayoutId(): Int {
        return R.layout.activity_generic_container
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.parent
    }

    /**
     * Delegates to build, which is open, so a subclass override of build changes what this
     * returns.
     */
    protected fun buildForm(submitButton: String, cancelButton: String): View {
        return build(submitButton, cancelButton)
    }

    protected open fun buildDialogForm(): View {
        return buildDialog()
    }

    protected fun buildFormSubmitButton(submitButton: String): View {
        return buildWithSubmitButton(submitButton)
    }

    protected fun buildFormCancelButton(cancelButton: String): View {
        return buildWithCancelButton(cancelButton)
    }

    open fun onButtonClick(formField: FormField, tag: String?) {}

    /**
     * The button is rendered from a blank FormField, so it carries no tag or definition. Its click
     * goes only to onSubmitButtonClick.
     */
    protected open fun addButton(buttonText: String?) {
        val buttonView = SubmitButtonFieldView(this, buttonText) { onSubmitButtonClick() }.render(
            FormField(),
        )
        applyFieldViewMargin(buttonView, -1, -1, 10)
        viewContainer.addView(buttonView)
    }

    protected open fun addCancelButton(buttonText: String?) {
        val buttonView = CancelButtonFieldView(this, buttonText) { onCancelButtonClick() }.render(FormField())
        applyFieldViewMargin(buttonView)
        viewContainer.addView(buttonView)
    }

    /**
     * Order matters. Fields go in first, then submit, then cancel, so the buttons sit below the
     * fields in add order. Listeners are set up only after all views exist in the container.
     */
    protected open fun build(submitButton: String, cancelButton: String): View {
        addFormFields()
        addButton(submitButton)
        addCancelButton(cancelButton)
        setupFieldListeners()
        return setViewContainerLayoutParams(viewContainer)
    }

    @SuppressLint("CheckResult")
    protected fun setFormFields(merchant: Merchant, data: Map<String, Any>) {
        customProgressDialog.show()
        // The lambda receives the loaded field list. When the list is non-empty, it replaces
        // fieldMap, calls addFormFields and yields true. An empty or null list yields false and
        // leaves the previous fields untouched. The result callback dismisses the dialog and shows
        // the no_data_available toast on false. Errors go to formLoadError.
        bag.b(formData.getMerchantForm(merchant, data).b0(1L)
            .Y(Schedulers.c())
            .K(AndroidSchedulers.a())
            .I { dataFound ->
                var returnThis = false
                if (!dataFound.isNullOrEmpty()) {
                    fieldMap = dataFound.toMutableList()
                    addFormFields()
                    returnThis = true
                }
                returnThis
            }
            .V({ res ->
                customProgressDialog.dismiss()
                if (!res) {
                    Toasty.info(this, getString(R.string.no_data_available)).show()
                }

            }, { err ->
                formLoadError(err)
            }))
    }

    protected open fun onFormFieldRequestParameterManaged(
        pageTitle: String?,
        confirmations: List<ConfirmationModel>?,
    ) {
        // The target screen is resolved from the configuration by code rather than by class. The
        // confirmations are copied into an ArrayList because putParcelableArrayListExtra requires
        // one.
        val intent =
            Intent(this, ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY"))
        intent.putParcelableArrayListExtra("data", ArrayList(confirmations))
        intent.putExtra("pageTitle", pageTitle)
        // Request code 1 identifies the confirmation result when it comes back to this activity.
        startActivityForResult(intent, 1)
    }

    @SuppressLint("CheckResult")
    protected fun setFormFields(dynamicForm: BrariLiaDynamicForm, data: Map<String, Any>) {
        customProgressDialog.show()
        // Same flow as the merchant overload: a non-empty list replaces fieldMap and is passed to
        // addFormFields, otherwise the no-data toast is shown.
        bag.b(formData.getDynamicForm(dynamicForm, data).b0(1L)
            .Y(Schedulers.c())
            .K(AndroidSchedulers.a())
            .I { formFieldList ->
                var returnThis = false
                if (!formFieldList.isNullOrEmpty()) {
                    fieldMap = formFieldList.toMutableList()
                    addFormFields()
                    returnThis = true
                }
                returnThis
            }
            .V({ res ->
                customProgressDialog.dismiss()
                if (!res) {
                    Toasty.info(this, getString(R.string.no_data_available)).show()
                }

            }, { err ->
                formLoadError(err)
            }))
    }

    @SuppressLint("CheckResult")
    protected fun setFormFields(menu: Menu, data: Map<String, Any>) {
        customProgressDialog.show()
        // Same flow as the other overloads, with fields loaded for a menu entry.
        bag.b(formData.getMenuMerchantForm(menu, data).b0(1L)
            .Y(Schedulers.c())
            .K(AndroidSchedulers.a())
            .I { formFieldList ->
                var returnThis = false
                if (!formFieldList.isNullOrEmpty()) {
                    fieldMap = formFieldList.toMutableList()
                    addFormFields()
                    returnThis = true
                }
                returnThis
            }
            .V({ res ->
                customProgressDialog.dismiss()
                if (!res) {
                    Toasty.info(this, getString(R.string.no_data_available)).show()
                }

            }, { err ->
                formLoadError(err)
            }))
    }

    protected fun getCodeTitle(code: String?): l_2<CodeName> {
        // A null code throws NullPointerException here, before any lookup runs.
        return formData.getCodeNameOfMerchant(code!!)
    }

    protected open fun onRequestParameterReady(jsonObject: JSONObject) {}
    protected open fun onFormFieldsValidated() {
        // By default, successful validation goes straight to building the request parameters.
        // Overrides that skip this call stop that step.
        makeRequestParameters()
    }

    protected abstract fun onAuthenticated(authData: Map<String, Any>)

    protected open fun onCancelAuthentication() {}

    protected fun enableTxnLimit() {}

    protected open fun onTxnLimit() {}

    protected open fun onCancelConfirmation() {}

    protected open fun saveReceiptAndLoad() {}

    protected open fun checkChangeCheckListener(
        formField: FormField,
        key: String,
        checked: Boolean,
    ) {
    }

    protected open fun afterAccountNumberSelected(bankAccountInformation: BankAccountInformation) {}
    protected open fun afterAccountNumberSelected(
        bankAccountInformation: BankAccountInformation,
        customerInfo: String?,
    ) {
    }

    protected open fun convertDateADBS(formField: FormField) {}
    protected open fun onSavedRecipientDataChanged(linkedAccountList: List<LinkedAccount>, saved: Boolean) {}

    @SuppressLint("ClickableViewAccessibility")
    protected fun setAccountFieldListener(formField: FormField, editText: EditText) {
        // On ACTION_UP, a touch counts as hitting the end icon when rawX is at least
        // editText.right minus the icon width. For example, right 1000 and an icon 60 wide accept
        // rawX from 940. The field's view must be in formFieldViewMap and must have an end icon,
        // otherwise the !! operators throw.
        editText.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= editText.right - formFieldViewMap!![formField.tag]!!
                        .textInputLayout
                        .endIconDrawable!!
                        .bounds.width()
                ) {
                    // The contact picker opens only when the form contains a phone field. The
                    // chosen contact goes to processSelectedContact, and errors are logged.
                    // Otherwise a toast reports the missing phone number.
                    if (hasPhoneField()) {
                        bag.b(
                            contactFetcher.select().Q(AndroidSchedulers.a())
                                .I(this::processSelectedContact)
                                .V(
                                    { },
                                ) { err: Throwable -> Logger.error(err) },
                        )
                    } else {
                        Toasty.info(this, getString(R.string.text_error_phone_number)).show()
                    }
                    // Returning true consumes the icon tap. All other touches return false so the
                    // EditText keeps its normal behavior.
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    protected open fun keyOfSpinnerItemSelected(fieldTag: String?, key: String?) {}

    protected fun onUserOptionsItemSelected(position: Int) {
        optionsView.onUserOptionsItemSelected(position)
    }

    protected open fun radioButtonChangedListener(
        button: RadioButton, value: String, isChecked: Boolean,
        field: FormField, tag: String,
    ) {
    }

    protected open fun keyValueOfSpinnerItemSelected(fieldTag: String?, key: String?, value: String?) {}

    /**
     * A null key or a tag with no entry yields a new empty list, so callers never receive null.
     */
    fun getFiles(key: String?): List<File> {
        return if (fileMap[key] == null) {
            ArrayList()
        } else {
            fileMap[key]!!
        }
    }

    protected open fun manageFieldVisibility(
        tag: p_2?,
        value: String,
        fieldViewList: List<FormFieldView>?,
        fileName: String?,
    ) {
    }

    protected open fun onImagePickerFieldInflated(
        uploadBinding: LayoutFormFieldImageUploadBinding,
        field: FormField,
    ) {
    }
    protected open fun onImagePreviewDownload(field: FormField) {}

    protected open fun onImagePickerFieldRestore(
        binding: LayoutFormFieldImageUploadBinding,
        field: FormField,
    ) {
    }

    protected open fun dateSetListener(
        editText: EditText,
        selectedYear: Int,
        selectedMonth: Int,
        selectedDay: Int,
        dateString: String,
    ) {
    }

    private fun isAutoCompleteTextField(field: FormField): Boolean {
        return field.fieldType == 8 || field.fieldType == 18
    }

    /**
     * These four checks each compare the uri authority with one fixed document or content provider
     * authority. A null uri throws from the !! operator instead of returning false.
     */
    private fun isDownloadsDocument(uri: Uri?): Boolean {
        return "com.android.providers.downloads.documents" == uri!!.authority
    }

    private fun isExternalStorageDocument(uri: Uri?): Boolean {
        return "com.android.externalstorage.documents" == uri!!.authority
    }

    private fun isGooglePhotosUri(uri: Uri?): Boolean {
        return "com.google.android.apps.photos.content" == uri!!.authority
    }

    private fun isMediaDocument(uri: Uri?): Boolean {
        return "com.android.providers.media.documents" == uri!!.authority
    }

    /**
     * Starts the recursive search over the whole fieldMap with an initial result of false.
     */
    private fun hasPhoneField(): Boolean {
        return hasPhoneFieldRecursive(fieldMap, false)
    }

    protected open fun isImagePreviewFieldValid(field: FormField): Boolean {
        return try {
            // Returns true only when the field's tag has a non-empty attachment list. A tag with
            // no entry throws from !!, and the catch turns that into false.
            attachmentMap[field.tag]!!.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
