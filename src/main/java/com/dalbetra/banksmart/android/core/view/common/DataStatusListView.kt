package com.dalbetra.banksmart.android.core.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import com.dalbetra.banksmart.android.core.databinding.LayoutDataStatusListViewBinding

/**
 * A list that shows its data's status (ListStatusData): a progress while loading, the error's message with a
 * retry button, the empty title and description when loaded with no items, else the items in its recycler view,
 * whose adapter (a ListAdapter such as DataStatusListAdapter) the screen sets.
 */
class DataStatusListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: LayoutDataStatusListViewBinding =
        LayoutDataStatusListViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        show(ListStatusData<Any>(ListStatusData.Status.LOADING))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> submitList(data: ListStatusData<T>) {
        show(data)
        (binding.ltDslRecyclerView.adapter as? ListAdapter<T, *>)?.submitList(data.items)
    }

    private fun show(data: ListStatusData<*>) {
        with(binding) {
            ltDslProgress.isVisible = data.status == ListStatusData.Status.LOADING
            ltDslError.isVisible = data.status == ListStatusData.Status.ERROR
            ltDslErrorMessage.text = data.message
            ltDslEmpty.isVisible = data.status == ListStatusData.Status.LOADED && data.items.isEmpty()
            ltDslRecyclerView.isVisible = data.status == ListStatusData.Status.LOADED && data.items.isNotEmpty()
        }
    }
}
