/*
 * Lays out payment items in a grid RecyclerView and gives a row extra top space when an item in it
 * carries a ribbon. On view creation it binds and registers a VisibilityManagementVm as a
 * lifecycle observer and shows the shimmer placeholder. setupViews installs a GridLayoutManager,
 * with its span count taken from DisplayUtils, and then calls the subclass's setEmptyViews.
 * Subclasses mark ribbon items through doesItemSupportRibbon. shouldEnableRibbonMargin scans a
 * grid row for such items, and both margin helpers rely on it, so they need the GridLayoutManager
 * from initAdapter.
 */
package com.dalbetra.banksmart.android.core.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentPaymentBaseBinding
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.DisplayUtils
import com.dalbetra.banksmart.android.core.vm.VisibilityManagementVm
import org.koin.android.ext.android.inject

abstract class BasePaymentFragment : BaseFragment<FragmentPaymentBaseBinding>() {
    protected val visibilityManagementVM: VisibilityManagementVm by inject()

    /**
     * Overrides that skip super leave layoutManager unset, and the cast in
     * shouldEnableRibbonMargin would then throw.
     */
    protected open fun initAdapter() {
        mBinding.rvPaymentItem.apply {
            setHasFixedSize(true)
            layoutManager =
                GridLayoutManager(requireContext(), DisplayUtils.getChildSpan(requireContext()))
        }
    }

    override fun setupEventListeners() {
    }

    override fun setupViews() {
        initAdapter()
        setEmptyViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.vm = visibilityManagementVM
        lifecycle.addObserver(visibilityManagementVM)
        mBinding.rvPaymentItem.showShimmerAdapter()
    }

    abstract fun setEmptyViews()

    /**
     * Top margin of the list is 4dp when the first grid row, position 0, holds a ribbon item,
     * otherwise 0dp; the cast needs a LinearLayout parent.
     */
    protected open fun setupRecyclerViewMargin(list: List<*>) {
        (mBinding.rvPaymentItem.layoutParams as LinearLayout.LayoutParams).apply {
            if (shouldEnableRibbonMargin(list, 0))
                setMargins(
                    leftMargin,
                    Converter.dpToPx(requireContext(), 4),
                    rightMargin,
                    bottomMargin,
                )
            else
                setMargins(
                    leftMargin,
                    Converter.dpToPx(requireContext(), 0),
                    rightMargin,
                    bottomMargin,
                )
        }.also {
            // Reassigning layoutParams makes the view apply the changed margin.
            mBinding.rvPaymentItem.layoutParams = it
        }
    }

    protected open fun doesItemSupportRibbon(any: Any?) : Boolean{
        return false
    }
    /**
     * The ribbon's top margin is 12dp if its row holds any ribbon item, otherwise 4dp. indexOf
     * finds the first match, and a missing item gives -1, which rounds to start 0 (-1 / 3 is 0),
     * so row 0 is checked.
     */
    protected fun setRibbonForItem(
        layoutRibbon: View,
        tvRibbonText: TextView,
        ribbonText: String?,
        any: Any?,
        list: List<*>
    ) {
        (layoutRibbon.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (shouldEnableRibbonMargin(list, list.indexOf(any)))
                setMargins(
                    leftMargin,
                    Converter.dpToPx(requireContext(), 12),
                    rightMargin,
                    bottomMargin,
                )
            else
                setMargins(
                    leftMargin,
                    Converter.dpToPx(requireContext(), 4),
                    rightMargin,
                    bottomMargin,
                )
        }.also {
            layoutRibbon.layoutParams = it
        }
        // Items without ribbon support still get the row margin but hide the text.
        if (doesItemSupportRibbon(any)) {
            tvRibbonText.visibility = View.VISIBLE
            tvRibbonText.text = ribbonText
        }
        else
            tvRibbonText.visibility = View.GONE
    }

    // Returns true if any item in the position's grid row supports a ribbon
    protected fun shouldEnableRibbonMargin(list: List<*>, position: Int): Boolean {
        var enableRibbon = false
        val gridLayoutManager = (mBinding.rvPaymentItem.layoutManager as GridLayoutManager)
        val spanCount = gridLayoutManager.spanCount
        // Rounds down to the first index of the position's grid row, e.g. with spanCount 3,
        // position 4 gives start 3 and end 5 before clamping.
        val start = (position / spanCount) * spanCount
        var end = start + spanCount - 1
        // Clamps the last row, e.g. size 5, span 3, position 4: end 5 becomes 4. On an empty list
        // end is -1, the loop never runs and the result is false.
        if (end > list.size - 1) end = list.size - 1

        for (index in start..end) {
            if (doesItemSupportRibbon(list[index])) {
                enableRibbon = true
                break
            } else {
                enableRibbon = false
            }
        }
        return enableRibbon
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_base
    }

}
