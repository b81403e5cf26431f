/*
 * getLayoutView inflates the sheet's own binding. setupViews then fills a vertical list of the
 * options through GenericRecyclerAdapter, setting each row's label and radio state and its tap
 * handling. Because setupViews reads the binding with !!, it must run after getLayoutView has set
 * it.
 */
package com.dalbetra.brarilia.android.settings.base_settings

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.LayoutPreferenceDropdownSelectionBottomSheetBinding
import com.dalbetra.brarilia.android.settings.databinding.RowPreferenceDropdownBinding

/**
 * The choices of one dropdown preference (UserPreferenceFragment), the current value checked;
 * picking one dismisses the sheet and hands the choice to [onSelected].
 */
class PreferenceDropdownSelectionBottomSheet(
    private val onSelected: (LabelValue) -> Unit,
    private val options: List<LabelValue>,
    private val selectedValue: String,
    private val title: String
) : BaseBottomSheet() {

    /**
     * Null until getLayoutView runs; every later use asserts it with !!.
     */
    private var binding: LayoutPreferenceDropdownSelectionBottomSheetBinding? = null

    override fun getLayoutView(): View {
        binding = LayoutPreferenceDropdownSelectionBottomSheetBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        return binding!!.root
    }

    override fun setupViews() {
        binding!!.rvPreferenceDropdown.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvPreferenceDropdown.adapter = GenericRecyclerAdapter(
            options,
            R.layout.row_preference_dropdown
        ) { rowBinding: RowPreferenceDropdownBinding, item: LabelValue, _ ->
            rowBinding.tvLabel.text = item.label
            // Compares values, not labels. Every option whose value equals selectedValue shows
            // checked, and none does when nothing matches.
            rowBinding.rbSelected.isChecked = item.value == selectedValue
            // The row and its radio button share this one listener, so tapping either picks the
            // item. dismiss runs before the callback, so the caller receives the choice with the
            // sheet already closing.
            val choose = View.OnClickListener {
                dismiss()
                onSelected(item)
            }
            rowBinding.root.setOnClickListener(choose)
            rowBinding.rbSelected.setOnClickListener(choose)
        }
    }

    /**
     * Returns the title string given to the constructor.
     */
    override fun getTitleRes(): String = title
}
