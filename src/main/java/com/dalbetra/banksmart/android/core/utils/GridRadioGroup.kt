/*
 * A GridLayout that acts as a radio group. Each CompoundButton added to it gets a click listener
 * that checks that button and unchecks every other checked CompoundButton child. Children of other
 * kinds are laid out but take no part.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.GridLayout

/**
 * Radio buttons laid out in a grid of [setColumnCount] columns; like a RadioGroup, checking one
 * button unchecks the others.
 */
class GridRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is CompoundButton) {
            // setOnClickListener replaces any listener already set on the button, and a listener
            // set on it later replaces this one.
            child.setOnClickListener { checkOnly(child) }
        }
    }

    private fun checkOnly(checked: CompoundButton) {
        for (i in 0 until childCount) {
            val button = getChildAt(i)
            if (button is CompoundButton && button !== checked && button.isChecked) {
                button.isChecked = false
            }
        }
        // Set last, so a click on a button that is already checked still leaves it checked.
        checked.isChecked = true
    }
}
