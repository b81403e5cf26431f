package com.dalbetra.banksmart.android.core.base

import android.annotation.SuppressLint
import android.view.View
import android.widget.AutoCompleteTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.FormFieldUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.rensavik.dateconverter.DateConverter
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Date

/**
 * This is an activity that builds a generic form from FormFieldView entries and validates them by
 * field type before handing off to onFormFieldsValidated().
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    /**
     * This is lateinit. Reading it before it is assigned throws, which validate() reports as the
     * generic error.
     */
    private lateinit var formFieldList: List<FormFieldView>

    /**
     * Picked files, keyed by form field tag. Type 25 fields read these.
     */
    private val fileMap: HashMap<String, MutableList<File>> = hashMapOf()
    /**
     * Chip text per form field tag. Type 24 fields require the tag to be present when they are
     * required.
     */
    private val chipTexts: MutableMap<String, String> = mutableMapOf()

    /**
     * Lookup from tag to view. It is used to reach child date parts, linked date fields and child
     * fields.
     */
    private lateinit var formFieldViewMap: Map<String, FormFieldView>

    // Checks each form field by its type; returns at the first field that fails,
    // otherwise calls onFormFieldsValidated().
    @SuppressLint("StringFormatMatches")
    protected fun validate() {
        // Any unexpected error from a cast, a !!, an uninitialised list or toInt ends validation
        // with the generic message. onFormFieldsValidated() is not called in that case.
        try {
            // The forEach is inline, so a bare return here leaves validate() without reaching
            // onFormFieldsValidated(). return@forEach only moves on to the next field.
            formFieldList.forEach { formField ->
                println("Validate Field ${formField.formField.tag} Type${formField.formField.fieldType}")
                when (formField.formField.fieldType) {
                    11 -> {
                        val autoCompleteTextView: MaterialAutoCompleteTextView =
                            (formField.view as TextInputLayout).editText as MaterialAutoCompleteTextView

                        // Dependent dropdowns skip the visibility and ignore checks used in the
                        // else branch, so they are checked even when hidden. They are only checked
                        // when required.
                        if (formField.formField.parentSpinner != null) {

                            if (formField.formField.isRequired) {
                                // This stays 0 when no field's tag matches parentSpinner, so the
                                // first entry of spinnerMultiItems is used as the allowed list.
                                var position: Int = 0
                                for (parentField in getFormFieldList()) {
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
                                // spinnerMultiItems holds one option map per parent position. An
                                // empty key means the typed text is not among the options allowed
                                // for the parent's current choice.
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
                            // Hidden or ignored dropdowns are skipped entirely, including required
                            // ones.
                            if (autoCompleteTextView.visibility == View.GONE || formField.formField.isIgnoreField) {
                                return@forEach
                            }
                            // A non-empty placeholder occupies position 0, so that position counts
                            // as nothing selected.
                            if (formField.formField.placeholder.isNotEmpty()) {
                                if (autoCompleteTextView.selectedItemPosition() == 0) {
                                    NotificationUtils.showErrorInfo(
                                        this,
                                        "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                    )
                                    return
                                }
                            }

                            // Empty text fails here even for optional fields, and it shows the
                            // generic message rather than the field label.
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

                    17 -> {
                        val autoCompleteTextView: AutoCompleteTextView =
                            (formField.view as TextInputLayout).editText as AutoCompleteTextView

                        if (formField.formField.parentSpinner != null) {
                            if (formField.formField.isRequired) {
                                var position = 0
                                for (parentField in getFormFieldList()) {
                                    if (parentField.formField.tag.equals(
                                            formField.formField.parentSpinner,
                                            true
                                        )
                                    ) {
                                        // The parent's position is taken differently by type. For
                                        // 11 it is the selected index. For 17 it is the index of
                                        // the shown text among the option values, which assumes
                                        // those values are in the same order as spinnerMultiItems.
                                        // indexOf gives -1 when the text is not one of the values.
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
                            // Hidden or ignored dropdowns are skipped entirely, including required
                            // ones.
                            if (autoCompleteTextView.visibility == View.GONE || formField.formField.isIgnoreField) {
                                return@forEach
                            }
                            val key = CommonUtils.getKeyFromValueInHashMap(
                                formField.formField.options,
                                autoCompleteTextView.text.toString()
                            )
                            // Optional fields may hold text that matches no option. Required ones
                            // must match an option value.
                            if (formField.formField.isRequired && key.isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    13 -> {
                        val checkBoxList = formField.checkBoxes
                        if (formField.formField.isRequired) {
                            var validate = false
                            // return@forEach ends only the current iteration, not the loop.
                            // validate is still true once any box is checked.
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

                    14 -> {
                        val radioButtonList = formField.radioButtons
                        // Errors here are only logged. The field then counts as passing and
                        // validation continues with the next field.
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
                            Logger.info(e.localizedMessage)
                        }
                    }
                    35 -> {
                        if (!formField.formField.isIgnoreField) {

                            val fieldValue = formField.formField

                            try {
                                val day =
                                    getFormFieldViewMap()[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_DAY"
                                    )]!!.view as TextInputLayout
                                // The day, month, year and calendar type are read from separate
                                // child fields found by derived tags. A missing child, a
                                // non-numeric entry or a wrong view type throws, and the catch
                                // turns it into "please enter valid".
                                val dayInt = day.editText!!.text.toString().toInt()
                                val month =
                                    getFormFieldViewMap()[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_MONTH"
                                    )]!!.view as TextInputLayout
                                val monthInt = month.editText!!.text.toString().toInt()

                                val year =
                                    getFormFieldViewMap()[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_YEAR"
                                    )]!!.view as TextInputLayout
                                val yearInt = year.editText!!.text.toString().toInt()

                                val type =
                                    getFormFieldViewMap()[FormFieldUtils.getDateTextFieldChildTag(
                                        fieldValue,
                                        "FORM_FIELD_DATE_TYPE"
                                    )]!!.view as TextInputLayout
                                val calendarType = type.editText!!.text.toString()
                                val converter = DateConverter()
                                val localDate = LocalDate.now()
                                var nepaliDate: LocalDate

                                // Only "bs", in any letter case, is converted. Any other calendar
                                // type is taken as a Gregorian year, month and day.
                                if (calendarType.equals("bs", true)) {
                                    DateConverter().getEnglishDate(yearInt, monthInt, dayInt)
                                    val englishDate =
                                        converter.getEnglishDate(yearInt, monthInt, dayInt)
                                    // englishDate.month is shifted by one before LocalDate.of,
                                    // which takes months 1 to 12.
                                    var month = englishDate.month + 1
                                    nepaliDate =
                                        LocalDate.of(englishDate.year, month, englishDate.day)
                                } else {
                                    // LocalDate.of throws on impossible dates such as day 31 in a
                                    // 30-day month. The catch reports that as an invalid entry.
                                    nepaliDate = LocalDate.of(yearInt, monthInt, dayInt)
                                    converter.getNepaliDate(yearInt, monthInt, dayInt)
                                }
                                // This is a cutoff of N years before today. With a period of 18, a
                                // date less than 18 years ago is later than the cutoff and is
                                // rejected. A period of 0 turns the check off.
                                val twoYearBack =
                                    LocalDate.now().minus(Period.ofYears(fieldValue.periodInDateTextField))

                                // A zero period disables the minimum-age check.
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

                                // Future dates are compared against today's Gregorian date after
                                // any BS conversion.
                                if (fieldValue.isDisableFutureDates) {
                                    if (nepaliDate.isAfter(localDate)) {
                                        NotificationUtils.showErrorInfo(
                                            this,
                                            getString(R.string.cr_please_enter_valid) + formField.formField.label
                                        )
                                        return
                                    }
                                }

                                // The parsed result is discarded. The only effect is that a strict
                                // parse failure throws into the catch below and shows the "please
                                // enter valid" message.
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

                    25 -> {
                        if (formField.formField.isRequired) {
                            // Files are tracked per field tag. A missing entry and an empty list
                            // both count as no upload.
                            if (fileMap[formField.formField.tag].isNullOrEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    24 -> {
                        if (formField.formField.isRequired) {
                            // Only the presence of the tag key is checked, not the stored chip
                            // text.
                            if (!chipTexts.containsKey(formField.formField.tag)) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    "${getString(R.string.cr_please_select)}${formField.formField.label}"
                                )
                                return
                            }
                        }
                    }

                    5 -> {
                        // isValidateIgnoreField overrides isIgnoreField. An ignored field is still
                        // validated when that flag is set.
                        if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                            return@forEach
                        }
                        // The shared field validation runs before any time-specific check, so an
                        // invalid entry never reaches the time parsing below.
                        if (!FormBuilderValidationUtils.isFormFieldValid(formField, true)) {
                            return
                        }

                        if (formField.formField.timeValidationDateTag.isNotEmpty()) {
                            if (getFormFieldViewMap().containsKey(formField.formField.timeValidationDateTag)) {
                                val field =
                                    getFormFieldViewMap()[formField.formField.timeValidationDateTag]

                                // The cast throws if the linked date view is not a
                                // TextInputLayout, and the outer catch handles it.
                                val obj = field?.view as TextInputLayout

                                val value = obj.editText?.text.toString()

                                if (value.isNotEmpty()) {

                                    // The past and future time limits apply only when the linked
                                    // date field holds today's date as yyyy-MM-dd. Any other date
                                    // skips them.
                                    if (value.equals(
                                            DateUtils.getFormattedDate(
                                                "yyyy-MM-dd",
                                                Date()
                                            ), true
                                        )
                                    ) {

                                        // The time is parsed only when a past or future limit is
                                        // set. Otherwise a today's-date match has no effect.
                                        if (formField.formField.disablePastTime || formField.formField.disableFutureTime) {

                                            val textInputLayout = formField.view as TextInputLayout
                                            val editText = textInputLayout.editText

                                            val time = editText?.text.toString()
                                            val timeList: List<String> = time.split(":")
                                            timeList.map { it.trim() }

                                            // The time is expected as "hour:minute". The first and
                                            // last parts of the split are used as hour and minute.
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

                        // The range check runs only when both startTime and endTime are set. It
                        // runs after the date-linked checks have passed.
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

                            // Both bounds are inclusive. For "09:00" to "17:00", 17:00 passes and
                            // 17:01 fails.
                            if (time.isBefore(start) || time.isAfter(end)) {
                                NotificationUtils.errorDialog(
                                    this,
                                    "${formField.formField.label} must be between ${formField.formField.startTime} and ${formField.formField.endTime}"
                                )
                                return
                            }


                        }

                    }

                    1, 2 -> {
                        val childFields = formField.formField.childFields
                        // A parent with child fields is never validated itself, only its children
                        // are.
                        if (!childFields.isNullOrEmpty()) {
                            // Only the child fields are validated while the parent is visible and not ignored
                            if (!formField.formField.isIgnoreField && formField.view.visibility == View.VISIBLE) {
                                for (childField in childFields) {
                                    if (childField.isIgnoreField) {
                                        continue
                                    }
                                    // A child tag missing from the view map throws on !!. The
                                    // outer catch then shows the generic error.
                                    val childView = getFormFieldViewMap()[childField.tag]
                                    if (!FormBuilderValidationUtils.isFormFieldValid(childView!!, true)) {
                                        return
                                    }
                                }
                            }
                        } else {
                            // With no child fields, the field itself is validated. It is skipped
                            // when ignored without isValidateIgnoreField, or when not visible.
                            if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                                return@forEach
                            }
                            if (formField.view.visibility != View.VISIBLE)
                                return@forEach
                            if (!FormBuilderValidationUtils.isFormFieldValid(formField, true)) {
                                return
                            }

                            // The extra validation runs only after the basic validation has
                            // passed. Either one failing stops the whole form.
                            if (!FormBuilderValidationUtils.isExtraFormFieldValid(formField, true)) {
                                return
                            }
                        }
                    }

                    3, 4, 6, 7, 8, 9, 18 -> {
                        if (formField.formField.isIgnoreField && !formField.formField.isValidateIgnoreField) {
                            return@forEach
                        }
                        // Fields that are not visible are skipped even when required.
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
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.cr_your_action_could_not_be_completed)
            )
            return
        }

        // This is reached only when every field has passed or been skipped.
        onFormFieldsValidated()
    }


}
