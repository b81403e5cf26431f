/*
 * Fills a bottom sheet with a RecyclerView built in code and returned from getLayoutView.
 * setupViews then gives it a vertical layout, divider lines and a GenericRecyclerAdapter over
 * row_item_label that shows each item's label and makes the row clickable.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.RowItemLabelBinding
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * A sheet titled [title] listing [items] by their labels; tapping one hands it to [listener] and
 * closes the sheet.
 */
class ItemSelectionBottomSheetFragment(
    private val title: String,
    private val items: List<LabelValue>,
    private val listener: SelectionListener
) : BaseBottomSheet() {

    fun interface SelectionListener {
        fun onItemSelected(item: LabelValue)
    }

    /**
     * This is assigned only in getLayoutView. setupViews reads it, so it must run after
     * getLayoutView, or the lateinit access throws.
     */
    private lateinit var recyclerView: RecyclerView

    override fun getTitleRes(): String = title

    override fun getLayoutView(): View {
        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return recyclerView
    }

    override fun setupViews() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With its default setting, the decorator draws a line under every row except the last.
        recyclerView.addItemDecoration(ListItemDecorator(requireContext()))
        recyclerView.adapter = GenericRecyclerAdapter<LabelValue, RowItemLabelBinding>(
            items,
            R.layout.row_item_label
        ) { binding, item, _ ->
            binding.tvLabel.text = item.label
            // The listener is set again each time a row is bound, so a recycled row always reports
            // the item it now shows. The item is handed over before the sheet is dismissed.
            binding.root.setOnClickListener {
                listener.onItemSelected(item)
                dismiss()
            }
        }
    }
}
