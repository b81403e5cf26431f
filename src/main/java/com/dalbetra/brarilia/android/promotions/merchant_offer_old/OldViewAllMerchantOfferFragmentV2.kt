/*
 * Shows merchant offers in a three-column grid that collapses to one row and expands to its full
 * height with an animated toggle. Users can narrow the offers by a title search or by a
 * bottom-sheet filter. searchableOffers holds every offer last loaded. searchableOffersList is the
 * list handed to the base adapter setup, refilled with either a visible-count prefix or every
 * offer. After each response the grid is filled, laid out, measured and then collapsed, and the
 * measured heights are cached for later toggles. isSearchFilter and afterSearchFilter decide
 * whether the toggle shows and whether a tap collapses or expands the grid.
 */
package com.dalbetra.brarilia.android.promotions.merchant_offer_old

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
import androidx.recyclerview.widget.GridLayoutManager

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferFilter
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.brarilia.android.promotions.R

import java.util.ArrayList

/**
 * Serves title search through Filterable by handing out offerFilter, which the search view drives
 * on each text change.
 */
class OldViewAllMerchantOfferFragmentV2 : OldMerchantOfferFragment(), Filterable {

    /**
     * Start height of an expansion and end height of a collapse, normally one row's height; zero
     * means nothing has been measured yet.
     */
    private var originalGridHeight: Int = 0
    /**
     * Full content height of the grid, used as the end of an expansion and the start of a
     * collapse; zero until first measured.
     */
    private var targetGridHeight: Int = 0

    /**
     * When true the show-more container is hidden; it is set by a non-empty search query or by a
     * filter result that fits in the visible count.
     */
    private var isSearchFilter: Boolean = false
    /**
     * True right after the search text is cleared, which makes the next toggle tap expand even
     * when the adapter already holds every offer.
     */
    private var afterSearchFilter: Boolean = false

    /**
     * Every offer from the last response or refresh; search and the bottom-sheet filter always
     * start from this full list.
     */
    private var searchableOffers: ArrayList<MerchantOffer> = arrayListOf()
    private var searchableOffersList: ArrayList<MerchantOffer> = arrayListOf()

    private var mOfferFilter: OfferFilter = OfferFilter()

    /**
     * Keys shared by the PropertyValuesHolders and the update listener, which reads each animated
     * value back by the same string.
     */
    private val HEIGHT_PROPERTY = "HEIGHT_PROPERTY"
    private val ANGLE_PROPERTY = "ANGLE_PROPERTY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.filter -> {
                // Sectors come from all loaded offers, not the current search or filter result,
                // and contains skips entries already in the list.
                val mSectors = arrayListOf<LabelValue>()
                searchableOffers.forEach {
                    val soltLabelValue = LabelValue(it.sector.orEmpty(), it.categoryId.orEmpty())
                        if (!mSectors.contains(soltLabelValue)){
                            mSectors.add(soltLabelValue)
                        }
                }
                val sortedSectors = mSectors.sortedBy { it.label }
                // The callback applies the chosen filter and then stores it, so the next opening
                // of the sheet receives the last selection.
                OldMerchantOfferFilterBottomSheet(sortedSectors, mOfferFilter) {
                    filterOffers(it)
                    mOfferFilter = it
                }
                    .showNow(childFragmentManager, "filter offer")
            }

        }
        // Returns true for every item, including ids this when does not handle.
        return true
    }

    override fun setupViews() {
        // The shimmer placeholder stays until setupAdapterAfterResponse hides it.
        mBinding.rvMerchantOffer.showShimmerAdapter()
        mBinding.rvMerchantOffer.setHasFixedSize(true)

        // The collapse math in collapseQuickLinks reads this span count to work out rows.
        mBinding.rvMerchantOffer.layoutManager = GridLayoutManager(requireContext(), 3)

        mBinding.clMainContainer.setPadding(
            Converter.dpToPx(requireContext(), 16),
            Converter.dpToPx(requireContext(), 4),
            Converter.dpToPx(requireContext(), 16),
            0
        )

        mBinding.header.visibility = View.GONE
        mBinding.searchoffer.visibility = View.VISIBLE

        run {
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
        }

        // isSearchFilter is still false here, so the toggle starts out visible.
        handleToggleVisibility()
    }

    /**
     * Animates from the full height down to the one-row height while the arrow turns from 180 to 0
     * degrees. The animator is returned so the caller can attach an end listener. That listener
     * still fires, because the animation ends on a later frame.
     */
    private fun collapseLayout(): ValueAnimator {
        val animator = getAnimator(
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, targetGridHeight, originalGridHeight),
            PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 180, 0)
        )
        animator.start()
        return animator
    }

    private fun expandLayout() {
        val animator = getAnimator(
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, originalGridHeight, targetGridHeight),
            PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 0, 180)
        )
        animator.start()
    }

    /**
     * Over 250 ms, each frame writes the animated height into the grid's layout params and the
     * angle into the toggle arrow. The values are cast to Int because both holders are built with
     * ofInt.
     */
    private fun getAnimator(vararg values: PropertyValuesHolder): ValueAnimator {
        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(*values)
        valueAnimator.duration = 250
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val animatedHeight: Int = animation.getAnimatedValue(HEIGHT_PROPERTY) as Int
            val angle = animation.getAnimatedValue(ANGLE_PROPERTY) as Int
            val layoutParams = mBinding.rvMerchantOffer.layoutParams
            layoutParams.height = animatedHeight
            mBinding.rvMerchantOffer.layoutParams = layoutParams

            mBinding.showMoreToggleButton.rotation = angle.toFloat()
        }
        return valueAnimator
    }

    override fun setupObservers() {
        super.setupObservers()
        offerVm.showProgress.observe(viewLifecycleOwner, showProgressObs)
    }

    /**
     * Shrinks the backing list only after the animation ends, so rows stay visible while the grid
     * shrinks. For example, with a visible count of 3, ten offers become the first three, while
     * two offers are kept whole.
     */
    private fun startCollapseLayoutAnimation() {
        val animator = collapseLayout()
        animator.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onAnimationEnd(animation: Animator) {
                searchableOffersList.clear()
                if (searchableOffers.isNotEmpty()) {
                    if (searchableOffers.size < ApplicationConfiguration.merchantOfferViewVisibleCount) {
                        searchableOffersList.addAll(searchableOffers)
                    } else {
                        val defaultViewVisibleOffers =
                            searchableOffers.subList(
                                0,
                                ApplicationConfiguration.merchantOfferViewVisibleCount
                            )
                        searchableOffersList.addAll(defaultViewVisibleOffers)
                    }
                }

                // The listener is added to the animator that collapseLayout returns, after it has
                // started.
                genericRecyclerAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only the first call measures: it pins the current full height as the target and derives the
     * one-row height. Later calls reuse both cached values.
     */
    private fun collapseQuickLinks() {
        if (originalGridHeight == 0) {
            targetGridHeight = mBinding.rvMerchantOffer.height
            // Pinning the height to an exact pixel value gives the animator a fixed starting
            // point.
            val layoutParams = mBinding.rvMerchantOffer.layoutParams
            layoutParams?.height = targetGridHeight
            mBinding.rvMerchantOffer.layoutParams = layoutParams
            // Throws if no adapter is attached yet, so this must run after the adapter is set up.
            val noOfItems = mBinding.rvMerchantOffer.adapter!!.itemCount
            val lm = mBinding.rvMerchantOffer.layoutManager as GridLayoutManager

            // Collapsed height is the height of a single row
            val noOfRows = ((noOfItems + lm.spanCount - 1) / (lm.spanCount)).coerceAtLeast(1)
            // Collapsed height is one row's share of the measured height. For example, 9 items in
            // 3 spans give 3 rows, so a 600px grid collapses to 200px. A partial row is rounded
            // up, so 10 items count as 4 rows, and coerceAtLeast keeps an empty grid from
            // dividing by zero.
            originalGridHeight = mBinding.rvMerchantOffer.height / noOfRows
            startCollapseLayoutAnimation()
        } else {
            startCollapseLayoutAnimation()
        }
    }

    /**
     * The first call needs a full height. It pins the current height as the start, then measures
     * the content on the next pre-draw pass and animates to it. Later calls reuse the cached
     * heights.
     */
    private fun expandQuickLinks() {
        if (targetGridHeight == 0) {
            originalGridHeight = mBinding.rvMerchantOffer.height
            val layoutParams = mBinding.rvMerchantOffer.layoutParams
            layoutParams?.height = originalGridHeight
            mBinding.rvMerchantOffer.layoutParams = layoutParams
            mBinding.rvMerchantOffer.viewTreeObserver
                .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // An exact width with an unspecified height asks the grid for the height
                        // all its rows need.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                            mBinding.rvMerchantOffer.width,
                            View.MeasureSpec.EXACTLY
                        )
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED
                        )
                        mBinding
                            .rvMerchantOffer
                            .measure(widthSpec, heightSpec)
                        targetGridHeight = mBinding.rvMerchantOffer.measuredHeight
                        // The listener is removed after the first measurement and the animation
                        // started, even when the measured height equals the pinned one.
                        mBinding.rvMerchantOffer.viewTreeObserver
                            .removeOnPreDrawListener(this)
                        expandLayout()
                        return true
                    }
                })
        } else {
            expandLayout()
        }
        // The backing list is refilled with every offer right after the listener is registered,
        // before the pre-draw pass runs.
        searchableOffersList.clear()
        searchableOffersList.addAll(searchableOffers)
        genericRecyclerAdapter!!.notifyDataSetChanged()
    }


    /**
     * onQueryTextChange reaches this object through the inherited filter property.
     */
    override fun getFilter(): Filter {
        return offerFilter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        searchableOffers.clear()
        searchableOffers.addAll(merchantOfferList)
        searchableOffersList.clear()
        mBinding.rvMerchantOffer.hideShimmerAdapter()
        mBinding.clMainContainer.visibility =
            if (merchantOfferList.isNotEmpty()) View.VISIBLE else View.GONE
        if (merchantOfferList.isNotEmpty()) {
            searchableOffersList.addAll(merchantOfferList)
            genericRecyclerAdapter!!.notifyDataSetChanged()
            // The grid is filled with every offer first, so collapseQuickLinks can measure its
            // full height after the next layout, before shrinking it.
            mBinding.rvMerchantOffer.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mBinding.rvMerchantOffer.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        collapseQuickLinks()
                    }
                })
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        // Every text change runs the filter; returning false leaves the search view's default
        // handling in place.
        mBinding.searchoffer.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filter.filter(newText)
                return false
            }

        })
        mBinding.showMoreToggleButton.setOnClickListener {
            // The toggle decides from the full offer count, and afterSearchFilter is reset only
            // after it has been read.
            setupToggleEventListener(searchableOffers.size)
            afterSearchFilter = false
        }
    }

    /**
     * Each non-zero id narrows the list, and zero means no restriction. An offer with a blank
     * field is dropped once that id is set. For example, category 5 with province and district 0
     * keeps only offers whose categoryId parses to 5.
     */
    private fun filterOffers(filter: OfferFilter) {
        var filteredOffers: List<MerchantOffer> = searchableOffers
        if (filter.selectedCategoryId != 0) {
            filteredOffers = filteredOffers.filter {
                if (it.categoryId.isNullOrBlank().not()) {
                    it.categoryId?.toInt() == filter.selectedCategoryId
                } else false
            }
        }
        if (filter.selectedProvinceId != 0) {
            filteredOffers = filteredOffers.filter {
                if (it.province.isNullOrBlank().not()) {
                    it.province?.toInt() == filter.selectedProvinceId
                } else false
            }
        }
        if (filter.selectedDistrictId != 0) {
            filteredOffers = filteredOffers.filter {
                if (it.district.isNullOrBlank().not()) {
                    it.district?.toInt() == filter.selectedDistrictId
                } else false
            }
        }
        // The toggle is hidden when the filtered list fits in the visible count, since nothing
        // is left to expand.
        isSearchFilter =
            filteredOffers.size <= ApplicationConfiguration.merchantOfferViewVisibleCount
        handleToggleVisibility()
        genericRecyclerAdapter?.refreshData(filteredOffers)
    }

    /**
     * Matches offers whose lowercased title contains the trimmed, lowercased query as a substring.
     * An empty or null query returns all offers. performFiltering runs on a worker thread and
     * publishResults on the main thread, as android.widget.Filter does.
     */
    private val offerFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredOffers: ArrayList<MerchantOffer> = arrayListOf()
            if (constraint.isNullOrEmpty()) {
                filteredOffers.addAll(searchableOffers)
            } else {
                val filterCriteria = constraint.toString()
                    .lowercase()
                    .trim()
                for (offer in searchableOffers) {
                    if (offer.title
                            .lowercase()
                            .contains(filterCriteria)
                    ) {
                        filteredOffers.add(offer)
                    }
                }
            }
            return FilterResults().also { filterResults ->
                filterResults.count = filteredOffers.size
                filterResults.values = filteredOffers
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // A zero count goes to the else branch, which empties the grid and shows the empty
            // view. Both branches set the flags the same way.
            if (results.values != null && results.count != 0) {
                val copyFilteredList = arrayListOf<MerchantOffer>()
                copyFilteredList.addAll(results.values as List<MerchantOffer>)
                handleViewVisibility(copyFilteredList)
                if (copyFilteredList.isNotEmpty()) {
                    genericRecyclerAdapter!!.refreshData(copyFilteredList)
                    // A non-empty query hides the toggle. An empty query shows it again and marks
                    // afterSearchFilter, so the next tap expands. For example, "cafe" with no
                    // match gives an empty grid, the empty view and no toggle.
                    if (constraint!!.length > 0) {
                        isSearchFilter = true
                        afterSearchFilter = false
                    } else {
                        isSearchFilter = false
                        afterSearchFilter = true
                    }

                }
            } else {
                genericRecyclerAdapter!!.refreshData(arrayListOf())
                handleViewVisibility(arrayListOf())
                if (constraint!!.length > 0) {
                    isSearchFilter = true
                    afterSearchFilter = false
                } else {
                    isSearchFilter = false
                    afterSearchFilter = true
                }
            }
            handleToggleVisibility()
        }
    }

    /**
     * Ignores the passed offers and builds the adapter on searchableOffersList, which this
     * fragment refills itself.
     */
    override fun setUpAdapter(offers: List<MerchantOffer>) {
        super.setUpAdapter(searchableOffersList)
    }

    /**
     * Replaces all offers. If the grid currently shows any items, every new offer goes in.
     * Otherwise only a prefix goes in, where minOf keeps subList in range: ten offers with a count
     * of 6 give six, and four give four. collapseQuickLinks then trims the list to the visible
     * count once its animation ends.
     */
    override fun refreshAdapter(offers: List<MerchantOffer>) {
        handleViewVisibility(offers)
        genericRecyclerAdapter?.refreshData(offers)
        searchableOffers.clear()
        searchableOffers.addAll(offers)


        if (searchableOffersList.size > 0) {
            searchableOffersList.clear()
            searchableOffersList.addAll(offers)
        } else {
            searchableOffersList.clear()
            searchableOffersList.addAll(searchableOffers.subList(0,
                minOf(searchableOffers.size, ApplicationConfiguration.merchantOfferViewVisibleCount)))
        }

        collapseQuickLinks()
    }

    private fun handleToggleVisibility() {
        mBinding.showMoreContainer.visibility = if (!isSearchFilter) View.VISIBLE
        else View.GONE
    }

    /**
     * The grid and the empty-offer view are shown so that exactly one of them is visible.
     */
    private fun handleViewVisibility(list: List<MerchantOffer>) {
        mBinding.rvMerchantOffer.visibility =
            if (list.isNotEmpty()) View.VISIBLE
            else View.GONE
        mBinding.ecvNoMerchantOffer.visibility =
            if (list.isNotEmpty()) View.GONE
            else View.VISIBLE
    }
    /**
     * The adapter holding as many items as there are offers means the grid is expanded, so a tap
     * collapses it unless the search text was just cleared. Otherwise it expands. For example, ten
     * offers with three shown expand, and after clearing a search all ten shown still expand.
     */
    private fun setupToggleEventListener(offerCount: Int) {
        if (genericRecyclerAdapter!!.itemCount == offerCount && !afterSearchFilter) {
            collapseQuickLinks()
            mBinding.tvShowMore.text = getString(R.string.prm_lable_show_more)
        } else {
            expandQuickLinks()
            mBinding.tvShowMore.text = getString(R.string.prm_lable_show_less)
        }
    }
}
