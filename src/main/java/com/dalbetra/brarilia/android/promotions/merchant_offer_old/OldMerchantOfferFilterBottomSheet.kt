/*
 * Shows a bottom sheet where the user picks a category, province and district to filter merchant
 * offers, pre-selecting the ids in the given OfferFilter and reporting the choice through
 * FilterListener. Provinces are requested in onCreate, and their observer builds the province list
 * and one name-sorted list of every district. Picking a province either shows that combined list
 * (position 0) or asks the view model for that province's districts, whose observer then replaces
 * the district spinner. Spinner listeners store the chosen ids, which the apply button packs into
 * a new OfferFilter; id 0 stands for "all" throughout.
 */
package com.dalbetra.brarilia.android.promotions.merchant_offer_old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.dalbetra.banksmart.android.core.adapter.CategorySpinnerAdapter
import com.dalbetra.banksmart.android.core.adapter.DistrictSpinnerAdapter
import com.dalbetra.banksmart.android.core.adapter.ProvinceSpinnerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.OfferFilter
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.MerchantOfferFilterBinding
import org.koin.android.ext.android.inject

class OldMerchantOfferFilterBottomSheet(
    private val categories: List<LabelValue>,
    private val offerFilter: OfferFilter,
    private val filterListener: FilterListener
) : BaseBottomSheet() {

    /**
     * Resolved lazily through Koin, so it is first created in onCreate when fetchProvinces is
     * called.
     */
    private val provinceLocationVm by inject<ProvinceLocationVm>()
    /**
     * Districts of every province, sorted by name, with a synthetic "all" entry (id 0) at index 0;
     * rebuilt on each province emission.
     */
    private var allSortedDistricts = mutableListOf<District>()

    private val provinceList = mutableListOf<Province>()
    /**
     * Must always be the list behind the district spinner's adapter, because the district listener
     * reads the selected district by position from it.
     */
    private var availableDistrictList = mutableListOf<District>()
    private var categoryList = mutableListOf<LabelValue>()

    private var binding: MerchantOfferFilterBinding? = null
    /**
     * Zero means no restriction, matching the "all" entries placed at index 0 of each list.
     */
    private var selectedProvinceId = 0
    private var selectedDistrictId = 0
    private var selectedCategoryId = 0

    override fun getTitleRes(): String = getString(R.string.pm_label_filter_merchants)

    override fun getLayoutView(): View {
        binding = MerchantOfferFilterBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provinceLocationVm.fetchProvinces()
    }

    override fun setupViews() {
        setUpEventListeners()
        setUpObservers()
        categoryList = categories.toMutableList()
        // The "all" category is inserted first with value "0"; every category value is parsed with
        // toInt later, so a non-numeric value would throw.
        categoryList.add(0, LabelValue(getString(R.string.co_all), "0"))
        binding?.spinnerCategories?.adapter = CategorySpinnerAdapter(requireContext(), categoryList)
        // Restores the previous category by matching its numeric value, e.g. selectedCategoryId 5
        // with [all(0), A(3), B(5)] selects index 2; with no match the spinner keeps its default
        // position.
        for (category in categoryList) {
            if (category.value.toInt() == offerFilter.selectedCategoryId) {
                binding?.spinnerCategories?.setSelection(categoryList.indexOf(category))
                break
            }
        }
    }

    private fun setUpEventListeners() {
        binding?.spinnerProvinces?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the synthetic "all" province, which needs no fetch because its
                    // combined district list is already built.
                    when (position) {
                        0 -> {
                            binding?.spinnerDistricts?.adapter =
                                DistrictSpinnerAdapter(requireContext(), allSortedDistricts)
                            availableDistrictList = allSortedDistricts
                        }
                        else -> provinceLocationVm.fetchDistricts(provinceList[position].provinceId.toString())
                    }

                    // Valid because the province adapter is built from provinceList, so positions
                    // line up one to one.
                    selectedProvinceId = provinceList[position].provinceId
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        binding?.spinnerDistricts?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The district listener fires again after each new adapter is set, so the
                    // stored id follows the list currently shown.
                    selectedDistrictId = availableDistrictList[position].districtId
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        binding?.spinnerCategories?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedCategoryId = categoryList[position].value.toInt()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        // Sends the ids chosen so far and closes the sheet.
        binding?.btnApplyFilter?.setOnClickListener {
            filterListener.filter(
                OfferFilter(
                    selectedCategoryId,
                    selectedProvinceId,
                    selectedDistrictId
                )
            )
            dismiss()
        }

        // Reset moves category and province back to "all" and reports an all-zero filter at once,
        // but leaves the sheet open.
        binding?.btnReset?.setOnClickListener {
            binding?.spinnerCategories?.setSelection(0)
            binding?.spinnerProvinces?.setSelection(0)
            filterListener.filter(OfferFilter(0, 0, 0))
        }
    }

    private fun setUpObservers() {
        // The combined district list is built from every province's districts before the province
        // adapter is set, so position 0 has data when its listener fires.
        provinceLocationVm.provinceList.observe(viewLifecycleOwner) { provinces ->
            allSortedDistricts.clear()
            provinces.forEach { province ->
                allSortedDistricts.addAll(province.districts)
            }
            // sortedWith returns a new list, so the field is reassigned and the "all" entry is
            // added to the sorted copy.
            allSortedDistricts = allSortedDistricts.sortedWith { o1, o2 ->
                compareValues(o1.districtName, o2.districtName)
            }.toMutableList()

            allSortedDistricts.add(
                0,
                District(
                    districtId = 0,
                    districtCode = "all",
                    districtName = getString(R.string.co_all)
                )
            )
            availableDistrictList = allSortedDistricts

            // The "all" province carries the combined district list and is placed before the
            // fetched provinces.
            provinceList.add(
                0,
                Province(
                    provinceId = 0,
                    provinceCode = "all",
                    provinceName = getString(R.string.co_all),
                    districts = allSortedDistricts
                )
            )
            provinceList.addAll(provinces)

            binding?.spinnerProvinces?.adapter =
                ProvinceSpinnerAdapter(requireContext(), provinceList)

            // Pre-selects the province from the incoming filter; for a non-zero id this selection
            // starts the district fetch for that province.
            for (province in provinceList) {
                if (province.provinceId == offerFilter.selectedProvinceId) {
                    binding?.spinnerProvinces?.setSelection(provinceList.indexOf(province))
                    break
                }
            }
        }

        // The pair's second element holds the districts; they are copied, sorted by name and given
        // an "all" entry at index 0, like the combined list.
        provinceLocationVm.districtList.observe(viewLifecycleOwner) { districtList ->
            availableDistrictList = ArrayList<District>().also { it.addAll(districtList.second) }
                .sortedWith { o1, o2 -> compareValues(o1.districtName, o2.districtName) }
                .toMutableList()

            availableDistrictList.add(
                0,
                District(
                    districtId = 0,
                    districtCode = "all",
                    districtName = getString(R.string.co_all)
                )
            )

            binding?.spinnerDistricts?.adapter =
                DistrictSpinnerAdapter(requireContext(), availableDistrictList)

            // Restores the incoming district only when it belongs to the province shown; otherwise
            // no selection is set.
            for (district in availableDistrictList) {
                if (district.districtId == offerFilter.selectedDistrictId) {
                    binding?.spinnerDistricts?.setSelection(
                        availableDistrictList.indexOf(
                            district
                        )
                    )
                    break
                }
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface FilterListener {
        fun filter(offerFilter: OfferFilter)
    }

}
