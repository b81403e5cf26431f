/*
 * Shows a short grid preview of merchant offers, fetched through the injected view model, with a
 * button that leads to the full list. onCreate reads the grid size and starts the fetch,
 * onCreateView attaches an empty adapter, and setupViews shows a shimmer and picks the span count.
 * When offers arrive, the observer passes them to setupAdapterAfterResponse, which hides the
 * shimmer, hides everything if the list is empty, and otherwise shows the first merchantGroupGrid
 * offers. Each bound card loads its image and title, shows a discount chip, and routes to the
 * detail screen on tap.
 */
package com.dalbetra.brarilia.android.promotions.merchant_offer_old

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
import com.dalbetra.brarilia.android.promotions.databinding.OldFragmentMerchantOfferBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowOfferItemBinding
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

open class OldMerchantOfferFragment : BaseFragment<OldFragmentMerchantOfferBinding>() {
    protected val offerVm: OfferPromoVm by inject()

    protected open var genericRecyclerAdapter: GenericRecyclerAdapter<MerchantOffer, RowOfferItemBinding>? = null
    protected var allOffers: MutableList<MerchantOffer> = arrayListOf()
    /**
     * The number of offers shown in the preview. onCreate replaces it with a resource integer, and
     * setupViews treats the value 4 as the signal to take the span count from DisplayUtils.
     */
    protected var merchantGroupGrid = 4

    override fun getLayoutId(): Int = R.layout.old_fragment_merchant_offer

    override fun setupEventListeners() {
        mBinding.btnViewAll.setOnClickListener {
            val router = Router.getInstance(requireContext())
            router.route("MERCHANT_OFFER_VIEW_ALL")
        }
    }

    override fun setupObservers() {
        offerVm.merchantOffers.observe(viewLifecycleOwner) { list ->
            setupAdapterAfterResponse(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantGroupGrid =
            resources.getInteger(R.integer.merchant_offer_grid_count)
        // The fetch is started in onCreate, so it runs once per fragment instance, not on each
        // view recreation. Results reach the screen only through the observer in setupObservers.
        offerVm.fetchMerchantOffers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // The adapter is attached with an empty list so the RecyclerView has one before data
        // arrives. Later responses replace its contents through refreshAdapter.
        setUpAdapter(arrayListOf())
        return mBinding.root
    }

    protected open fun refreshAdapter(offers: List<MerchantOffer>) {
        val list: List<MerchantOffer>
        // With a grid of 4, six offers show the first four and the view-all button stays. Three
        // offers are shown in full and the button is hidden.
        if (offers.size > merchantGroupGrid) {
            list = offers.subList(0, merchantGroupGrid)
        } else {
            list = offers
            mBinding.btnViewAll.visibility = View.GONE
        }
        genericRecyclerAdapter?.refreshData(list)
    }

    protected open fun setUpAdapter(offers: List<MerchantOffer>) {
        genericRecyclerAdapter =
            GenericRecyclerAdapter(
                offers,
                R.layout.row_offer_item
            ) { mBinding, item, listItems ->
                mBinding.ivMenu.loadUrl(item.image)
                mBinding.tvMenuName.text = item.title
                // The chip text is the item's discount. listItems is the adapter's current list,
                // used to find which grid row this card sits in.
                setRibbonForItem(
                    mBinding.cvMenu,
                    mBinding.offerChip,
                    item.discount,
                    item,
                    listItems
                )
                mBinding.root.setOnClickListener {
                    val bundle = Bundle()
                    // The tapped offer goes to the detail route as a Parcelable under this key.
                    bundle.putParcelable("MERCHANT_OFFER", item)
                    val router = Router.getInstance(requireContext(), bundle)
                    router.route("MERCHANT_OFFER_DETAIL")
                }
            }
        mBinding.rvMerchantOffer.adapter = genericRecyclerAdapter
    }

    protected open fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        // allOffers is cleared on every response, so after an empty response it stays empty.
        allOffers.clear()
        mBinding.rvMerchantOffer.hideShimmerAdapter()
        // An empty response hides the whole container rather than showing an empty grid.
        mBinding.clMainContainer.visibility = if (merchantOfferList.isNotEmpty()) View.VISIBLE else View.GONE
        if (merchantOfferList.isNotEmpty()) {
            allOffers.addAll(merchantOfferList)
            refreshAdapter(merchantOfferList)
        }
    }

    override fun setupViews() {
        mBinding.rvMerchantOffer.showShimmerAdapter()
        mBinding.rvMerchantOffer.setHasFixedSize(true)
        if (merchantGroupGrid == 4) {
            mBinding.rvMerchantOffer.layoutManager =
                GridLayoutManager(requireContext(), DisplayUtils.getChildSpan(requireContext()))
        } else {
            mBinding.rvMerchantOffer.layoutManager =
                GridLayoutManager(requireContext(), merchantGroupGrid)
        }
    }

    private fun setRibbonForItem(
        cardView: View,
        chip: TextView,
        ribbonTitle: String?,
        currentItem: MerchantOffer,
        items: List<MerchantOffer>
    ) {
        val params = cardView.layoutParams as ViewGroup.MarginLayoutParams
        // indexOf returns the first equal element, so two equal offers would both be placed at the
        // first one's row.
        val index = items.indexOf(currentItem)
        // If any card in the same grid row has a discount, every card in that row gets a 12 dp top
        // margin; otherwise the margin is 4 dp. This keeps cards in a row vertically aligned
        // whether or not they carry the chip.
        if (shouldEnableRibbonMargin(items, index)) {
            val top = Converter.dpToPx(requireContext(), 12)
            params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
        } else {
            val top = Converter.dpToPx(requireContext(), 4)
            params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
        }
        // The params are assigned back so the margin change is applied to the card.
        cardView.layoutParams = params
        if (doesItemSupportRibbon(currentItem)) {
            chip.visibility = View.VISIBLE
            chip.text = ribbonTitle
        } else {
            chip.visibility = View.GONE
        }
    }

    // Checks the items of the given item's grid row for a ribbon
    private fun shouldEnableRibbonMargin(
        items: List<MerchantOffer>,
        index: Int
    ): Boolean {
        // The cast depends on setupViews having installed a GridLayoutManager before any rows are
        // bound.
        val layoutManager =
            mBinding.rvMerchantOffer.layoutManager as GridLayoutManager
        val spanCount: Int = layoutManager.spanCount
        // Integer division rounds down to the start of the row. With index 5 and spanCount 4, i is
        // 4 and end is 7, then clamped to the last item index.
        var i = index / spanCount * spanCount
        var end: Int = i + (spanCount) - 1
        if (end > (items.size - 1)) {
            end = items.size - 1
        }
        // The loop returns at the first ribbon found. It scans at most spanCount items, fewer in a
        // partial last row.
        while (i <= end) {
            val item = items[i]
            if (doesItemSupportRibbon(item)) {
                return true
            }
            i++
        }
        return false
    }

    private fun doesItemSupportRibbon(currentItem: MerchantOffer?): Boolean {
        // An item has a ribbon only when its discount is neither null nor empty.
        return !TextUtils.isEmpty(currentItem?.discount)
    }
}
