package com.dalbetra.banksmart.android.core.base

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.d_2
import androidx.recyclerview.widget.RecyclerView

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.ContactSuggestionAdapter
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.Contact
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.IconWithTextFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.InfoFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.InfoFieldViewWithCard
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.LabelValueImageFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.NotesFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.SavedRecipientFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.TextFieldChildrenFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.WebDataFieldView
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {
    companion object {
        private const val MIN_CLICK_INTERVAL = 1000L
        private const val DIALOG_REQUEST_CODE = 0
        private const val DIALOG_TAG = "calc_dialog"
    }

    // Consumes every touch so the attached list can neither scroll nor be tapped.
    class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    @JvmField
    protected var customProgressDialog: CustomProgressDialog? = null

    @JvmField
    protected var optionsView: OptionsFieldView? = null

    @JvmField
    protected var viewContainer: LinearLayout? = null
    private var mOptionsImage: AppCompatImageView? = null
    private var lastClickTime: Long = 0
    @JvmField
    protected var formCode: String? = null
    private var isDialog = false
    @JvmField
    protected var textInputEditTextBg: Int = 0
    @JvmField
    protected var textInputPadding: Float = 0f

    /**
     * Each form data object is built with this activity as its parameter.
     */
    private val formData by inject<FormData> { parametersOf(this) }
    private val smsFormData by inject<SMSFormData> { parametersOf(this) }
    private val fixedDepositFormData by inject<FixedDepositFormData> { parametersOf(this) }
    private val customerInfoVm by inject<CustomerInfoViewModel>()
    private val hideShowBalanceVm by inject<HideShowBalanceViewModel>()

    private var fieldMap: List<FormField> = listOf()
    private var formFieldViewMap: MutableMap<String, FormFieldView> = mutableMapOf()
    private var formFieldList: MutableList<FormFieldView> = mutableListOf()
    private var formLabelList: MutableList<FormFieldView> = mutableListOf()
    private var formFieldOptionCollectionList: MutableList<FormFieldView> = mutableListOf()
    private var formFieldOptionList: MutableList<FormFieldView> = mutableListOf()
    private var requestData: Map<String, Any?> = hashMapOf()
    private val contactFetcher = ContactFetcher()
    private val bag = CompositeDisposable()
    private var recyclerViewDisabler: RecyclerViewDisabler? = null
    private var viewsNotInFormFieldList: List<View>? = null
    private var transactionSuccess = false

    @JvmField
    protected var textSize: Float = 16f
    @JvmField
    protected var font: Int = R.font.regular
    @JvmField
    protected var textInputColor: Int = R.color.input_text_color
    private var labelTextColor = R.color.text_color_secondary

    private var optionsType = ""

    private val chipTexts = hashMapOf<String, String?>()

    private var imageUploadTag: String? = null
    private var clearImageView: ImageView? = null
    private val fileMap = hashMapOf<String, MutableList<File>?>()
    private var imageWrapToSetImageAfterSelection: ViewGroup? = null
    private var fileName: String? = null
    private var enableAutoFocus: Boolean = true
    private var allowMultipleImages: Boolean = false
    private var confirmButtonText: String? = null
    private var attachmentMap: Map<String, MutableList<Attachment>?> = hashMapOf()

    private fun addInfoField(field: FormField): View {
        return InfoFieldView(this, getViewContainer()).render(field)
    }

    private fun addInfoWithCardField(field: FormField): View {
        return InfoFieldViewWithCard(this, getViewContainer(), formFieldViewMap).render(field)
    }

    private fun addLabelValueImageField(field: FormField): View {
        return LabelValueImageFieldView(this, getViewContainer()).render(field)
    }

    private fun addLabelImageField(field: FormField): View {
        return LabelImageFieldView(this, formFieldList).render(field)
    }

    private fun addSavedRecipients(field: FormField): View {
        return SavedRecipientFieldView(
            this,
            formFieldList,
            { linkedAccountList, isShow ->
                onSavedRecipientDataChanged(linkedAccountList, isShow)
            }).render(field)
    }

    private fun addTextFieldWithChildren(field: FormField): View {
        return TextFieldChildrenFieldView(
            this,
            formFieldList,
            { addLabel(it) },
            { addTextField(it) }).render(field)
    }

    private fun addContactSuggestion(text: EditText, list: List<Contact>) {
        // The cast throws for any other EditText. initializeContactFetching checks the type before
        // calling this.
        val view: AutoCompleteTextView = text as d_2
        val adapter = ContactSuggestionAdapter(
            this,
            R.layout.contact_suggestion_list_item,
            list.toList()
        )
        // With a threshold of 1, suggestions appear after the first typed character.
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

    private fun addPostFormFields() {
        // Only types 31, 32 and 33 are rendered here, in fieldMap order. All other types are
        // skipped.
        for (field in fieldMap) {
            when (field.fieldType) {
                31 -> {
                    val view = addNotesField(field)
                    applyFieldViewMargin(view)
                    getViewContainer().addView(view)
                }
                32 -> {
                    val view = addIconWithText(field)
                    applyFieldViewMargin(view)
                    getViewContainer().addView(view)
                }
                33 -> {
                    val view = addWebData(field)
                    applyFieldViewMargin(view)
                    getViewContainer().addView(view)
                }
            }
        }
    }

    /**
     * The target field is looked up under key "0" first, then "amount". Whichever is found must
     * wrap a TextInputLayout, or the cast throws.
     */
    private fun afterValueEntered(decimal: BigDecimal) {
        val text = (formFieldViewMap["0"]?.let { formFieldViewMap["0"] }
            ?: formFieldViewMap["amount"]?.let { formFieldViewMap["amount"] })?.view as TextInputLayout
        // Formats with the device locale and then strips every comma. For example, 1234.5 in an
        // English locale becomes "1,234.5" and then "1234.5". NumberFormat keeps at most three
        // fraction digits by default, so 1234.5678 becomes "1234.568".
        val decimalFormat = try {
            NumberFormat.getInstance(Locale.getDefault()).format(decimal).toString()
        } catch (e: NumberFormatException) {
            Logger.error(e)
            ""
        }.replace(",", "")

        // Accepted values run from 1 to 100000000 inclusive, with at most nine characters.
        // "100000000" passes, while "12345.678" is also nine characters and passes. Anything
        // outside these limits clears the field instead of keeping the old text.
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
     * Passing -1 selects the default margin for that side: 16dp start, 16dp end and 24dp bottom.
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
        // New params are created only when the view has none. Existing params are kept as they
        // are.
        view.layoutParams = view.layoutParams ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = startDp
            marginEnd = endDp
            bottomMargin = bottomDp
        }
        // Non-margin params are replaced with margin params of the same width and height. A view
        // that already has margin params keeps its own margins, and the values above are not
        // applied to it.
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

    private fun buildDialog(): View {
        // Only this builder sets isDialog, and nothing in this class resets it.
        isDialog = true
        addFormFields()
        setupFieldListeners()
        return setViewContainerLayoutParams(getViewContainer())
    }

    private fun buildWithSubmitButton(buttonLabel: String): View {
        addFormFields()
        addButton(buttonLabel)
        setupFieldListeners()
        return setViewContainerLayoutParams(this.getViewContainer())
    }

    private fun buildWithCancelButton(buttonLabel: String): View {
        addFormFields()
        addCancelButton(buttonLabel)
        setupFieldListeners()
        return setViewContainerLayoutParams(this.getViewContainer())
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The UUID prefix is 36 characters, well over the three that createTempFile requires. If
        // getExternalFilesDir returns null, the file is created in the default temporary
        // directory.
        val imageFileName: String = UUID.randomUUID().toString()
        return File.createTempFile(
            imageFileName,
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    /**
     * The group itself is toggled as well as every descendant. Nested groups are handled by
     * recursion.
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
     * Reads the "_data" column of the first row. Returns null when the query gives no cursor or no
     * rows. A null uri throws before any query runs.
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
                // Throws IllegalArgumentException when the provider has no "_data" column.
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            // The cursor is closed on every path, including the early return above.
            if (cursor != null)
                cursor.close()
        }
        return null
    }

    // Helper function for recursive check
    private fun hasPhoneFieldRecursive(formFieldList: List<FormField>, hasPhoneField: Boolean): Boolean {
        // Once a match has been found, the rest of the list is never scanned.
        if (hasPhoneField) return true
        var found = hasPhoneField
        for (field in formFieldList) {
            // Grouped fields (type 22) are checked through their children; types 8 and 18 are phone fields
            found = if (field.fieldType == 22 && field.childFields != null) {
                hasPhoneFieldRecursive(field.childFields!!, false)
            } else {
                field.fieldType == 8 || field.fieldType == 18
            }

            // The loop stops at the first match. Without the break, a later non-phone field would
            // overwrite found with false.
            if (found) break
        }
        return found
    }

    private fun initializeContactFetching() {
        if (hasPhoneField()) {
            // queryContacts may return null, and then nothing is added here.
            contactFetcher.queryContacts(this)?.let { bag.b(it) }
            bag.b(contactFetcher.getContactList().subscribe({ contactList ->
                for (formFieldView in formFieldList) {
                    val editText = (formFieldView.view as? TextInputLayout)?.editText
                    if (editText is d_2) addContactSuggestion(editText, contactList)
                }
            }, {
                // Errors are only printed. Fields keep whatever suggestions they already had.
                e -> e.printStackTrace()
            }))
        }
    }

}
