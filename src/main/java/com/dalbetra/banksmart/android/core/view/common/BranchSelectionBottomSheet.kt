/*
 * Shows a searchable list of public branches in a bottom sheet and reports the tapped one through
 * a listener. The base sheet obtains the content view from getLayoutView, which creates the
 * binding, and setupViews then wires the adapter, the data observer and the search filter. The
 * full list lives in branches, which is shared by the adapter setup, the observer and the filter.
 * The view model fills it, and each search keystroke narrows what the adapter shows without
 * changing that list.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.LayoutBranchSelectionBottomSheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowBranchNameBinding
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.vm.branches.BranchesVm
import org.koin.android.ext.android.inject

/**
 * Bottom sheet listing public branches with a search box; the listener receives the tapped branch
 * after the sheet is dismissed. A sheet re-created by the system takes the listener from its parent
 * when the parent is one, else a tap only dismisses it.
 */
class BranchSelectionBottomSheet() : BaseBottomSheet() {

    constructor(listener: SelectionListener) : this() {
        this.listener = listener
    }

    /**
     * The getter checks the parent fragment when there is one, and the activity only when there is
     * no parent fragment. If the parent fragment does not implement the interface, the result is
     * null even when the activity does.
     */
    private var listener: SelectionListener? = null
        get() = field ?: (parentFragment ?: activity) as? SelectionListener

    fun interface SelectionListener {
        fun onItemSelected(item: BranchDetail)
    }

    private var binding: LayoutBranchSelectionBottomSheetBinding? = null
    private var adapter: GenericRecyclerAdapter<BranchDetail, RowBranchNameBinding>? = null
    /**
     * Holds every fetched branch. The filter always searches this list, not the rows currently
     * shown.
     */
    private val branches = mutableListOf<BranchDetail>()
    override fun getTitleRes(): String = getString(R.string.title_bottomsheet_select_nearest_branch)

    private val branchesVm: BranchesVm by inject()

    /**
     * Shows the empty view whenever the shown list (the full list or a filtered one) has no items.
     */
    private fun handleEmptyList(list: List<BranchDetail>) {
        binding!!.ltBHStBsEmptyView.isVisible = list.isEmpty()
    }

    private fun setupFilter() {
        val filter = ListItemFilter(branches, object : ListItemFilter.FilterCallback<BranchDetail> {
            override fun publishResults(items: List<BranchDetail>) {
                adapter!!.refreshData(items)
                handleEmptyList(items)
            }

            override fun getPredicate(item: BranchDetail, pattern: String): Boolean {
                // Only the branch name is lowercased here, so the match ignores case only if the
                // pattern also arrives lowercase.
                return item.branchName.lowercase().contains(pattern)
            }
        })
        // Filters the branch list as the search text changes
        binding!!.ltBhStBsSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every text change, so deleting the search text filters against the full
                // list again.
                filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    override fun getLayoutView(): View {
        // Inflated with no parent, because the base sheet places the returned root itself.
        binding = LayoutBranchSelectionBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val searchDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_search_24dp, binding!!.ltBhStBsRoot.context.theme)!!
        DrawableCompat.setTint(
            searchDrawable,
            ResourcesCompat.getColor(resources, R.color.material_on_surface_emphasis_medium, binding!!.ltBhStBsRoot.context.theme)
        )
        // Puts the tinted search icon at the start of the search field.
        binding!!.ltBhStBsSearch.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)
        return binding!!.root
    }

    /**
     * Uses binding!!, so getLayoutView must already have run.
     */
    override fun setupViews() {
        binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = GenericRecyclerAdapter(branches, R.layout.row_branch_name) { rowBinding, branch, _ ->
            rowBinding.rwBhNmName.text = branch.branchName
            rowBinding.rwBhNmName.setOnClickListener {
                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss()
                listener?.onItemSelected(branch)
            }
        }
        binding!!.ltBhStBsRecyclerView.adapter = adapter

        branchesVm.branchList.observe(viewLifecycleOwner) {
            // Replaces the backing list before refreshing, so later searches cover the new data.
            branches.clear()
            branches.addAll(it)
            adapter!!.refreshData(it)
            handleEmptyList(it)
        }

        // Runs after the adapter is assigned, because the filter callback uses adapter!!.
        setupFilter()
        setupEditTextExpansion(binding!!.ltBhStBsSearch)
        // The fetch is requested only after the observer is registered, so its result reaches the
        // list.
        branchesVm.fetchPublicBranches()

    }
}
