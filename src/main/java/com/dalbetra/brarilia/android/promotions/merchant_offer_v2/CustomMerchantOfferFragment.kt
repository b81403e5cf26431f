/*
 * Shows a short grid of merchant offers, with a loading shimmer until the view model's offer list
 * arrives. onCreate starts the fetch and onCreateView attaches an empty adapter. The observer
 * passes each emitted list to setupAdapterAfterResponse, which copies it into allOffers and hands
 * it to refreshAdapter. Tapping a row routes to the specific offer list with that offer's
 * merchants, and the view-all button routes to the full list.
 */
package com.dalbetra.brarilia.android.promotions.merchant_offer_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.DisplayUtils
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentCustomDiscountOfferBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowOfferItemBinding
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

open class CustomMerchantOfferFragment : BaseFragment<FragmentCustomDiscountOfferBinding>() {

    protected val offerVm: OfferPromoVm by inject()
    protected open var genericRecyclerAdapter: GenericRecyclerAdapter<MerchantOffer, RowOfferItemBinding>? =
        null

    /**
     * Holds every offer from the latest non-empty response, including any beyond the four shown.
     */
    protected var allOffers: MutableList<MerchantOffer> = ArrayList()

    /**
     * Changes the margins only when the view's layout params support them; other params leave the
     * view untouched, and requestLayout applies the new margins.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerVm.fetchMerchantOffers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Starts with an empty list so the recycler has an adapter before data arrives; later
        // responses refresh this same adapter instead of replacing it.
        setUpAdapter(ArrayList())
        return mBinding.root
    }

    // Shows at most four offers here; the "view all" button leads to the full list
    protected open fun refreshAdapter(offers: List<MerchantOffer>) {
        var tempOffers = offers
        // For example, seven offers become a view of the first four with the button shown, while
        // exactly four offers are all shown with the button hidden.
        if (offers.size > 4) {
            tempOffers = offers.subList(0, 4)
            mBinding.btnViewAll.visibility = View.VISIBLE
        } else {
            mBinding.btnViewAll.visibility = View.GONE
        }
        genericRecyclerAdapter?.refreshData(tempOffers)
    }

    protected open fun setUpAdapter(offers: List<MerchantOffer>) {
        genericRecyclerAdapter = GenericRecyclerAdapter(
            offers, R.layout.row_offer_item
        ) { binding: RowOfferItemBinding, item: MerchantOffer, listItems: List<MerchantOffer> ->
            binding.cvMenuOffer.visibility = View.VISIBLE
            binding.cvMenu.visibility = View.GONE
            binding.ivMenuAlternative.loadUrl(item.icon)
            binding.tvMenuNameAlternative.text = item.title
            binding.tvMenuName.text = item.title
            binding.root.setOnClickListener {
                val bundle = Bundle()
                // The merchants are copied into an ArrayList because putParcelableArrayList only
                // accepts that type.
                bundle.putParcelableArrayList("MERCHANT_OFFER", ArrayList(item.merchants))
                Router.getInstance(requireContext(), bundle).route("SPECIFIC_MERCHANT_OFFER_LIST")
            }
        }

        mBinding.rvMerchantOffer.adapter = genericRecyclerAdapter
    }

    protected open fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        // Clearing first keeps repeated emissions from stacking duplicates; an empty list hides
        // the whole container and skips the refresh, so the adapter keeps its earlier rows.
        allOffers.clear()
        mBinding.rvMerchantOffer.hideShimmerAdapter()
        mBinding.clMainContainer.visibility =
            if (merchantOfferList.isNotEmpty()) View.VISIBLE else View.GONE
        if (merchantOfferList.isNotEmpty()) {
            allOffers.addAll(merchantOfferList)
            refreshAdapter(merchantOfferList)
        }
    }


    override fun setupViews() {

        // Pushes the grid 100 pixels below the top of its parent.
        setMargins(mBinding.rvMerchantOffer, 0, 100, 0, 0)
        mBinding.rvMerchantOffer.showShimmerAdapter()
        mBinding.rvMerchantOffer.setHasFixedSize(true)
        mBinding.rvMerchantOffer.layoutManager =
            GridLayoutManager(
                requireContext(),
                DisplayUtils.getChildSpan(requireContext())
            )

    }

    override fun getLayoutId() = R.layout.fragment_custom_discount_offer

    override fun setupEventListeners() {
        mBinding.btnViewAll.setOnClickListener {
            Router.getInstance(requireContext()).route("MERCHANT_OFFER_VIEW_ALL")
        }
    }

    override fun setupObservers() {
        offerVm.merchantOffers.observe(viewLifecycleOwner) {
            setupAdapterAfterResponse(it)
        }
    }
}
