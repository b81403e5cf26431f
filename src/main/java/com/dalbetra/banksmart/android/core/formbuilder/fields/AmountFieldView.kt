/*
 * Renders an amount input inside a ConstraintLayout. It copies the amount settings into a new
 * FormField with fieldType 9 and builds the text field through addTextField. It may wrap the field
 * with a transaction-limit info icon and then a calculator icon, and it pins the result to the top
 * and sides. If amount cards are enabled and the field has options, a card list sits below, and
 * tapping a card adds its value to the entered amount. The container is registered in
 * formFieldList with the original field.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.AmountCardListView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal

class AmountFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val addTextField: (FormField) -> TextInputLayout,
    private val onTxnTap: (tag: String?) -> Unit,
    private val onCalcTap: (tag: String?) -> Unit,
) :
    FieldRenderer {
    /**
     * options must be non-null here, and render only calls this after checking that options is
     * non-empty. A null label becomes an empty string.
     */
    private fun setupAmountCardLayout(
        field: FormField,
        amountField: TextInputLayout
    ): View {
        val labelValueList = mutableListOf<LabelValue>()
        field.options!!.forEach { (t, u) ->
            labelValueList.add(LabelValue(t ?: "", u))
        }
        // Tapping a card adds its amount to the amount already entered
        return AmountCardListView(ctx, labelValueList) { labelValue ->
            var previousAmount = BigDecimal.ZERO
            // If either text fails to parse, its value stays 0, so an empty field plus a 500 card
            // gives "500". If the card value fails, both values stay 0.
            var currentAmount = BigDecimal.ZERO
            try {
                val etAmount = amountField.editText!!.text.toString()
                currentAmount = labelValue.value.toBigDecimal()
                previousAmount = etAmount.toBigDecimal()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // toPlainString writes the sum without an exponent, so 1E+3 becomes "1000".
            // amountField here is the inner text field, not any icon wrapper around it.
            amountField.editText!!.setText(previousAmount.add(currentAmount).toPlainString())
        }.listView
    }

    override fun render(field: FormField): View {
        val constraintLayout = ConstraintLayout(ctx)
        val cs = ConstraintSet()
        val newFormField = FormField()
        newFormField.fieldType = 9
        newFormField.label = field.label
        newFormField.minValue = field.minValue
        newFormField.maxValue = field.maxValue
        newFormField.maxLength = field.maxLength
        newFormField.pattern = field.pattern
        newFormField.tag = field.tag
        newFormField.isRequired = field.isRequired
        newFormField.numberTypeDecimal = field.numberTypeDecimal
        // The default is copied only when it is non-null and not empty, so an empty default leaves
        // the new field's own value unchanged.
        if (field.defaultValue != null && !field.defaultValue!!.equals("", true)) {
            newFormField.defaultValue = field.defaultValue
        }
        // maxDecimalDigits and inputFilters are copied only when non-null, which keeps the
        // FormField defaults otherwise.
        if (field.maxDecimalDigits != null) {
            newFormField.maxDecimalDigits = field.maxDecimalDigits
        }
        if (field.inputFilters != null) {
            newFormField.inputFilters = field.inputFilters
        }
        val amountTextField = addTextField(newFormField).also {
            it.id = R.id.amount_field
        }
        // The calculator wrapper is applied second, so when both icons are enabled it encloses the
        // info-icon wrapper. Both callbacks receive the original field's tag.
        var amountField: View = if (ApplicationConfiguration.isEnableTxnLimit) {
            FormHelper.addIconToEnd(
                editText = amountTextField,
                iconRes = R.drawable.ic_info_24dp,
            ) { onTxnTap(field.tag) }
        } else amountTextField

        amountField = if (ApplicationConfiguration.enableCalculatorInAmount) {
            FormHelper.addIconToEnd(
                editText = amountField,
                iconRes = R.drawable.ic_calculator
            ) { onCalcTap(field.tag) }
        } else amountField
        // ConstraintSet works with view ids, so every view it constrains needs an id. A bare text
        // field keeps its amount_field id, by which screens find it.
        if (amountField.id == View.NO_ID) amountField.id = View.generateViewId()
        // A width of 0 means match constraints, so once start and end are tied to the parent, the
        // field spans the full width.
        constraintLayout.addView(amountField, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))

        // clone reads constraints from the views already added, so it must come after addView.
        cs.clone(constraintLayout)
        cs.connect(
            amountField.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        cs.connect(
            amountField.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        cs.connect(
            amountField.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        // Only when cards are enabled and options is non-empty does the card list take the bottom
        // edge. In every other case the field itself is pinned to the parent's bottom.
        if (ApplicationConfiguration.isFormAmountCardEnabled) {
            if (field.options != null && field.options!!.isNotEmpty()) {
                // Applying now commits the field's top, start and end links. The later clone
                // rebuilds the set from the layout, which would drop any links not yet applied.
                cs.applyTo(constraintLayout)
                // Cards write into the inner text field, so they still work when that field is
                // wrapped by icons.
                val amountCard = setupAmountCardLayout(field, amountTextField)
                amountCard.id = View.generateViewId()
                constraintLayout.addView(
                    amountCard,
                    ConstraintLayout.LayoutParams(
                        0,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                )

                cs.clone(constraintLayout)
                // The card list starts 16dp, converted to pixels, below the field or its wrapper.
                cs.connect(
                    amountCard.id,
                    ConstraintSet.TOP,
                    amountField.id,
                    ConstraintSet.BOTTOM,
                    Converter.dpToPx(ctx, 16)
                )
                cs.connect(
                    amountCard.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                cs.connect(
                    amountCard.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                cs.connect(
                    amountCard.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            } else cs.connect(
                amountField.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else cs.connect(
            amountField.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // Commits the final constraints, including the bottom link chosen above.
        cs.applyTo(constraintLayout)
        val formFieldView = FormFieldView().apply {
            formField = field
            view = constraintLayout
        }
        formFieldList.add(formFieldView)
        return constraintLayout
    }
}
