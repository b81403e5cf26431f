/*
 * Builds one Material text input for a FormField. The field type picks the edit view and its input
 * type, and the field's own settings (filters, digits, IME options, prefix, icons, default value)
 * then override or extend them. Date and time types open picker dialogs instead of a keyboard, and
 * a date field may carry a row of quick-pick options under it. Each rendered field is added to
 * formFieldList and, when it has a tag, to formFieldViewMap, and only then is live validation
 * attached. The quick-pick option ids build up in dateOptionTags across every date field this
 * instance renders, and every option reports its taps to the one dateSetListener.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Renders the text input of a form field: plain and multi-line text (types 1, 2, 3), a date
 * picked from a calendar (4), a time (5), a transaction PIN (6), a password (7), a phone number
 * with contact suggestions (8), a number (9), a hidden value the form still submits (10) and a
 * wallet ID with contact suggestions (18). The field validates itself as the user types (required,
 * range, pattern, minimum length, amount step).
 */
class TextInputFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val contactFetcher: ContactFetcher,
    private val convertDateADBS: (FormField) -> Unit
) : FieldRenderer {

    /** Called after a quick-pick date option is tapped, to highlight the chosen option. */
    var dateSetListener: View.OnClickListener? = null

    /** View ids of the quick-pick date options, in the order they are shown. */
    val dateOptionTags: MutableList<Int> = mutableListOf()

    override fun render(field: FormField): View {
        // The placeholder goes on the edit view as its own hint, so the layout's floating hint is
        // turned off.
        val textInputLayout = NoChangingBackgroundTextInputLayout(ctx).apply { isHintEnabled = false }
        // Phone numbers and wallet IDs take contact suggestions, which need an auto-complete view.
        val editText: EditText = if (field.fieldType == 8 || field.fieldType == 18)
            AppCompatAutoCompleteTextView(textInputLayout.context)
        else TextInputEditText(textInputLayout.context)
        editText.id = View.generateViewId()
        textInputLayout.addView(editText)

        editText.hint = field.placeholder
        // An inputType of 0 means the field sets none, so the type falls back to the one
        // defaultInputType picks for the field type.
        editText.inputType = if (field.inputType != 0) field.inputType else defaultInputType(field)
        // Type 3 is multi-line: at least three lines tall, with text starting at the top start
        // corner.
        if (field.fieldType == 3) {
            editText.isSingleLine = false
            editText.minLines = 3
            editText.gravity = Gravity.TOP or Gravity.START
        }
        // Filters from the field come first and the length limit is appended after them; a
        // maxLength of 0 or less adds no limit.
        val filters = mutableListOf<InputFilter>()
        field.inputFilters?.let { filters.addAll(it) }
        if (field.maxLength > 0) filters.add(InputFilter.LengthFilter(field.maxLength))
        // The filter array is replaced only when something was collected, so otherwise the view
        // keeps its own filters.
        if (filters.isNotEmpty()) editText.filters = filters.toTypedArray()
        field.inputDigits?.takeIf { it.isNotEmpty() }?.let {
            // Setting a key listener also changes the view's input type, so the type chosen above
            // is saved and put back after it.
            val inputType = editText.inputType
            editText.keyListener = DigitsKeyListener.getInstance(it)
            editText.inputType = inputType
        }
        // A value of -1 means the field gives no IME option, and the view's default stays.
        if (field.imeOptions != -1) editText.imeOptions = field.imeOptions
        field.prefixText?.let { textInputLayout.prefixText = it }
        field.startIcon?.let { textInputLayout.startIconDrawable = ContextCompat.getDrawable(ctx, it) }
        // PIN and password fields get the show/hide toggle at their end.
        if (field.fieldType == 6 || field.fieldType == 7) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        // The contact icon appears only when the field enables the picker and does not disable
        // contact search.
        if ((field.fieldType == 8 || field.fieldType == 18) && field.isPhoneContactPickerEnabled && !field.isDisableContactSearch) {
            // The contact icon asks for the contacts; the form then offers them as suggestions.
            textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            textInputLayout.endIconDrawable = ContextCompat.getDrawable(ctx, R.drawable.cr_ic_contacts)
            textInputLayout.setEndIconOnClickListener { contactFetcher.queryContacts(ctx) }
        }
        // Without long-press and text selection the user cannot open the copy and paste actions.
        if (field.isDisableCopyPaste) {
            editText.isLongClickable = false
            editText.setTextIsSelectable(false)
        }
        // The default text is set before the field is registered and before validation is attached
        // below.
        field.defaultValue?.let { editText.setText(it) }
        // A non-editable field is still shown and keeps its value.
        if (field.isNonEditable) editText.isEnabled = false
        // Type 10 is always gone but, like any hidden field, it is still registered below with the
        // others.
        if (field.isHidden || field.fieldType == 10) textInputLayout.visibility = View.GONE

        // Only date (4) and time (5) need extra setup; every other type is complete at this point.
        when (field.fieldType) {
            4 -> setupDateField(field, editText, textInputLayout)
            5 -> setupTimeField(editText)
        }

        val formFieldView = FormFieldView().apply {
            formField = field
            view = textInputLayout
        }
        // A field without a tag goes only into the list; a repeated tag replaces the earlier entry
        // in the map.
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        // Validation is attached last, after the view is registered and its default text is in
        // place.
        FormBuilderValidationUtils.realTimeValidateField(formFieldView)
        return textInputLayout
    }

    /**
     * Types 4 and 5 get TYPE_NULL, so no keyboard opens and only the pickers fill them; any type
     * not listed, such as 1 or 2, is plain text.
     */
    private fun defaultInputType(field: FormField): Int = when (field.fieldType) {
        3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        4, 5 -> InputType.TYPE_NULL
        6 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        7 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        8 -> InputType.TYPE_CLASS_PHONE
        9 -> if (field.numberTypeDecimal) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else InputType.TYPE_CLASS_NUMBER
        18 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        else -> InputType.TYPE_CLASS_TEXT
    }

    private fun dateFormatter(field: FormField): DateTimeFormatter {
        // An empty separator falls back to "-"; with "/" the pattern becomes yyyy/MM/dd.
        val separator = field.dateSeperator.ifEmpty { "-" }
        return DateTimeFormatter.ofPattern("yyyy${separator}MM${separator}dd")
    }

    private fun setDate(field: FormField, editText: EditText, date: LocalDate) {
        // Dates from the calendar and from the quick-pick options both pass through here, so both
        // get the same format.
        editText.setText(dateFormatter(field).format(date))
        // A Nepali date field shows the picked AD date converted to BS.
        if (field.isNepaliDate) convertDateADBS(field)
    }

    private fun setupDateField(field: FormField, editText: EditText, textInputLayout: TextInputLayout) {
        // The field is not focusable, so a tap reaches the click listener and opens the calendar
        // instead of a keyboard.
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setOnClickListener {
            val today = LocalDate.now()
            // The dialog opens on the date already in the field; empty or unparseable text opens
            // it on today.
            val current = try {
                LocalDate.parse(editText.text.toString(), dateFormatter(field))
            } catch (e: Exception) {
                today
            }
            // DatePickerDialog counts months from 0, hence month - 1 going in and month + 1 coming
            // back.
            val dialog = DatePickerDialog(ctx, { _, year, month, day ->
                setDate(field, editText, LocalDate.of(year, month + 1, day))
            }, current.year, current.monthValue - 1, current.dayOfMonth)
            // Today's midnight in the device's time zone, as epoch millis, is the bound used when
            // past or future dates are disabled. A minDate or maxDate from the field wins over
            // those flags, and with neither the picker has no bound on that side.
            val todayMillis = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            (field.minDate ?: if (field.isDisablePastDates) todayMillis else null)?.let { dialog.datePicker.minDate = it }
            (field.maxDate ?: if (field.isDisableFutureDates) todayMillis else null)?.let { dialog.datePicker.maxDate = it }
            dialog.show()
        }
        // Only keys found in DATE_OPTIONS become options, shown in the map's order; any other key
        // is ignored.
        val options = field.options.orEmpty().filterKeys { it in TextInputField.DATE_OPTIONS }
        // Without any such option, no row is added.
        if (options.isEmpty()) return
        val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        options.forEach { (key, label) ->
            val option = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                tag = key
                text = label
                gravity = Gravity.CENTER
                val padding = Converter.dpToPx(ctx, 6)
                setPadding(padding, padding, padding, padding)
                // The date is written before the listener runs, so the listener sees the field
                // already updated.
                setOnClickListener { v ->
                    setDate(field, editText, dateOf(key))
                    dateSetListener?.onClick(v)
                }
            }
            // Ids are appended for every date field this instance renders and are never cleared.
            dateOptionTags.add(option.id)
            // Width 0 with weight 1 splits the row equally among the options.
            row.addView(option, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The row sits inside the input layout, under the edit view, so it hides along with the
        // field.
        textInputLayout.addView(row)
    }

    /** The first day of the period a quick-pick option stands for. */
    private fun dateOf(option: String): LocalDate {
        // THIS_WEEK goes back 6 days, so together with today it covers 7. THIS_YEAR is the first
        // day of this year, and LAST_FY and LAST_3FY are the same day 1 and 3 years back.
        // DATE_TODAY, DATE_R_TODAY and any other key give today.
        val today = LocalDate.now()
        return when (option) {
            TextInputField.DATE_THIS_WEEK -> today.minusDays(6)
            TextInputField.DATE_THIS_YEAR -> today.withDayOfYear(1)
            TextInputField.DATE_LAST_FY -> today.minusYears(1)
            TextInputField.DATE_LAST_3FY -> today.minusYears(3)
            else -> today
        }
    }

    /** Shows a quick-pick date option as not chosen. */
    fun updateDateOptions(option: View?) {
        (option as? TextView)?.let {
            // Anything that is not a TextView, or is null, is left as it is.
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setTextColor(ContextCompat.getColor(ctx, R.color.cc_grey))
        }
    }

    private fun setupTimeField(editText: EditText) {
        // Like the date field, a tap opens a dialog instead of a keyboard.
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.setOnClickListener {
            // Unlike the date field, the picker always opens on the current time, not on the time
            // already in the field.
            val now = Calendar.getInstance()
            // The 24-hour picker's result is zero-padded, so hour 9 and minute 5 become "09:05".
            TimePickerDialog(ctx, { _, hour, minute ->
                editText.setText(String.format("%02d:%02d", hour, minute))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }
    }
}
