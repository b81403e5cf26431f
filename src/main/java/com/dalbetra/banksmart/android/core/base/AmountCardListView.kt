/*
 * Builds a RecyclerView in code for the caller to place. It has a horizontal LinearLayoutManager
 * and an inner adapter that turns each entry of [amounts] into an outlined MaterialButton. Nothing
 * here changes [amounts] or notifies the adapter, so the cards are fixed once built.
 */
package com.dalbetra.banksmart.android.core.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.button.MaterialButton

/**
 * A horizontal row of amount cards under an amount field; tapping a card reports its label and
 * value to the caller.
 */
class AmountCardListView(
    context: Context,
    private val amounts: List<LabelValue>,
    private val onAmountSelected: (LabelValue) -> Unit
) {
    val listView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = AmountAdapter()
    }

    private inner class AmountHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button)

    /**
     * This is an inner class so that it can read [amounts] and call [onAmountSelected] of the view
     * that holds it.
     */
    private inner class AmountAdapter : RecyclerView.Adapter<AmountHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountHolder {
            val button = MaterialButton(parent.context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
            button.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = Converter.dpToPx(parent.context, 8) }
            return AmountHolder(button)
        }

        override fun onBindViewHolder(holder: AmountHolder, position: Int) {
            val amount = amounts[position]
            holder.button.text = amount.label
            // Each bind sets a new listener that captures this position's amount, so a recycled
            // button reports its current card.
            holder.button.setOnClickListener { onAmountSelected(amount) }
        }

        override fun getItemCount(): Int = amounts.size
    }
}
