/*
 * Runs the checks in FormBuilderValidationUtils on text fields built in code. Each FormFieldView
 * holds a FormField configured per case and a NoChangingBackgroundTextInputLayout wrapping a
 * TextInputEditText with the text under test. isFormFieldValid and isExtraFormFieldValid return
 * the result and put a failing check's message on the layout as its error. realTimeValidateField
 * instead acts on the edit text as the user types. The messages come from the resources registered
 * with AppResources in setUp, so that call must run before any check.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The checks a text field of a form runs before the form is submitted: required value, amount
 * rules, range, pattern, minimum length and amount step; each failing check puts its message on the
 * field.
 */
@RunWith(RobolectricTestRunner::class)
class FormFieldValidationTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // What BaseActivity does when it attaches: the form checks read their messages from these.
        AppResources.setResources(activity.resources)
    }

    private fun textField(text: String, block: FormField.() -> Unit): FormFieldView {
        val layout = NoChangingBackgroundTextInputLayout(activity)
        // Adding the edit text as a child makes it the layout's editText, which the dot case reads
        // back.
        layout.addView(TextInputEditText(layout.context).apply { setText(text) })
        return FormFieldView().apply {
            formField = FormField().apply(block)
            view = layout
        }
    }

    /**
     * Null when no check has set an error, which is what the passing cases expect.
     */
    private fun FormFieldView.error() = (view as NoChangingBackgroundTextInputLayout).error?.toString()

    @Test
    fun requiredFieldNeedsAValueOtherThanBlanks() {
        // The message lowers the label after its first letter: "ACCOUNT NAME" becomes "Account
        // name is required".
        val blank = textField("   ") { label = "ACCOUNT NAME"; isRequired = true; fieldType = 2 }
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(blank, false))
        assertEquals("Account name is required", blank.error())

        // Surrounding spaces are allowed as long as some non-blank text remains.
        val filled = textField(" Ram ") { label = "Account name"; isRequired = true; fieldType = 2 }
        assertTrue(FormBuilderValidationUtils.isFormFieldValid(filled, false))
        assertNull(filled.error())

        // Empty and not required passes, since no other rule is set on this field.
        val optional = textField("") { label = "Remarks"; fieldType = 3 }
        assertTrue(FormBuilderValidationUtils.isFormFieldValid(optional, false))
    }

    @Test
    fun amountFieldTakesWholeAmountsWithinItsLimits() {
        fun amount(text: String) = textField(text) {
            label = "Amount"; tag = "amount"; fieldType = 9; isRequired = true; minValue = 10.0; maxValue = 5000.0
        }
        // "0" is also below the minimum of 10, yet its message is "Invalid Amount", so the amount
        // check comes before the range check.
        for (bad in listOf("0", "12.5", ".")) {
            val field = amount(bad)
            assertFalse(bad, FormBuilderValidationUtils.isFormFieldValid(field, false))
            assertEquals("Invalid Amount", field.error())
        }
        val low = amount("5")
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(low, false))
        // The limits appear in the message as doubles, hence "10.0" and "5000.0".
        assertEquals("Amount cannot be less than 10.0", low.error())
        val high = amount("6000")
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(high, false))
        assertEquals("Amount cannot be greater than 5000.0", high.error())
        // 2500 is a whole number between 10 and 5000, so it passes with no error.
        assertTrue(FormBuilderValidationUtils.isFormFieldValid(amount("2500"), false))
    }

    @Test
    fun optionalNumberWithLimitsMayBeLeftEmpty() {
        // The limits are skipped for an empty field that is not required.
        val units = textField("") { label = "Units"; fieldType = 9; minValue = 10.0; maxValue = 500.0 }
        assertTrue(FormBuilderValidationUtils.isFormFieldValid(units, false))
        assertNull(units.error())
    }

    @Test
    fun aSecondDotTypedIntoAnAmountIsDropped() {
        val field = textField("100.5") { label = "Amount"; tag = "amount"; fieldType = 9; maxDecimalDigits = 2 }
        // realTimeValidateField must run before the append, because it is what changes how the
        // edit text takes typed input.
        FormBuilderValidationUtils.realTimeValidateField(field)
        val input = (field.view as NoChangingBackgroundTextInputLayout).editText!!
        // The text already has a dot, so appending another leaves "100.5" unchanged.
        input.append(".")
        assertEquals("100.5", input.text.toString())
    }

    @Test
    fun rangeMessageFromTheFormWinsOverTheDefault() {
        val field = textField("1") {
            // Only minValue is set; 1 is below it, and validatorMessage replaces the default range
            // message.
            label = "Units"; fieldType = 9; minValue = 10.0; validatorMessage = "Buy at least 10 units"
        }
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(field, false))
        assertEquals("Buy at least 10 units", field.error())
    }

    @Test
    fun patternIsCheckedForRequiredOrFilledFieldsOnly() {
        // Seven digits do not match the mobile pattern; as with the required message, the label is
        // lowered after its first letter.
        val mobile = textField("9812345") { label = "Mobile Number"; fieldType = 8; pattern = FormConfig.REGEX_MOBILE; isRequired = true }
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(mobile, false))
        assertEquals("Invalid Mobile number", mobile.error())

        assertTrue(FormBuilderValidationUtils.isFormFieldValid(
            textField("9841234567") { label = "Mobile Number"; fieldType = 8; pattern = FormConfig.REGEX_MOBILE; isRequired = true }, false))
        assertTrue("an empty optional field skips its pattern", FormBuilderValidationUtils.isFormFieldValid(
            textField("") { label = "Email"; fieldType = 2; pattern = FormConfig.EMAIL }, false))

        // validatorMessage replaces the pattern's default message when the pattern fails.
        val email = textField("ram@") { label = "Email"; fieldType = 2; pattern = FormConfig.EMAIL; validatorMessage = "Enter a valid email address" }
        assertFalse(FormBuilderValidationUtils.isFormFieldValid(email, false))
        assertEquals("Enter a valid email address", email.error())
    }

    @Test
    fun extraChecksCoverMinimumLengthAndAmountStep() {
        // Two characters against a minimum length of 3 fail, while "rent" passes.
        val remarks = textField("ok") { label = "Remarks"; tag = "remarks"; fieldType = 3; minLength = 3 }
        assertFalse(FormBuilderValidationUtils.isExtraFormFieldValid(remarks, false))
        assertTrue(FormBuilderValidationUtils.isExtraFormFieldValid(
            textField("rent") { label = "Remarks"; tag = "remarks"; fieldType = 3; minLength = 3 }, false))

        fun stepped(text: String) = textField(text) {
            label = "Amount"; tag = "amount"; fieldType = 9; minValue = 100.0; maxValue = 10000.0; amountStep = 100.0
            // The same validatorMessage is what a failed step check shows.
            validatorMessage = "Amount must be a multiple of 100"
        }
        // 250 lies within 100 to 10000 but is not a multiple of 100, so only the step check fails;
        // 300 passes.
        val off = stepped("250")
        assertFalse(FormBuilderValidationUtils.isExtraFormFieldValid(off, false))
        assertEquals("Amount must be a multiple of 100", off.error())
        assertTrue(FormBuilderValidationUtils.isExtraFormFieldValid(stepped("300"), false))
    }
}
