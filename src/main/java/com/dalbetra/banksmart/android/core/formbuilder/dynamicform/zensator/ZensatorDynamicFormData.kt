/*
 * Builds the list of ZensatorFormField objects for a form-builder screen from a dynamic form
 * definition loaded by menu code. getDynamicFormData loads the form and finds the dropdown and
 * web-data fields that need remote data. It fetches that data in parallel and swaps the fetched
 * fields in for the originals. getFormFields then adds an optional account-number field and a
 * hidden field carrying the form configuration, and addFormField maps each field by its input
 * type. All of this runs inside RxJava Single chains, so any failure reaches the subscriber as a
 * Single error.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import android.content.Context
import com.zensator.formbuilder.data.ZensatorFieldType
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.dynamicform.DynamicForm
import com.zensator.formbuilder.dynamicform.DynamicFormField
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import io.reactivex.Single
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The context is used only to read the fallback account label from string resources.
 */
class ZensatorDynamicFormData(
    private val context: Context,
    private val dynamicFormUc: ZensatorDynamicFormDataProvider,
    private val bankAccountUc: BankAccountUc
) {

    /**
     * Returns a blank ZensatorFormField when neither flag is set. Both populated variants use the
     * tag "accountNumber", and getFormFields adds the result only when its tag is set.
     */
    private fun accountNumberField(
        displayAccountNumberField: Boolean,
        displayPrimaryAccountNumberOnly: Boolean,
        accountNumberLabel: String,
    ): Single<ZensatorFormField> {
        return if (!displayAccountNumberField && !displayPrimaryAccountNumberOnly) {
            Single.just(ZensatorFormField())
        } else {
            // An empty label from the form falls back to the label_from_account resource.
            val accountNumberFieldLabel = if (accountNumberLabel.isNullOrEmpty()) {
                context.getString(R.string.label_from_account)
            } else {
                accountNumberLabel
            }
            // When the account field is shown without the primary-only flag, the full payable list
            // is used with the ACCOUNT type. When primary-only is set, the primary list is used
            // with FROM_ACCOUNT.
            if (displayAccountNumberField && !displayPrimaryAccountNumberOnly) {
                // firstOrError takes only the first emitted list, so later updates to the account
                // list are not picked up. If the stream completes without emitting, the Single
                // fails with NoSuchElementException.
                bankAccountUc.getPayableBankList().firstOrError().map {
                    ZensatorFormField().apply {
                        label = accountNumberFieldLabel
                        tag = "accountNumber"
                        fieldType = ZensatorFieldType.ACCOUNT.getFieldType()
                        fieldDataValues = it.toList()
                        required = true
                    }
                }
            } else {
                bankAccountUc.getPrimaryPayableBankList().firstOrError().map {
                    ZensatorFormField().apply {
                        label = accountNumberFieldLabel
                        tag = "accountNumber"
                        fieldType = AppFieldType.FROM_ACCOUNT.getFieldType()
                        fieldDataValues = it.toList()
                        required = true
                    }
                }
            }
        }
    }

    /**
     * Copies the shared attributes onto a new ZensatorFormField and picks its fieldType from
     * inputType. When optionsFieldMap has an entry under the field's tag, that fetched field
     * supplies the options, the limit map and the web data.
     */
    private fun addFormField(
        field: DynamicFormField,
        optionsFieldMap: Map<String, DynamicFormField>
    ): ZensatorFormField {
        val formField = ZensatorFormField()
        formField.label = field.label;
        formField.maxLength = field.maxLength;
        formField.pattern = field.regex;
        formField.tag = field.tag;
        if (field.placeHolder.isNotEmpty()) {
            formField.placeholder = field.placeHolder;
        }
        // The min and max amounts are set only when the field carries a payable limit.
        if (field.payableLimit != null) {
            formField.minValue = field.payableLimit!!.minAmount;
            formField.maxValue = field.payableLimit!!.maxAmount;
        }
        // Matching is exact and case-sensitive, so any value not listed here, including a
        // lower-case variant, becomes a TEXT_FIELD.
        when (field.inputType) {
            "NUMBER" -> {
                if (field.amountField)
                    formField.fieldType = ZensatorFieldType.AMOUNT.getFieldType()
                else
                    formField.fieldType = ZensatorFieldType.NUMBER.getFieldType()
            }
            "MOBILE", "LANDLINE" -> {
                formField.fieldType = ZensatorFieldType.PHONE.getFieldType()
            }
            "IMAGE" -> {
                formField.fieldType = ZensatorFieldType.IMAGE.getFieldType()
                formField.allowMultipleImages = field.allowMultipleImages;
            }
            "DATE" -> {
                formField.fieldType = ZensatorFieldType.DATE.getFieldType()
                formField.disableFutureDates = field.disableFutureDates;
                formField.disablePastDates = field.disablePastDates;
                // Zero or negative bounds are treated as unset and leave the ZensatorFormField
                // defaults in place.
                if (field.minDate > 0)
                    formField.minDate = field.minDate;
                if (field.maxDate > 0)
                    formField.maxDate = field.maxDate
                // This overrides a fixed minDate set just above. For example, enableDaysAfter = 3
                // gives midnight UTC three days after today's date in the device time zone.
                if (field.enableDaysAfter > 0)
                    formField.minDate = LocalDate.now()
                        .plusDays(field.enableDaysAfter)
                        .atStartOfDay(ZoneOffset.UTC)
                        .toInstant().toEpochMilli()
                // This likewise overrides a fixed maxDate, counting back enableDaysBefore days
                // from today.
                if (field.enableDaysBefore > 0)
                    formField.maxDate =
                        LocalDate.now().minusDays(field.enableDaysBefore)
                            .atStartOfDay(ZoneOffset.UTC)
                            .toInstant().toEpochMilli()
                if (field.disabledDays.isNotEmpty()) {
                    // Day numbers start at "1" for Sunday
                    val list = mutableListOf<DayOfWeek>()
                    // Entries outside "1" to "7" are ignored. "2", for example, adds MONDAY.
                    field.disabledDays.forEach { item ->
                        when (item) {
                            "1" -> list.add(DayOfWeek.SUNDAY)
                            "2" -> list.add(DayOfWeek.MONDAY)
                            "3" -> list.add(DayOfWeek.TUESDAY)
                            "4" -> list.add(DayOfWeek.WEDNESDAY)
                            "5" -> list.add(DayOfWeek.THURSDAY)
                            "6" -> list.add(DayOfWeek.FRIDAY)
                            "7" -> list.add(DayOfWeek.SATURDAY)
                        }
                    }
                    formField.disabledDays = list;
                }
            }
            "TIME" -> {
                formField.fieldType = ZensatorFieldType.TIME.getFieldType()
            }
            "ESEWAID" -> {
                formField.fieldType = ZensatorFieldType.PHONE_EMAIL.getFieldType()
            }
            "DROPDOWN", "DROPDOWN_SEARCH" -> {
                // Options fetched from the field's dataUrl take precedence over the options
                // defined inline on the field.
                if (optionsFieldMap.containsKey(field.tag)) {
                    val reqField = optionsFieldMap[field.tag]!!;
                    val optionsMap = mutableMapOf<String, String>()
                    reqField.options.forEach { option ->
                        optionsMap[option.key] = option.value
                    }
                    formField.options = optionsMap
                } else {
                    val optionsMap = mutableMapOf<String, String>()
                    field.options.forEach { option ->
                        optionsMap[option.key] = option.value
                    }
                    formField.options = optionsMap
                }
                // amountField selects AMOUNT_SPINNER only for a plain DROPDOWN. A DROPDOWN_SEARCH
                // always becomes SPINNER_SEARCH.
                if (field.inputType.equals("DROPDOWN_SEARCH", true))
                    formField.fieldType = ZensatorFieldType.SPINNER_SEARCH.getFieldType()
                else
                    formField.fieldType = if (field.amountField) {
                        ZensatorFieldType.AMOUNT_SPINNER.getFieldType()
                    } else {
                        ZensatorFieldType.SPINNER.getFieldType()
                    }
                // This must run after the type is chosen above, because a non-empty limit map from
                // the fetched field replaces whatever spinner type was set.
                if (optionsFieldMap.containsKey(field.tag)) {
                    val reqField = optionsFieldMap[field.tag]!!;
                    if (reqField.fieldDataLimitMap.isNotEmpty()) {
                        formField.fieldType = ZensatorFieldType.FIELD_LIMIT.getFieldType()
                        formField.fieldDataLimitMap = reqField.fieldDataLimitMap
                    }
                }
            }
            "TEXTAREA" -> {
                formField.fieldType = ZensatorFieldType.TEXTAREA.getFieldType()
            }
            "WEB_DATA" -> {
                formField.fieldType = ZensatorFieldType.WEB_DATA.getFieldType()
                // Web data comes only from the fetched field. A WEB_DATA field with no fetched
                // entry keeps the default webData.
                if (optionsFieldMap.containsKey(field.tag)) {
                    val reqField = optionsFieldMap[field.tag]!!;
                    formField.webData = reqField.webData;
                }
            }
            else -> {
                formField.fieldType = ZensatorFieldType.TEXT_FIELD.getFieldType()
            }
        }

        // Only "Y", in any case, marks the field as required. Every other value, including an
        // empty one, sets it to not required.
        formField.required = field.required.equals("Y", true)
        if (!field.visibilityParent.isNullOrEmpty()) {
            formField.visibilityParent = field.visibilityParent;
        }
        if (!field.visibilityValues.isNullOrEmpty()) {
            formField.visibilityValues = field.visibilityValues
        }
        if (field.defaultValue.isNotEmpty()) {
            formField.defaultValue = field.defaultValue
        }
        // These two flags are copied only when true, so a false value leaves the ZensatorFormField
        // default unchanged.
        if (field.ignoreField) {
            formField.ignoreField = field.ignoreField
        }
        if (field.nonEditable) {
            formField.nonEditable = field.nonEditable
        }
        return formField;
    }

    /**
     * Output order is fixed: the account field when it has a tag, then the hidden config field,
     * then each form field followed directly by its child fields.
     */
    private fun getFormFields(
        form: DynamicForm,
        optionsFieldMap: Map<String, DynamicFormField>
    ): Single<List<ZensatorFormField>> {
        return accountNumberField(
            form.displayAccountNumberField,
            form.displayPrimaryAccountNumberOnly,
            form.accountNumberLabel
        ).map {
            val formFields = mutableListOf<ZensatorFormField>()
            if (it.tag.isNullOrEmpty().not()) {
                formFields += it.apply { }
            }
            // Hidden field carrying the whole form configuration
            val field1 = ZensatorFormField().apply {
                hidden = true
                tag = "DYNAMIC_CONFIG_DATA"
                // On the remote-data path this is the copy whose fields were replaced by the
                // fetched versions, not the form as first loaded.
                fieldData = form
                fieldType = ZensatorFieldType.HIDDEN.getFieldType()
            }
            formFields += field1
            form.fields.forEach { field ->
                formFields += addFormField(field, optionsFieldMap)
                // Child fields are added only when addChildField is set and the child group is
                // non-empty. The children's own child fields are not expanded.
                if (field.addChildField) {
                    if (field.childField != null && field.childField!!.fields.isNotEmpty()) {
                        field.childField!!.fields.forEach { childField ->
                            formFields += addFormField(childField, optionsFieldMap)
                        }
                    }
                }
            }
            return@map formFields
        }
    }

    /**
     * Entry point. An exception thrown inside flatMap, such as the empty-fields check below, is
     * delivered as an error of the returned Single rather than thrown to the caller.
     */
    fun getDynamicFormData(menuCode: String): Single<List<ZensatorFormField>> {
        return dynamicFormUc.dynamicFormData(menuCode)
            .flatMap { dynamicForm ->
                if (dynamicForm.fields.isNullOrEmpty()) throw Exception("We could not proceed your request now. Try Again!")
                val optionFieldList = mutableListOf<DynamicFormField>()
                // && binds tighter than ||, so a field is collected when it is a dropdown type
                // with a non-empty dataUrl, or when it is WEB_DATA with a non-empty webDataPath.
                dynamicForm.fields.forEach { dynamicFormField ->
                    if ((dynamicFormField.inputType == "DROPDOWN" || dynamicFormField.inputType == "DROPDOWN_SEARCH")
                        && dynamicFormField.dataUrl!!.isNotEmpty()
                        || dynamicFormField.inputType == "WEB_DATA" && dynamicFormField.webDataPath.isNotEmpty()
                    )
                        optionFieldList += dynamicFormField
                }
                if (optionFieldList.isNotEmpty()) {
                    val optionSingleList = mutableListOf<Single<Pair<String, DynamicFormField>>>()
                    optionFieldList.forEach { data ->
                        optionSingleList += dynamicFormUc.optionsData(data)
                    }
                    // zip waits for every options request and fails the whole form if any one of
                    // them fails. When two pairs share the same key, the later one overwrites the
                    // earlier.
                    return@flatMap Single.zip(optionSingleList) { dataArray ->
                        val optionsFieldMap = mutableMapOf<String, DynamicFormField>()
                        dataArray.forEach { data ->
                            with(data as Pair<String, DynamicFormField>) {
                                optionsFieldMap[first] = second
                            }
                        }
                        return@zip optionsFieldMap;
                    }.flatMap { optionsFieldMap ->
                        val optionsFormFields = mutableListOf<DynamicFormField>()
                        // The merge looks up each field by its tag, so the first element of each
                        // fetched pair must equal the tag for the swap to happen. The original
                        // field order is kept.
                        dynamicForm.fields.forEach { formField ->
                            if (optionsFieldMap.containsKey(formField.tag)) {
                                optionsFormFields += optionsFieldMap[formField.tag]!!
                            } else {
                                optionsFormFields += formField
                            }
                        }
                        // The fetched map is passed along as well, so addFormField sees the
                        // fetched field both as the field itself and as its options source.
                        return@flatMap this.getFormFields(
                            dynamicForm.copy(fields = optionsFormFields),
                            optionsFieldMap
                        )
                    }
                } else {
                    // With no remote fields, an empty map makes addFormField use only the options
                    // and data defined inline on each field.
                    return@flatMap this.getFormFields(dynamicForm, mapOf())
                }
            }
    }
}
