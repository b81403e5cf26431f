/*
 * Shows the full list of merchant offers with a search box and a filter menu, on top of
 * MerchantOfferFragment. The filter menu item opens a bottom sheet of the distinct categories
 * found in allOffers. The OfferFilter chosen there narrows allOffers by category, province and
 * district, and the result goes through refreshAdapter. refreshAdapter also copies that result
 * into searchableOffers, so typed text only searches the offers left by the last filter. The text
 * filter finds matches in performFiltering and pushes them to the shared adapter in
 * publishResults.
 */
package com.dalbetra.brarilia.android.promotions.merchantoffer

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferFilter
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.merchant_offer_old.OldMerchantOfferFilterBottomSheet

import java.util.Locale

class ViewAllMerchantOfferFragment : MerchantOfferFragment(), Filterable {

    /**
     * The list the text search runs over; every refreshAdapter call replaces its contents, so it
     * is the last shown list rather than allOffers.
     */
    private var searchableOffers: MutableList<MerchantOffer> = mutableListOf()

    /**
     * The last selection made in the bottom sheet, handed back to the sheet the next time it
     * opens.
     */
    private var mOfferFilter = OfferFilter()

    private val offerFilter = object : Filter() {
        // Matches by lowercase substring of the title, with the query lowercased and trimmed of
        // characters up to space; " Cafe " becomes "cafe" and matches "Blue Cafe Deals". A null or
        // empty query keeps every searchable offer.
        override fun performFiltering(filterable: CharSequence?): FilterResults {
            val categoriesListFiltered: MutableList<MerchantOffer> = ArrayList()
            if (filterable.isNullOrEmpty()) {
                categoriesListFiltered.addAll(searchableOffers)
            } else {
                val charSequence = filterable.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                for (merchantOffer in searchableOffers) {
                    val category = merchantOffer.title.lowercase(Locale.ROOT)
                    if (category.contains(charSequence)) {
                        categoriesListFiltered.add(merchantOffer)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.count = categoriesListFiltered.size
            filterResults.values = categoriesListFiltered
            return filterResults
        }

        override fun publishResults(filterable: CharSequence?, filterResults: FilterResults) {

            // With no matches the adapter gets an empty list and the empty-state view replaces the
            // list.
            if (filterResults.values == null || filterResults.count == 0) {
                genericRecyclerAdapter!!.refreshData(ArrayList())
                handleViewVisibility(ArrayList())

            } else {
                val companyListFiltered: MutableList<MerchantOffer> = ArrayList()
                // The cast holds because performFiltering stores only a MutableList of
                // MerchantOffer in values.
                companyListFiltered.addAll(filterResults.values as List<MerchantOffer>)
                handleViewVisibility(companyListFiltered)
                if (companyListFiltered.isNotEmpty()) {
                    genericRecyclerAdapter!!.refreshData(companyListFiltered)
                }
            }
        }
    }

    /**
     * Each nonzero id adds a condition and all must hold; zero leaves that field unrestricted.
     * With category 3 and both other ids 0, only offers whose categoryId parses to 3 stay. An
     * offer with a null field never equals a nonzero id, so it is dropped.
     */
    private fun filterOffers(offerFilter: OfferFilter) {
        var filteredOffers = allOffers

        if (offerFilter.selectedCategoryId != 0) {
            filteredOffers = filteredOffers.filter { it.categoryId?.toInt() == offerFilter.selectedCategoryId }.toMutableList()
        }

        if (offerFilter.selectedProvinceId != 0) {
            filteredOffers = filteredOffers.filter { it.province?.toIntOrNull() == offerFilter.selectedProvinceId }.toMutableList()
        }

        if (offerFilter.selectedDistrictId != 0) {
            filteredOffers = filteredOffers.filter { it.district?.toInt() == offerFilter.selectedDistrictId }.toMutableList()
        }

        refreshAdapter(filteredOffers)
    }

    /**
     * Keeps exactly one of the list and the empty-state view visible.
     */
    private fun handleViewVisibility(merchantOffers: List<MerchantOffer>) {
        mBinding.rvMerchantOffer.isVisible = merchantOffers.isNotEmpty()
        mBinding.ecvNoMerchantOffer.isVisible = merchantOffers.isEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is not called and the filter item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.filter) {
            val offerCategoryList: MutableList<LabelValue> = mutableListOf()

            // Collects one LabelValue per sector and categoryId pair, skipping ones already
            // present; null values become empty strings.
            allOffers.forEach {
                val labelValue = LabelValue(it.sector.orEmpty(), it.categoryId.orEmpty())
                if(!offerCategoryList.contains(labelValue))
                    offerCategoryList.add(labelValue)
            }

            val filterCategoriesList = offerCategoryList.sortedBy {
                it.label
            }.toMutableList()
            // The callback stores the new selection before applying it, so the next opening of the
            // sheet receives it.
            OldMerchantOfferFilterBottomSheet(filterCategoriesList, mOfferFilter) {
                mOfferFilter = it
                filterOffers(it)
            }.showNow(childFragmentManager, "filter offer")
        }

        // Reports every item as handled, including ones other than the filter.
        return true
    }

    override fun refreshAdapter(merchantOffers: List<MerchantOffer>) {
        handleViewVisibility(merchantOffers)
        genericRecyclerAdapter?.refreshData(merchantOffers)
        // The search source is reset here, so a search after filtering only sees the filtered
        // offers.
        searchableOffers.clear()
        searchableOffers.addAll(merchantOffers)
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.searchoffer.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs the text filter on each keystroke; returning false keeps the SearchView's
                // default handling.
                filter.filter(newText)
                return false
            }
        })
    }

    override fun setupViews() {
        super.setupViews()

        with(mBinding){
            // 16dp on the sides, 4dp on top and no bottom padding.
            clMainContainer.setPadding(Converter.dpToPx(requireContext(), 16), Converter.dpToPx(requireContext(), 4), Converter.dpToPx(requireContext(), 16), 0)
            header.isVisible = false
            searchoffer.isVisible = true
        }

        // Places the list 24 pixels below llHeader, with 12dp converted to pixels as the start and
        // end margins.
        val constraintSet = ConstraintSet()
        constraintSet.run {
            connect(
                mBinding.rvMerchantOffer.id,
                ConstraintSet.TOP,
                mBinding.llHeader.id,
                ConstraintSet.BOTTOM,
                24
            )
            connect(
                mBinding.rvMerchantOffer.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                Converter.dpToPx(requireContext(), 12)
            )
            connect(
                mBinding.rvMerchantOffer.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                Converter.dpToPx(requireContext(), 12)
            )
        }
    }

    /**
     * Exposes the title search to callers through Filterable.
     */
    override fun getFilter(): Filter = offerFilter
}
