package com.dalbetra.banksmart.android.core.base

import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.FormFieldUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base activity for server-described forms. It collects typed field views into request parameters
 * and confirmation rows.
 */
abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {


    /**
     * Fields in display order. Request parameters and confirmation rows are both built in this
     * order.
     */
    private var formFieldList: MutableList<FormFieldView> = ArrayList()
    /**
     * Views keyed by field tag, used to reach child fields such as managed text inputs and date
     * parts.
     */
    private var formFieldViewMap: MutableMap<String, FormFieldView> = HashMap()
    /**
     * Selected chip text keyed by field tag. A missing key means no chip is selected for that
     * field.
     */
    private val chipTexts: MutableMap<String, String> = HashMap()
    private var requestData: MutableMap<String, Any> = mutableMapOf()

    /**
     * Reads every non-ignored field's current view state into one request and a matching list of
     * confirmation rows. Subclasses then receive both through the two callbacks.
     */
    protected fun makeRequestParameters() {
        try {
            val mainRequestParameters = JSONObject()
            val jsonArray = JSONArray()
            val listOfConfirmationModel = mutableListOf<ConfirmationModel>()
            formFieldList.forEach {
                // A fresh fieldParams is made for every field. For child-managed text inputs, this
                // same object is handed to each child's makeTextInputRequestParams call.
                val fieldParams = JSONObject()
                if (!it.formField.isIgnoreField) {
                    when (it.formField.fieldType) {
                        // account number shown in a text view
                        23 -> {
                            // The view must be a ConstraintLayout holding
                            // from_account_account_number_value; otherwise the cast or lookup
                            // throws and the whole build is abandoned.
                            val inputLayout = it.view as ConstraintLayout
                            val textView: TextView =
                                inputLayout.findViewById(R.id.from_account_account_number_value)
                            val accountNumber = textView.text.toString()
                            // A numeric tag makes the value a positional entry in the "fields"
                            // array; any other tag becomes a top-level key. For example, tag "2"
                            // adds {"paramOrder":"2","label":…,"paramValue":…} to "fields", while
                            // tag "accountNumber" puts "accountNumber" directly on the request.
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                fieldParams.put("paramValue", accountNumber)
                                jsonArray.put(fieldParams)
                            } else {
                                mainRequestParameters.put(it.formField.tag!!, accountNumber)
                            }
                            // Amount fields show the value formatted with a currency code on the
                            // confirmation screen, while the request keeps the raw text.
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
                            // A chip field is sent only when a chip text has been recorded for its
                            // tag. With no selection, it adds neither a request value nor a
                            // confirmation row.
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
                            when {
                                // With a non-null but empty childFields list, the field is sent as
                                // a plain text input. With a non-empty list, only its children are
                                // sent, and only when isChildManaged is set. Otherwise this field
                                // contributes nothing to the request or the confirmation list.
                                it.formField.childFields != null -> {
                                    if (it.formField.childFields!!.isNotEmpty()) {
                                        if (it.formField.isChildManaged) {
                                            it.formField.childFields!!.forEach { formField ->
                                                if (formField.isIgnoreField) {
                                                    // Skips only this child; the remaining children are
                                                    // still processed.
                                                    return@forEach
                                                }
                                                // Each child is found by its tag in the view map,
                                                // not through formFieldList, so every managed child
                                                // must have been registered there.
                                                makeTextInputRequestParams(
                                                    mainRequestParameters,
                                                    jsonArray,
                                                    listOfConfirmationModel,
                                                    getFormFieldViewMap()[formField.tag],
                                                    fieldParams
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
                        // These types need no special reading and go straight through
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
                            val inputLayout = it.view as TextInputLayout
                            val editText = inputLayout.editText
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                // The predicate trims every leading and trailing character at or
                                // below the space character, so control characters go as well as
                                // spaces. For example, "\t 12 \n" becomes "12".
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
                        11 -> {
                            val textInputLayout = it.view as TextInputLayout
                            val autoCompleteTextView = textInputLayout.editText as AutoCompleteTextView
                            // A dependent dropdown picks its option map from spinnerMultiItems,
                            // using the parent's selected position. The parent is matched by tag
                            // ignoring case. If no parent is found, index 0 is used.
                            val mappedKeyValue = if (it.formField.parentSpinner != null) {
                                var selectedIndex = 0
                                for (field in formFieldList) {
                                    if (field.formField.tag.equals(it.formField.parentSpinner, true)) {
                                        selectedIndex = field.view.toAutoCompleteTextView().selectedItemPosition()
                                        break
                                    }
                                }
                                // The displayed text is passed to getKeyFromValueInHashMap
                                // together with the option map for the current parent selection,
                                // and the result is what gets sent.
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
                                // With shouldSendLabelValue, the visible text is also sent under
                                // secondaryTag, which must then be non-null. This applies only to
                                // non-numeric tags here.
                                if(it.formField.shouldSendLabelValue)
                                    mainRequestParameters.put(it.formField.secondaryTag!!, autoCompleteTextView.text.toString())
                            }
                            if (FormBuilderValidationUtils.isAmountField(it)) {
                                // A non-empty confirmationLabel replaces label as the confirmation
                                // row title. An empty string is treated like null.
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
                                        // The parent index depends on the parent's type. A type 11
                                        // parent uses its selected position, a type 17 parent is
                                        // resolved below, and any other type falls back to 0.
                                        selectedIndex = if (field.formField.fieldType == 11) field.view.toAutoCompleteTextView().selectedItemPosition() else 0
                                        if (field.formField.fieldType == 17) {
                                            // A type 17 parent is read as an AppCompatTextView.
                                            // Its index is the position of its text among the
                                            // parent's option values, in that map's iteration
                                            // order.
                                            val label = (field.view as AppCompatTextView).text.toString()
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
                            var selectedValue = ""
                            var formValue = ""
                            // The first checked button wins. If none is checked, both the sent
                            // value and the confirmation text are empty strings.
                            for (radioButton in it.radioButtons!!) {
                                if (radioButton.isChecked) {
                                    // The shown text goes to the confirmation row and
                                    // secondaryTag, while the button's tag is the value sent under
                                    // the field's own tag.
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

                            // Unlike the dropdown cases, the label value is added to the top level
                            // even when the field's tag is numeric.
                            if(it.formField.shouldSendLabelValue) {
                                mainRequestParameters.put(it.formField.secondaryTag!!, selectedValue )
                            }

                        }
                        // check boxes
                        13 -> {
                            // When no box is checked, the cr_n string is sent. Only the first
                            // checked box's tag is used, so at most one value is sent however many
                            // boxes are checked.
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
                            if (CommonUtils.isNumeric(it.formField.tag!!)) {
                                fieldParams.put("paramOrder", it.formField.tag)
                                fieldParams.put("label", it.formField.label)
                                // labelValue is nullable. In org.json, putting a null value
                                // removes the key, so a null labelValue leaves no paramValue or
                                // top-level entry. The non-amount confirmation rows below require
                                // it to be non-null.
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
                            // A date field is assembled from four child views found by
                            // getDateTextFieldChildTag. Each child must be present in
                            // formFieldViewMap.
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
                            // Day, month and year must parse as Int. Blank or non-numeric text
                            // throws, and the catch below abandons the entire request.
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
            // The "fields" key is added only when at least one field has a numeric tag, so a
            // request with only named tags has no "fields" entry.
            if (jsonArray.length() > 0) {
                mainRequestParameters.put("fields", jsonArray)
            }
            // Subclasses receive the full JSONObject, including the "fields" array, before the
            // confirmation list is handed over.
            onRequestParameterReady(mainRequestParameters)

            // Converts the built JSON into a string map kept in requestData. This happens after
            // onRequestParameterReady has already received the JSONObject, so that callback never
            // sees the promoCode removal below.
            requestData = Gson().fromJson(
                mainRequestParameters.toString(),
                object : TypeToken<MutableMap<String?, String?>?>() {}.type
            )

            // An empty promoCode is dropped from requestData, so a blank code is not kept there.
            if(requestData.containsKey("promoCode") && requestData["promoCode"].toString().isEmpty()){
                requestData.remove("promoCode")
            }
            Logger.debug("Raw Request: \n \t $mainRequestParameters")

            // Confirmation rows arrive in the same order as formFieldList, with child-managed
            // fields contributing their children's rows in place.
            onFormFieldRequestParameterManaged(listOfConfirmationModel)
        } catch (e: Exception) {
            // Any exception ends the build here. If it is thrown before onRequestParameterReady,
            // neither callback runs. If it is thrown after, onFormFieldRequestParameterManaged is
            // skipped.
            e.printStackTrace()
            Logger.info(e.localizedMessage)
        }
    }

}
