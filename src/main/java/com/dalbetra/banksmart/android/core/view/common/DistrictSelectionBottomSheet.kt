/*
 * Shows districts from ProvinceLocationVm in a searchable bottom-sheet list. getLayoutView creates
 * the binding and the search-field icon, and setupViews then relies on that binding being present.
 * setupViews builds the adapter over the shared districts list, wires the view-model observers and
 * the text filter, and requests the data last. Each list the view model emits replaces districts
 * in place, so the adapter and ListItemFilter keep reading the same list object. Filter results
 * only change what the adapter shows.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.LayoutBranchSelectionBottomSheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowBranchNameBinding
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import org.koin.android.ext.android.inject

/**
 * Bottom sheet listing districts with a search box; the picked district is passed to the listener
 * after the sheet is dismissed. A sheet re-created by the system takes the listener from its parent
 * when the parent is one, else a tap only dismisses it.
 */
class DistrictSelectionBottomSheet() : BaseBottomSheet() {

    /**
     * Keeps the listener on this instance only. A system-recreated sheet goes through the
     * no-argument constructor, so its listener comes from the getter's fallback.
     */
    constructor(listener: SelectionListener) : this() {
        this.listener = listener
    }

    /**
     * Prefers the stored listener, then the parent fragment, then the host activity. The safe cast
     * yields null when none of them implements SelectionListener.
     */
    private var listener: SelectionListener? = null
        get() = field ?: (parentFragment ?: activity) as? SelectionListener

    private val provinceLocationVm: ProvinceLocationVm by inject()
    private var adapter: GenericRecyclerAdapter<District, RowBranchNameBinding>? = null
    private var binding: LayoutBranchSelectionBottomSheetBinding? = null

    /**
     * Master list handed to both the adapter and the filter. It is cleared and refilled rather
     * than reassigned so that both keep the same reference.
     */
    private val districts = mutableListOf<District>()

    /**
     * Called for both the full list and filtered results, so a search with no matches also shows
     * the empty view.
     */
    private fun handleEmptyList(list: List<District>) {
        binding!!.ltBHStBsEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupFilter() {
        val itemFilter = ListItemFilter(districts, object : ListItemFilter.FilterCallback<District> {
            override fun getPredicate(item: District, pattern: String): Boolean {
                // Only the name is lowercased before the substring test, so "Colombo" matches the
                // pattern "lomb" but not "Lomb".
                return item.districtName.lowercase().contains(pattern)
            }

            override fun publishResults(items: List<District>) {
                // Only the adapter's data is replaced, so districts stays the full source for the
                // next search.
                adapter!!.refreshData(items)
                handleEmptyList(items)
            }
        })
        binding!!.ltBhStBsSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change re-runs the filter on the whole current text, not on the
                // delta.
                itemFilter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun getLayoutView(): View {
        binding = LayoutBranchSelectionBottomSheetBinding.inflate(
            LayoutInflater.from(
                requireContext()
            ), null, false
        )
        // Loads the search icon from the sheet's theme; the non-null assertion throws if the
        // drawable cannot be resolved.
        val drawableSearch = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_search_24dp,
            binding!!.ltBhStBsRoot.context.theme
        )!!
        DrawableCompat.setTint(
            drawableSearch, ResourcesCompat.getColor(
                resources,
                R.color.material_on_surface_emphasis_medium,
                binding!!.ltBhStBsRoot.context.theme
            )
        )
        // Places the tinted icon at the start of the search field at its intrinsic size.
        binding!!.ltBhStBsSearch.setCompoundDrawablesWithIntrinsicBounds(
            drawableSearch,
            null,
            null,
            null
        )
        return binding!!.root
    }

    override fun setupViews() {
        binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter =
            GenericRecyclerAdapter<District, RowBranchNameBinding>(
                districts,
                R.layout.row_branch_name
            ) { binding, district, _ ->
                binding.rwBhNmName.text = district.districtName
                // Dismisses first and then notifies, so the listener runs after the sheet has
                // started closing.
                binding.rwBhNmName.setOnClickListener {
                    this.dismiss()
                    listener?.onItemSelected(district)
                }
            }
        binding!!.ltBhStBsRecyclerView.adapter = adapter

        // Bound to the view lifecycle, so emissions stop once the sheet's view is destroyed.
        provinceLocationVm.districts.observe(viewLifecycleOwner) {
            districts.clear()
            districts.addAll(it)
            adapter!!.refreshData(it)
            handleEmptyList(it)
        }

        provinceLocationVm.error.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it!!.message)
        }
        setupFilter()
        binding!!.ltBhStBsSearch.setupEditTextExpansion()
        // Called after the observers are attached so the result is delivered to them.
        provinceLocationVm.fetchDistricts()
    }

    override fun getTitleRes(): String {
        return getString(R.string.title_bottomsheet_select_ditrict)
    }

    fun interface SelectionListener {
        fun onItemSelected(district: District)
    }
}
