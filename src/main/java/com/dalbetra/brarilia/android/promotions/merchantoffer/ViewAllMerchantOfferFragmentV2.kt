/*
 * Shows merchant offers in a three-column grid that can be searched by title, narrowed by
 * category, province and district, and collapsed or expanded with an animated show-more toggle.
 * searchableOffers keeps the whole loaded list, while searchableOffersList is the list handed to
 * the base adapter setup. The collapse and expand steps rewrite that list and call
 * notifyDataSetChanged, whereas search and filter results reach the adapter through refreshData.
 * Collapsing first pins the grid's full height, derives a one-row height, animates down to it and
 * then trims the list to the configured visible count; expanding refills the full list and
 * animates back to the measured full height. The flags isSearchFilter and afterSearchFilter are
 * set by search and filter results, and they decide whether the toggle is shown and which way its
 * next click goes.
 */
package com.dalbetra.brarilia.android.promotions.merchantoffer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferFilter
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.merchant_offer_old.OldMerchantOfferFilterBottomSheet
import java.util.Locale

class ViewAllMerchantOfferFragmentV2 : MerchantOfferFragment(), Filterable {

    /**
     * When true the show-more container is hidden; a non-empty search query sets it, and so does a
     * bottom-sheet filter whose result fits within the visible count.
     */
    private var isSearchFilter = false
    /**
     * Set after a search with an empty query, so the next toggle click expands even if the adapter
     * shows every offer; the click handler clears it after each click.
     */
    private var afterSearchFilter = false

    /**
     * Collapsed grid height in px; zero means the grid has not been collapsed yet, which makes
     * collapseQuickLinks measure it.
     */
    private var originalGridHeight: Int = 0
    /**
     * Expanded grid height in px; zero means the full height is still unknown, which makes
     * expandQuickLinks measure it before animating.
     */
    private var targetGridHeight: Int = 0

    /**
     * Every offer from the latest response or refresh; search, filtering and the bottom-sheet
     * sector list all read from it.
     */
    private val searchableOffers: MutableList<MerchantOffer> = mutableListOf()
    /**
     * Rows handed to the base adapter in setUpAdapter; trimmed to the visible count when collapsed
     * and refilled with every offer when expanded.
     */
    private val searchableOffersList: MutableList<MerchantOffer> = mutableListOf()
    /**
     * Last filter chosen in the bottom sheet, passed back in so the sheet opens with the previous
     * choice.
     */
    private var mOfferFilter = OfferFilter()

    /**
     * Keys that tie each animated value to its PropertyValuesHolder; getAnimator reads them back
     * by these same names.
     */
    private val HEIGHT_PROPERTY = "HEIGHT_PROPERTY"
    private val ANGLE_PROPERTY = "ANGLE_PROPERTY"

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults touches views.
     */
    private val offerFilter: Filter = object : Filter() {
        override fun performFiltering(searchText: CharSequence?): FilterResults {
            val filteredOffer = mutableListOf<MerchantOffer>()
            // A null or empty query keeps every offer, so clearing the search restores the full
            // list.
            if (searchText.isNullOrEmpty()) {
                filteredOffer.addAll(searchableOffers)
            } else {
                // The query is lowercased and stripped of leading and trailing spaces and control
                // characters, but titles are only lowercased. For example, the query " Caf"
                // becomes "caf" and matches the title "Cafe Rio".
                val searchResult = searchText.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                searchableOffers.forEach { merchantOffer ->
                    val title = merchantOffer.title.lowercase(Locale.ROOT)
                    if (title.contains(searchResult)) {
                        filteredOffer.add(merchantOffer)
                    }
                }
            }

            val results = FilterResults()
            results.count = filteredOffer.size
            results.values = filteredOffer
            return results
        }

        override fun publishResults(searchText: CharSequence?, results: FilterResults) {
            // On no match the adapter is emptied and the empty-state view shown. A non-empty query
            // hides the toggle, while an empty query, which only ends up here when there are no
            // offers at all, sets afterSearchFilter instead.
            if (results.values == null || results.count == 0) {
                genericRecyclerAdapter!!.refreshData(mutableListOf())
                handleViewVisibility(mutableListOf())
                if (searchText!!.isNotEmpty()) {
                    isSearchFilter = true
                    afterSearchFilter = false
                } else {
                    isSearchFilter = false
                    afterSearchFilter = true
                }
            } else {
                // Copies the results into a new list before refreshing the adapter; the same flag
                // rules as the no-match branch then apply.
                val searchResult = mutableListOf<MerchantOffer>().apply {
                    addAll(results.values as List<MerchantOffer>)
                }
                handleViewVisibility(searchResult)
                if (searchResult.isNotEmpty()) {
                    genericRecyclerAdapter!!.refreshData(searchResult)

                    if (searchText!!.isNotEmpty()) {
                        isSearchFilter = true
                        afterSearchFilter = false
                    } else {
                        isSearchFilter = false
                        afterSearchFilter = true
                    }
                }
            }
            // Runs after both branches so the show-more container follows the updated
            // isSearchFilter.
            handleToggleVisibility()
        }
    }

    /**
     * Animates height from the expanded value to the collapsed value and the toggle arrow from 180
     * to 0 degrees. It returns the started animator so the caller can attach an end listener.
     */
    private fun collapseLayout(): ValueAnimator {
        val heightHolder =
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, targetGridHeight, originalGridHeight)
        val angleHolder = PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 180, 0)
        return getAnimator(heightHolder, angleHolder).apply { start() }
    }

    private fun collapseQuickLinks() {
        // On the first collapse the current height is taken as the expanded height and pinned into
        // layoutParams, so the animation starts from a fixed value.
        if (originalGridHeight == 0) {
            targetGridHeight = mBinding.rvMerchantOffer.height
            mBinding.rvMerchantOffer.layoutParams.apply {
                height = targetGridHeight
            }.also { mBinding.rvMerchantOffer.layoutParams = it }

            // Collapsed height is the height of a single grid row
            val quickLinkRowCount = run {
                // The row count rounds up, and spanCount comes from the GridLayoutManager set in
                // setupViews.
                val count = mBinding.rvMerchantOffer.adapter!!.itemCount
                val gridCount = (mBinding.rvMerchantOffer.layoutManager as
                        GridLayoutManager).spanCount
                ((count + gridCount - 1) / gridCount).coerceAtLeast(1)
            }
            // The first collapse divides the full height by the row count. With 7 items and 3
            // spans, the count rounds up to 3 rows, so a 600 px grid collapses to 200 px. With no
            // items the count is forced to 1, which also avoids dividing by zero.
            originalGridHeight = mBinding.rvMerchantOffer.height / quickLinkRowCount
            startCollapseLayoutAnimation()
        } else {
            // Later collapses reuse the heights stored on the first pass.
            startCollapseLayoutAnimation()
        }
    }

    /**
     * Reverse of collapseLayout: height grows back to targetGridHeight while the arrow turns to
     * 180 degrees.
     */
    private fun expandLayout() {
        val heightHolder =
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, originalGridHeight, targetGridHeight)
        val angleHolder = PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 0, 180)
        getAnimator(heightHolder, angleHolder).apply {
            start()
        }
    }

    private fun expandQuickLinks() {
        // Only on the first expand, the current collapsed height becomes originalGridHeight,
        // replacing the value derived from the row count.
        if (targetGridHeight == 0) {
            originalGridHeight = mBinding.rvMerchantOffer.height
            mBinding.rvMerchantOffer.layoutParams.apply {
                height = originalGridHeight
            }.also { mBinding.rvMerchantOffer.layoutParams = it }

            //Animation will not start until targetGridHeight is measured
            mBinding.rvMerchantOffer.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Measures at the grid's exact width with unbounded height to get the height
                    // that all rows need, which becomes the expand target.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        mBinding.rvMerchantOffer.width, View.MeasureSpec.EXACTLY
                    )
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    mBinding.rvMerchantOffer.measure(widthSpec, heightSpec)
                    targetGridHeight = mBinding.rvMerchantOffer.measuredHeight

                    // Removed before animating so the measurement and the expansion run only once;
                    // returning true lets this frame draw.
                    mBinding.rvMerchantOffer.viewTreeObserver.removeOnPreDrawListener(this)
                    expandLayout()
                    return true
                }
            })
        } else {
            expandLayout()
        }

        // Runs at once on both paths, so the list holds every offer and the adapter is notified
        // before the pre-draw callback of the first expand fires on a later frame.
        searchableOffersList.clear()
        searchableOffersList.addAll(searchableOffers)
        genericRecyclerAdapter!!.apply {
            notifyDataSetChanged()
        }
    }

    /**
     * Applies each non-zero id of the filter in turn: category, then province, then district,
     * where zero leaves that field unfiltered. A province that is not numeric never matches.
     */
    private fun filterOffers(filter: OfferFilter) {
        var filteredOffers: List<MerchantOffer> = searchableOffers
        if (filter.selectedCategoryId != 0) {
            filteredOffers = filteredOffers.filter { offer ->
                offer.categoryId?.toInt() == filter.selectedCategoryId
            }
        }
        if (filter.selectedProvinceId != 0) {
            filteredOffers = filteredOffers.filter { offer ->
                offer.province?.toIntOrNull() == filter.selectedProvinceId
            }
        }
        if (filter.selectedDistrictId != 0) {
            filteredOffers = filteredOffers.filter { offer ->
                offer.district?.toInt() == filter.selectedDistrictId
            }
        }

        // If the visible count is 6 and 5 offers match, the toggle is hidden because everything
        // already fits. The results go to refreshData and leave searchableOffersList as it is.
        isSearchFilter =
            filteredOffers.size <= ApplicationConfiguration.merchantOfferViewVisibleCount
        handleToggleVisibility()

        genericRecyclerAdapter?.refreshData(filteredOffers)
    }

    /**
     * Builds a 250 ms eased animator that writes the animated height into the grid's layoutParams
     * and the angle into the toggle's rotation on every frame; reassigning layoutParams requests a
     * new layout. Both HEIGHT_PROPERTY and ANGLE_PROPERTY holders must be supplied, because each
     * update reads both and casts them to Int.
     */
    private fun getAnimator(vararg holders: PropertyValuesHolder): ValueAnimator {
        return ValueAnimator.ofPropertyValuesHolder(*holders).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val height = it.getAnimatedValue(HEIGHT_PROPERTY) as Int
                val angle = it.getAnimatedValue(ANGLE_PROPERTY) as Int
                mBinding.rvMerchantOffer.layoutParams.apply {
                    this.height = height
                }.also {
                    mBinding.rvMerchantOffer.layoutParams = it
                }
                mBinding.showMoreToggleButton.rotation = angle.toFloat()
            }
        }
    }

    /**
     * The show-more container is hidden whenever isSearchFilter is true.
     */
    private fun handleToggleVisibility() {
        mBinding.showMoreContainer.isVisible = !(isSearchFilter)
    }

    /**
     * Exactly one of the two views is visible: the grid for a non-empty list, the empty-state view
     * otherwise.
     */
    private fun handleViewVisibility(merchantOffers: List<MerchantOffer>) {
        mBinding.rvMerchantOffer.isVisible = merchantOffers.isNotEmpty()
        mBinding.ecvNoMerchantOffer.isVisible = merchantOffers.isEmpty()
    }

    /**
     * When the adapter holds all totalItems and no empty search just ran, the grid collapses and
     * the label reads show more; otherwise it expands and reads show less. With 10 offers and 10
     * adapter rows it collapses, and with 6 rows it expands.
     */
    private fun setupToggleEventListener(totalItems: Int) {
        if (genericRecyclerAdapter!!.itemCount == totalItems && !afterSearchFilter) {
            collapseQuickLinks()
            mBinding.tvShowMore.text = getString(R.string.prm_lable_show_more)
        } else {
            expandQuickLinks()
            mBinding.tvShowMore.text = getString(R.string.prm_lable_show_less)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the filter action appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
                // Sector choices come from every loaded offer, not just the visible ones, as pairs
                // of sector name and category id with nulls turned into empty strings. Duplicates
                // are skipped by LabelValue's equality, and the list is then sorted by label.
                val labelValues = mutableListOf<LabelValue>()
                searchableOffers.forEach { merchantOffer ->
                    val labelValue = LabelValue(merchantOffer.sector.orEmpty(), merchantOffer.categoryId.orEmpty())
                    if (!labelValues.contains(labelValue)) {
                        labelValues.add(labelValue)
                    }
                }

                val sectorList =
                    labelValues.sortedBy {
                        it.label
                    }.toMutableList()

                // The bottom sheet opens with the last filter; its callback filters first and then
                // stores the choice for the next opening.
                OldMerchantOfferFilterBottomSheet(
                    sectorList,
                    mOfferFilter
                ) { filter ->
                    filterOffers(filter)
                    mOfferFilter = filter
                }.showNow(childFragmentManager, "filter offer")
            }
        }
        // Returns true for every item id, including ones this fragment does not handle.
        return true
    }

    /**
     * Shows the new offers at once through refreshData and stores them in searchableOffers before
     * the backing list is rebuilt.
     */
    override fun refreshAdapter(offers: List<MerchantOffer>) {
        handleViewVisibility(offers)
        genericRecyclerAdapter?.refreshData(offers)
        searchableOffers.clear()
        searchableOffers.addAll(offers)
        // The backing list gets every offer if it already had rows, or else only the first
        // visible-count offers. collapseQuickLinks then trims it again when its animation ends.
        if (searchableOffersList.size > 0) {
            searchableOffersList.clear()
            searchableOffersList.addAll(offers)
        } else {
            searchableOffersList.clear()
            searchableOffersList.addAll(
                searchableOffers.subList(
                    0,
                    minOf(searchableOffers.size, ApplicationConfiguration.merchantOfferViewVisibleCount)
                )
            )
        }

        collapseQuickLinks()
    }

    /**
     * Runs once offers arrive: stores them, replaces the shimmer with the real grid and hides the
     * whole container when there are none.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        searchableOffers.clear()
        searchableOffers.addAll(merchantOfferList)

        searchableOffersList.clear()
        mBinding.rvMerchantOffer.hideShimmerAdapter()
        mBinding.clMainContainer.isVisible = merchantOfferList.isNotEmpty()

        // The backing list starts with every offer, so the grid first lays out at full height.
        if (merchantOfferList.isNotEmpty()) {
            searchableOffersList.addAll(merchantOfferList)
            genericRecyclerAdapter!!.apply {
                notifyDataSetChanged()
            }
            // The full height is measured after the next layout, before shrinking it.
            mBinding.rvMerchantOffer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before collapsing, so later layouts, including the ones the
                    // animation causes, do not trigger another collapse.
                    mBinding.rvMerchantOffer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    collapseQuickLinks()
                }
            })
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.searchoffer.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke starts a new filter pass through getFilter; returning false
                // leaves the SearchView's default handling in place.
                filter.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        // The toggle picks its direction from the full offer count, then clears afterSearchFilter,
        // so only the first click after an empty search is forced to expand.
        mBinding.showMoreToggleButton.setOnClickListener {
            setupToggleEventListener(searchableOffers.size)
            afterSearchFilter = false
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        offerVm.showProgress.observe(viewLifecycleOwner, getShowProgressObs())
    }

    override fun setupViews() {
        mBinding.rvMerchantOffer.showShimmerAdapter()
        mBinding.rvMerchantOffer.setHasFixedSize(true)
        // Three spans; collapseQuickLinks reads this span count to derive the height of one row.
        mBinding.rvMerchantOffer.layoutManager =
            GridLayoutManager(requireContext(), 3)

        // Padding is converted from dp so it scales with screen density.
        mBinding.clMainContainer.setPadding(
            Converter.dpToPx(requireContext(), 16),
            Converter.dpToPx(requireContext(), 4),
            Converter.dpToPx(requireContext(), 16),
            0
        )

        mBinding.header.isVisible = false
        mBinding.searchoffer.isVisible = true

        val constraintSet = ConstraintSet()
        constraintSet.connect(
            mBinding.rvMerchantOffer.id,
            ConstraintSet.TOP,
            mBinding.llHeader.id,
            ConstraintSet.BOTTOM,
            24
        )
        constraintSet.connect(
            mBinding.rvMerchantOffer.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            Converter.dpToPx(requireContext(), 12)
        )
        constraintSet.connect(
            mBinding.rvMerchantOffer.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            Converter.dpToPx(requireContext(), 12)
        )

        // Both flags start false, so the toggle starts visible.
        handleToggleVisibility()
    }

    /**
     * When the collapse animation ends, the backing list is cut to at most
     * merchantOfferViewVisibleCount offers and the adapter is redrawn; an empty searchableOffers
     * leaves it empty. With 20 offers and a count of 6, six remain.
     */
    private fun startCollapseLayoutAnimation() {
        collapseLayout().addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onAnimationEnd(animation: Animator) {
                searchableOffersList.clear()
                if (searchableOffers.isNotEmpty()) {
                    if (searchableOffers.size < ApplicationConfiguration.merchantOfferViewVisibleCount) {
                        searchableOffersList.addAll(searchableOffers)
                    } else {
                        searchableOffersList.addAll(
                            searchableOffers.subList(
                                0, ApplicationConfiguration.merchantOfferViewVisibleCount
                            )
                        )
                    }
                }

                genericRecyclerAdapter!!.apply {
                    notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Returns the one shared offerFilter, so every query from the search box goes through the same
     * instance.
     */
    override fun getFilter(): Filter {
        return offerFilter
    }

    /**
     * Ignores the offers passed in and hands searchableOffersList to the base setup, the list that
     * the collapse and expand steps rewrite before calling notifyDataSetChanged.
     */
    override fun setUpAdapter(offers: List<MerchantOffer>) {
        super.setUpAdapter(searchableOffersList)
    }

}
