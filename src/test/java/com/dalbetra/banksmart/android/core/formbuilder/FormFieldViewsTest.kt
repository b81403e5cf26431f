/*
 * Renders each choice field view from a FormField made by the field helper and drives it as a user
 * would, by checking chips and boxes or clicking views. It then reads back the shared collections
 * the view was given: the chip text map, the lists of FormFieldViews, and the dependent views
 * whose visibility and ignore flags change. Each view receives those collections in its
 * constructor and updates them as choices change, so the assertions read the collections rather
 * than return values. RadioFieldView's two callbacks are left empty, while OptionsFieldView's two
 * are counted and recorded.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.fields.CheckboxFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.ChipFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.RadioFieldView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.card.MaterialCardView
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
 * The choice fields of the form builder: what they record as the value the form submits, and how
 * a choice shows or hides the fields that depend on it.
 */
@RunWith(RobolectricTestRunner::class)
class FormFieldViewsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    /**
     * The label is set to the tag; no case here reads it.
     */
    private fun field(type: Int, tag: String, block: FormField.() -> Unit = {}) = FormField().apply {
        fieldType = type
        this.tag = tag
        label = tag
        block()
    }

    @Test
    fun chipFieldSubmitsTheKeyOfTheCheckedChipOnly() {
        val chipTexts = mutableMapOf<String, String>()
        val views = mutableListOf<FormFieldView>()
        // chipTexts maps the field's tag to the key of the checked chip.
        val group = ChipFieldView(activity, views, mutableMapOf(), chipTexts)
            .render(field(24, "amount") { options = linkedMapOf("500" to "Rs. 500", "1000" to "Rs. 1000") }) as ChipGroup

        assertNull("no chip is checked until the user picks one", chipTexts["amount"])
        (group.getChildAt(1) as Chip).isChecked = true
        assertEquals("1000", chipTexts["amount"])
        (group.getChildAt(0) as Chip).isChecked = true
        assertEquals("single choice: the later pick replaces the earlier one", "500", chipTexts["amount"])
        (group.getChildAt(0) as Chip).isChecked = false
        // Unchecking the only checked chip removes the tag from the map rather than keeping the
        // last key.
        assertNull(chipTexts["amount"])
        // A single FormFieldView is added, for the chip field itself.
        assertEquals(1, views.size)
    }

    @Test
    fun chipFieldPreselectsItsDefaultValue() {
        val chipTexts = mutableMapOf<String, String>()
        ChipFieldView(activity, mutableListOf(), mutableMapOf(), chipTexts)
            .render(field(24, "tenure") { options = linkedMapOf("3" to "3 months", "6" to "6 months"); defaultValue = "6" })
        // The default value is written to the map at render time, before any user action.
        assertEquals("6", chipTexts["tenure"])
    }

    @Test
    fun checkingABoxShowsItsDependentFieldsAndUncheckingHidesAndIgnoresThem() {
        val views = mutableListOf<FormFieldView>()
        val labels = mutableListOf<FormFieldView>()
        val dependent = FormFieldView().apply {
            // ignoreField starts true to match the hidden view, as it would be before the box is
            // checked.
            formField = field(2, "nomineeName") { visibilityParent = "nominee"; ignoreField = true }
            view = View(activity).apply { visibility = View.GONE }
        }
        val dependentLabel = FormFieldView().apply {
            // The label view hangs on the same parent key and is passed in the separate label
            // list.
            formField = field(36, "nomineeNameLabel") { visibilityParent = "nominee" }
            view = View(activity).apply { visibility = View.GONE }
        }
        views.add(dependent)
        labels.add(dependentLabel)
        val checkboxView = CheckboxFieldView(activity, views, labels)
        // The dependents name "nominee", the box's option key, as their visibilityParent, not the
        // field tag "addNominee".
        checkboxView.render(field(13, "addNominee") { options = mapOf("nominee" to "Add a nominee") })
        // render adds the checkbox field's own FormFieldView after the dependent, and single()
        // requires exactly one box for the one option.
        val box = views.last().checkBoxes!!.single()

        box.isChecked = true
        assertEquals(View.VISIBLE, dependent.view.visibility)
        assertEquals(View.VISIBLE, dependentLabel.view.visibility)
        assertFalse("a shown field is submitted", dependent.formField.isIgnoreField)

        box.isChecked = false
        assertEquals(View.GONE, dependent.view.visibility)
        assertEquals(View.GONE, dependentLabel.view.visibility)
        assertTrue("a hidden field is left out of the request", dependent.formField.isIgnoreField)
    }

    @Test
    fun radioFieldWithADefaultPositionPastItsOptionsShowsThemUnchecked() {
        // The same settings are checked with and without the grid orientation.
        for (grid in listOf(false, true)) {
            val views = mutableListOf<FormFieldView>()
            RadioFieldView(activity, views, mutableMapOf(), { _, _, _, _ -> }, { _, _, _, _, _ -> })
                .render(field(14, "gender") {
                    options = linkedMapOf("M" to "Male", "F" to "Female")
                    defaultItemPosition = 3
                    selectItemByDefaultPosition = false
                    isOrientationGrid = grid
                })
            // The buttons are read from the FormFieldView the render added. Neither is checked,
            // since preselection is off and position 3 lies past both options.
            assertEquals(listOf(false, false), views.single().radioButtons!!.map { it.isChecked })
        }
    }

    @Test
    fun optionsFieldSelectsExactlyOneOptionAndReportsItsTag() {
        val collection = mutableListOf<FormFieldView>()
        val options = mutableListOf<FormFieldView>()
        val reported = mutableListOf<String>()
        var changes = 0
        // The fourth argument is counted on each call, and the fifth collects each reported option
        // tag.
        val optionsView = OptionsFieldView(activity, collection, options, mutableMapOf(), { changes++ }, { reported.add(it) })
        optionsView.render(field(20, "payTo") {
            defaultItemPosition = 1
            // Each child field becomes its own option view in the options list, in this order.
            childFields = listOf(field(21, "FT"), field(21, "NPI"))
        })

        assertEquals("the 1-based default position selects the first option", listOf("FT"), reported)
        assertTrue(options[0].formField.isOptionSelected)
        assertFalse(options[1].formField.isOptionSelected)

        // Clicking the second option's view clears the first option's selection and reports the
        // new tag.
        options[1].view.performClick()
        assertEquals(listOf("FT", "NPI"), reported)
        assertFalse(options[0].formField.isOptionSelected)
        assertTrue(options[1].formField.isOptionSelected)
        assertTrue((options[1].view as MaterialCardView).isChecked)
        // Only the click counts as a change: the default selection at render time reported its tag
        // but did not call the change callback.
        assertEquals("a user's pick asks the form to update the dependent fields", 1, changes)
        // collection receives only the field's own view; the option views go to the options list.
        assertEquals(1, collection.size)
    }
}
