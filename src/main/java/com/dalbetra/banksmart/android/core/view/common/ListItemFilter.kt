package com.dalbetra.banksmart.android.core.view.common

import android.widget.Filter
import java.util.Locale

/**
 * Filters a list by the text the user types: the text is trimmed and lowercased (Locale.ROOT),
 * each item is kept when [FilterCallback.getPredicate] accepts it, and the kept items are
 * published. Empty text keeps every item. The list itself is never changed.
 */
class ListItemFilter<T>(
    private val items: List<T>,
    private val callback: FilterCallback<T>
) : Filter() {

    interface FilterCallback<T> {
        fun getPredicate(item: T, pattern: String): Boolean
        fun publishResults(items: List<T>)
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val pattern = constraint?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val kept = if (pattern.isEmpty()) items.toList()
        else items.filter { callback.getPredicate(it, pattern) }
        return FilterResults().apply {
            values = kept
            count = kept.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        callback.publishResults((results?.values as? List<T>) ?: items.toList())
    }
}
