package com.dalbetra.banksmart.android.core.base

import android.view.View
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.Contact
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.AmountDropDownFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.AmountFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CategoryFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CheckboxFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ChipFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.CustomButtonFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DateRangeFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.DateTextFieldView
import com.google.android.material.textfield.TextInputLayout

abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    /**
     * These list and map instances are handed to the field views, so every view works on the same
     * shared collections. Reassigning a property would leave views already built holding the old
     * instance.
     */
    private var viewsNotInFormFieldList: List<View> = ArrayList()
    /**
     * LinkedHashMap keeps tags in the order they were inserted.
     */
    private var formFieldViewMap: Map<String, FormFieldView> = LinkedHashMap()
    private var formFieldList: List<FormFieldView> = ArrayList()
    private var formLabelList: List<FormFieldView> = ArrayList()
    /**
     * Stays -1 unless a subclass assigns it; the value is passed unchanged to category fields.
     */
    protected var textInputEditTextBg = -1


    /**
     * Depth follows the nesting of type 22 fields. A type 22 field with null childFields goes to
     * the single-field path, which skips it because only types 8 and 18 are handled there.
     */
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
            // Assumes every type 8 or 18 field was registered in formFieldViewMap under its tag
            // with a TextInputLayout view; otherwise the !! or the cast throws.
            val textInputLayout = formFieldView!!.view as TextInputLayout
            addContactSuggestion(textInputLayout.editText, contactList)
        }
    }

    protected fun addAmountField(field: FormField): View {
        return AmountFieldView(
            this,
            formFieldList,
            { addTextField(it) },
            {
                // Both txnLimit overloads run on every callback, the one-argument call first.
                txnLimit(formCode)
                txnLimit(formCode, it)
            },
            { onCalculatorButtonClick(formCode) }
        ).render(field)
    }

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

    protected open fun addButton() {
        val button = CustomButtonFieldView.button(this, {
            onSubmitButtonClick()
        })
        applyFieldViewMargin(button, -1, -1, 10)
        viewContainer.addView(button)
    }

    protected fun addButtonField(field: FormField): View {
        return ButtonFieldView(this, formFieldViewMap, { buttonField, s ->
            onButtonClick(buttonField, s)
        }).render(field)
    }

    protected open fun addCancelButton() {
        val button = CustomButtonFieldView.cancelButton(this, {
            onCancelButtonClick()
        })
        applyFieldViewMargin(button)
        viewContainer.addView(button)
    }

    /**
     * Passes itself as the category builder, so a category field can contain further category
     * fields to any depth.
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
     * One map is shared by all chip fields built by this form, not created per field.
     */
    private val chipTexts: Map<String, String> = LinkedHashMap()
    protected fun addChip(field: FormField): View {
        return ChipFieldView(this, formFieldList, formFieldViewMap, chipTexts).render(field)
    }

    protected open fun addCheckbox(formField: FormField): View {
        val view = CheckboxFieldView(this, formFieldList, formLabelList)
        // The listener is registered before render(), so it is already attached when the view is
        // returned.
        view.setCheckChangeListener { isChecked ->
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
     * Unlike the date text field, this view gets neither formFieldList nor formFieldViewMap.
     */
    protected fun addDateRangeField(field: FormField): View {
        return DateRangeFieldView(
            context = this,
            addLabel = { addLabel(it) },
            addTextField = { addTextField(it) }
        ).render(field)
    }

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

}
