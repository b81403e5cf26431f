/*
 * Shows a grid of merchant offers fetched through OfferPromoVm, capped at a resource-configured
 * count, with a discount ribbon on offers that carry one. onCreate reads the count and starts the
 * fetch, onCreateView binds an empty adapter, and setupViews shows a shimmer and picks the grid
 * span. The observer then passes results to setupAdapterAfterResponse, which stores them in
 * allOffers and trims them in refreshAdapter. Each row's bind callback sets its top margin from
 * its grid row's ribbons, and tapping a row or the view-all button routes to another screen.
 */
package com.dalbetra.brarilia.android.promotions.merchantoffer

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.DisplayUtils
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentMerchantOfferBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowOfferItemBinding
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

open class MerchantOfferFragment : BaseFragment<FragmentMerchantOfferBinding>() {
    protected open var genericRecyclerAdapter: GenericRecyclerAdapter<MerchantOffer, RowOfferItemBinding>? = null
    protected val offerVm by inject<OfferPromoVm>()
    protected var allOffers = mutableListOf<MerchantOffer>()
    /**
     * Overwritten in onCreate from a resource; setupViews treats the value 4 as a signal to take
     * the span from DisplayUtils instead.
     */
    protected var merchantGroupGrid = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        merchantGroupGrid = resources.getInteger(R.integer.merchant_offer_grid_count)
        offerVm.fetchMerchantOffers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        setUpAdapter(ArrayList())
        return mBinding.root
    }


    /**
     * Gives every item in a grid row the same top margin, 12dp if any item in that row has a
     * ribbon and 4dp otherwise, so items in a row stay aligned.
     */
    private fun setRibbonForItem(
        clMenuRibbon: View,
        tvOfferRibbon: TextView,
        ribbonText: String?,
        item: MerchantOffer,
        listItems: List<MerchantOffer>
    ) {
        val cvMenuParams =
            clMenuRibbon.layoutParams as ViewGroup.MarginLayoutParams

        // indexOf returns the first equal item, so duplicate offers are placed by the row of their
        // first occurrence.
        if (shouldEnableRibbonMargin(listItems, listItems.indexOf(item))) {
            cvMenuParams.setMargins(
                cvMenuParams.leftMargin,
                Converter.dpToPx(requireContext(), 12),
                cvMenuParams.rightMargin,
                cvMenuParams.bottomMargin
            )
        } else {
            cvMenuParams.setMargins(
                cvMenuParams.leftMargin,
                Converter.dpToPx(requireContext(), 4),
                cvMenuParams.rightMargin,
                cvMenuParams.bottomMargin
            )
        }

        clMenuRibbon.layoutParams = cvMenuParams

        if (doesItemSupportRibbon(item)) {
            tvOfferRibbon.visibility = View.VISIBLE
            tvOfferRibbon.text = ribbonText
        } else {
            tvOfferRibbon.visibility = View.GONE
        }
    }

    private fun shouldEnableRibbonMargin(
        listItems: List<MerchantOffer>, currentIndex: Int
    ): Boolean {
        // Relies on setupViews having installed a GridLayoutManager before any row is bound;
        // another layout manager makes this cast throw.
        val layoutManager = mBinding.rvMerchantOffer.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        // Index range of the grid row that holds the current item
        val startIndex = (currentIndex / spanCount) * spanCount
        // For example, spanCount 3 and currentIndex 4 give startIndex 3 and endIndex 5, and with
        // only 5 items the short last row is clamped to endIndex 4.
        val endIndexTemp = startIndex + spanCount - 1
        val endIndex = if (endIndexTemp > listItems.size - 1) {
            listItems.size - 1
        } else endIndexTemp
        var isRibbonPresentInSpan = false
        for (index in startIndex..endIndex) {
            if (doesItemSupportRibbon(listItems[index])) {
                isRibbonPresentInSpan = true
                break
            }
        }
        return isRibbonPresentInSpan
    }

    protected open fun refreshAdapter(offers: List<MerchantOffer>) {
        // With merchantGroupGrid 4, six offers show the first four and keep the view-all button.
        // Three offers show all three and hide the button, and nothing here makes it visible
        // again.
        val resultList = if (offers.size > merchantGroupGrid) offers.subList(0, merchantGroupGrid) else {
            mBinding.btnViewAll.visibility = View.GONE
            offers
        }

        genericRecyclerAdapter?.refreshData(resultList)
    }

    /**
     * The bind callback receives the whole list, so each row can inspect its grid-row neighbours
     * when choosing its ribbon margin.
     */
    protected open fun setUpAdapter(offers: List<MerchantOffer>) {
        genericRecyclerAdapter = GenericRecyclerAdapter(
            offers,
            R.layout.row_offer_item
        ) { binding, item, listItems ->
            binding.ivMenu.loadUrl(item.image)
            binding.tvMenuName.text = item.title
            setRibbonForItem(binding.cvMenu, binding.offerChip, item.discount, item, listItems)

            binding.root.setOnClickListener {
                val bundle = Bundle()
                // The offer is passed as a Parcelable under this key to whatever screen the router
                // opens for the detail route.
                bundle.putParcelable("MERCHANT_OFFER", item)
                Router.getInstance(requireContext(), bundle)
                    .route("MERCHANT_OFFER_DETAIL")
            }

        }

        mBinding.rvMerchantOffer.adapter = genericRecyclerAdapter
    }

    /**
     * On an empty list the whole container is hidden and the adapter keeps its previous data,
     * while allOffers is left empty.
     */
    protected open fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        allOffers.clear()
        mBinding.rvMerchantOffer.hideShimmerAdapter()

        mBinding.clMainContainer.visibility =
            if (merchantOfferList.isNotEmpty()) View.VISIBLE else View.GONE

        if (merchantOfferList.isNotEmpty()) {
            allOffers.addAll(merchantOfferList)
            refreshAdapter(merchantOfferList)
        }
    }

    override fun getLayoutId() = R.layout.fragment_merchant_offer

    override fun setupViews() {
        mBinding.rvMerchantOffer.showShimmerAdapter()
        mBinding.rvMerchantOffer.setHasFixedSize(true)
        // With a count of 4 the span comes from DisplayUtils.getChildSpan, and with any other
        // count the configured count is used as the span.
        if (merchantGroupGrid == 4) {
            mBinding.rvMerchantOffer.layoutManager =
                GridLayoutManager(requireContext(), DisplayUtils.getChildSpan(requireContext()))
        } else
            mBinding.rvMerchantOffer.layoutManager =
                GridLayoutManager(requireContext(), merchantGroupGrid)

    }

    private fun doesItemSupportRibbon(item: MerchantOffer?): Boolean {
        // A null item or a null or empty discount means no ribbon.
        return !TextUtils.isEmpty(item?.discount)
    }


    override fun setupEventListeners() {
        mBinding.btnViewAll.setOnClickListener {
            Router.getInstance(requireContext())
                .route("MERCHANT_OFFER_VIEW_ALL")
        }
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so results
        // never reach a binding that no longer exists.
        offerVm.merchantOffers.observe(viewLifecycleOwner) {
            setupAdapterAfterResponse(it)
        }
    }
}
