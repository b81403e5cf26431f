/*
 * Shows ATMs in a list ordered by DistanceComparator and lets the user narrow it by province, then
 * district, picked from bottom sheets. After the view is created it asks AtmVm to load ATMs
 * together with province and district options. The provinceAtmDistance observer caches those lists
 * and builds the adapter. Each selection then calls updateList, which filters the cached full list
 * and pushes the result into the adapter. Province and district lookups are keyed by the selected
 * province value, which is kept in a local variable shared by both click listeners.
 */
package com.dalbetra.brarilia.android.location.fragment.atm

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
import com.dalbetra.brarilia.android.location.databinding.FragmentAtmBinding
import com.dalbetra.brarilia.android.location.databinding.RowBranchesBinding
import com.dalbetra.brarilia.android.location.fragment.branches.RowBranchesVm
import org.koin.android.ext.android.inject
import java.util.Collections

class AtmFragment : BaseFragment<FragmentAtmBinding>() {

    companion object {
        fun getInstance(): AtmFragment {
            return AtmFragment()
        }
    }

    /**
     * Resolved through Koin on first access, so onCreateView, onViewCreated and setupObservers all
     * use the same view model instance.
     */
    private val atmVm: AtmVm by inject()

    /**
     * Stays null until the first successful load. updateList reaches it through a safe call, so
     * filtering before then only updates hasData.
     */
    private var adapter: GenericRecyclerAdapter<BranchDistance, RowBranchesBinding>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_atm
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the view model with this fragment as lifecycle owner lets layout expressions
        // follow atmVm's LiveData while the fragment is active.
        mBinding.vm = atmVm
        mBinding.lifecycleOwner = this
        // Registers atmVm on the fragment lifecycle, so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(atmVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the load. The list is filled later, when provinceAtmDistance emits to the
        // observer registered in setupObservers.
        atmVm.getAtmAndProvince()
    }

    override fun setupEventListeners() {
        // Holds the chosen province's value string and is captured by both listeners. Empty means
        // no province has been chosen yet, and that keeps the district sheet closed.
        var selectedProvince = ""
        mBinding.provinceEditText.setOnClickListener {
            // The sheet opens only after a successful load has filled provinceList.
            if (!provinceList.isNullOrEmpty()) {
                ItemSelectionBottomSheetFragment("Select Province", provinceList!!,
                        ItemSelectionBottomSheetFragment.SelectionListener {
                            mBinding.provinceEditText.setText(it.label)
                            // Clears the district because it belonged to the previous province,
                            // and the matching updateList call filters by province alone.
                            mBinding.districtEditText.setText("")
                            selectedProvince = it.value
                            // The value string is parsed as an Int. For example, "3" keeps only
                            // ATMs whose provinceId is 3.
                            updateList(it.value.toInt(), null)
                        })
                        .showNow(childFragmentManager, BranchSelectionBottomSheet::class.java.simpleName)
            }
        }

        mBinding.districtEditText.setOnClickListener {
            // The district options come from districtListMap under the currently selected province
            // value.
            if (!districtListMap.isNullOrEmpty() && selectedProvince.isNotEmpty()) {
                ItemSelectionBottomSheetFragment("Select District",
                        districtListMap!![selectedProvince]!!,
                        ItemSelectionBottomSheetFragment.SelectionListener {
                            mBinding.districtEditText.setText(it.label)
                            // Filters by both ids. The province comes from the earlier province
                            // selection, not from this sheet.
                            updateList(selectedProvince.toInt(), it.value.toInt())
                        })
                        .showNow(childFragmentManager, BranchSelectionBottomSheet::class.java.simpleName)
            }
        }
    }

    override fun setupObservers() {
        atmVm.provinceAtmDistance.observe(this, Observer {
            if (it.isSuccess) {
                // Caches the lists used by the selection sheets and by updateList.
                provinceList = it.provinceList
                districtListMap = it.districtMap
                atmDistanceList = it.distanceList

                // Sorted before being handed to the adapter, so the first display is already
                // ordered by DistanceComparator.
                Collections.sort(it.distanceList, DistanceComparator())
                adapter = GenericRecyclerAdapter(
                        it.distanceList,
                        R.layout.row_branches
                ) { binding: RowBranchesBinding, vm, list ->
                    binding.vm = RowBranchesVm(vm)

                    // Finds the clicked item by comparing the row's displayed location text with
                    // each item's location. Every matching item launches a view intent for a maps
                    // URI built from that item's latitude and longitude.
                    binding.itemContainer.setOnClickListener {
                        list.forEach { bd ->
                            if (binding.tvBankLocation.text == bd.branchDetail.location) {
                                val gmmIntentUri = Uri.parse(
                                    "http://maps.google.com/maps?daddr="
                                            + bd.branchDetail.getLatitude() + ","
                                            + bd.branchDetail.getLongitude()
                                )
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                requireContext().startActivity(mapIntent)
                            }
                        }
                    }
                }
                mBinding.rvAtm.adapter = adapter
            }
        })

        // fetchingDataObs is the handler for atmVm.fetchingData. It is separate from the list data
        // above.
        atmVm.fetchingData.observe(this, fetchingDataObs)
    }

    override fun setupViews() {
        mBinding.rvAtm.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvAtm.setHasFixedSize(true)
    }

    /**
     * The full unfiltered list. updateList always filters from this list, not from what the
     * adapter currently shows, so choosing another province widens the list again.
     */
    private var atmDistanceList: List<BranchDistance>? = null
    private var provinceList: List<LabelValue>? = null
    private var districtListMap: Map<String, List<LabelValue>>? = null

    /**
     * With a district, an item must match both provinceId and districtId. With a null district, it
     * only has to match the province. A null province matches only items whose provinceId is null.
     */
    fun updateList(province: Int?, district: Int?) {
        val modifiedList = arrayListOf<BranchDistance>()

        if (district != null) {
            atmDistanceList?.forEach { bd ->
                if (bd.branchDetail.provinceId == province) {
                    if (district == bd.branchDetail.districtId) {
                        modifiedList.add(bd)
                    }
                }
            }
        } else {
            atmDistanceList?.forEach { bd ->
                if (province == bd.branchDetail.provinceId) {
                    modifiedList.add(bd)
                }
            }
        }

        // Re-sorts the filtered subset, because filtering in list order does not guarantee the
        // DistanceComparator order.
        Collections.sort(modifiedList, DistanceComparator())
        adapter?.refreshData(modifiedList)
        // hasData goes false when no ATM matches, for example a district with no ATMs.
        if (modifiedList.isEmpty()) {
            atmVm.hasData.value = false
        } else {
            atmVm.hasData.value = true
        }
    }

    /**
     * Spins the refresh icon while a load is running.
     */
    override fun fetchingData() {
        AnimationUtils(this.requireContext()).rotateView(mBinding.ivRefresh)
    }

    /**
     * Stops the spin that fetchingData started.
     */
    override fun fetchingDataFinished() {
        AnimationUtils(this.requireContext()).stopRotate(mBinding.ivRefresh)
    }
}
