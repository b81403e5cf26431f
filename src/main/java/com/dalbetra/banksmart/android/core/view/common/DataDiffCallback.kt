package com.dalbetra.banksmart.android.core.view.common

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items by equality: an item is the same and unchanged when it equals the old one.
 */
class DataDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
