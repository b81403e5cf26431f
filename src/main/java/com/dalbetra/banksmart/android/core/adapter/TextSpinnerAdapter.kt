/*
 * The base ArrayAdapter inflates and recycles the platform's one-line rows, and each row's text is
 * then replaced with [textOf], so the items need no toString of their own.
 */
package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner of items shown by one line of text each, as [textOf] gives it.
 */
abstract class TextSpinnerAdapter<T>(
    context: Context,
    items: List<T>,
    private val textOf: (T) -> String
) : ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items) {

    init {
        // The open list uses the platform's dropdown row; the closed spinner keeps the
        // simple_spinner_item given to the constructor.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            // A null item shows empty text.
            text = getItem(position)?.let(textOf).orEmpty()
        }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply {
            text = getItem(position)?.let(textOf).orEmpty()
        }
}
