/*
 * Wraps the list in an ArrayAdapter that uses the platform's stock spinner layouts. It replaces
 * each row's text with the item's customerActivityType, both in the closed spinner and in its
 * drop-down.
 */
package com.dalbetra.banksmart.android.core.view.type

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType

/**
 * Spinner adapter of the activity-log types: each row shows the type's name.
 */
class CustomerActivityTypeAdapter(context: Context, items: List<CustomerActivityType>) :
    ArrayAdapter<CustomerActivityType>(context, android.R.layout.simple_spinner_item, items) {

    init {
        // Without this, the drop-down rows would reuse the closed spinner's compact layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            // Replaces the toString text that ArrayAdapter sets. A null item leaves the row blank.
            text = getItem(position)?.customerActivityType
        }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply {
            text = getItem(position)?.customerActivityType
        }
}
