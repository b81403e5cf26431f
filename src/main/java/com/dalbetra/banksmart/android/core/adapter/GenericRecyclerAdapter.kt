package com.dalbetra.banksmart.android.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter for any list: each row is the data-binding layout [layoutId], filled by
 * [callback] with its item.
 */
open class GenericRecyclerAdapter<T, VM : ViewDataBinding>(
    items: List<T>,
    @LayoutRes private val layoutId: Int,
    private val callback: RecyclerCallback<VM, T>
) : RecyclerView.Adapter<GenericRecyclerAdapter.ViewHolder<VM>>() {

    // The caller's list itself until refreshData replaces it: a caller that fills its own list and calls
    // notifyDataSetChanged (SchedulePaymentFragment) sees its rows.
    private var items: List<T> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VM> {
        val binding: VM =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<VM>, position: Int) {
        callback.bindData(holder.binding, items[position], items)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Shows [newItems] in place of the current ones.
     */
    fun refreshData(newItems: List<T>) {
        items = newItems.toList()
        notifyDataSetChanged()
    }

    class ViewHolder<VM : ViewDataBinding>(val binding: VM) : RecyclerView.ViewHolder(binding.root)
}
