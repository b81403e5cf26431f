/*
 * Shows bank branches in a list ordered by DistanceComparator and lets the user narrow it by
 * province, then by district. After the view is created the fragment asks BranchesVm to load
 * branches together with provinces; when provinceBranchDistance emits, the observer stores the
 * province list, the district map and the full branch list, then builds the adapter. Picking a
 * province or district calls updateList, which filters the stored list, re-sorts it and refreshes
 * the adapter. Tapping a row opens map directions to that branch, and the refresh icon spins while
 * fetchingData is true.
 */
package com.dalbetra.brarilia.android.location.fragment.branches

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.banksmart.android.core.view.common.BranchSelectionBottomSheet
import com.dalbetra.banksmart.android.core.view.common.ItemSelectionBottomSheetFragment
import com.dalbetra.brarilia.android.location.DistanceComparator
import com.dalbetra.brarilia.android.location.R
import com.dalbetra.brarilia.android.location.databinding.FragmentBranchesBinding
import com.dalbetra.brarilia.android.location.databinding.RowBranchesBinding
import org.koin.android.ext.android.inject
import java.util.Collections

class BranchesFragment : BaseFragment<FragmentBranchesBinding>() {

    /**
     * Resolved lazily from Koin on first access, so the same view model instance is bound to the
     * layout, observed and asked to load.
     */
    private val branchesVm by inject<BranchesVm>()
    /**
     * Stays null until the first provinceBranchDistance emission; until then updateList cannot
     * refresh rows but still updates hasData.
     */
    private var adapter: GenericRecyclerAdapter<BranchDistance, RowBranchesBinding>? = null

    companion object {
        fun getInstance(): BranchesFragment {
            return BranchesFragment()
        }
    }

    /**
     * These three fields are filled only by the provinceBranchDistance observer; before that the
     * selectors do nothing and updateList finds no branches.
     */
    private var provinceList: List<LabelValue>? = null
    private var districtListMap: Map<String, List<LabelValue>>? = null
    private var branchDistanceList: List<BranchDistance>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_branches
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = branchesVm
        mBinding.lifecycleOwner = this
        // Registers the view model as an observer of this fragment's lifecycle, so it receives its
        // lifecycle events.
        lifecycle.addObserver(branchesVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        branchesVm.getBranchesAndProvince()
    }

    override fun setupViews() {
        mBinding.rvBranches.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvBranches.setHasFixedSize(true)
    }

    override fun setupEventListeners() {
        // Local state shared by both click listeners: the province listener writes it and the
        // district listener reads it to choose that province's districts.
        var selectedProvince = ""
        mBinding.provinceEditText.setOnClickListener {
            provinceList?.let {
                // An empty province list shows no sheet.
                if (it.isEmpty()) return@let

                ItemSelectionBottomSheetFragment("Select Province",
                    it,
                    listener = { it1 ->
                        mBinding.provinceEditText.setText(it1.label)
                        mBinding.districtEditText.setText("")
                        selectedProvince = it1.value
                        updateList(selectedProvince.toInt(), null)
                    })
                    .showNow(childFragmentManager, BranchSelectionBottomSheet::class.java.simpleName)
            }
        }

        mBinding.districtEditText.setOnClickListener {
            districtListMap?.let {
                // Choosing a district requires a province first; with no province chosen the click
                // is ignored.
                if (it.isEmpty() || selectedProvince.isEmpty()) return@setOnClickListener
                ItemSelectionBottomSheetFragment("Select District",
                    it[selectedProvince]!!,
                    listener = { label ->
                        mBinding.districtEditText.setText(label.label)
                        updateList(selectedProvince.toInt(), label.value.toInt())
                    })
                    .showNow(childFragmentManager, BranchSelectionBottomSheet::class.java.simpleName)
            }
        }
    }

    override fun setupObservers() {
        branchesVm.provinceBranchDistance.observe(this, Observer {
            // Sorted once here so the initial list uses the same order as the lists built in
            // updateList.
            Collections.sort(it.distanceList, DistanceComparator())
            provinceList = it.provinceList
            districtListMap = it.districtMap
            branchDistanceList = it.distanceList

            // The adapter is rebuilt on every emission, which replaces any earlier filtered
            // contents with the full list.
            adapter =
                GenericRecyclerAdapter<BranchDistance, RowBranchesBinding>(it.distanceList,
                    R.layout.row_branches) { binding, data, list ->
                    binding.vm = RowBranchesVm(data)
                    // The tapped row is matched by comparing its displayed location text with each
                    // branch's location, and every branch that matches launches a directions view
                    // to its latitude and longitude.
                    binding.itemContainer.setOnClickListener {
                        (list as List<BranchDistance>).forEach { distance ->
                            if (binding.tvBankLocation.text == distance.branchDetail.location) {
                                val uri = distance.branchDetail
                                val intent = Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?daddr=" + uri.getLatitude() + "," + uri.getLongitude()))
                                requireContext().startActivity(intent)
                            }
                        }
                    }
                }
            mBinding.rvBranches.adapter = adapter
        })

        branchesVm.fetchingData.observe(this, getFetchingDataObs())
    }

    /**
     * With districtId null, it keeps every branch in provinceId; otherwise it keeps only branches
     * matching both. For example, (3, null) keeps all branches of province 3, while (3, 7) keeps
     * only district 7 within province 3.
     */
    fun updateList(provinceId: Int?, districtId: Int?) {
        val updatedList: ArrayList<BranchDistance> = ArrayList()
        if (branchDistanceList != null) {
            if (districtId != null) {
                branchDistanceList!!.forEach {
                    if (provinceId == it.branchDetail.provinceId) {
                        if (districtId == it.branchDetail.districtId) {
                            updatedList.add(it)
                        }
                    }
                }
            } else {
                branchDistanceList!!.forEach {
                    if (provinceId == it.branchDetail.provinceId) {
                        updatedList.add(it)
                    }
                }
            }
        }

        Collections.sort(updatedList, DistanceComparator())
        adapter?.refreshData(updatedList)
        // Views bound to hasData can then show whether the current filter matched any branch.
        branchesVm.hasData.value = updatedList.isNotEmpty()
    }

    /**
     * Called while a load is running; it spins the refresh icon until fetchingDataFinished stops
     * it.
     */
    override fun fetchingData() {
        AnimationUtils(requireContext()).rotateView(mBinding.ivRefresh)
    }

    override fun fetchingDataFinished() {
        AnimationUtils(requireContext()).stopRotate(mBinding.ivRefresh)
    }
}
