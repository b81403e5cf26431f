/*
 * Attaches the filter arrays from InputFilters to plain EditTexts and appends text to see what the
 * filters let through. It then builds a RadioFieldView over hand-made dependent FormFieldViews to
 * see what a radio click submits and how it changes those fields. Each append runs the filters on
 * the new text alone, with the existing text as context, so a refused append leaves the earlier
 * text as it was. Only the group's change callback is used; the other callback is left empty.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.fields.RadioFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Form rules of the built form-builder code: what a text field of each kind lets the user enter
 * (the input filters the forms give their fields), and how a radio choice picks the value the form
 * submits and which dependent fields are shown and must then be filled.
 */
@RunWith(RobolectricTestRunner::class)
class FormFieldRulesTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before any view is built from this activity, so views made later pick
        // it up.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    /** An edit text with the field's filters, as the text field view sets them. */
    private fun input(filters: Array<InputFilter>) = EditText(activity).apply { this.filters = filters }

    /**
     * Returns the whole field text after the append, not just what was added, so later calls on
     * the same field see the earlier text.
     */
    private fun EditText.typed(text: String): String {
        append(text)
        return this.text.toString()
    }

    @Test
    fun usernameAndPinFieldsTakeDigitsOnlyUpToTheirLength() {
        val username = input(InputFilters.getUsernameFilter())
        assertEquals("a paste with a letter is refused whole", "", username.typed("98a1"))
        // The field is still empty after the refused paste, so twelve digits are cut to the first
        // ten.
        assertEquals("9841234567", username.typed("984123456789"))

        val numericPin = input(InputFilters.getTxnPinFilter("numeric"))
        assertEquals("", numericPin.typed("12a4"))
        // Both PIN modes stop at four characters: six digits keep the first four, and in
        // alphanumeric mode "ab12cd" keeps "ab12".
        assertEquals("1234", numericPin.typed("123456"))

        val alphanumericPin = input(InputFilters.getTxnPinFilter("alphanumeric"))
        assertEquals("ab12", alphanumericPin.typed("ab12cd"))

        val password = input(InputFilters.getLoginPasswordFilter(null))
        // Passing null still gives a length limit: the 23-character input keeps its first 20
        // characters, the space and punctuation included.
        assertEquals("any characters, at most 20", "Pass word!1234567890", password.typed("Pass word!1234567890xyz"))
    }

    @Test
    fun accountNumberFieldsRefuseSpacesAndStopAt25Characters() {
        // Both account filters are run on the same inputs and must give the same results.
        for (filters in listOf(InputFilters.getOtherBankAccountFilter(), InputFilters.getSameBankAccountFilter())) {
            val account = input(filters)
            assertEquals("", account.typed("0010 0200 3"))
            // Hyphens are accepted; the 29-character input is cut to 25, which ends on a hyphen.
            assertEquals("0010-0200-3000-4000-5000-", account.typed("0010-0200-3000-4000-5000-6000"))
        }
    }

    @Test
    fun amountFieldsKeepAtMostTwoDecimals() {
        val amount = input(InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter())
        assertEquals("12.3", amount.typed("12.3"))
        // Each append is checked against the text already there: "12.3" plus "4" gives "12.34",
        // which has two decimals and is kept.
        assertEquals("12.34", amount.typed("4"))
        assertEquals("a third decimal is refused", "12.34", amount.typed("5"))
        assertEquals("a second dot is refused", "12.34", amount.typed("."))

        // A fresh field is used because the first one already holds an amount.
        val empty = input(InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter())
        assertEquals("an amount must start with a digit", "", empty.typed(".5"))
        // A thousands separator is refused whole, and the field stays empty.
        assertEquals("", empty.typed("1,000"))
        // Deleting is always possible, even though an empty amount would not match.
        amount.text.delete(0, amount.text.length)
        assertEquals("", amount.text.toString())
    }

    @Test
    fun landlineRefusesALeadingZeroAndStopsAtEightDigits() {
        val landline = input(InputFilters.getLandlineFilter())
        // A number beginning with 0 is refused whole; without the zero, nine digits are cut to the
        // first eight.
        assertEquals("", landline.typed("014412345"))
        assertEquals("44123456", landline.typed("441234567"))
    }

    /**
     * Holds the list and the tag-keyed map that RadioFieldView updates, and records each checked
     * option's button tag under the radio field's tag in submitted.
     */
    private class RadioForm(activity: AppCompatActivity, field: FormField, vararg others: FormFieldView) {
        val formFieldList = mutableListOf(*others)
        /**
         * Dependent fields are keyed by tag, so each one passed in needs a tag; the !! throws
         * otherwise.
         */
        val formFieldViewMap = others.associateBy { it.formField.tag!! }.toMutableMap()
        val submitted = mutableMapOf<String, String>()
        val group = RadioFieldView(activity, formFieldList, formFieldViewMap, { _, _, _, _ -> }) { button, _, checked, f, _ ->
            if (checked) submitted[f.tag!!] = button.tag.toString()
        }.render(field) as RadioGroup

        /**
         * Buttons are read by child index, in the order of the field's options.
         */
        fun button(i: Int) = group.getChildAt(i) as RadioButton
    }

    private fun radioField(block: FormField.() -> Unit = {}) = FormField().apply {
        fieldType = 10
        tag = "payee"
        label = "Payee"
        // A LinkedHashMap fixes the option order and so the button index: SELF at 0, OTHER at 1.
        options = linkedMapOf("SELF" to "Self", "OTHER" to "Someone else")
        block()
    }

    @Test
    fun radioChoiceShowsTheFieldsOfTheCheckedOptionAndRequiresOnlyThoseThatShow() {
        val name = FormFieldView().apply {
            formField = FormField().apply {
                tag = "payeeName"; label = "Payee name"; isRequired = true
                // The name field is shown only while the radio field tagged payee has the value
                // OTHER.
                visibilityParent = "payee"; visibilityValues = listOf("OTHER")
            }
            view = View(activity).apply { visibility = View.GONE }
        }
        val nameLabel = FormFieldView().apply {
            // This view's tag is the name field's tag with a label suffix, and the assertions
            // expect it to be shown and hidden along with the name field.
            formField = FormField().apply { tag = "payeeName__Label" }
            view = View(activity).apply { visibility = View.GONE }
        }
        val form = RadioForm(activity, radioField(), name, nameLabel)

        // Clicking the second button checks OTHER, which both fires the group's callback and
        // updates the dependent views.
        form.button(1).performClick()
        assertEquals("OTHER", form.submitted["payee"])
        assertEquals(View.VISIBLE, name.view.visibility)
        assertEquals(View.VISIBLE, nameLabel.view.visibility)
        assertFalse(name.formField.isIgnoreField)
        assertTrue("a shown required field is validated", name.formField.isValidateIgnoreField)

        // Switching back to SELF reverses every change made by the OTHER click.
        form.button(0).performClick()
        assertEquals("SELF", form.submitted["payee"])
        assertEquals(View.GONE, name.view.visibility)
        assertEquals(View.GONE, nameLabel.view.visibility)
        assertTrue("a hidden field is left out of the request", name.formField.isIgnoreField)
        assertFalse(name.formField.isValidateIgnoreField)
    }

    @Test
    fun radioGroupPreselectsItsDefault() {
        val byDefault = RadioForm(activity, radioField())
        assertTrue("the first option is checked unless the field says otherwise", byDefault.button(0).isChecked)

        // A default position past the two options is not used; the first option is checked, as
        // with no setting.
        val outOfRange = RadioForm(activity, radioField { defaultItemPosition = 5 })
        assertTrue(outOfRange.button(0).isChecked)

        val byValue = RadioForm(activity, radioField { defaultValue = "OTHER" })
        assertFalse(byValue.button(0).isChecked)
        assertTrue("the default value wins over the position", byValue.button(1).isChecked)

        // With preselection off, the group has no checked button, which RadioGroup reports as -1.
        val none = RadioForm(activity, radioField { selectItemByDefaultPosition = false })
        assertEquals(-1, none.group.checkedRadioButtonId)
    }
}
