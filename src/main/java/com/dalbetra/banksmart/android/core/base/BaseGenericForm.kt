/*
 * Builds a form screen from a list of FormField definitions. One of the form data sources emits
 * the list once through an Rx chain, and addFormFields renders each field by its numeric type into
 * viewContainer, recording views in formFieldList, formFieldViewMap and formLabelList.
 * setupFieldListeners then applies the spinner, checkbox, option and radio visibility rules and
 * attaches contact suggestions. Submitting runs validate, which stops at the first failing field;
 * otherwise makeRequestParameters builds the JSON request and confirmation rows, which lead to the
 * confirmation screen, then authentication, then onAuthenticated. Image picking shares
 * imageUploadTag, fileMap and attachmentMap across the permission, picker and activity-result
 * callbacks.
 */
package com.dalbetra.banksmart.android.core.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.InputType
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.ContactSuggestionAdapter
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldImageUploadBinding
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Contact
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.MerchantNotFoundException
import com.dalbetra.banksmart.android.core.formbuilder.SMSFormData
import com.dalbetra.banksmart.android.core.formbuilder.fields.AmountDropDownFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.AmountFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CancelButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CategoryFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CheckboxFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ChipFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CustomButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CustomLabelFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DateRangeFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DateTextFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DividerFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DropDownFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DropDownSearchFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.EmptyFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.FromAccountFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.IconWithTextFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ImagePreviewFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.InfoFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.InfoFieldViewWithCard
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelValueFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelValueImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.NotesFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.RadioFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.SavedRecipientFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.SavedRecipientFormField
import com.dalbetra.banksmart.android.core.formbuilder.fields.SubmitButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TenureTxnLimitFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextDataFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextFieldChildrenFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextInputField
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextInputFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TxnLimitFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.WebDataFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.YearMonthSpinnerView
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.FormFieldUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.calculator.CalcBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewBottomSheet
import com.dalbetra.banksmart.android.core.view.common.TransactionLimitBottomSheet
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rensavik.dateconverter.DateConverter
import com.rensavik.dateconverter.Model
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Base activity for forms built from [FormField] definitions: it renders each field by its type,
 * validates the fields, collects their values into the request and confirmation rows, and hands
 * them to the screen through its callbacks.
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {
    companion object {
        private const val MIN_CLICK_INTERVAL = 1000L
        private const val DIALOG_REQUEST_CODE = 0
        private const val DIALOG_TAG = "calc_dialog"
        /**
         * Suffix added to a field tag to find that field's label view in formFieldViewMap;
         * refreshSpinnerAfterDataChanged shows or hides the view stored under tag + this suffix
         * together with the field.
         */
        const val TAG_TITLE = "__Label"
        /**
         * Intent extra key under which onFormFieldRequestParameterManaged passes confirmButtonText
         * to the confirmation screen, and only when that text is not null.
         */
        const val CONFIRM_BUTTON_TEXT = "CONFIRM_BUTTON_TEXT"
        /**
         * Request code for the combined media and camera permission request made by addImageField
         * and requestImageSelection; onRequestPermissionsResult opens the picker only when the
         * first result, the media permission, was granted.
         */
        const val REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION = 21
        /**
         * Request code for the linked account selection screen started by selectFavAccount; its
         * result is read in onActivityResult and passed to onFavAccountSelected.
         */
        protected const val FAVORITE_ACCOUNT_REQUEST_CODE = 3
    }

    /**
     * Created in onCreate and set non-cancelable there; every form load shows it, and every load
     * result or error path dismisses it.
     */
    protected lateinit var customProgressDialog: CustomProgressDialog

    /**
     * Assigned by addOptionsField each time an options field renders, so with several options
     * fields only the last one is kept; onUserOptionsItemSelected needs it assigned first or the
     * lateinit access throws.
     */
    protected lateinit var optionsView: OptionsFieldView

    /**
     * Vertical LinearLayout created in onCreate; addFormFields, the buttons and the post-form
     * fields are all added to it, and every build method returns it with new layout params.
     */
    protected lateinit var viewContainer: LinearLayout
    private var mOptionsImage: AppCompatImageView? = null
    /**
     * Elapsed-realtime timestamp of the last accepted tap on the account field's end icon, used to
     * ignore repeat taps that come within 1000 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * Must be set before setFormFields(data) or setSMSFormFields runs, since both fetch the form
     * by this code; the amount, limit and calculator callbacks also pass it on to txnLimit and
     * onCalculatorButtonClick.
     */
    protected open lateinit var formCode: String
    /**
     * Set only by buildDialog, so only forms built through buildDialogForm pass true to
     * FormHelper.setColorForDrawable in setDefaultView and setMaterialView.
     */
    private var isDialog = false
    @JvmField
    protected var textInputEditTextBg: Int = 0
    @JvmField
    protected var textInputPadding: Float = 0f

    /**
     * Injected lazily with this activity as its parameter; setFormFields and getCodeTitle read the
     * form definitions and merchant code names from it.
     */
    val formData: FormData by inject { parametersOf(this) }
    val smsFormData: SMSFormData by inject { parametersOf(this) }
    private val fixedDepositFormData: FixedDepositFormData by inject { parametersOf(this) }
    /**
     * Source of the customer's own phone number; getPhoneNumberInputLayout observes it and writes
     * the number into self-phone-number fields.
     */
    protected val customerInfoVm: CustomerInfoVm by inject()
    protected val hideShowBalanceVm: HideShowBalanceVm by inject()

    /**
     * Ordered list of field definitions that every build method walks. The setter carries a
     * different JVM name because the generated setFieldMap(List) would clash with the function of
     * the same signature below.
     */
    @set:JvmName("setFieldMapValue") protected var fieldMap: List<FormField> = ArrayList()
    /**
     * Maps each tag to its rendered view. Child date parts, child text fields, phone, bank code
     * and account fields are all found here by tag, so two fields sharing a tag overwrite each
     * other.
     */
    protected var formFieldViewMap: MutableMap<String, FormFieldView> = mutableMapOf()
    /**
     * Rendered field views in render order; validate and makeRequestParameters walk only this
     * list, so a field that is rendered but never added here is neither checked nor sent.
     */
    protected var formFieldList: MutableList<FormFieldView> = mutableListOf()
    /**
     * Label views; the checkbox, radio, option and spinner visibility passes search it by
     * visibilityParent so that labels hide and show with their fields.
     */
    protected var formLabelList: MutableList<FormFieldView> = mutableListOf()
    /**
     * Views of options fields, filled by OptionsFieldView; setupOptionsChangedListener does
     * nothing unless both this list and formFieldOptionList are non-empty.
     */
    protected var formFieldOptionCollectionList: MutableList<FormFieldView> = mutableListOf()
    protected var formFieldOptionList: MutableList<FormFieldView> = mutableListOf()
    /**
     * Replaced in makeRequestParameters by a map parsed from the built JSON; the authentication
     * result then adds txnPassword, and sometimes passwordStatusCode, before the whole map goes to
     * onAuthenticated.
     */
    protected var requestData: MutableMap<String, Any> = mutableMapOf()
    // The screens' `formFields = data` (bean view of setFormFields): keeps the data and loads the form.
    protected var formFields: Map<String, Any?> = HashMap()
        /**
         * Named assignFormFields on the JVM so it does not clash with the setFormFields(Map)
         * function. Because of erasure the cast is not checked at run time, and null values pass
         * straight into setFormFields.
         */
        @JvmName("assignFormFields") set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            setFormFields(value as Map<String, Any>)
        }
    /**
     * Shared with every TextInputFieldView and used by initializeContactFetching and
     * checkReadContactPermission, so all phone fields draw on one contact query.
     */
    protected val contactFetcher: ContactFetcher = ContactFetcher()
    /**
     * Disposed in onDestroy; it holds the contact subscriptions and the merchant, dynamic and menu
     * form loads, so those stop when the activity is destroyed.
     */
    protected val bag = CompositeDisposable()
    /**
     * Created once in onCreate; enableFormFields adds and removes this same instance, so a later
     * enable removes exactly the listener that an earlier disable added.
     */
    private var recyclerViewDisabler: RecyclerViewDisabler? = null
    /**
     * Created in onCreate and cleared in onDestroy. It collects extra views, such as the phone
     * icon wrapper and the amount-spinner views, that enableFormFields toggles together with the
     * field views.
     */
    protected var viewsNotInFormFieldList: MutableList<View>? = null
    /**
     * When true, onBackPressed goes up to the dashboard home page instead of doing the default
     * back navigation.
     */
    var transactionSuccess = false

    @JvmField
    protected var textSize: Float = 16f
    @JvmField
    protected var font: Int = 0
    @JvmField
    protected var textInputColor: Int = R.color.input_text_color
    protected var labelTextColor: Int = 0

    /**
     * Updated by the OptionsFieldView callback with the value it reports when the options field
     * changes.
     */
    protected var optionsType: String = ""

    /**
     * Maps each chip field tag to the selected chip's text, in insertion order. A required chip
     * field passes validate only if its tag is a key here, and makeRequestParameters sends a chip
     * field only when its tag is present.
     */
    protected val chipTexts: MutableMap<String, String> = LinkedHashMap()

    /**
     * Tag of the image field that started the current pick. It is set before the permission
     * request and read after the picker returns by manageImage, setImageToImageField and addFile,
     * so it must not change in between.
     */
    protected var imageUploadTag: String? = null
    /**
     * Clear control of the image field being filled; setImageToImageField shows it when a file is
     * added, and the card's clear icon hides it when the last file for the tag is removed.
     */
    private var clearImageView: ImageView? = null
    /**
     * Maps each image field tag to its picked files. A required image field (type 25) fails
     * validate when its list is missing or empty, and getFiles hands out these lists.
     */
    val fileMap: HashMap<String, MutableList<File>> = HashMap()
    /**
     * Container, given by ImageFieldView on click, that receives one image card per picked file;
     * setImageToImageField needs it to be non-null.
     */
    private var imageWrapToSetImageAfterSelection: ViewGroup? = null
    /**
     * Last path segment of the URI most recently passed to addFile.
     */
    protected var fileName: String? = null
    /**
     * When true, addFormFields gives focus to the first TextInputLayout or TextInputEditText in
     * formFieldList after all fields are added.
     */
    protected var enableAutoFocus = false
    /**
     * Copied from the clicked image field and passed on to selectImage once the media permission
     * is granted.
     */
    private var allowMultipleImages = false
    /**
     * Optional text for the confirmation screen's button; sent only when it is not null.
     */
    protected var confirmButtonText: String? = null
    /**
     * Maps a tag to the attachments opened by addFile. isImagePreviewFieldValid requires a
     * non-empty list for the field's tag, and clearImageFromPickerField removes the tag's entry.
     */
    protected var attachmentMap: MutableMap<String, MutableList<Attachment>> = HashMap()

    /** Sets the fields the form is built from. */
    protected fun setFieldMap(fields: List<FormField>) {
        // Only stores the list. Nothing is rendered until a build method runs addFormFields over
        // fieldMap.
        fieldMap = fields
    }

    // Consumes every touch so the attached list can neither scroll nor be tapped.
    class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
        /**
         * Returning true claims every gesture for this listener, so the list's own scrolling and
         * item clicks never receive it and onTouchEvent drops it.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }





    /**
     * Each add* helper below only renders a view for the field and returns it; addFormFields or
     * the category view decides its margins and which container it goes into.
     */
    private fun addInfoField(field: FormField): View {
        return InfoFieldView(this, viewContainer).render(field)
    }


    private fun addInfoWithCardField(field: FormField): View {
        return InfoFieldViewWithCard(this, viewContainer, formFieldViewMap).render(field)
    }


    private fun addLabelValueImageField(field: FormField): View {
        return LabelValueImageFieldView(this, viewContainer).render(field)
    }


    private fun addLabelImageField(field: FormField): View {
        return LabelImageFieldView(this, formFieldList).render(field)
    }


    /**
     * Changes to the saved recipients are forwarded to onSavedRecipientDataChanged.
     * handleOptionsChanged later reads this field's view tag as a SavedRecipientFormField to set
     * its accounts filter.
     */
    private fun addSavedRecipients(field: FormField): View {
        return SavedRecipientFieldView(
            this,
            formFieldList,
            { linkedAccountList, isShow ->
                onSavedRecipientDataChanged(linkedAccountList, isShow)
            }).render(field)
    }


    /**
     * Children are rendered through addLabel and addTextField, so each child is reachable in
     * formFieldViewMap by its own tag. validate and makeRequestParameters look children up there
     * and never read the parent's own text.
     */
    private fun addTextFieldWithChildren(field: FormField): View {
        return TextFieldChildrenFieldView(
            this,
            formFieldList,
            { addLabel(it) },
            { addTextField(it) }).render(field)
    }


    /**
     * The EditText must be an AppCompatAutoCompleteTextView or the cast throws. toList hands the
     * adapter a new list, so later changes to the caller's contact list do not reach the
     * suggestions.
     */
    private fun addContactSuggestion(text: EditText, list: List<Contact>) {
        val view: AutoCompleteTextView = text as AppCompatAutoCompleteTextView
        val adapter = ContactSuggestionAdapter(
            this,
            R.layout.contact_suggestion_list_item,
            list.toList()
        )
        // Suggestions appear from the first typed character.
        view.threshold = 1
        view.setAdapter(adapter)
    }


    private fun addNotesField(field: FormField): View {
        return NotesFieldView(this).render(field)
    }


    private fun addIconWithText(field: FormField): View {
        return IconWithTextFieldView(this).render(field)
    }


    private fun addWebData(field: FormField): View {
        return WebDataFieldView(this).render(field)
    }


    /**
     * Runs a second pass over fieldMap after build() has added the buttons, so types 31, 32 and 33
     * appear below submit and cancel. addFormFields turns these types into null, and since their
     * renderers get no formFieldList they are neither validated nor sent.
     */
    private fun addPostFormFields() {
        for (field in fieldMap) {
            when (field.fieldType) {
                31 -> {
                    val view = addNotesField(field)
                    applyFieldViewMargin(view)
                    viewContainer.addView(view)
                }
                32 -> {
                    val view = addIconWithText(field)
                    applyFieldViewMargin(view)
                    viewContainer.addView(view)
                }
                33 -> {
                    val view = addWebData(field)
                    applyFieldViewMargin(view)
                    viewContainer.addView(view)
                }
            }
        }
    }


    private fun afterValueEntered(decimal: BigDecimal) {
        val text = (formFieldViewMap["0"]?.let { formFieldViewMap["0"] }
            ?: formFieldViewMap["amount"]?.let { formFieldViewMap["amount"] })?.view as TextInputLayout
        // Formats with US number symbols and then strips every comma. For example, 1234.5
        // becomes "1,234.5" and then "1234.5". NumberFormat keeps at most three
        // fraction digits by default, so 1234.5678 becomes "1234.568".
        val decimalFormat = try {
            NumberFormat.getInstance(Locale.US).format(decimal).toString()
        } catch (e: NumberFormatException) {
            Logger.error(e)
            ""
        }.replace(",", "")

        if (decimalFormat.length > 9 || decimalFormat.toDouble() < 1 || decimalFormat.toDouble() > 100000000) {
            text.editText?.text?.clear()
            Toast.makeText(
                this,
                getString(R.string.cr_calc_amount_validation_failed),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            text.editText?.setText(decimalFormat)
        }
    }


    /**
     * A value of -1 means the default: 16 dp start and end and 24 dp bottom. For example,
     * addFormFields passes start = 0, giving margins of 0, 16 and 24 dp.
     */
    private fun applyFieldViewMargin(
        view: View,
        start: Int = -1,
        end: Int = -1,
        bottom: Int = -1
    ) {
        val startDp = if (start != -1) start.dp(this) else 16.dp(this)
        val endDp = if (end != -1) end.dp(this) else 16.dp(this)
        val bottomDp = if (bottom != -1) bottom.dp(this) else 24.dp(this)
        // Margins are applied only when the view has no layout params yet. Params that are already
        // MarginLayoutParams, such as LinearLayout params, are kept unchanged and the requested
        // margins are not applied.
        view.layoutParams = view.layoutParams ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = startDp
            marginEnd = endDp
            bottomMargin = bottomDp
        }
        // Non-margin params are replaced by MarginLayoutParams that keep their width and height
        // and take the computed margins.
        if (view.layoutParams !is ViewGroup.MarginLayoutParams) {
            view.layoutParams = ViewGroup.MarginLayoutParams(
                view.layoutParams.width,
                view.layoutParams.height
            ).apply {
                marginStart = startDp
                marginEnd = endDp
                bottomMargin = bottomDp
            }
        }
    }


    /**
     * isDialog is set before the fields render, so setDefaultView and setMaterialView see it
     * during building. No submit or cancel button is added.
     */
    private fun buildDialog(): View {
        isDialog = true
        addFormFields()
        setupFieldListeners()
        return setViewContainerLayoutParams(viewContainer)
    }


    /**
     * Like build(submit, cancel) but adds only the submit button; listeners are set up after the
     * fields exist because every listener pass walks formFieldList.
     */
    private fun buildWithSubmitButton(buttonLabel: String): View {
        addFormFields()
        addButton(buttonLabel)
        setupFieldListeners()
        return setViewContainerLayoutParams(this.viewContainer)
    }


    private fun buildWithCancelButton(buttonLabel: String): View {
        addFormFields()
        addCancelButton(buttonLabel)
        setupFieldListeners()
        return setViewContainerLayoutParams(this.viewContainer)
    }


    @Throws(IOException::class)
    private fun createImageFile(): File {
        val imageFileName: String = UUID.randomUUID().toString()
        return File.createTempFile(
            imageFileName,
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }


    /**
     * Recurses through nested groups: the group and every descendant get the same clickable,
     * focusable and enabled state.
     */
    private fun enableFormFieldViews(group: ViewGroup, enable: Boolean) {
        group.isClickable = enable
        group.isFocusable = enable
        group.isEnabled = enable

        for (i in 0 until group.childCount) {
            when (val childAt = group.getChildAt(i)) {
                is ViewGroup -> enableFormFieldViews(childAt, enable)
                else -> {
                    childAt.isClickable = enable
                    childAt.isFocusable = enable
                    childAt.isEnabled = enable
                }
            }
        }
    }


    /**
     * Reads the "_data" column of the first row matching the query. It returns null when there is
     * no cursor or no row, throws if the column is missing, and always closes the cursor. The uri
     * must not be null.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(
                uri!!, projection, selection,
                selectionArgs, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            if (cursor != null)
                cursor.close()
        }
        return null
    }


    // Helper function for recursive check
    private fun hasPhoneFieldRecursive(formFieldList: List<FormField>, hasPhoneField: Boolean): Boolean {
        // Stops at the first match. A type 22 field is judged only through its children; with null
        // childFields it counts as not a phone field.
        if (hasPhoneField) return true
        // Example: [type 3, type 22 with children [type 18]] gives false for type 3, then the
        // recursion finds 18, so found is true and the loop breaks.
        var found = hasPhoneField
        for (field in formFieldList) {
            // Grouped fields (type 22) are checked through their children; types 8 and 18 are phone fields
            found = if (field.fieldType == 22 && field.childFields != null) {
                hasPhoneFieldRecursive(field.childFields!!, false)
            } else {
                field.fieldType == 8 || field.fieldType == 18
            }

            if (found) break
        }
        return found
    }


    /**
     * Runs only when fieldMap, including nested children, has a type 8 or 18 field. Both
     * subscriptions go into bag, and each emitted contact list is attached to every eligible field
     * already in formFieldList, which is why it runs after building.
     */
    private fun initializeContactFetching() {
        if (hasPhoneField()) {
            contactFetcher.queryContacts(this)?.let { bag.add(it) }
            // Errors from the contact stream are only printed; the fields then simply get no
            // suggestions.
            bag.add(contactFetcher.contactList.subscribe({ contactList ->
                for (formFieldView in formFieldList) {
                    val editText = (formFieldView.view as? TextInputLayout)?.editText
                    if (editText is AppCompatAutoCompleteTextView && isAutoCompleteTextField(formFieldView.formField)
                        && !formFieldView.formField.isDisableContactSearch
                    ) addContactSuggestion(editText, contactList)
                }
            }, {
                e -> e.printStackTrace()
            }))
        }
    }


    /**
     * A numeric tag adds an object {paramOrder: tag, label, paramValue} to the indexed array; any
     * other tag becomes a plain key. For example, tag "3" with text " 98 " adds paramValue "98".
     * Trimming removes leading and trailing spaces and control characters.
     */
    private fun makeTextInputRequestParams(
        requestParams: JSONObject,
        indexedRequestParams: JSONArray,
        confirmationModels: MutableList<ConfirmationModel>,
        formFieldView: FormFieldView,
        indexedJsonObject: JSONObject
    ) {
        val textInputLayout = formFieldView.view as TextInputLayout

        // tag must not be null, and view must be a TextInputLayout whose editText is present.
        if (CommonUtils.isNumeric(formFieldView.formField.tag!!)) {
            indexedJsonObject.put("paramOrder", formFieldView.formField.tag)
            indexedJsonObject.put("label", formFieldView.formField.label)
            indexedJsonObject.put(
                "paramValue",
                textInputLayout.editText!!.text.toString().trim { it <= ' ' }
            )
            indexedRequestParams.put(indexedJsonObject)
        } else {
            requestParams.put(
                formFieldView.formField.tag!!,
                textInputLayout.editText!!.text.toString().trim { it <= ' ' }
            )
        }

        Logger.debug("GETYPE : " + formFieldView.formField.fieldType)
        // Amount fields always get a confirmation row, even when empty, formatted with the
        // currency code. Other fields get one only when the untrimmed text is non-empty. In both
        // cases a non-empty confirmationLabel takes the place of label.
        if (FormBuilderValidationUtils.isAmountField(formFieldView)) {
            confirmationModels.add(
                if (formFieldView.formField.confirmationLabel != null && formFieldView.formField.confirmationLabel!!.isNotEmpty()) {
                    ConfirmationModel(
                        formFieldView.formField.confirmationLabel!!,
                        AmountFormatUtil.formatAmountWithCurrencyCode(
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    )

                } else {
                    ConfirmationModel(
                        formFieldView.formField.label,
                        AmountFormatUtil.formatAmountWithCurrencyCode(
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    )
                }
            )
        } else {
            if (textInputLayout.editText!!.text.toString().isNotEmpty()) {
                confirmationModels.add(
                    if (formFieldView.formField.confirmationLabel != null && formFieldView.formField.confirmationLabel!!.isNotEmpty()) {
                        ConfirmationModel(
                            formFieldView.formField.confirmationLabel!!,
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    } else {
                        ConfirmationModel(
                            formFieldView.formField.label,
                            textInputLayout.editText!!.text.toString().trim { it <= ' ' }
                        )
                    }
                )
            }
        }
    }


    /**
     * Does nothing when no image upload tag is set. A type 38 field receives the URI directly. For
     * any other field, the URI is resolved to a path and a card is added only when the path is
     * non-empty; a null path throws.
     */
    private fun manageImage(uri: Uri?) {
        imageUploadTag?.let {
            val imagePickerField = formFieldViewMap[it]
            // 38 is the image picker field type
            if (imagePickerField != null && imagePickerField.formField.fieldType == 38) {
                setImageToImagePickerField(imagePickerField, uri!!)
            } else {
                val realPathFromUri = getRealPathFromUri(uri)!!
                val imageFile = File(realPathFromUri)
                if (realPathFromUri.isNotEmpty()) {
                    setImageToImageField(uri, imageFile)
                }
            }
        }
    }


    private fun onContactNumberPicked(fieldType: Int, form: BaseGenericForm, phnNumber: Contact) {
        if (fieldType == 1)
            form.onContactNumberSelected(phnNumber.number)
        else
            form.onEsewaContactNumberSelected(phnNumber.number)

    }


    /**
     * The picker's result comes back in onActivityResult under REQUEST_CODE_IMAGE_PICKER_ACTIVITY.
     */
    private fun selectImage(isCameraToBeShown: Boolean) {
        val imagePickerListener = Router.getInstance(this)
        imagePickerListener.openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }


    private fun accountFieldTouched(
        editText: EditText,
        form: BaseGenericForm,
        formField: FormField,
        v: View,
        event: MotionEvent
    ): Boolean {

        val currentClickTime = SystemClock.elapsedRealtime()

        // a tap on the drawable at the end of the field opens the favourite accounts
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.rawX >= editText.right - editText.compoundDrawables[2].bounds.width()) {
                if (currentClickTime - form.lastClickTime > 1000) {
                    form.lastClickTime = currentClickTime
                    form.selectFavAccount(formField)

                }


            }

        }

        return false
    }


    /**
     * Replaces fieldMap with the fetched list and reports false when it is empty, so the result
     * handler treats an empty form as a failure.
     */
    private fun storeFixedDepositFields(form: BaseGenericForm, d: List<FormField>): Boolean {
        form.fieldMap = d
        return d.isNotEmpty()
    }


    /**
     * On success the form is built first and the listeners come afterwards, because the listener
     * passes need the rendered views. On failure the screen shows an error and closes.
     */
    private fun onFixedDepositFormResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    /**
     * Logs the error, records it to Crashlytics, dismisses the progress dialog, shows a toast and
     * closes the screen.
     */
    private fun onFixedDepositFormError(form: BaseGenericForm, t: Throwable) {

        Logger.warning(t.toString())
        FirebaseCrashlytics.getInstance().recordException(t)

        form.customProgressDialog.dismiss()
        Toast.makeText(form, form.getString(R.string.error_processing_request), Toast.LENGTH_SHORT)
            .show()
        form.finish()
    }


    /**
     * Used by setFormFields(data); an empty list makes onFormFieldsOpenResult close the screen.
     */
    private fun storeFormFieldsFirst(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }


    private fun storeFormFieldsFourth(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }


    private fun onFormFieldsFinalResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    /**
     * Same steps as the other result handlers, but a failure shows the could-not-open-form message
     * instead of the generic error.
     */
    private fun onFormFieldsOpenResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.cr_could_not_open_form),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    private fun storeFormFieldsSecond(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }


    private fun onFormFieldsProcessResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    private fun storeFormFieldsThird(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }


    private fun onFormFieldsRetryResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    /**
     * Adds one removable image card for the picked file and records the file under imageUploadTag.
     * The container, clear control and tag must already be set by the image field click. tag and
     * imageParent are copied into locals, so a later pick for another field does not change what
     * this card's clear icon removes.
     */
    private fun setImageToImageField(uri: Uri?, file: File) {
        val imageParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            FormHelper.dpToPx(this, 100F)
        )
        val imageCardLayout = FrameLayout(this)
        val imageCardLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(this)
        image.layoutParams = imageParams
        image.adjustViewBounds = true

        image.setImageURI(uri)
        val imageCardParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // leaves room above and beside the card for the clear icon
        val verticalMarginForCancelIcon = FormHelper.dpToPx(this, 24F / 2 + 8)
        // The card gets 20 dp (24 / 2 + 8) of top and end margin. The 24 dp clear icon sits
        // top-end with 8 dp margins, spanning 8 to 32 dp from the top, so it overlaps the card's
        // corner.
        imageCardParams.setMargins(0,verticalMarginForCancelIcon, verticalMarginForCancelIcon, FormHelper.dpToPx(this, 8F))
        val cardView = CardView(this)
        cardView.radius = FormHelper.dpToPx(this, 4F).toFloat()
        val imageParent = imageWrapToSetImageAfterSelection
        val tag = imageUploadTag
        cardView.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FormHelper.dpToPx(this, 100F)))
        val clearIcon = ImageView(this)
        clearIcon.setBackgroundResource(R.drawable.cr_bg_round_primary)
        val colorSurface = ResourceUtils.getColorFromThemeAttributes(this@BaseGenericForm, R.attr.colorSurface)
        clearIcon.backgroundTintList = ColorStateList.valueOf(colorSurface)
        clearIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_outline))
        val color = ResourceUtils.getColor(this, R.color.color_e53135)
        clearIcon.imageTintList = ColorStateList.valueOf(color)
        clearIcon.elevation = cardView.elevation
        val clearTouchPadding = Converter.dpToPx(this@BaseGenericForm, 2)
        clearIcon.setPadding(clearTouchPadding, clearTouchPadding, clearTouchPadding, clearTouchPadding)
        // 24 dp square at the top-end of the card's frame, with 8 dp top and end margins.
        val clearIconParams = FrameLayout.LayoutParams(FormHelper.dpToPx(this, 24F), FormHelper.dpToPx(this, 24F), Gravity.TOP or Gravity.END).apply {
            setMargins(0, FormHelper.dpToPx(this@BaseGenericForm, 8F), FormHelper.dpToPx(this@BaseGenericForm, 8F), 0)

        }
        // Removes this card and its file. When no files remain for the tag, it also hides the
        // clear control and empties the container.
        clearIcon.setOnClickListener {
            imageParent!!.removeView(imageCardLayout)
            fileMap[tag]!!.remove(file)
            if (fileMap[tag].isNullOrEmpty()) {
                clearImageView!!.visibility = View.GONE
                imageParent.removeAllViews()
            }
        }
        imageCardLayout.addView(cardView, imageCardParams)
        imageCardLayout.addView(clearIcon, clearIconParams)
        imageWrapToSetImageAfterSelection!!.addView(imageCardLayout,imageCardLayoutParams)

        // The file is appended to any list the tag already has, so several picks for one field
        // accumulate.
        clearImageView!!.visibility = View.VISIBLE
        val files = fileMap[imageUploadTag] ?: ArrayList()
        files.add(file)
        fileMap[imageUploadTag!!] = files
    }


    private fun showImagePreview(fieldView: FormFieldView, fileUri: Uri, form: BaseGenericForm, it: View) {
        ImagePreviewBottomSheet(fieldView.formField.label, fileUri) {
            clearImageFromPickerField(form, fieldView)
        }.showNow(form.supportFragmentManager, "")
    }


    /**
     * Replaces fieldMap with the SMS form's fields; an empty list counts as failure.
     */
    private fun storeSmsFormFields(form: BaseGenericForm, it: List<FormField>): Boolean {
        form.fieldMap = it
        return it.isNotEmpty()
    }


    /**
     * On success builds the form and then its listeners; on failure shows an error and closes the
     * screen.
     */
    private fun onSmsFormResult(form: BaseGenericForm, success: Boolean) {
        form.customProgressDialog.dismiss()
        if (success) {
            form.onFormFieldAdded()
            form.setupFieldListeners()
        } else {
            Toast.makeText(
                form,
                form.getString(R.string.error_processing_request),
                Toast.LENGTH_SHORT
            )
                .show()
            form.finish()
        }
    }


    /**
     * Prints and logs the error, records it to Crashlytics, then dismisses the dialog, shows a
     * toast and closes the screen.
     */
    private fun onSmsFormError(form: BaseGenericForm, t: Throwable) {
        t.printStackTrace()
        Logger.warning(t.toString())
        FirebaseCrashlytics.getInstance().recordException(t)

        form.customProgressDialog.dismiss()
        Toast.makeText(form, form.getString(R.string.error_processing_request), Toast.LENGTH_SHORT)
            .show()
        form.finish()
    }



    private fun setupContactSuggestionFieldRecursive(fieldList: List<FormField>, contactList: List<Contact>) {
        fieldList.forEach {
            // Field type 22 holds nested child fields; walk into them instead of the field itself
            if (it.fieldType == 22 && it.childFields != null) {
                setupContactSuggestionFieldRecursive(it.childFields!!, contactList)
            } else {
                setupContactSuggestionForField(it, contactList)
            }
        }
    }


    private fun setupContactSuggestionForField(field: FormField, contactList: List<Contact>) {
        // Only the text input field types 8 and 18 get contact suggestions, unless disabled for the field
        if ((field.fieldType == 8 || field.fieldType == 18)
            && !field.isDisableContactSearch
        ) {
            val formFieldView = formFieldViewMap[field.tag]
            val textInputLayout = formFieldView!!.view as TextInputLayout
            addContactSuggestion(textInputLayout.editText!!, contactList)
        }
    }


    /**
     * The amount field's text input is made through addTextField. Its limit callback calls both
     * txnLimit overloads, the no-argument one first, and its calculator button calls
     * onCalculatorButtonClick with formCode.
     */
    protected fun addAmountField(field: FormField): View {
        return AmountFieldView(
            this,
            formFieldList,
            { addTextField(it) },
            {
                txnLimit(formCode)
                txnLimit(formCode, it)
            },
            { onCalculatorButtonClick(formCode) }
        ).render(field)
    }


    /**
     * Receives viewsNotInFormFieldList, which enableFormFields also walks, and wires the same pair
     * of txnLimit calls as the amount field.
     */
    protected fun addAmountSpinnerField(field: FormField): View {
        return AmountDropDownFieldView(
            formFieldList,
            viewsNotInFormFieldList,
            { addSpinner(it) },
            {
                txnLimit(formCode)
                txnLimit(formCode, it)
            }
        ).render(field)
    }


    /**
     * Custom-styled submit button with a 10 dp bottom margin; a click hides the keyboard and
     * starts validation through onSubmitButtonClick.
     */
    protected open fun addButton() {
        val button = CustomButtonFieldView.button(this, {
            onSubmitButtonClick()
        })
        applyFieldViewMargin(button, -1, -1, 10)
        viewContainer.addView(button)
    }


    /**
     * Clicks are forwarded with the field and a tag string to the onButtonClick hook.
     */
    protected fun addButtonField(field: FormField): View {
        return ButtonFieldView(this, formFieldViewMap, { buttonField, s ->
            onButtonClick(buttonField, s)
        }).render(field)
    }


    /**
     * Cancel button with default margins; a click finishes the screen through onCancelButtonClick.
     */
    protected open fun addCancelButton() {
        val button = CustomButtonFieldView.cancelButton(this, {
            onCancelButtonClick()
        })
        applyFieldViewMargin(button)
        viewContainer.addView(button)
    }


    /**
     * Nested fields of a category are rendered by passing in this class's own renderers, including
     * addCategoryField itself, so nested fields land in the same lists and maps as top-level ones.
     */
    protected fun addCategoryField(field: FormField): View {
        return CategoryFieldView(
            this,
            formFieldList,
            formFieldViewMap,
            textInputEditTextBg,
            { addLabel(it) },
            { addTextField(it) },
            { getPhoneNumberInputLayout(it) },
            { addSpinner(it) },
            { addSpinnerSearch(it) },
            { addCheckbox(it) },
            { addRadio(it) },
            { addLabelValue(it) },
            { addLabelValueImageField(it) },
            { addTxnLimitField(it) },
            { addTextData(it) },
            { addOptionsField(it) },
            { addCategoryField(it) },
            { addFromAccount(it) },
            { addChip(it) },
            { addImageField(it) },
            { addAmountField(it) },
            { addAmountSpinnerField(it) },
            { addEmptyView(it) },
            { addButtonField(it) },
            { addTenureTxnLimitField(it) },
            { addInfoField(it) },
            { addInfoWithCardField(it) }
        ).render(field)
    }

    /**
     * Receives chipTexts, the map that validate and makeRequestParameters later read for this
     * field's selection.
     */
    protected fun addChip(field: FormField): View {
        return ChipFieldView(this, formFieldList, formFieldViewMap, chipTexts).render(field)
    }


    /**
     * Open so subclasses can change rendering; every checked-state change goes to
     * onCheckboxCheckChanged with the rendering view and field.
     */
    protected open fun addCheckbox(formField: FormField): View {
        val view = CheckboxFieldView(this, formFieldList, formLabelList)
        view.checkChangeListener = { _, isChecked ->
            onCheckboxCheckChanged(view, formField, isChecked)
        }
        return view.render(formField)
    }


    // Called when the checked state of a checkbox field changes
    protected open fun onCheckboxCheckChanged(
        checkboxFieldView: CheckboxFieldView,
        formField: FormField,
        isChecked: Boolean
    ) {
    }


    /**
     * The range is built from labels and text fields made by addLabel and addTextField.
     */
    protected fun addDateRangeField(field: FormField): View {
        return DateRangeFieldView(
            context = this,
            addLabel = { addLabel(it) },
            addTextField = { addTextField(it) }
        ).render(field)
    }


    /**
     * Day, month, year and type parts are rendered through addTextField and addSpinner into
     * formFieldViewMap. validate and makeRequestParameters look them up by the child tags that
     * FormFieldUtils.getDateTextFieldChildTag gives.
     */
    protected fun addDateTextField(field: FormField): View {
        return DateTextFieldView(
            context = this,
            formFieldList = formFieldList,
            formFieldViewMap = formFieldViewMap,
            addLabel = { addLabel(it) },
            addTextField = { addTextField(it) },
            addSpinner = { addSpinner(it) }
        ).render(field)
    }


    protected fun addDividerField(field: FormField): View {
        return DividerFieldView(this, formFieldList).render(field)
    }


    protected fun addEmptyView(field: FormField): View {
        return EmptyFieldView(this, formFieldViewMap).render(field)
    }


    /**
     * Opens the URI's stream into an Attachment tagged with the field. Any exception, such as a
     * null URI or an index out of range, is logged and swallowed, leaving attachmentMap unchanged.
     */
    protected open fun addFile(fieldView: FormFieldView, fileUri: Uri?, index: Int?) {
        try {
            val fileName = fileUri?.lastPathSegment
            this.fileName = fileName
            val attachment = Attachment(fileName!!, contentResolver.openInputStream(fileUri!!)!!, fileUri)
            attachment.tag = fieldView.formField.tag
            val tag = fieldView.formField.tag
            // When the field tag already has a list, "documentImageList" (case-insensitive)
            // replaces the entry at index or appends when index is null; any other tag keeps only
            // the newest attachment.
            if (attachmentMap.contains(tag)) {
                if (attachment.tag!!.equals("documentImageList", ignoreCase = true)) {
                    if (index != null) {
                        attachmentMap[tag]!!.set(index, attachment)
                    } else {
                        attachmentMap[tag]!!.add(attachment)
                    }
                } else {
                    attachmentMap[tag]!!.clear()
                    attachmentMap[tag]!!.add(attachment)
                }
            } else {
                // The first attachment's list is stored under imageUploadTag, not under the
                // field's tag, so the two must match for later lookups by field tag to find it.
                val list = mutableListOf<Attachment>()
                list.add(attachment)
                attachmentMap[imageUploadTag!!] = list
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    /**
     * Labels are added to viewContainer before their field. The field is then given a start margin
     * of 0 and placed into the prefix card, the suffix container or viewContainer. Types not
     * listed here, such as 31 to 33, produce no view.
     */
    protected fun addFormFields() {
        for (field in fieldMap) {
            // label shown above the field, only for the field types that have one
            var labelView: View? = null
            val fieldView: View? = when (field.fieldType) {
                // Self-phone-number entries are wrapped by getPhoneNumberInputLayout, which
                // returns the icon container instead of the text layout.
                1, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                    if (field.isSelfPhoneNumberEntry) {
                        labelView = addLabel(field)
                        getPhoneNumberInputLayout(addTextField(field))
                    } else {
                        labelView = addLabel(field)
                        addTextField(field)
                    }
                }

                // A type 2 field with children gets no label of its own, because the children view
                // renders its own labels.
                2 -> {
                    if (field.childFields != null && field.childFields!!.isNotEmpty()) {
                        addTextFieldWithChildren(field)
                    } else if (field.isSelfPhoneNumberEntry) {
                        labelView = addLabel(field)
                        getPhoneNumberInputLayout(addTextField(field))
                    } else {
                        labelView = addLabel(field)
                        addTextField(field)
                    }
                }

                11 -> {
                    labelView = addLabel(field)
                    addSpinner(field)
                }

                12 -> addButtonField(field)

                13 -> addCheckbox(field)

                14 -> {
                    labelView = addLabel(field)
                    addRadio(field)
                }

                15 -> addLabelValue(field)

                16 -> {
                    labelView = addLabel(field)
                    addTxnLimitField(field)
                }

                17 -> {
                    labelView = addLabel(field)
                    addSpinnerSearch(field)
                }

                18 -> {
                    labelView = addLabel(field)
                    addTextField(field)
                }

                19 -> addTextData(field)

                20 -> addOptionsField(field)

                22 -> addCategoryField(field)

                23 -> {
                    labelView = addLabel(field)
                    addFromAccount(field)
                }

                24 -> {
                    labelView = addLabel(field)
                    addChip(field)
                }

                25 -> addImageField(field)

                26 -> {
                    labelView = addLabel(field)
                    addAmountField(field)
                }

                27 -> {
                    labelView = addLabel(field)
                    addAmountSpinnerField(field)
                }

                28 -> addDateRangeField(field)

                29 -> addEmptyView(field)

                30 -> {
                    labelView = addLabel(field)
                    addTenureTxnLimitField(field)
                }

                34 -> addSavedRecipients(field)

                35 -> {
                    labelView = addLabel(field)
                    addDateTextField(field)
                }

                36 -> addLabelField(field)

                37 -> addDividerField(field)

                38 -> addImagePreviewField(field)

                39 -> addLabelImageField(field)

                40 -> addLabelValueImageField(field)

                41 -> addInfoField(field)

                42 -> {
                    labelView = addLabel(field)
                    addYearMonthSpinnerField(field)
                }

                43 -> addInfoWithCardField(field)

                else -> null
            }
            // Default label params, 16 dp start and end and 12 dp bottom, apply only when the
            // label has none.
            labelView?.let {
                var layoutParams = it.layoutParams
                if (layoutParams == null) {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.marginStart = 16.dp(this)
                    params.marginEnd = 16.dp(this)
                    params.bottomMargin = 12.dp(this)
                    layoutParams = params
                }
                it.layoutParams = layoutParams
                viewContainer.addView(it)
            }
            fieldView?.let {

                applyFieldViewMargin(it, 0)
                // containerType is compared case-insensitively; the prefix and suffix containers
                // are made visible only when a field goes into them.
                if (field.containerType.equals("prefixMainContainer", true)) {
                    mBinding.cvActGnCtPrefixContainer.visibility = View.VISIBLE
                    mBinding.actGnCtPrefixContainerWithCard.addView(it)
                } else if (field.containerType.equals(
                        "suffixMainContainer",
                        true
                    )
                ) {
                    mBinding.actGnCtSuffixContainer.visibility = View.VISIBLE
                    mBinding.actGnCtSuffixContainer.addView(it)
                } else {
                    viewContainer.addView(it)
                }


            }
        }
        // Focuses the first TextInputLayout or TextInputEditText in formFieldList order;
        // checkboxes, spinners and the like are skipped only if their views are not of those
        // types.
        if (enableAutoFocus) {
            for (field in formFieldList) {
                if (field.view is TextInputLayout || field.view is TextInputEditText) {
                    field.view.requestFocus()
                    break
                }
            }
        }

        // Runs after every field is in place.
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbarMain)
    }


    /**
     * A selected account is reported to both afterAccountNumberSelected overloads, the second one
     * with this field's tag.
     */
    protected fun addFromAccount(field: FormField): View {
        return FromAccountFieldView(this,formFieldList, formFieldViewMap,hideShowBalanceVm){ bankAccountInformation ->
            afterAccountNumberSelected(bankAccountInformation)
            afterAccountNumberSelected(bankAccountInformation, field.tag)
        }.render(field)
    }


    /**
     * A click records the field's tag, card container, clear control and multiple-image flag, then
     * asks for permissions. The flow continues through onRequestPermissionsResult, selectImage,
     * onActivityResult, manageImage and setImageToImageField.
     */
    protected fun addImageField(field: FormField): View {
        return ImageFieldView(this,formFieldList, formFieldViewMap,font,labelTextColor,fileMap){imageHolderWrap,  clearImage->
            imageUploadTag = field.tag
            imageWrapToSetImageAfterSelection = imageHolderWrap
            clearImageView = clearImage
            allowMultipleImages = field.isAllowMultipleImages
            // check permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 33 the media permission is READ_MEDIA_IMAGES, and below it
                // READ_EXTERNAL_STORAGE; below API 23 no request is made and the picker opens
                // directly.
                val permissionType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                requestPermissions(arrayOf(permissionType, Manifest.permission.CAMERA), REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION)
            } else {
                selectImage(field.isAllowMultipleImages)
            }
        }.render(field)
    }

    /**
     * Wires the download, selection, restore and inflate callbacks to the open hooks; selection
     * goes to requestImageSelection, which resets this field's file list.
     */
    protected fun addImagePreviewField(field: FormField): View {
        return ImagePreviewFieldView(this, formFieldList, formFieldViewMap, { formField-> onImagePreviewDownload(formField) }, {  formFieldView ->requestImageSelection(formFieldView) },{ formFieldView, formField -> onImagePickerFieldRestore(formFieldView,formField) },{ uploadBinding,formField-> onImagePickerFieldInflated(uploadBinding,formField) }).render(field)
    }


    /**
     * LabelFieldView receives formLabelList, the list the visibility passes search by
     * visibilityParent.
     */
    protected fun addLabel(formField: FormField): View {
        return LabelFieldView(this,formLabelList, formFieldViewMap).render(formField)
    }


    protected fun addLabelField(field: FormField): View {
        return CustomLabelFieldView(this,formFieldList).render(field)
    }


    protected fun addLabelValue(formField: FormField): View {
        return LabelValueFieldView(this,formFieldList, formFieldViewMap).render(formField)
    }


    /**
     * Each call replaces optionsView; a change in the options re-runs setupOptionsChangedListener
     * over all option fields.
     */
    protected open fun addOptionsField(field: FormField): View? {
        optionsView = OptionsFieldView(
            this,
            formFieldOptionCollectionList,
            formFieldOptionList,
            formFieldViewMap,
            {setupOptionsChangedListener()},
            {  value-> optionsType = value
            } )

        return optionsView.render(field)
    }



    /**
     * Visibility changes go to manageFieldVisibility and selection changes to
     * radioButtonChangedListener; a null radio group string is passed as an empty string.
     */
    protected fun addRadio(formField: FormField): View
    {
        return RadioFieldView(this,formFieldList, formFieldViewMap,{button,value,list,tag->manageFieldVisibility(button,value,list,tag)},{btn,radJson,tag,fieldEvent,radiogrop->radioButtonChangedListener(btn,radJson,tag,fieldEvent,radiogrop.orEmpty())}).render(formField)
    }



    protected fun addSpinner(formField: FormField): View {
        return DropDownFieldView(this,formFieldList, formFieldViewMap).render(formField)
    }


	/**
	 * Maps a URI to a file path. A file URI gives its path, and a document URI is handled by
	 * provider. A content URI gives the last segment for the Photos provider, and otherwise the
	 * "_data" column. Other schemes give null, and the uri must not be null.
	 */
	fun getRealPathFromUri(uri: Uri?): String? {
		return when {
			// File Scheme.
			ContentResolver.SCHEME_FILE.equals(uri!!.scheme, true) -> {
				uri.path
			}
			// DocumentProvider
			DocumentsContract.isDocumentUri(this, uri) -> {
				// ExternalStorageProvider
				when {
					// Only "primary" volumes are resolved. For example, document id
					// "primary:DCIM/a.jpg" becomes the external storage directory followed by
					// "/DCIM/a.jpg".
					isExternalStorageDocument(uri) -> {
						val docId = DocumentsContract.getDocumentId(uri)
						val split = docId.split(":")
						val type = split[0]
						if ("primary".equals(type, true)) {
							"${Environment.getExternalStorageDirectory()}/${split[1]}"
						} else null
					}
					// DownloadsProvider
					isDownloadsDocument(uri) -> {
						// The document id must parse as a Long; it is appended to the public
						// downloads URI before querying "_data".
						val id = DocumentsContract.getDocumentId(uri)
						val contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), id.toLong()
						)
						getDataColumn(this, contentUri, null, null)
					}
					// MediaProvider
					isMediaDocument(uri) -> {
						// An id such as "image:42" selects the images collection and queries the
						// row with _id = 42.
						val docId = DocumentsContract.getDocumentId(uri)
						val split = docId.split(":")
						val type = split[0]
						var contentUri: Uri? = null
						when (type) {
							"image" -> {
								contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
							}
							"video" -> {
								contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
							}
							"audio" -> {
								contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
							}
						}
						val selection = "_id=?"
						val selectionArgs = arrayOf(split[1])
						getDataColumn(this, contentUri, selection, selectionArgs)
					}
					else -> null
				}
			}
			// Content URIs that are not document URIs end up here, including those from the image
			// picker's output.
			ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true) -> {
				if (isGooglePhotosUri(uri)) uri.lastPathSegment
				else getDataColumn(this, uri, null, null)
			}
			else -> null
		}
	}


	/**
	 * The result comes back under REQ_CODE_AUTHENTICATION; onActivityResult then adds the password
	 * to requestData and calls onAuthenticated.
	 */
	protected open fun authenticate() {
		val intent = Intent(this, ContainerActivity::class.java)
		intent.putExtra("data", Bundle().apply {
			putString("title", getString(R.string.cr_label_authentication))
			putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
		})
		startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
	}


	/**
	 * Order is fields, submit, cancel, then types 31 to 33 below the buttons. No listeners are set
	 * up here, so buildForm and the load result handlers call setupFieldListeners afterwards.
	 */
	protected open fun build(): View {
		addFormFields()
		addButton(null)
		addCancelButton(null)
		addPostFormFields()
		return setViewContainerLayoutParams(viewContainer)
	}


	/**
	 * The listeners are set up after build() because they walk the views that build() registers.
	 */
	protected open fun buildForm(): View {
		val form: View = build() // real form building
		setupFieldListeners() // setup listener to view
		return form
	}


	/**
	 * Wraps the field with a phone icon container. Each phone number emission makes the field
	 * numeric, disables it and fills in the number, and tapping the container loads contacts. The
	 * observer is tied to this activity's lifecycle.
	 */
	protected open fun getPhoneNumberInputLayout(textInputLayout: TextInputLayout): LinearLayout {
		val viewContainer = FormHelper.addIconToEnd(
			textInputLayout,
			viewsNotInFormFieldList,
			R.drawable.cr_ic_phone_android
		)

		// The click listener is set inside the observer, so it exists only after the first phone
		// number emission.
		customerInfoVm.phoneNumber.observe(this) {
			viewContainer.setOnClickListener {
				checkReadContactPermission()
			}
			textInputLayout.editText?.let { editText ->
				editText.hint = getString(R.string.cr_text_enter_enter_phone_number)
				textInputLayout.editText?.inputType = InputType.TYPE_CLASS_NUMBER
				textInputLayout.editText?.isEnabled = false
				textInputLayout.editText?.setText(it)
			}

		}

		// Asked for after the observer is registered, so the observer receives the answer.
		customerInfoVm.requestPhoneNumber()

		return viewContainer
	}


	/**
	 * A selection triggers txnLimit without and then with the selected value.
	 */
	protected fun addTenureTxnLimitField(field: FormField): View {
		val tenureTxnLimitFormField = TenureTxnLimitFieldView(formFieldViewMap, { addSpinner(it) }) {
			txnLimit(formCode)
			txnLimit(formCode, it)
		}
		return tenureTxnLimitFormField.render(field)
	}


	/**
	 * Date inputs get a DateSetListener for their quick-date option chips. The rendered view must
	 * be a NoChangingBackgroundTextInputLayout or the cast throws.
	 */
	protected open fun addTextField(formField: FormField): NoChangingBackgroundTextInputLayout {
		val textInputField = TextInputFieldView(this, formFieldList, formFieldViewMap, contactFetcher, { convertDateADBS(it) })
		textInputField.dateSetListener = DateSetListener(textInputField, this)
		return textInputField.render(formField) as NoChangingBackgroundTextInputLayout
	}


	/**
	 * Its callback runs the onTxnLimit hook instead of the txnLimit pair.
	 */
	protected fun addYearMonthSpinnerField(field: FormField): View {
		val yearMonthSpinnerFormField = YearMonthSpinnerView(this, formFieldList, formFieldViewMap, { addSpinner(it) }) {
			onTxnLimit()
		}
		return yearMonthSpinnerFormField.render(field)
	}


	/**
	 * A selection triggers txnLimit without and then with the selected value.
	 */
	protected fun addTxnLimitField(formField: FormField): View {
		val txnLimitField = TxnLimitFieldView(formFieldViewMap, { addSpinner(it) }) {
			txnLimit(formCode)
			txnLimit(formCode, it)
		}
		return txnLimitField.render(formField)
	}


	protected fun addTextData(field: FormField): View {
		val textDataField = TextDataFieldView(this, formFieldList)
		return textDataField.render(field)
	}


	/**
	 * Search text changes are forwarded as two strings to spinnerSearchTextChanged.
	 */
	protected fun addSpinnerSearch(formField: FormField): View {
		val spinnerSearchFormField = DropDownSearchFieldView(this, formFieldList, formFieldViewMap,
			{ baseUri: String, filter: String ->
				spinnerSearchTextChanged(
					baseUri,
					filter
				)
			})
		return spinnerSearchFormField.render(formField)
	}


	/**
	 * Acts only on a type 34 child whose option parent is selected: the saved recipient list is
	 * filtered by the parent's tag. The child's view tag must hold a SavedRecipientFormField.
	 */
	protected fun handleOptionsChanged(parentView: FormFieldView, childView: FormFieldView) {
		if (childView.formField.fieldType == 34
			&& parentView.formField.isOptionSelected
		) {
			val view = childView.view.tag as SavedRecipientFormField
			view.accountsFilter = parentView.formField.tag!!
		}
	}


	/**
	 * Applies the current state of each checkbox once. Fields whose visibilityParent equals a
	 * checkbox tag (exact match) are shown and counted when it is checked, and hidden and ignored
	 * when it is not. Required ones get validateIgnoreField to match, and labels with the same
	 * parent follow.
	 */
	protected fun checkChangedListener() {
		for (it in formFieldList) {

			if (it.formField.fieldType == 13) {
				for (k in it.checkBoxes!!) {

					for (j in formFieldList) {
						if (j.formField.visibilityParent != null) {
							if (j.formField.visibilityParent == k.tag) {
								for (i in formLabelList) {
									if (i.formField.visibilityParent != null) {
										if (i.formField.visibilityParent == k.tag) {
											val v = i.view
											if (k.isChecked)
												v?.visibility = View.VISIBLE
											else
												v?.visibility = View.GONE
										}
									}
									if (k.isChecked) {
										j.view.visibility = View.VISIBLE
										j.formField.ignoreField = false
										if (j.formField.isRequired) {
											j.formField.validateIgnoreField = true
										}
									} else {
										if (j.formField.visibilityParent != null) {
											j.view.visibility = View.GONE
											j.formField.ignoreField = true
											if (j.formField.isRequired) {
												j.formField.validateIgnoreField = false
											}
										}

									}
								}
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Returns the DISPLAY_NAME of the first row. The query must return a cursor and the column
	 * must exist.
	 */
	protected fun getFileNameFromUri(uri: Uri?): String {
		val cursor = contentResolver.query(uri!!, null, null, null, null)!!
		val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
		cursor.moveToFirst()
		val name = cursor.getString(nameIndex)
		cursor.close()
		return name
	}


	/**
	 * Handles taps on a text field's quick-date option chips: the tapped chip turns white with
	 * blue text, and updateDateOptions is applied to the other chips listed for that option.
	 */
	private inner class DateSetListener(
		private val textInputField: TextInputFieldView,
		private val activityContext: Context
	) : View.OnClickListener {

		override fun onClick(v: View) {
			handleDateOptionViews(v, textInputField, activityContext)
		}

		/**
		 * The tapped view must be a TextView whose parent is a LinearLayout, or the casts throw.
		 */
		private fun handleDateOptionViews(
			v: View,
			textInputField: TextInputFieldView,
			activity: Context
		) {
			textInputField.apply {
				val parent = v.parent as LinearLayout
				val index = parent.indexOfChild(v as TextView)

				when (v.tag) {
					// If resetting the first three chips throws
					// UninitializedPropertyAccessException, the reset is repeated over the first
					// four chip tags.
					TextInputField.DATE_TODAY -> {
						try {
							updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
							v.setBackgroundColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_white
								)
							)
							v.setTextColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_blue
								)
							)

						} catch (ex: UninitializedPropertyAccessException) {
							updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
							updateDateOptions(findViewById(textInputField.dateOptionTags[3]))
							v.setBackgroundColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_white
								)
							)
							v.setTextColor(
								ContextCompat.getColor(
									this@BaseGenericForm,
									R.color.cc_blue
								)
							)
						}
					}
					TextInputField.DATE_R_TODAY -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_THIS_WEEK -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_THIS_YEAR -> {
					updateDateOptions(findViewById(textInputField.dateOptionTags[0]))
					updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
					v.setBackgroundColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_white
						)
					)
					v.setTextColor(
					ContextCompat.getColor(
						this@BaseGenericForm,
						R.color.cc_blue
					)
				)
					}
					// The fourth chip is reset only when the field has more than three option
					// tags.
					TextInputField.DATE_LAST_FY -> {

						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						if (textInputField.dateOptionTags.size > 3)
							updateDateOptions(findViewById(textInputField.dateOptionTags[3]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
					TextInputField.DATE_LAST_3FY -> {
						updateDateOptions(findViewById(textInputField.dateOptionTags[1]))
						updateDateOptions(findViewById(textInputField.dateOptionTags[2]))
						v.setBackgroundColor(
							ContextCompat.getColor(
								this@BaseGenericForm,
								R.color.cc_white
							)
						)
						v.setTextColor(
						ContextCompat.getColor(
							this@BaseGenericForm,
							R.color.cc_blue
						)
					)
					}
				}
			}
		}


	}


	/**
	 * Toggles enabled, clickable and focusable on every field, option and extra view.
	 * viewsNotInFormFieldList and recyclerViewDisabler must exist, which onCreate ensures.
	 */
	protected fun enableFormFields(isEnable: Boolean) {
		for (v in formFieldList) {
			val v1 = v.view
			v1.isEnabled = isEnable
			v1.isClickable = isEnable
			v1.isFocusable = isEnable
			// A type 26 view is cast to ConstraintLayout and its direct children are toggled too.
			if (v.formField.fieldType == 26) {
				val innerlayout = v1 as ConstraintLayout
				for (i in 0 until innerlayout.childCount) {
					val v2 = innerlayout.getChildAt(i)
					v2.isEnabled = isEnable
					v2.isClickable = isEnable
					v2.isFocusable = isEnable

					// A nested RecyclerView is toggled recursively and, while disabled, also has
					// all its touches consumed by the shared disabler.
					if (v2 is RecyclerView) {
						enableFormFieldViews(v2, isEnable)
						if (isEnable) {
							v2.removeOnItemTouchListener(recyclerViewDisabler!!)
						} else {
							v2.addOnItemTouchListener(recyclerViewDisabler!!)
						}
					}
				}
			}
		}
		// Only each option view itself is toggled here, not its children.
		for (form in formFieldOptionCollectionList) {
			val v = form.view
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
			// if there are more field to be enabled and disabled, please add here;
			// preferable using enableFormFieldViews(v, isEnable) method
		}
		for (form in formFieldOptionList) {
			val v = form.view
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
			// if there are more field to be enabled and disabled, please add here;
			// preferable using enableFormFieldViews(v, isEnable) method
		}

		for (v in viewsNotInFormFieldList!!) {
			v.isEnabled = isEnable
			v.isClickable = isEnable
			v.isFocusable = isEnable
		}
	}


	/**
	 * Returns the curve background's height and the parent card's y position.
	 */
	override fun getCurveToolbarParams(): android.util.Pair<Int, Int> {
        return android.util.Pair(mBinding.curveBg.root.height, mBinding.parent.y.toInt())
	}


	/**
	 * A MerchantNotFoundException shows its own message; any other error shows the generic one.
	 * The screen always closes.
	 */
	protected open fun formLoadError(throwable: Throwable) {
		Logger.error(throwable)
		FirebaseCrashlytics.getInstance().recordException(throwable)
		customProgressDialog.dismiss()
		if (throwable is MerchantNotFoundException) {
			Toast.makeText(this, throwable.message, Toast.LENGTH_SHORT).show()
		} else {
			Toast.makeText(
				this,
				getString(R.string.error_processing_request),
				Toast.LENGTH_SHORT
			).show()
		}
		finish()
	}


	/**
	 * Sends the date as yyyy-MM-dd under the field's tag, or as an indexed entry for a numeric
	 * tag. The confirmation row uses the same date string, or for the "bs" type the converter's
	 * own formatting of it.
	 */
	@Throws(JSONException::class)
	protected open fun makeDateTextFieldRequestParameter(
		requestParams: JSONObject,
		merchantRequestParams: JSONArray,
		listConfirmationData: MutableList<ConfirmationModel>,
		field: FormField,
		merchantRequest: JSONObject,
		day: Int, month: Int, year: Int,
		type: String
	) {
		var adDate: String? = null
		val date: LocalDate
		// The "bs" type (case-insensitive) goes through DateConverter; its month is zero-based,
		// hence the + 1 before building the LocalDate.
		if (type.equals("bs", true)) {
			val dateConverter = DateConverter()
			val englishDate: Model = dateConverter.getEnglishDate(year, month, day)
			date = LocalDate.of(
				englishDate.year,
				englishDate.month + 1,
				englishDate.day
			)
			val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
			val englishDateString: String = formatter.format(dateConverter.getEnglishDate(englishDate).time)
			adDate = englishDateString
		} else {
			date = LocalDate.of(year, month, day)
		}
		val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
		val stringDate: String = dtf.format(date)
		// For other types the confirmation shows exactly the string that is sent.
		if (adDate == null) adDate = stringDate
		if (CommonUtils.isNumeric(field.tag!!)) {
			merchantRequest.put(
				"paramOrder",
				field.tag
			)
			merchantRequest.put(
				"label",
				field.label
			)
			merchantRequest.put(
				"paramValue",
				stringDate
			)
			merchantRequestParams.put(merchantRequest)
		} else {
			requestParams.put(
				field.tag!!,
				stringDate
			)
		}
		// label must not be null.
		listConfirmationData.add(ConfirmationModel(field.label!!, adDate))
	}


    /**
     * Turns every non-ignored field in formFieldList into request data and confirmation rows.
     * Fields with a numeric tag are collected into a "fields" array; any other field becomes a
     * plain key. Any exception is printed and logged, and then neither hook runs, so the
     * confirmation screen does not open.
     */
    protected fun makeRequestParameters() {
        try {
            val mainRequestParameters = JSONObject()
            val jsonArray = JSONArray()
            val listOfConfirmationModel = mutableListOf<ConfirmationModel>()
            // Visible or not, a field is skipped only when it is marked ignored; hidden fields
            // rely on the visibility passes having set ignoreField.
            formFieldList.forEach {
                // A fresh fieldParams is made for every field. For child-managed text inputs, each
                // child's makeTextInputRequestParams call gets its own object.
                val fieldParams = JSONObject()
                if (!it.formField.isIgnoreField) {
                    when (it.formField.fieldType) {
                        // account number shown in a text view
                        23 -> {
                            // The view must be a ConstraintLayout holding
                            // from_account_account_number_value; a confirmation row is always
                            // added, even when the number is empty.
                            val inputLayout = it.view as ConstraintLayout
                            val textView: TextView =
                                inputLayout.findViewById<TextView>(R.id.from_account_account_number_value)!!
                            val accountNumber = textView.text.toString()
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", accountNumber)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, accountNumber)
                            }
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        AmountFormatUtil.formatAmountWithCurrencyCode(accountNumber)
                                    )
                                )
                            } else {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        accountNumber
                                    )
                                )
                            }
                        }
                        // chip selection
                        24 -> {
                            // An unselected chip field sends nothing and adds no row.
                            if (chipTexts.containsKey(it.formField.tag)) {
                                if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                    fieldParams.put("paramOrder", it.formField.tag)
                                    fieldParams.put("label", it.formField.label)
                                    fieldParams.put("paramValue", chipTexts[it.formField.tag])
                                    jsonArray.put(fieldParams)
                                } else {
                                    mainRequestParameters.put(it.formField.tag!!, chipTexts[it.formField.tag])
                                }

                                if (FormBuilderValidationUtils.isAmountField(it)) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(
                                                chipTexts[it.formField.tag]
                                            )
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            chipTexts[it.formField.tag]!!
                                        )
                                    )
                                }
                            }
                        }
                        // text inputs, possibly with managed child fields
                        1, 2 -> {
                            // Null childFields or an empty list sends the parent's own text. A
                            // non-empty list sends each non-ignored child through its own view,
                            // but only when isChildManaged is set; otherwise the field sends
                            // nothing.
                            when {
                                it.formField.childFields != null -> {
                                    if (it.formField.childFields!!.isNotEmpty()) {
                                        if (it.formField.isChildManaged) {
                                            it.formField.childFields!!.forEach { formField ->
                                                if (formField.isIgnoreField) {
                                                    return@forEach
                                                }
                                                makeTextInputRequestParams(
                                                    mainRequestParameters,
                                                    jsonArray,
                                                    listOfConfirmationModel,
                                                    formFieldViewMap[formField.tag]!!,
                                                    JSONObject()
                                                )
                                            }
                                        }
                                    } else {
                                        makeTextInputRequestParams(
                                            mainRequestParameters,
                                            jsonArray,
                                            listOfConfirmationModel,
                                            it,
                                            fieldParams
                                        )
                                    }
                                }
                                else -> {
                                    makeTextInputRequestParams(
                                        mainRequestParameters,
                                        jsonArray,
                                        listOfConfirmationModel,
                                        it,
                                        fieldParams
                                    )
                                }
                            }
                        }
                        // These types are all plain text inputs handled by
                        // makeTextInputRequestParams.
                        3, 4, 5, 6, 7, 8, 9, 18 -> {
                            makeTextInputRequestParams(
                                mainRequestParameters,
                                jsonArray,
                                listOfConfirmationModel,
                                it,
                                fieldParams
                            )
                        }
                        // trimmed text input
                        10 -> {
                            // Sends trimmed text only; this type adds no confirmation row.
                            val inputLayout = it.view as TextInputLayout
                            val editText = inputLayout.editText
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", editText!!.text.toString().trim { char -> char <= ' ' })
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(
                                    it.formField.tag!!,
                                    editText!!.text.toString().trim { char -> char <= ' ' }
                                )
                            }
                        }
                        // dropdown
                        11, 30 -> {
                            // With a parentSpinner, the parent's selected position (0 if no tag
                            // matches, case-insensitive) picks the option map from
                            // spinnerMultiItems. The shown text is mapped back to its key in that
                            // map. For example, parent position 2 and text "Savings" send the key
                            // stored for "Savings" in spinnerMultiItems[2].
                            val textInputLayout = it.view as TextInputLayout
                            val autoCompleteTextView = textInputLayout.editText as AutoCompleteTextView
                            val mappedKeyValue = if (it.formField.parentSpinner != null) {
                                var selectedIndex = 0
                                for (field in formFieldList) {
                                    if (field.formField.tag.equals(it.formField.parentSpinner, true)) {
                                        selectedIndex = field.view.toAutoCompleteTextView().selectedItemPosition()
                                        break
                                    }
                                }
                                CommonUtils.getKeyFromValueInHashMap(
                                    it.formField.spinnerMultiItems!![selectedIndex],
                                    autoCompleteTextView.text.toString()
                                )
                            } else {
                                CommonUtils.getKeyFromValueInHashMap(
                                    it.formField.options,
                                    autoCompleteTextView.text.toString()
                                )
                            }
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", mappedKeyValue)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, mappedKeyValue)
                                // For named tags only, shouldSendLabelValue also sends the shown
                                // text under secondaryTag.
                                if(it.formField.shouldSendLabelValue)
                                    mainRequestParameters.put(it.formField.secondaryTag!!, autoCompleteTextView.text.toString())
                            }
                            // Every dropdown of these types adds a confirmation row, even with
                            // empty text; a non-empty confirmationLabel takes the place of label.
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(
                                                autoCompleteTextView.text.toString()
                                            )
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(
                                                autoCompleteTextView.text.toString()
                                            )
                                        )
                                    )
                                }
                            } else {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            autoCompleteTextView.text.toString()
                                        )
                                    )
                                } else {
                                    if (autoCompleteTextView.text.isEmpty()) {
                                        listOfConfirmationModel.add(
                                            ConfirmationModel(
                                                it.formField.label, ""
                                            )
                                        )
                                    } else {
                                        listOfConfirmationModel.add(
                                            ConfirmationModel(
                                                it.formField.label,
                                                autoCompleteTextView.text.toString()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // dropdown whose parent may be a dropdown or a text view
                        17 -> {
                            val textInputLayout = it.view as TextInputLayout
                            val autoCompleteTextView = textInputLayout.editText as AutoCompleteTextView
                            val mappedKeyValue = if (it.formField.parentSpinner != null) {
                                var selectedIndex = 0
                                for (field in formFieldList) {
                                    if (field.formField.tag.equals(it.formField.parentSpinner, true)) {
                                        // A parent of type 11 gives its selected position; a
                                        // parent of type 17 is handled below; any other parent
                                        // type gives 0.
                                        selectedIndex = if (field.formField.fieldType == 11) field.view.toAutoCompleteTextView().selectedItemPosition() else 0
                                        if (field.formField.fieldType == 17) {
                                            // A type 17 parent is read through its auto-complete text.
                                            // Its index is the position of its text among the
                                            // parent's option values, in that map's iteration
                                            // order.
                                            val label = field.view.toAutoCompleteTextView().text.toString()
                                            selectedIndex = ArrayList(field.formField.options!!.values).indexOf(label)
                                        }
                                        break
                                    }
                                }
                                CommonUtils.getKeyFromValueInHashMap(
                                    it.formField.spinnerMultiItems!![selectedIndex],
                                    autoCompleteTextView.text.toString()
                                )
                            } else {
                                CommonUtils.getKeyFromValueInHashMap(
                                    it.formField.options,
                                    autoCompleteTextView.text.toString()
                                )
                            }
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", mappedKeyValue)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, mappedKeyValue)
                                if (it.formField.shouldSendLabelValue)
                                    mainRequestParameters.put(it.formField.secondaryTag!!, autoCompleteTextView.text.toString())
                            }
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(
                                                autoCompleteTextView.text.toString()
                                            )
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(
                                                autoCompleteTextView.text.toString()
                                            )
                                        )
                                    )
                                }
                            } else {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            autoCompleteTextView.text.toString()
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            autoCompleteTextView.text.toString()
                                        )
                                    )
                                }
                            }
                        }
                        // radio buttons
                        14 -> {
                            // The first checked button's tag is sent and its text shown. With none
                            // checked, both are empty.
                            var selectedValue = ""
                            var formValue = ""
                            for (radioButton in it.radioButtons!!) {
                                if (radioButton.isChecked) {
                                    selectedValue = radioButton.text.toString()
                                    formValue = radioButton.tag.toString()
                                    break
                                }
                            }

                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", formValue)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, formValue)
                            }

                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        AmountFormatUtil.formatAmountWithCurrencyCode(selectedValue)
                                    )
                                )
                            } else {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        selectedValue
                                    )
                                )
                            }

                            // Unlike the dropdowns, the shown text goes under secondaryTag even
                            // when the main value went into the indexed array.
                            if(it.formField.shouldSendLabelValue) {
                                mainRequestParameters.put(it.formField.secondaryTag!!, selectedValue )
                            }

                        }
                        // check boxes
                        13 -> {
                            // Defaults to the cr_n string when nothing is checked; otherwise the
                            // first checked box's tag wins and later boxes are ignored.
                            var selectedValue = getString(R.string.cr_n)
                            for (checkBox in it.checkBoxes!!) {
                                if(checkBox.isChecked){
                                    selectedValue = checkBox.tag.toString()
                                    break
                                }
                            }
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", selectedValue)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, selectedValue)
                            }
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        AmountFormatUtil.formatAmountWithCurrencyCode(selectedValue)
                                    )
                                )
                            } else {
                                listOfConfirmationModel.add(
                                    ConfirmationModel(
                                        it.formField.label,
                                        selectedValue
                                    )
                                )
                            }
                        }
                        // fixed label value
                        15 -> {
                            // Sends the fixed labelValue; for a non-amount field labelValue must
                            // not be null, because the confirmation row requires it.
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", it.formField.labelValue)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, it.formField.labelValue)
                            }
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(it.formField.labelValue)
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            AmountFormatUtil.formatAmountWithCurrencyCode(it.formField.labelValue)
                                        )
                                    )
                                }
                            } else {
                                if (it.formField.confirmationLabel != null && it.formField.confirmationLabel!!.isNotEmpty()) {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.confirmationLabel!!,
                                            it.formField.labelValue!!
                                        )
                                    )
                                } else {
                                    listOfConfirmationModel.add(
                                        ConfirmationModel(
                                            it.formField.label,
                                            it.formField.labelValue!!
                                        )
                                    )
                                }
                            }
                        }
                        // date made of day, month, year and date type child fields
                        35 -> {
                            // Each part is read from its child view and parsed with toInt;
                            // non-numeric text throws to the outer catch, so nothing is submitted.
                            val dateTextField = it.formField
                            val day = formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                dateTextField,
                                "FORM_FIELD_DATE_DAY"
                            )]!!.view as TextInputLayout
                            val month = formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                dateTextField,
                                "FORM_FIELD_DATE_MONTH"
                            )]!!.view as TextInputLayout
                            val year = formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                dateTextField,
                                "FORM_FIELD_DATE_YEAR"
                            )]!!.view as TextInputLayout
                            val dateType = formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                dateTextField,
                                "FORM_FIELD_DATE_TYPE"
                            )]!!.view as TextInputLayout
                            makeDateTextFieldRequestParameter(
                                mainRequestParameters,
                                jsonArray,
                                listOfConfirmationModel,
                                dateTextField,
                                fieldParams,
                                day.editText!!.text.toString().toInt(),
                                month.editText!!.text.toString().toInt(),
                                year.editText!!.text.toString().toInt(),
                                dateType.editText!!.text.toString()
                            )
                        }
                        else -> {}
                    }
                }
            }
            // The "fields" key is added only when at least one field had a numeric tag.
            if (jsonArray.length() > 0) {
                mainRequestParameters.put("fields", jsonArray)
            }
            // Receives the final JSONObject, including "fields", before requestData is derived
            // from it.
            onRequestParameterReady(mainRequestParameters)

            // Converts the built JSON into the map kept in requestData. This happens after
            // onRequestParameterReady has already received the JSONObject, so that callback never
            // sees the promoCode removal below.
            requestData = Gson().fromJson(
                mainRequestParameters.toString(),
                object : TypeToken<MutableMap<String?, Any?>?>() {}.type
            )

            // An empty promoCode is dropped from requestData only; the JSONObject passed above
            // still holds it.
            if(requestData.containsKey("promoCode") && requestData["promoCode"].toString().isEmpty()){
                requestData.remove("promoCode")
            }
            Logger.debug("Raw Request: \n \t $mainRequestParameters")

            // By default this opens the confirmation screen with the collected rows.
            onFormFieldRequestParameterManaged(listOfConfirmationModel)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info(e.localizedMessage)
        }
    }


    /**
     * Adds viewContainer to the screen's container. A view can have only one parent, so this runs
     * once per activity instance.
     */
    protected open fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        val view = build()
        // build() sets up no listeners; every caller here runs setupFieldListeners right after
        // this.
        mBinding.container.addView(view)
    }


    /**
     * Prepares everything the build and enable paths rely on: the container, the tracking lists,
     * the progress dialog, the touch disabler and the extra view list. The card styling is removed
     * when the configuration disables cards, and the toolbar's back arrow goes through
     * onBackPressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        viewContainer = LinearLayout(this)
        viewContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        viewContainer.orientation = LinearLayout.VERTICAL

        // Fresh collections per activity; the option lists keep their initial values.
        formFieldViewMap = mutableMapOf()
        formFieldList = mutableListOf()
        formLabelList = mutableListOf()

        customProgressDialog = CustomProgressDialog(this)
        customProgressDialog.setCancelable(false)
        customProgressDialog.setMessage(getString(R.string.action_loading))
        if (ApplicationConfiguration.isDisabledCardInGenericForm()) {
            mBinding.parent.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            mBinding.parent.radius = 0F
            mBinding.parent.useCompatPadding = false
            mBinding.parent.cardElevation = 0F
            mBinding.parent.maxCardElevation = 0F
            mBinding.parent.elevation = 0F
            mBinding.svContainerMain.setPadding(
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F)
            )
        }
        setSupportActionBar(mBinding.toolbarMain.myToolbar)
        supportActionBar?.setTitle("")
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // By default hides the step view; subclasses can show their own steps.
        setupStepView()

        recyclerViewDisabler = RecyclerViewDisabler()
        viewsNotInFormFieldList = mutableListOf()
    }


    /**
     * Request code 1 is passed to the contact fetcher. The image and storage branches look only at
     * the first result, so for the image request a denied camera permission does not stop the
     * picker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // contact permission
            1 -> {
                contactFetcher.onRequestPermissionResult(this, requestCode, grantResults)
            }

            // media permission
            REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    selectImage(allowMultipleImages)
                else
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_permission_not_granted)
                    )
            }

            // storage permission for saving the receipt
            PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE -> {
                // The receipt is saved only once external storage permission is granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    saveReceiptAndLoad()
                else NotificationUtils.showErrorInfo(
                    this, getString(R.string.error_could_not_generate_receipt)
                )
            }
        }
    }


    /**
     * Results are dispatched by request code. A picked image is re-saved and shown, confirmation
     * leads to authentication, and authentication leads to onAuthenticated. A favourite account or
     * spinner pick fills its fields. Any non-OK result only matters for confirmation and
     * authentication, which call their cancel hooks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                // picked image, stored again as a jpeg in the pictures folder
                IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY -> try {
                    // A null intent or null image URI returns from onActivityResult without any
                    // message.
                    extras ?: return
                    val imageUri = extras.data
                    val fileName =
                        UUID.randomUUID().toString() + ".jpg"
                    val saveFile = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ),
                        fileName
                    )
                    // The picked image is decoded and written again as a JPEG at quality 90, under
                    // a random UUID name in the public Pictures directory. A stream that cannot be
                    // decoded throws, and the catch below shows the generic error.
                    val imageStream = contentResolver.openInputStream(
                        imageUri
                            ?: return
                    )
                    // use closes both streams even when decoding or compressing throws.
                    imageStream.use {
                        FileOutputStream(saveFile).use { fileOutputStream ->
                            BitmapFactory.decodeStream(imageStream)
                                .compress(
                                    Bitmap.CompressFormat.JPEG, 90, fileOutputStream
                                )
                            fileOutputStream.flush()
                        }
                    }
                    // A file URI is passed on, so getRealPathFromUri resolves it through the
                    // file-scheme branch.
                    manageImage(Uri.fromFile(saveFile))
                } catch (e: Exception) {
                    Logger.error(e)
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_processing_request)
                    )
                }

                // confirmation accepted
                IntegerConstants.REQ_CODE_CONFIRMATION -> authenticate()

                // authentication result
                IntegerConstants.REQ_CODE_AUTHENTICATION -> {
                    // The result must carry an "intent_result" ConfirmAuthentication with a
                    // non-null transaction password; passwordStatusCode is set only when the
                    // invalid-password text is non-empty.
                    if (extras != null) {
                        val confirmAuthentication =
                            extras.getParcelableExtra<ConfirmAuthentication>(
                                "intent_result"
                            )!!
                        requestData["txnPassword"] = confirmAuthentication.transactionPassword!!
                        if (confirmAuthentication.invalidTransactionPassword.isNotEmpty()) requestData["passwordStatusCode"] =
                            confirmAuthentication.invalidTransactionPassword
                    }
                    // Called even when the result intent is null, with requestData as
                    // makeRequestParameters left it.
                    onAuthenticated(requestData)
                }

                // favourite account selected
                FAVORITE_ACCOUNT_REQUEST_CODE -> {
                    // Only results that carry a "linkedAccount" extra are applied.
                    if (extras != null && extras.hasExtra("linkedAccount")) {
                        val account =
                            extras.getParcelableExtra<LinkedAccount>(
                                "linkedAccount"
                            )!!
                        onFavAccountSelected(account)
                    }
                }

                // spinner value selected
                17 -> {
                    // Both "tag" and "value" must be present.
                    if (extras != null) {
                        if (extras.hasExtra("tag") && extras.hasExtra("value")) {
                            onDataSelectedFromSpinner(
                                extras.getStringExtra("tag"),
                                extras.getStringExtra("value")
                            )
                        }
                    }
                }
            }
        } else {
            // Only confirmation and authentication report a cancel; other cancelled results are
            // ignored.
            if (requestCode == IntegerConstants.REQ_CODE_CONFIRMATION) onCancelConfirmation()

            if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) onCancelAuthentication()
        }
    }


    /**
     * The default shows the calculator and discards its result.
     */
    protected open fun onCalculatorButtonClick(formCode: String) {
        val calcBottomSheetDialog = CalcBottomSheetDialog { _ -> }
        calcBottomSheetDialog.showNow(
            supportFragmentManager,
            CalcBottomSheetDialog::class.java.simpleName
        )
    }


    /**
     * Hides the keyboard if it is open, closes the screen and uses a fade transition.
     */
    open fun onCancelButtonClick() {
        if (isKeyboardOpened()) hideKeyboard()
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    /**
     * A field tagged "phone" takes the number alone. Without one, every visible type 8 field gets
     * it.
     */
    protected fun onContactNumberSelected(contactNumber: String?) {
        if (formFieldViewMap["phone"] != null) {
            val formFieldView = formFieldViewMap["phone"]
            val editText = (formFieldView!!.view as TextInputLayout).editText
            editText!!.setText(contactNumber)
        } else {
            // Hidden type 8 fields keep their old text.
            for (formFieldView in formFieldList) {
                if (formFieldView.formField.fieldType == 8 && formFieldView.view.visibility == View.VISIBLE) {
                    val editText = (formFieldView.view as TextInputLayout).editText
                    editText!!.setText(contactNumber)
                }
            }
        }
    }


    /**
     * Every visible type 18 field gets the same number.
     */
    protected fun onEsewaContactNumberSelected(contactNumber: String?) {
        for (formFieldView in formFieldList) {
            if (formFieldView.formField.fieldType == 18 && formFieldView.view.visibility == View.VISIBLE) {
                val editText = (formFieldView.view as TextInputLayout).editText
                editText!!.setText(contactNumber)
            }
        }
    }


    /**
     * Starts the submit chain: validateFields, validate, onFormFieldsValidated,
     * makeRequestParameters, onFormFieldRequestParameterManaged, the confirmation screen,
     * authenticate and finally onAuthenticated.
     */
    open fun onSubmitButtonClick() {
        hideKeyboard()
        validateFields()
    }


    /**
     * The confirmation activity is resolved from the configuration code "CONFIRMATION_ACTIVITY"
     * and must be registered, or the !! throws. The rows are passed as a parcelable ArrayList
     * under "data".
     */
    protected open fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val intent =
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")!!
            )
        intent.putParcelableArrayListExtra(
            "data",
            ArrayList(listConfirmationData)
        )
        // The button text is sent only when one was set.
        if (confirmButtonText != null) {
            intent.putExtra(CONFIRM_BUTTON_TEXT, confirmButtonText)
        }
        startActivityForResult(intent, IntegerConstants.REQ_CODE_CONFIRMATION)
    }


    /**
     * Re-applies a radio field's visibility rules with a preselected value, using an empty string
     * when it is null, and forwards changes to manageFieldVisibility.
     */
    protected fun onRadioChangedListener(
        formField: FormField,
        preSelectedValue: String?
    ) {
        RadioFieldView.onRadioChangedListener(
            formFieldViewMap,
            formFieldList,
            formField,
            preSelectedValue.orEmpty()
        ) { button, value, list, s ->
            manageFieldVisibility(button, value, list, s)
        }
    }


    /**
     * Shows the transaction limit sheet for the given menu code and title.
     */
    protected fun openTxnLimit(menuCode: String, pageTitle: String) {
        TransactionLimitBottomSheet(pageTitle, menuCode).showNow(
            supportFragmentManager,
            TransactionLimitBottomSheet::class.java.simpleName
        )
    }


    /**
     * For each button of each type 14 field, dependents whose visibilityParent matches the field
     * tag (case-insensitive) are shown when that button is checked and hidden otherwise, if their
     * visibilityValues list that button's tag. For example, with buttons "CASH" and "CARD", a
     * field with values ["CARD"] changes only with the CARD button.
     */
    protected fun radioChangedListener() {
        for (formFieldView in formFieldList) {
            if (formFieldView.formField.fieldType == 14) {
                for (radioButton in formFieldView.radioButtons!!) {
                    for (view in formFieldList) {
                        if (view.formField.visibilityParent != null && view.formField.visibilityParent.equals(
                                formFieldView.formField.tag,
                                ignoreCase = true
                            )
                        ) {
                            // Fields with null or empty visibilityValues are never touched by this
                            // pass.
                            if (view.formField.visibilityValues != null && !view.formField.visibilityValues!!.isEmpty()) {
                                for (`val` in view.formField.visibilityValues!!) {
                                    if (`val` == radioButton.tag) {
                                        if (radioButton.isChecked) {
                                            view.view.visibility = View.VISIBLE
                                            view.formField.ignoreField = false
                                            if (view.formField.isRequired) view.formField.validateIgnoreField =
                                                true
                                        } else {
                                            if (view.formField.visibilityParent != null) {
                                                view.view.visibility = View.GONE
                                                view.formField.ignoreField = true
                                                if (view.formField.isRequired) view.formField.validateIgnoreField =
                                                    false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Labels follow the same rule as fields but only change visibility, with no
                    // ignore flags.
                    for (formLabelView in formLabelList) {
                        if (formLabelView.formField.visibilityParent != null && formLabelView.formField.visibilityParent.equals(
                                formFieldView.formField.tag,
                                ignoreCase = true
                            )
                        ) {
                            if (formLabelView.formField.visibilityValues != null && !formLabelView.formField.visibilityValues!!.isEmpty()) {
                                for (`val` in formLabelView.formField.visibilityValues!!) {
                                    if (`val` == radioButton.tag) {
                                        if (radioButton.isChecked) {
                                            formLabelView.view.visibility = View.VISIBLE
                                        } else {
                                            formLabelView.view.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /* connect ips */
    protected fun onFavAccountSelected(account: LinkedAccount?) {
        // A CONNECT_IPS account (case-insensitive) fills the three *_CONNECT_IPS fields; any other
        // account fills bankCode, toAccount and receiverName. All three fields must exist.
        val bankCodeList: FormFieldView?
        val accountNoField: FormFieldView?
        val receiverNameField: FormFieldView?
        if (account!!.serviceCode.equals("CONNECT_IPS", true)) {
            bankCodeList = formFieldViewMap["BANK_CODE_CONNECT_IPS"]
            accountNoField = formFieldViewMap["TO_ACCOUNT_CONNECT_IPS"]
            receiverNameField = formFieldViewMap["RECEIVER_NAME_CONNECT_IPS"]
        } else {
            bankCodeList = formFieldViewMap["bankCode"]
            accountNoField = formFieldViewMap["toAccount"]
            receiverNameField = formFieldViewMap["receiverName"]
        }
        // The account's bank code must be one of the dropdown's option keys; indexOf gives -1
        // otherwise and the lookup throws.
        val bankCodeKeys = bankCodeList!!.formField.options!!.keys.toList()
        val selectableItemId: String = bankCodeKeys[bankCodeKeys.indexOf(account.bankCode)]
        // The bank is chosen through onDataSelectedFromSpinner, so its dependent fields update as
        // if the user had picked it.
        onDataSelectedFromSpinner(
            bankCodeList.formField.tag,
            bankCodeList.formField.options!![selectableItemId]
        )
        val accNoEditText = (accountNoField!!.view as TextInputLayout).editText!!
        accNoEditText.setText(account.accountNumber)
        val receiverNameEditText = (receiverNameField!!.view as TextInputLayout).editText!!
        receiverNameEditText.setText(account.accountHolderName)
    }


    /**
     * Unknown tags are ignored. The text is set and the search visibility rules run with the index
     * of the text among the option values, which is -1 when the text is not one of them.
     */
    protected fun onDataSelectedFromSpinner(tag: String?, selectedValue: String?) {
        val formFieldView = formFieldViewMap[tag]
        if (formFieldView != null) {
            val textInputLayout = formFieldView.view as TextInputLayout
            val editText = textInputLayout.editText as AutoCompleteTextView
            editText.setText(selectedValue)
            // With index -1, dependent spinners keep their old items, since -1 is never a valid
            // index into spinnerMultiItems.
            spinnerSearchVisibilityControl(
                formFieldView,
                ArrayList(formFieldView.formField.options!!.values).indexOf(selectedValue)
            )
        }
    }


    /**
     * Replaces a dropdown's options and refills its adapter. updatedData must not be null, because
     * options is read with !! below. The field and its label are both shown or both hidden by
     * labelVisibility.
     */
    fun refreshSpinnerAfterDataChanged(
        tag: String,
        updatedData: Map<String, String>?,
        labelVisibility: Boolean
    ) {
        val fieldView = formFieldViewMap[tag]!!
        val formField = fieldView.formField
        val autoCompleteTextView = fieldView.view.toAutoCompleteTextView()
        val adapter = autoCompleteTextView.adapter as ArrayAdapter<String>
        // Stored before the adapter is refilled, so key lookups use the new options at once.
        formField.options = updatedData
        if (formFieldViewMap.containsKey(tag + TAG_TITLE)) (formFieldViewMap[tag + TAG_TITLE]!!.view as AppCompatTextView).visibility =
            if (labelVisibility) View.VISIBLE else View.GONE
        fieldView.view.visibility = if (labelVisibility) View.VISIBLE else View.GONE
        // Shows the first new value as text without filtering.
        if (!(updatedData == null || updatedData.isEmpty())) {
            val labelList = ArrayList<String>()
            labelList.addAll(updatedData.values)
            autoCompleteTextView.setText(labelList[0], false)
        }
        val labelList = formField.options!!.values.toMutableList()
        // A non-empty placeholder is inserted before the options and selected. For example,
        // options Alpha and Beta with placeholder "Select" fill the adapter with Select, Alpha,
        // Beta.
        if (formField.placeholder.isNotEmpty()) {
            labelList.add(0, formField.placeholder)
            autoCompleteTextView.setSelectedIndex(0)
        }
        // The adapter must be an ArrayAdapter<String>, or the cast above throws.
        adapter.clear()
        adapter.addAll(labelList)
        adapter.notifyDataSetChanged()
    }


    /**
     * After a successful transaction, back returns to the dashboard home page instead of the
     * previous screen.
     */
    override fun onBackPressed() {
        if (isKeyboardOpened()) hideKeyboard()
        if (transactionSuccess) Router.getInstance(this).upTo(dashboardHomePage())
        else super.onBackPressed()
    }


    /**
     * Disposing bag stops the contact subscriptions and the merchant, dynamic and menu form loads.
     */
    override fun onDestroy() {
        bag.dispose()
        viewsNotInFormFieldList!!.clear()
        super.onDestroy()
    }


    /**
     * Starts a pick for an image picker field. Its file list is reset first, so a new pick
     * replaces earlier files. Permissions are requested as in addImageField.
     */
    protected open fun requestImageSelection(field: FormField) {
        this.fileMap[field.tag!!] = ArrayList()

        imageUploadTag = field.tag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    arrayOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    REQUEST_CODE_PERMISSIONS_FROM_REQUEST_IMAGE_SELECTION
            )
        } else {
            selectImage(field.isAllowMultipleImages)
        }
    }


    /**
     * The linked account screen must be registered under its code; the result returns under
     * FAVORITE_ACCOUNT_REQUEST_CODE.
     */
    protected fun selectFavAccount(formField: FormField) {
        val i = Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("LINKED_ACCOUNT_SELECTION_ACTIVITY")!!
        )
        i.putExtra("linkedAccountSelectionType", formField.linkedAccountSelectionType)
        startActivityForResult(i, FAVORITE_ACCOUNT_REQUEST_CODE)
    }


    /**
     * Hides the floating hint and colours the layout's drawables according to isDialog.
     */
    protected fun setDefaultView(textInputLayout: TextInputLayout) {
        textInputLayout.isHintEnabled = false
        FormHelper.setColorForDrawable(textInputLayout, this.isDialog)
    }


    @SuppressLint("CheckResult")
    protected fun setFixedDepositForm(fixedDepositType: String, data: Map<String, Any?>) {
        // The progress dialog stays up until the store and result handlers below dismiss it.
        customProgressDialog.show()
        // take(1) builds the form from the first emission only; the fields are kept and the form
        // is built on the main thread.
        fixedDepositFormData
                .getFixedDepositTransferForm(fixedDepositType, data)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> -> storeFixedDepositFields(this, t) }
                .subscribe({ success -> onFixedDepositFormResult(this, success) }) { t: Throwable ->
                    onFixedDepositFormError(this, t)
                }
    }


    @SuppressLint("CheckResult")
    protected open fun setFormFields(data: Map<String, Any>) {
        // formCode must already be set. Errors go to formLoadError, which closes the screen.
        customProgressDialog.show()
        formData
                .getFormByCode(formCode, data)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> -> storeFormFieldsFirst(this, t) }
                .subscribe({ success -> onFormFieldsOpenResult(this, success) }) { t: Throwable ->
                    formLoadError(t)
                }
    }


    /**
     * mOptionsImage must have been set before this is called, or the !! throws.
     */
    protected fun setImageOfOptionsField(imageUrl: String?) {
        Glide.with(this)
                .load(imageUrl)
                .into(mOptionsImage!!)
    }


    /**
     * Shows the picked image in the picker field's layout and records the file through addFile. If
     * the layout has no image view, nothing is shown or recorded.
     */
    protected open fun setImageToImagePickerField(fieldView: FormFieldView, fileUri: Uri) {
        val imagePickerUploadView = fieldView.view
        val imageView = imagePickerUploadView.findViewById<ImageView>(R.id.lt_ff_iu_image)
        val infoLayout = imagePickerUploadView.findViewById<LinearLayout>(R.id.lt_ff_iu_upload_layout)
        if (imageView == null) return
        imageView.setImageURI(fileUri)

        // Clearing defaultValue makes the field rely on the newly picked file.
        fieldView.formField.defaultValue = null

        ViewUtils.setVisible(infoLayout!!, false)
        ViewUtils.setVisible(imageView, true)

        // Tapping the image offers two actions: item 0 opens the image viewer and item 1 removes
        // the image and shows the upload prompt again.
        imageView.setOnClickListener { clickedView ->
            AlertDialog.Builder(this)
                    .setTitle(R.string.image_options_select_title)
                    .setItems(R.array.image_options) { dialog: DialogInterface, which: Int ->
                        when (which) {
                            0 -> {
                                val i = Intent(this, ImageViewerActivity::class.java)
                                i.data = fileUri
                                startActivity(i)
                            }
                            // Removing drops the field's fileMap entry; its attachmentMap entry is
                            // left as is.
                            1 -> {
                                (clickedView as ImageView).setImageDrawable(null)
                                fieldView.formField.defaultValue = null

                                ViewUtils.setVisible(fieldView.view.findViewById<LinearLayout>(R.id.lt_ff_iu_upload_layout)!!, true)
                                ViewUtils.setVisible(clickedView, false)
                                fileMap.remove(fieldView.formField.tag)
                            }
                            else -> {
                            }
                        }
                        dialog.dismiss()
                    }
                    .create()
                    .show()
        }
        addFile(fieldView, fileUri, null)
    }


    /**
     * Turns the floating hint on and colours the edit text's drawables according to isDialog.
     */
    protected fun setMaterialView(textInputLayout: TextInputLayout) {
        textInputLayout.isHintEnabled = true
        FormHelper.setColorForDrawable(textInputLayout.editText!!, this.isDialog)
    }


    @SuppressLint("CheckResult")
    protected fun setSMSFormFields(data: Map<String, Any?>) {
        // formCode must be set. Only the first emission is used, and the form is built on the main
        // thread.
        customProgressDialog.show()
        smsFormData
                .getFormByCode(formCode, data)
                .toObservable().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t: List<FormField> -> storeSmsFormFields(this, t) }
                .subscribe({ success -> onSmsFormResult(this, success) }) { t: Throwable ->
                    onSmsFormError(this, t)
                }
    }


    /**
     * Replaces the view's layout params with full width, wrap height and a 24 dp top margin.
     */
    protected fun setViewContainerLayoutParams(view: View): View {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = 24.dp(this)
        view.layoutParams = layoutParams
        return view
    }


    /**
     * Applies every visibility pass once against the current values, then starts contact
     * suggestions. A field is governed by the pass whose parent type matches its visibilityParent,
     * and a later pass can override what an earlier one set.
     */
    protected open fun setupFieldListeners() {
        setupSpinnerListeners()
        checkChangedListener()
        setupOptionsChangedListener()
        radioChangedListener()
        // contact mobile number auto fetch implementation
        initializeContactFetching()
    }


    /**
     * Runs only when both option lists are non-empty. Each option's selected state shows or hides
     * its children (exact tag match) and their labels (case-insensitive), and sets the children's
     * ignore flags.
     */
    protected open fun setupOptionsChangedListener() {
        if (formFieldOptionCollectionList.isNotEmpty()) {
            if (formFieldOptionList.isNotEmpty()) {
                // handleOptionsChanged runs for every child and option pair, whether or not the
                // child depends on the option.
                formFieldOptionList.forEach { parentFormFieldView ->
                    formFieldList.forEach { childFormFieldView ->
                        if (childFormFieldView.formField.visibilityParent != null) {
                            if (childFormFieldView.formField.visibilityParent == parentFormFieldView.formField.tag) {
                                if (parentFormFieldView.formField.isOptionSelected) {
                                    childFormFieldView.view.visibility = View.VISIBLE
                                    childFormFieldView.formField.ignoreField = false
                                    if (childFormFieldView.formField.isRequired) {
                                        childFormFieldView.formField.validateIgnoreField = true
                                    }
                                } else if (childFormFieldView.formField.visibilityParent != null) {
                                    childFormFieldView.view.visibility = View.GONE
                                    childFormFieldView.formField.ignoreField = true
                                    if (childFormFieldView.formField.isRequired) {
                                        childFormFieldView.formField.validateIgnoreField = false
                                    }
                                }
                            }
                        }
                        handleOptionsChanged(parentFormFieldView, childFormFieldView)
                    }
                    formLabelList.forEach { formFieldLabelView ->
                        if (formFieldLabelView.formField.visibilityParent != null) {
                            if (formFieldLabelView.formField.visibilityParent!!.equals(parentFormFieldView.formField.tag, ignoreCase = true)) {
                                if (parentFormFieldView.formField.isOptionSelected) {
                                    formFieldLabelView.view.visibility = View.VISIBLE
                                } else if (formFieldLabelView.formField.visibilityParent != null) {
                                    formFieldLabelView.view.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Type 11 dropdowns get an item-click handler and an initial pass with their current text.
     * Type 17 fields get only the initial search visibility pass.
     */
    protected fun setupSpinnerListeners() {
        formFieldList.forEach { formFieldView: FormFieldView ->
            if (formFieldView.formField.fieldType == 11) {
                (formFieldView.view as TextInputLayout).let {
                    val editText = it.editText as MaterialAutoCompleteTextView
                    // Each pick reports the key and value hooks first, then updates dependent
                    // fields by the picked position.
                    editText.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                        spinnerItemSelected(formFieldView, editText.text.toString())
                        spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                    }

                    // The initial pass runs at once if the view is already laid out; otherwise it
                    // runs on the first layout change and then removes its listener.
                    val view = formFieldView.view
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        spinnerItemSelected(formFieldView, editText.text.toString())
                        spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                    } else {
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                view.removeOnLayoutChangeListener(this)
                                spinnerItemSelected(formFieldView, editText.text.toString())
                                spinnerVisibilityControl(formFieldView, editText.selectedItemPosition())
                            }
                        })
                    }
                }
            }
            // Skipped when the field has no options.
            if (formFieldView.formField.fieldType == 17) {
                (formFieldView.view as TextInputLayout).let {
                    val editText = it.editText as AutoCompleteTextView
                    if (formFieldView.formField.options != null && !formFieldView.formField.options!!.isEmpty()) {
                        spinnerSearchVisibilityControl(formFieldView, ArrayList(formFieldView.formField.options!!.values).indexOf(editText.text.toString()))
                    }
                }
            }
        }
    }


    /**
     * Hides the step view; subclasses can override this to show it.
     */
    protected open fun setupStepView() {
        mBinding.stepView.visibility = View.GONE
    }


    /**
     * The key is looked up from the shown text in the options map. Four hooks are called in order:
     * key, value, value with tag, and key with value.
     */
    protected fun spinnerItemSelected(formFieldView: FormFieldView, selectedItem: String) {
        val key = CommonUtils.getKeyFromValueInHashMap(formFieldView.formField.options, selectedItem)

        keyOfSpinnerItemSelected(formFieldView.formField.tag, key)
        valueOfSpinnerItemSelected(formFieldView.formField, selectedItem)

        valueAndTagOfSpinnerItemSelected(formFieldView.formField, formFieldView.formField.tag!!, selectedItem)
        keyValueOfSpinnerItemSelected(formFieldView.formField.tag, key, selectedItem)
    }


    /**
     * For each child of this field (case-insensitive tag), the child is shown and counted when the
     * field's key is in its visibilityValues, otherwise hidden and ignored. A type 10 parent skips
     * this step. Children with a visibilityParent must have non-null visibilityValues.
     */
    fun spinnerSearchVisibilityControl(fieldView: FormFieldView, position: Int) {
        for (child in formFieldList) {
            if (child.formField.visibilityParent != null) {
                if (child.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                    // The key comes from the parent's current text, not from position.
                    if (fieldView.formField.fieldType != 10) {
                        val key = CommonUtils.getKeyFromValueInHashMap(fieldView.formField.options, fieldView.view.toAutoCompleteTextView().text.toString())
                        if (child.formField.visibilityValues!!.contains(key)) {
                            child.view.visibility = View.VISIBLE
                            child.formField.ignoreField = false
                            for (formFieldLabelView in formLabelList) {
                                if (formFieldLabelView.formField.visibilityParent != null
                                        && formFieldLabelView.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)
                                        && formFieldLabelView.formField.visibilityValues!!.contains(key)) {
                                    formFieldLabelView.view.visibility = View.VISIBLE
                                } else if (formFieldLabelView.formField.visibilityParent != null) {
                                    formFieldLabelView.view.visibility = View.GONE
                                }
                            }
                        } else {
                            child.view.visibility = View.GONE
                            child.formField.ignoreField = true
                        }
                    }
                }
            }
            // A dependent spinner takes spinnerMultiItems[position] as its options and shows the
            // first value. Positions outside the list, including -1, leave it unchanged.
            if (child.formField.parentSpinner != null && child.formField.parentSpinner!!.equals(fieldView.formField.tag, ignoreCase = true)
                    && child.formField.spinnerMultiItems!!.indices.contains(position)) {
                val multiSpinnerItems: Map<String, String> = child.formField.spinnerMultiItems!![position]
                child.view.toAutoCompleteTextView().setText(multiSpinnerItems.values.toTypedArray()[0], false)
                child.formField.options = child.formField.spinnerMultiItems!![position]
            }
        }
    }


    /**
     * Same visibility rule as spinnerSearchVisibilityControl. Here hidden checkboxes are
     * deselected, radio fields tagged "payTo" and labels whose parent is "payTo" are skipped, and
     * dependent spinners get a new adapter but keep their options map.
     */
    open fun spinnerVisibilityControl(fieldView: FormFieldView, position: Int) {
        for (child in formFieldList) {
            // A "payTo" radio field (case-insensitive) is never shown, hidden or refilled by this
            // pass.
            if (child.formField.fieldType == 14 && child.formField.tag.equals("payTo", ignoreCase = true)) {
                continue
            }

            val childFormField = child.formField
            if (childFormField.visibilityParent != null && childFormField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                val key = CommonUtils.getKeyFromValueInHashMap(fieldView.formField.options, fieldView.view.toAutoCompleteTextView().text.toString())
                if (childFormField.visibilityValues != null && childFormField.visibilityValues!!.contains(key)) {
                    child.view.visibility = View.VISIBLE
                    childFormField.ignoreField = false
                    for (formFieldLabelView in formLabelList) {
                        if (formFieldLabelView.formField.visibilityParent != null && childFormField.fieldType == 14 && formFieldLabelView.formField.visibilityParent.equals("payTo", ignoreCase = true)) {
                            continue
                        }
                        if (formFieldLabelView.formField.visibilityParent != null
                                && formFieldLabelView.formField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true)
                                && formFieldLabelView.formField.visibilityValues!!.contains(key)) {
                            formFieldLabelView.view.visibility = View.VISIBLE
                        } else if (formFieldLabelView.formField.visibilityParent != null) {
                            formFieldLabelView.view.visibility = View.GONE
                        }
                    }
                } else {
                    // Hiding also marks the child ignored, so makeRequestParameters skips it.
                    child.view.visibility = View.GONE
                    if (child.formField.fieldType == 13) {
                        for (checkBox in child.checkBoxes!!) checkBox.isSelected = false
                    }
                    childFormField.ignoreField = true
                    for (formFieldLabelView in formLabelList) {
                        val labelFormField = formFieldLabelView.formField
                        if (labelFormField.visibilityParent != null && labelFormField.visibilityParent.equals("payTo", ignoreCase = true)) {
                            continue
                        }
                        if (labelFormField.visibilityParent != null && labelFormField.visibilityParent!!.equals(fieldView.formField.tag, ignoreCase = true) && labelFormField.visibilityValues != null && labelFormField.visibilityValues!!.contains(key)) {
                            formFieldLabelView.view.visibility = View.VISIBLE
                        } else if (labelFormField.visibilityParent != null) {
                            formFieldLabelView.view.visibility = View.GONE
                        }
                    }
                }
            }
            // The new adapter shows spinnerMultiItems[position], and the first item is selected
            // when there is one.
            if (childFormField.parentSpinner != null && childFormField.spinnerMultiItems != null && childFormField.spinnerMultiItems!!.indices.contains(position)) {
                if (childFormField.parentSpinner!!.equals(fieldView.formField.tag, ignoreCase = true)) {
                    val multiSpinnerItems: Map<String, String> = childFormField.spinnerMultiItems!![position]
                    val values = multiSpinnerItems.values.toTypedArray()
                    val adapter = ArrayAdapter<String>(this, R.layout.spinner_item, values)
                    adapter.setDropDownViewResource(R.layout.input_spinner_dropdown_item)

                    val editText = child.view.toAutoCompleteTextView()
                    editText.setAdapter(adapter)

                    if (values.isNotEmpty()) {
                        editText.setSelectedIndex(0)
                    }
                }
            }
        }
    }


    // Checks each form field by its type; returns at the first field that fails,
    // otherwise calls onFormFieldsValidated().
    @SuppressLint("StringFormatMatches")
    protected fun validate() {
        // Any exception thrown while checking shows a generic error and stops without submitting.
        try {
            formFieldList.forEach { formField ->
                println("Validate Field ${formField.formField.tag} Type${formField.formField.fieldType}")
                when (formField.formField.fieldType) {
                    // Dependent dropdowns are checked only when required, and the check has no
                    // visibility test. The key must exist in the option map that the parent's
                    // selected position picks.
                    11, 30 -> {
                        val autoCompleteTextView: MaterialAutoCompleteTextView =
                            (formField.view as TextInputLayout).editText as MaterialAutoCompleteTextView

                        if (formField.formField.parentSpinner != null) {

                            if (formField.formField.isRequired) {
                                var position: Int = 0
                                for (parentField in formFieldList) {
                                    if (parentField.formField.tag.equals(
                                            formField.formField.parentSpinner,
                                            true
                                        )
                                    ) {
                                        position =
                                            parentField.view.toAutoCompleteTextView().selectedItemPosition()
                                        break
                                    }
                                }
                                if (CommonUtils.getKeyFromValueInHashMap(
                                        formField.formField.spinnerMultiItems!![position],
                                        autoCompleteTextView.text.toString()
                                    ).isEmpty()
                                ) {
                                    NotificationUtils.showErrorInfo(
                                        this,
                                        "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                    )
                                    // A bare return leaves validate itself, since forEach is
                                    // inline, so onFormFieldsValidated is skipped. return@forEach
                                    // only moves on to the next field.
                                    return
                                }
                            }
                        } else {
                            // Hidden or ignored top-level dropdowns are skipped entirely.
                            if (autoCompleteTextView.visibility == View.GONE || formField.formField.isIgnoreField) {
                                return@forEach
                            }
                            // With a placeholder, position 0 is the placeholder and counts as no
                            // selection.
                            if (formField.formField.placeholder.isNotEmpty()) {
                                if (autoCompleteTextView.selectedItemPosition() == 0) {
                                    NotificationUtils.showErrorInfo(
                                        this,
                                        "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                    )
                                    return
                                }
                            }

                            if (autoCompleteTextView.text.toString().isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    getString(R.string.cr_your_action_could_not_be_completed)
                                )
                                return
                            }

                            val key = CommonUtils.getKeyFromValueInHashMap(
                                formField.formField.options,
                                autoCompleteTextView.text.toString()
                            )
                            if (formField.formField.isRequired && key.isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    // Same as the dropdown check, except that the parent's position is found by
                    // type: 11 gives its selected position, 17 gives the index of its text among
                    // its option values, and any other type gives 0.
                    17 -> {
                        val autoCompleteTextView: AutoCompleteTextView =
                            (formField.view as TextInputLayout).editText as AutoCompleteTextView

                        if (formField.formField.parentSpinner != null) {
                            if (formField.formField.isRequired) {
                                var position = 0
                                for (parentField in formFieldList) {
                                    if (parentField.formField.tag.equals(
                                            formField.formField.parentSpinner,
                                            true
                                        )
                                    ) {
                                        position = if (parentField.formField.fieldType == 11) {
                                            parentField.view.toAutoCompleteTextView().selectedItemPosition()
                                        } else if (parentField.formField.fieldType == 17) {
                                            val autoCompl = parentField.view.toAutoCompleteTextView()
                                            val options =
                                                ArrayList(parentField.formField.options!!.values).indexOf(
                                                    autoCompl.text.toString()
                                                )
                                            options
                                        } else {
                                            0
                                        }
                                        break
                                    }
                                }
                                if (CommonUtils.getKeyFromValueInHashMap(
                                        formField.formField.spinnerMultiItems!![position],
                                        autoCompleteTextView.text.toString()
                                    ).isEmpty()
                                ) {
                                    NotificationUtils.showErrorInfo(
                                        this,
                                        "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                    )
                                    return
                                }
                            }
                        } else {
                            if (autoCompleteTextView.visibility == View.GONE || formField.formField.isIgnoreField) {
                                return@forEach
                            }
                            val key = CommonUtils.getKeyFromValueInHashMap(
                                formField.formField.options,
                                autoCompleteTextView.text.toString()
                            )
                            if (formField.formField.isRequired && key.isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    // A required checkbox field needs at least one checked box.
                    13 -> {
                        val checkBoxList = formField.checkBoxes
                        if (formField.formField.isRequired) {
                            var validate = false
                            // return@forEach here only ends the current checkbox's step; the flag
                            // set to true stays true.
                            checkBoxList!!.forEach {
                                if (it.isChecked) {
                                    validate = true
                                    return@forEach
                                }
                            }
                            if (!validate) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    // A required radio field needs a checked button. An exception while checking
                    // is logged and the field is treated as valid.
                    14 -> {
                        val radioButtonList = formField.radioButtons
                        try {
                            if (formField.formField.isRequired) {
                                var validate = false
                                radioButtonList!!.forEach {
                                    if (it.isChecked) {
                                        validate = true
                                        return@forEach
                                    }
                                }
                                if (!validate) {
                                    NotificationUtils.showErrorInfo(
                                        this,
                                        "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                    )
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            // Only the message is logged, and validation goes on to the next
                            // field.
                            Logger.info(e.localizedMessage)
                        }
                    }
                    // Parses the day, month, year and calendar type children. A "bs" date is
                    // converted first, and LocalDate.of rejects impossible dates such as day 31 of
                    // a 30-day month. Every such failure lands in the catch, which shows the
                    // please-enter-valid message.
                    35 -> {
                        if (!formField.formField.isIgnoreField) {

                            val fieldValue = formField.formField

                            try {
                                val day =
                                    formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_DAY"
                                    )]!!.view as TextInputLayout
                                val dayInt = day.editText!!.text.toString().toInt()
                                val month =
                                    formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_MONTH"
                                    )]!!.view as TextInputLayout
                                val monthInt = month.editText!!.text.toString().toInt()

                                val year =
                                    formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_YEAR"
                                    )]!!.view as TextInputLayout
                                val yearInt = year.editText!!.text.toString().toInt()

                                val type =
                                    formFieldViewMap[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_TYPE"
                                    )]!!.view as TextInputLayout
                                val calendarType = type.editText!!.text.toString()
                                val converter = DateConverter()
                                val localDate = LocalDate.now()
                                var nepaliDate: LocalDate

                                // The converter's month is zero-based, hence the + 1.
                                if (calendarType.equals("bs", true)) {
                                    DateConverter().getEnglishDate(yearInt, monthInt, dayInt)
                                    val englishDate =
                                        converter.getEnglishDate(yearInt, monthInt, dayInt)
                                    var month = englishDate.month + 1
                                    nepaliDate =
                                        LocalDate.of(englishDate.year, month, englishDate.day)
                                } else {
                                    nepaliDate = LocalDate.of(yearInt, monthInt, dayInt)
                                    converter.getNepaliDate(yearInt, monthInt, dayInt)
                                }
                                // With a non-zero period, the date may not be later than today
                                // minus that many years. For example, a period of 18 rejects
                                // anything less than 18 years back.
                                val twoYearBack =
                                    LocalDate.now().minus(Period.ofYears(fieldValue.periodInDateTextField))

                                if (fieldValue.periodInDateTextField != 0) {
                                    if (nepaliDate.compareTo(twoYearBack) > 0) {
                                        NotificationUtils.showErrorInfo(
                                            this,
                                            getString(
                                                R.string.cr_error_picked_date_less_than_years,
                                                fieldValue.periodInDateTextField
                                            )
                                        )
                                        return
                                    }
                                }

                                // With future dates disabled, any date after today fails.
                                if (fieldValue.isDisableFutureDates) {
                                    if (nepaliDate.isAfter(localDate)) {
                                        NotificationUtils.showErrorInfo(
                                            this,
                                            getString(R.string.cr_please_enter_valid) + formField.formField.label
                                        )
                                        return
                                    }
                                }

                                // Strict parsing of the date's own ISO string; any exception here
                                // goes to the catch.
                                DateTimeFormatter.ofPattern("uuuu-M-d")
                                    .withResolverStyle(ResolverStyle.STRICT)
                                    .let { df ->
                                        LocalDate.parse(
                                            nepaliDate.toString(),
                                            df
                                        )
                                    }
                            } catch (e: Exception) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    getString(R.string.cr_please_enter_valid) + formField.formField.label
                                )
                                return
                            }
                        }
                    }

                    // Needs a non-empty attachment list for the tag unless the field is ignored;
                    // the field's validatorMessage is shown when it has one.
                    38 -> {
                        if (!formField.formField.isIgnoreField) {
                            if (!isImagePreviewFieldValid(formField.formField)) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    formField.formField.validatorMessage
                                        ?: (getString(R.string.cr_please_upload_valid) + formField.formField.label)
                                )
                                return
                            }
                        }
                    }

                    // A required image field needs at least one file in fileMap under its tag.
                    25 -> {
                        if (formField.formField.isRequired) {
                            if (fileMap[formField.formField.tag].isNullOrEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    // A required chip field needs a selection recorded in chipTexts.
                    24 -> {
                        if (formField.formField.isRequired) {
                            if (!chipTexts.containsKey(formField.formField.tag)) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    // Time field. After the basic checks, if the field named by
                    // timeValidationDateTag holds today's date as yyyy-MM-dd, past or future times
                    // are refused as configured. A startTime/endTime window is then enforced as
                    // well.
                    5 -> {
                        if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                            return@forEach
                        }
                        if (!FormBuilderValidationUtils.isFormFieldValid(formField, true)) {
                            return
                        }

                        // When the named date field is missing or empty, the past and future time
                        // checks are skipped.
                        if (formField.formField.timeValidationDateTag.isNotEmpty()) {
                            if (formFieldViewMap.containsKey(formField.formField.timeValidationDateTag)) {
                                val field =
                                    formFieldViewMap[formField.formField.timeValidationDateTag]

                                val textInputLayout = field?.view as TextInputLayout

                                val value = textInputLayout.editText?.text.toString()

                                if (value.isNotEmpty()) {

                                    if (value.equals(
                                            DateUtils.getFormattedDate(
                                                "yyyy-MM-dd",
                                                Date()
                                            ), true
                                        )
                                    ) {

                                        if (formField.formField.disablePastTime || formField.formField.disableFutureTime) {

                                            val textInputLayout = formField.view as TextInputLayout
                                            val editText = textInputLayout.editText

                                            val time = editText?.text.toString()
                                            // Times are split on ":" and read from the first and
                                            // last parts, so "09:30" becomes 9:30.
                                            val timeList: List<String> = time.split(":")
                                            timeList.map { it.trim() }

                                            val selectedTime =
                                                LocalTime.of(
                                                    timeList.first().toInt(),
                                                    timeList.last().toInt()
                                                )
                                            val currentTime = LocalTime.now()

                                            if (formField.formField.disablePastTime) {

                                                if (selectedTime.isBefore(currentTime)) {
                                                    // Selected Time is in Past
                                                    NotificationUtils.errorDialog(
                                                        this,
                                                        "You cannot select past time."
                                                    )
                                                    return
                                                }
                                            }
                                            if (formField.formField.disableFutureTime) {
                                                if (selectedTime.isAfter(currentTime)) {
                                                    // Selected Time is in future
                                                    NotificationUtils.errorDialog(
                                                        this,
                                                        "You cannot select future time."
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // Both ends of the window are inclusive. For example, with "08:00" and
                        // "17:00", "17:00" passes and "18:15" fails.
                        if (formField.formField.startTime.isNotEmpty() && formField.formField.endTime.isNotEmpty()) {

                            val editText = (formField.view as TextInputLayout).editText
                            val timeList: List<String> = editText?.text.toString().split(":")
                            timeList.map { it.trim() }

                            val time =
                                LocalTime.of(timeList.first().toInt(), timeList.last().toInt())
                            val startTimeList = formField.formField.startTime.split(":")
                            startTimeList.map { it.trim() }
                            val start =
                                LocalTime.of(
                                    startTimeList.first().toInt(),
                                    startTimeList.last().toInt()
                                )

                            val enTimeList = formField.formField.endTime.split(":")
                            enTimeList.map { it.trim() }
                            val end =
                                LocalTime.of(
                                    enTimeList.first().toInt(),
                                    enTimeList.last().toInt()
                                )

                            if (time.isBefore(start) || time.isAfter(end)) {
                                NotificationUtils.errorDialog(
                                    this,
                                    "${formField.formField.label} must be between ${formField.formField.startTime} and ${formField.formField.endTime}"
                                )
                                return
                            }


                        }

                    }

                    // Text fields with children validate each non-ignored child's own view, and
                    // only while the parent is visible and not ignored. Fields without children
                    // follow the plain text rules.
                    1, 2 -> {
                        val childFields = formField.formField.childFields
                        if (!childFields.isNullOrEmpty()) {
                            // Only the child fields are validated while the parent is visible and not ignored
                            if (!formField.formField.isIgnoreField && formField.view.visibility == View.VISIBLE) {
                                for (childField in childFields) {
                                    if (childField.isIgnoreField) {
                                        continue
                                    }
                                    val childView = formFieldViewMap[childField.tag]
                                    if (!FormBuilderValidationUtils.isFormFieldValid(childView!!, true)) {
                                        return
                                    }
                                }
                            }
                        } else {
                            // An ignored field is still checked when isValidateIgnoreField is set,
                            // but only if it is also visible.
                            if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                                return@forEach
                            }
                            if (formField.view.visibility != View.VISIBLE)
                                return@forEach
                            if (!FormBuilderValidationUtils.isFormFieldValid(formField, true)) {
                                return
                            }

                            if (!FormBuilderValidationUtils.isExtraFormFieldValid(formField, true)) {
                                return
                            }
                        }
                    }

                    // Ignored fields are skipped unless validateIgnoreField is set, hidden fields
                    // are always skipped, and the rest must pass both the basic and the extra
                    // checks.
                    3, 4, 6, 7, 8, 9, 18 -> {
                        if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                            return@forEach
                        }
                        if (formField.view.visibility != View.VISIBLE)
                            return@forEach
                        if (!FormBuilderValidationUtils.isFormFieldValid(formField, true)) {
                            return
                        }

                        if (!FormBuilderValidationUtils.isExtraFormFieldValid(formField, true)) {
                            return
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Logs the error and shows the generic could-not-complete message.
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.cr_your_action_could_not_be_completed)
            )
            return
        }

        // Reached only when no field failed and nothing threw.
        onFormFieldsValidated()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_generic_container
    }


    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.parent
    }


    /**
     * Builds the fields, both buttons with the given texts and the listeners.
     */
    protected fun buildForm(submitButton: String, cancelButton: String): View {
        return build(submitButton, cancelButton)
    }


    /**
     * Builds the fields and their listeners in dialog mode, with no buttons.
     */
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
     * Renders the submit button from a blank FormField with a 10 dp bottom margin; a null text is
     * passed on to SubmitButtonFieldView.
     */
    protected open fun addButton(buttonText: String?) {
        val buttonView = SubmitButtonFieldView(this, buttonText) { onSubmitButtonClick() }.render(
            FormField(),
        )
        applyFieldViewMargin(buttonView, -1, -1, 10)
        viewContainer.addView(buttonView)
    }


    /**
     * Renders the cancel button from a blank FormField with default margins.
     */
    protected open fun addCancelButton(buttonText: String?) {
        val buttonView = CancelButtonFieldView(this, buttonText) { onCancelButtonClick() }.render(FormField())
        applyFieldViewMargin(buttonView)
        viewContainer.addView(buttonView)
    }


    /**
     * Unlike build(), this sets up listeners itself and adds no post-form fields.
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
        // The list is built inside map, on the main thread. A null or empty result keeps the
        // current fields and shows a no-data message, the dialog is dismissed either way, and
        // errors close the screen through formLoadError.
        customProgressDialog.show()
        bag.add(formData.getMerchantForm(merchant, data).take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dataFound ->
                var returnThis = false
                // Only a non-empty result replaces fieldMap and gets built.
                if (!dataFound.isNullOrEmpty()) {
                    // toMutableList always makes a new list, so later changes to fieldMap do not
                    // touch the emitted list. The fields are built into the form's container as
                    // the other loads do (onFormFieldAdded), then get their listeners.
                    fieldMap = dataFound.toMutableList()
                    onFormFieldAdded()
                    setupFieldListeners()
                    returnThis = true
                }
                returnThis
            }
            .subscribe({ res ->
                customProgressDialog.dismiss()
                if (!res) {
                    Toasty.info(this, getString(R.string.no_data_available)).show()
                }

            }, { err ->
                formLoadError(err)
            }))
    }


    /**
     * Variant that sends a page title instead of the confirm button text; a null confirmations
     * list makes ArrayList throw.
     */
    protected open fun onFormFieldRequestParameterManaged(
        pageTitle: String?,
        confirmations: List<ConfirmationModel>?,
    ) {
        val intent =
            Intent(this, ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")!!)
        intent.putParcelableArrayListExtra("data", ArrayList(confirmations))
        intent.putExtra("pageTitle", pageTitle)
        startActivityForResult(intent, IntegerConstants.REQ_CODE_CONFIRMATION)
    }


    @SuppressLint("CheckResult")
    protected fun setFormFields(dynamicForm: BrariLiaDynamicForm, data: Map<String, Any>) {
        // Cancelled with bag when the activity is destroyed.
        customProgressDialog.show()
        bag.add(formData.getDynamicForm(dynamicForm, data).take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { formFieldList ->
                var returnThis = false
                // Same rule as the merchant form: an empty or null result keeps the old fields and
                // reports no data; the fields are built into the form's container as the merchant
                // form's are (onFormFieldAdded), then get their listeners.
                if (!formFieldList.isNullOrEmpty()) {
                    fieldMap = formFieldList.toMutableList()
                    onFormFieldAdded()
                    setupFieldListeners()
                    returnThis = true
                }
                returnThis
            }
            .subscribe({ res ->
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
        // Cancelled with bag when the activity is destroyed.
        customProgressDialog.show()
        bag.add(formData.getMenuMerchantForm(menu, data).take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { formFieldList ->
                var returnThis = false
                // Same rule as the merchant form: an empty or null result keeps the old fields and
                // reports no data; the fields are built into the form's container as the merchant
                // form's are (onFormFieldAdded), then get their listeners.
                if (!formFieldList.isNullOrEmpty()) {
                    fieldMap = formFieldList.toMutableList()
                    onFormFieldAdded()
                    setupFieldListeners()
                    returnThis = true
                }
                returnThis
            }
            .subscribe({ res ->
                customProgressDialog.dismiss()
                if (!res) {
                    Toasty.info(this, getString(R.string.no_data_available)).show()
                }

            }, { err ->
                formLoadError(err)
            }))
    }


    /**
     * code must not be null.
     */
    protected fun getCodeTitle(code: String?): Observable<CodeName> {
        return formData.getCodeNameOfMerchant(code!!)
    }


    /**
     * Default does nothing; overrides can inspect or alter the JSON before requestData is derived
     * from it.
     */
    protected open fun onRequestParameterReady(jsonObject: JSONObject) {}

    /**
     * Default builds the request and confirmation rows; overrides that skip this call also skip
     * the confirmation screen.
     */
    protected open fun onFormFieldsValidated() {
        makeRequestParameters()
    }


    /**
     * Receives requestData with txnPassword added, and passwordStatusCode when the authentication
     * screen reported one.
     */
    protected abstract fun onAuthenticated(authData: Map<String, Any>)


    protected open fun onCancelAuthentication() {}


    protected fun enableTxnLimit() {}


    protected open fun onTxnLimit() {}


    protected open fun onCancelConfirmation() {}


    /**
     * Called only after external storage permission is granted.
     */
    protected open fun saveReceiptAndLoad() {}


    protected open fun checkChangeCheckListener(
        formField: FormField,
        key: String,
        checked: Boolean,
    ) {
    }


    /**
     * Called when a from-account field reports a selection, just before the overload below.
     */
    protected open fun afterAccountNumberSelected(bankAccountInformation: BankAccountInformation) {}

    /**
     * Second call for the same selection, given the field's tag as customerInfo.
     */
    protected open fun afterAccountNumberSelected(
        bankAccountInformation: BankAccountInformation,
        customerInfo: String?,
    ) {
    }


    /**
     * Passed to TextInputFieldView as its date callback.
     */
    protected open fun convertDateADBS(formField: FormField) {}

    /**
     * Receives saved recipient list changes and the flag reported by SavedRecipientFieldView.
     */
    protected open fun onSavedRecipientDataChanged(linkedAccountList: List<LinkedAccount>, saved: Boolean) {}


    /**
     * First of the four hooks spinnerItemSelected calls; key is empty or unmatched when the shown
     * text is not an option value.
     */
    protected open fun keyOfSpinnerItemSelected(fieldTag: String?, key: String?) {}


    /**
     * optionsView must be set by addOptionsField first.
     */
    protected fun onUserOptionsItemSelected(position: Int) {
        optionsView.onUserOptionsItemSelected(position)
    }


    /**
     * Receives radio selection changes forwarded by addRadio's second callback.
     */
    protected open fun radioButtonChangedListener(
        button: RadioButton, value: String, isChecked: Boolean,
        field: FormField, tag: String,
    ) {
    }


    /**
     * Last of the four hooks that spinnerItemSelected calls.
     */
    protected open fun keyValueOfSpinnerItemSelected(fieldTag: String?, key: String?, value: String?) {}


    /**
     * Returns the stored list itself, not a copy, so later picks for the key appear in it; an
     * unknown key gives a new empty list.
     */
    fun getFiles(key: String?): List<File> {
        return if (fileMap[key] == null) {
            ArrayList()
        } else {
            fileMap[key]!!
        }
    }


    /**
     * Receives visibility changes from radio fields rendered by addRadio and from
     * onRadioChangedListener.
     */
    protected open fun manageFieldVisibility(
        tag: AppCompatRadioButton?,
        value: String,
        fieldViewList: List<FormFieldView>?,
        fileName: String?,
    ) {
    }


    /**
     * Called once an image picker field's upload layout has been created.
     */
    protected open fun onImagePickerFieldInflated(
        uploadBinding: LayoutFormFieldImageUploadBinding,
        field: FormField,
    ) {
    }

    /**
     * Called when an image picker field asks for its image to be downloaded.
     */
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


    /**
     * Same types that hasPhoneFieldRecursive treats as phone fields.
     */
    private fun isAutoCompleteTextField(field: FormField): Boolean {
        return field.fieldType == 8 || field.fieldType == 18
    }


    /**
     * Authority checks used by getRealPathFromUri; uri must not be null.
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
     * Searches fieldMap, including type 22 children, not the rendered views.
     */
    private fun hasPhoneField(): Boolean {
        return hasPhoneFieldRecursive(fieldMap, false)
    }


    /**
     * A missing tag throws on !! and is caught, so it counts as invalid, as does an empty list.
     */
    protected open fun isImagePreviewFieldValid(field: FormField): Boolean {
        return try {
            attachmentMap[field.tag]!!.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Open so subclasses can add checks around validate.
     */
    protected open fun validateFields() {
        validate()
    }


    /**
     * spinnerItemSelected calls the FormField overload below, not this one.
     */
    protected open fun valueOfSpinnerItemSelected(tag: String, value: String) {}


    /**
     * Called by spinnerItemSelected with the field, its tag and the shown text.
     */
    protected open fun valueAndTagOfSpinnerItemSelected(formField: FormField, tag: String, value: String) {}


    protected open fun valueOfSpinnerItemSelected(formField: FormField, value: String) {}


    /**
     * Receives the two strings reported by DropDownSearchFieldView as its search text changes.
     */
    protected open fun spinnerSearchTextChanged(query: String?, label: String?) {}


    /**
     * Default gives a 17 dp bottom margin and no other margins.
     */
    protected open fun setParams(params: LinearLayout.LayoutParams, formField: FormField) {
        params.setMargins(0, 0, 0, Converter.dpToPx(this, 17))
    }


    /**
     * The amount, amount-spinner, tenure and limit fields call this overload first and the one
     * below right after it.
     */
    protected open fun txnLimit(formCode: String) {}


    /**
     * Receives the value reported by the limit-related field.
     */
    protected open fun txnLimit(formCode: String, selectedType: String?) {}

    /**
     * Loads the phone's contacts (asking for the permission first when needed); the form then
     * offers them as suggestions in its phone number fields.
     */
    private fun checkReadContactPermission() {
        contactFetcher.queryContacts(this)?.let { bag.add(it) }
    }

    /**
     * Undoes a picked image of an image picker field: the image is removed, the upload prompt is
     * shown again and the field's attachment and files are dropped.
     */
    private fun clearImageFromPickerField(form: BaseGenericForm, fieldView: FormFieldView) {
        val imageView = fieldView.view.findViewById<ImageView>(R.id.lt_ff_iu_image)
        imageView?.setImageDrawable(null)
        imageView?.let { ViewUtils.setVisible(it, false) }
        fieldView.view.findViewById<LinearLayout>(R.id.lt_ff_iu_upload_layout)?.let { ViewUtils.setVisible(it, true) }
        fieldView.formField.defaultValue = null
        // Dropping both entries makes a required picker field fail isImagePreviewFieldValid until
        // a new image is picked.
        form.attachmentMap.remove(fieldView.formField.tag)
        form.fileMap.remove(fieldView.formField.tag)
    }

}
