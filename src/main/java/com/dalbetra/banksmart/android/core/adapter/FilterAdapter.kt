/*
 * [items] is the full list and [shown] is what the RecyclerView draws. Filtering reads [items],
 * and publishResults swaps [shown] and then notifies. The section methods work out their letters
 * from [shown] on every call, so the index bar follows the current filter.
 */
package com.dalbetra.banksmart.android.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R

/**
 * A list of texts to pick from: [getFilter] keeps those containing the typed text (ignoring case),
 * the sections are their first letters (for the alphabet index bar), and a tap hands the text to
 * [listener].
 */
class FilterAdapter(
    private val items: ArrayList<String>,
    private val listener: OnDataSelectedListener
) : RecyclerView.Adapter<FilterAdapter.Holder>(), Filterable, SectionIndexer {

    interface OnDataSelectedListener {
        fun onDataSelected(value: String)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.rowText)!!
    }

    /**
     * Starts as the same list as [items]; filtering only ever puts new lists here and never edits
     * [items].
     */
    private var shown: List<String> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_filter_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val value = shown[position]
        holder.text.text = value
        // The listener captures the value bound here, so a recycled holder reports its current
        // row.
        holder.itemView.setOnClickListener { listener.onDataSelected(value) }
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString().orEmpty()
            val found = if (text.isEmpty()) ArrayList(items) else items.filter { it.contains(text, ignoreCase = true) }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // A results value that is not a list falls back to the full [items].
            shown = (results.values as? List<String>) ?: items
            notifyDataSetChanged()
        }
    }

    private fun sectionList(): List<String> =
        shown.mapNotNull { it.firstOrNull()?.uppercaseChar()?.toString() }.distinct()

    override fun getSections(): Array<Any> = sectionList().toTypedArray()

    override fun getPositionForSection(sectionIndex: Int): Int {
        val section = sectionList().getOrNull(sectionIndex) ?: return 0
        // The first row starting with the section's letter, or 0 when no row does or the index is
        // out of range.
        return shown.indexOfFirst { it.startsWith(section, ignoreCase = true) }.coerceAtLeast(0)
    }

    override fun getSectionForPosition(position: Int): Int {
        val letter = shown.getOrNull(position)?.firstOrNull()?.uppercaseChar()?.toString() ?: return 0
        // A bad position or a row with an empty string maps to section 0.
        return sectionList().indexOf(letter).coerceAtLeast(0)
    }
}
