/*
 * Renders a list whose rows can use different layouts, chosen per position. The mapper turns a
 * position into a view type, and that view type is used as an index into both layouts and
 * renderer. For example, with two layouts, a mapper returning 1 for position 5 inflates layouts[1]
 * and renders that row with renderer[1]. Row changes are diffed by DataDiffCallback.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DataStatusListAdapter<T : Any> constructor(
    private val layouts: List<Int>,
    private val mapper: (position: Int) -> Int,
    private val renderer: List<(ViewDataBinding, T) -> Unit>
) : ListAdapter<T, RecyclerView.ViewHolder>(DataDiffCallback()) {

    init {
        // Ensures every view type index that is valid for layouts is also valid for renderer.
        if (layouts.size != renderer.size) {
            throw IllegalArgumentException("layouts and renderer size should be same, layouts: ${layouts.size}, renderers: ${renderer.size}")
        }
    }

    inner class DataStatusViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the inflated layout is not a data binding layout.
         */
        val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(view)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        renderer[holder.itemViewType](
            (holder as DataStatusListAdapter<T>.DataStatusViewHolder).binding,
            getItem(position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(layouts[viewType], parent, false)
        return DataStatusViewHolder(view)
    }

    /**
     * The mapper receives only the position, and it must return a value from 0 to layouts.size -
     * 1.
     */
    override fun getItemViewType(position: Int): Int = mapper(position)

}
