/*
 * Builds the FormField list for a menu code from a DynamicForm supplied by DynamicFormUc.
 * getDynamicFormData loads the form, then loads a copy through optionsData for each dropdown with
 * a dataUrl and each web-data field with a webDataPath, and keys those copies by tag.
 * getFormFields puts an optional account field first, then a hidden field holding the whole form,
 * then each configured field with its child fields. addFormField converts one field, preferring
 * the loaded copy's options, limit map and web data over the field's own.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.DynamicFormUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Single
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset

class DynamicFormData(
    private val dynamicFormUc: DynamicFormUc,
    private val bankAccountUc: BankAccountUc
) {

    /**
     * Result order is the account field if it has a tag, then the hidden config field, then each
     * field of form.fields in list order, each directly followed by its child fields.
     */
    private fun getFormFields(
        form: DynamicForm,
        options: Map<String, DynamicFormField>
    ): Single<List<FormField>> {
        return accountNumberField(
            form.displayAccountNumberField,
            form.displayPrimaryAccountNumberOnly,
            form.accountNumberLabel,
        )
            .map { field ->
                val formFields = mutableListOf<FormField>()
                // Only a field with a non-empty tag is added; the account fields built below set
                // the tag accountNumber, so they always pass this check.
                if (field.tag.isNullOrEmpty().not()) {
                    formFields.add(field)
                }
                // Hidden field carrying the whole form configuration
                formFields.add(
                    FormField().apply {
                        hidden = true
                        tag = "DYNAMIC_CONFIG_DATA"
                        fieldData = form
                        fieldType = 10
                    }
                )
                form.fields.forEach {

                    formFields.add(addFormField(it, options))

                    // Child Fields
                    val fields = it.childField?.fields
                    // Children are added only when addChildField is true and childField holds a
                    // non-empty list, and they get the same options map as their parent.
                    if (it.addChildField && fields.isNullOrEmpty().not()) {
                        fields!!.forEach { field ->
                            formFields.add(addFormField(field, options))
                        }
                    }
                }
                formFields
            }
    }

    private fun accountNumberField(
        accountNumberField: Boolean,
        primaryAccountsOnly: Boolean,
        accountNumberLabel: String?
    ): Single<FormField> {
        val fromAccountLabel = if (accountNumberLabel.isNullOrEmpty())
            AppResources.resources.getString(R.string.label_from_account)
        else accountNumberLabel


        // A field is built when either flag is set. The primary-only flag gives the primary list;
        // without it the full payable list is offered.
        return if (accountNumberField || primaryAccountsOnly) {
            // Both branches build the same field and differ only in the list source; firstOrError
            // takes the first emitted list and fails with NoSuchElementException if the source
            // completes without one.
            if (!primaryAccountsOnly) {
                bankAccountUc.getPayableBankList()
                    .map {
                        FormField().apply {
                            label = fromAccountLabel
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = it.toMutableList()
                            required = true
                        }
                    }.firstOrError()
            } else {
                bankAccountUc.getPrimaryPayableBankList()
                    .map {
                        FormField().apply {
                            label = fromAccountLabel
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = it.toMutableList()
                            required = true
                        }
                    }.firstOrError()
            }
        } else {
            Single.just(FormField())
        }
    }

    /**
     * options is keyed by tag and holds the separately loaded copies; for a field whose tag is
     * present, the copy's options, fieldDataLimitMap and webDataValue are used instead of the
     * field's own.
     */
    private fun addFormField(
        it: DynamicFormField,
        options: Map<String, DynamicFormField>,
    ): FormField {
        return FormField().apply {
            label = it.label
            maxLength = it.maxLength
            if (it.placeHolder.isNotEmpty()) {
                placeholder = it.placeHolder
            }

            val minMax = it.payableLimit
            if (minMax != null) {
                minValue = minMax.minAmount
                maxValue = minMax.maxAmount
            }

            pattern = it.regex
            tag = it.tag

            // inputType selects fieldType, and any unlisted value, including an empty string,
            // falls to the else branch and gets 2; NUMBER gives 26 when amountField is set,
            // otherwise 9.
            when (it.inputType) {
                "NUMBER" -> fieldType =
                    if (it.amountField) 26 else 9

                "MOBILE", "LANDLINE" -> fieldType = 8

                "DROPDOWN" -> {
                    val map = mutableMapOf<String, String>()
                    // Loaded options replace the field's own options entirely rather than being
                    // merged with them.
                    if (options.containsKey(it.tag)) {
                        val field = options[it.tag]!!
                        field.options.forEach {
                            map.put(it.key, it.value)
                        }
                    } else {
                        it.options.forEach {
                            map.put(it.key, it.value)
                        }
                    }
                    this.options = map
                    fieldType =
                        if (it.amountField) 27 else 11
                    // A non-empty fieldDataLimitMap on the loaded copy overrides the type to 30
                    // even for an amount field, so a dropdown first set to 27 or 11 ends as 30.
                    if (options.containsKey(it.tag)) {
                        options[it.tag]!!.fieldDataLimitMap.let { tempList ->
                            if (!tempList.isNullOrEmpty()) {
                                fieldType = 30
                                fieldDataLimitMap = tempList
                            }
                        }
                    }
                }

                "DATE" -> {
                    fieldType = 4
                    disableFutureDates = it.disableFutureDates
                    disablePastDates = it.disablePastDates
                    // Fixed bounds are taken only when positive; the relative bounds below run
                    // after them and overwrite them when set.
                    if (it.minDate > 0) {
                        minDate = it.minDate
                    }
                    if (it.maxDate > 0) {
                        maxDate = it.maxDate
                    }
                    if (it.enableDaysAfter > 0) {
                        // Example: enableDaysAfter = 3 gives the epoch milliseconds of UTC
                        // midnight on the day three days after the device's local today, since
                        // LocalDate.now() reads the default zone while the instant is built in
                        // UTC.
                        minDate = LocalDate.now().plusDays(it.enableDaysAfter).atStartOfDay(
                            ZoneOffset.UTC
                        ).toInstant().toEpochMilli()
                    }
                    if (it.enableDaysBefore > 0) {
                        maxDate = LocalDate.now().minusDays(it.enableDaysBefore).atStartOfDay(
                            ZoneOffset.UTC
                        ).toInstant().toEpochMilli()
                    }
                    // Day codes count from Sunday, 1 through 7 to Saturday; any other string is
                    // skipped, so ["1","9"] disables only Sunday.
                    if (it.disabledDays.isNotEmpty()) {
                        val tempDays = mutableListOf<DayOfWeek>()
                        it.disabledDays.forEach { day ->
                            when (day) {
                                "1" -> tempDays.add(DayOfWeek.SUNDAY)
                                "2" -> tempDays.add(DayOfWeek.MONDAY)
                                "3" -> tempDays.add(DayOfWeek.TUESDAY)
                                "4" -> tempDays.add(DayOfWeek.WEDNESDAY)
                                "5" -> tempDays.add(DayOfWeek.THURSDAY)
                                "6" -> tempDays.add(DayOfWeek.FRIDAY)
                                "7" -> tempDays.add(DayOfWeek.SATURDAY)
                            }
                        }
                        disabledDays = tempDays
                    }
                }

                "TIME" -> fieldType = 5

                "IMAGE" -> {
                    fieldType = 25
                    allowMultipleImages = it.allowMultipleImages
                }

                "WEB_DATA" -> {
                    fieldType = 33
                    if (options.containsKey(it.tag)) {
                        val field = options[it.tag]!!
                        // webData is set only from a loaded copy; without an entry for the tag it
                        // keeps its default.
                        webData = field.webDataValue
                    }
                }

                "ESEWAID" -> fieldType = 18

                "TEXTAREA" -> fieldType = 3

                else -> fieldType = 2
            }
            // Any casing of Y makes the field required; N, an empty string or any other value
            // leaves it optional.
            required = it.required.equals("Y", true)

            // The following values are copied only when set, so an empty or false source leaves
            // the FormField's own default in place.
            if (it.visibilityParent.isNullOrEmpty().not()) {
                visibilityParent = it.visibilityParent
            }
            if (it.visibilityValues.isNullOrEmpty().not()) {
                visibilityValues = it.visibilityValues
            }
            if (it.defaultValue.isNotEmpty()) {
                defaultValue = it.defaultValue
            }
            if (it.ignoreField) {
                this.ignoreField = it.ignoreField
            }
            if (it.nonEditable) {
                nonEditable = it.nonEditable
            }
        }
    }

    /**
     * One form load, then at most one optionsData call per field needing remote data, joined by
     * zip, then getFormFields; any failing step fails the returned Single.
     */
    fun getDynamicFormData(
        menuCode: String
    ): Single<List<FormField>> {
        return dynamicFormUc.dynamicFormData(menuCode).firstOrError()
            .flatMap { dynamicForm ->
                val dynamicFormFields = dynamicForm.fields
                if (dynamicFormFields.isNullOrEmpty()) {
                    // Throwing inside flatMap becomes an error of the returned Single rather than
                    // escaping to the caller.
                    throw Exception("We could not proceed your request now. Try Again!")
                }
                // Fields whose options or web data have to be loaded separately
                val filteredFields = mutableListOf<DynamicFormField>()
                dynamicFormFields.forEach {
                    // && binds tighter than ||, so a field qualifies either as a dropdown with a
                    // dataUrl or as web data with a webDataPath; a dropdown without a dataUrl
                    // keeps using its own options.
                    if (it.inputType == "DROPDOWN" && it.dataUrl.isNotEmpty()
                        || it.inputType == "WEB_DATA" && it.webDataPath.isNotEmpty()
                    ) {
                        filteredFields.add(it)
                    }
                }

                // The guard matters because Single.zip over an empty list errors with
                // NoSuchElementException instead of emitting.
                if (filteredFields.isNotEmpty()) {
                    val streams: MutableList<Single<Pair<String, DynamicFormField>>> =
                        mutableListOf()
                    filteredFields.forEach {
                        streams.add(dynamicFormUc.optionsData(it).firstOrError())
                    }

                    // zip waits for every stream and fails as soon as one fails; results arrive as
                    // Array<Any> in stream order and are cast back to pairs, and a repeated key
                    // keeps the last pair.
                    Single.zip(streams) { x: Array<Any> ->
                        val map = mutableMapOf<String, DynamicFormField>()
                        x.forEach {
                            val pair = it as Pair<String, DynamicFormField>
                            map.put(pair.first, pair.second)
                        }
                        map.toMap()
                    }
                        .flatMap {
                            val addedFields = mutableListOf<DynamicFormField>()
                            // Fields keep their paramOrder order; a field whose tag was loaded is
                            // swapped for the loaded copy, so its options reach the builder.
                            dynamicFormFields.forEach { field ->
                                if (it.containsKey(field.tag)) {
                                    addedFields.add(it[field.tag]!!)
                                } else {
                                    addedFields.add(field)
                                }
                            }
                            // The copy keeps every other form setting, and the map is passed on so
                            // addFormField can find loaded options, limit maps and web data by
                            // tag.
                            getFormFields(
                                dynamicForm.copy(
                                    fields = addedFields
                                ),
                                it
                            )
                        }
                } else {
                    // Nothing needs loading, so with an empty map every field uses its own options
                    // and webData stays unset.
                    getFormFields(
                        dynamicForm, emptyMap()
                    )
                }
            }
    }
}
