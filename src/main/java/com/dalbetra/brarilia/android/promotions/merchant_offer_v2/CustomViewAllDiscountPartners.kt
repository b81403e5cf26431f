/*
 * Lists every merchant offer in a grid, using the same fetch, shimmer and observe sequence as the
 * short offer list but with no cap on the rows. onCreate reads the column count from resources and
 * starts the fetch, and onCreateView attaches an empty adapter. Each list the view model emits
 * then goes through setupAdapterAfterResponse into refreshAdapter. Tapping a row routes to the
 * specific offer list with that offer's merchants.
 */
package com.dalbetra.brarilia.android.promotions.merchant_offer_v2

import android.app.Activity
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
import com.dalbetra.brarilia.android.promotions.databinding.FragmentCustomViewAllDiscountPartnersBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowOfferItemBinding
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

class CustomViewAllDiscountPartners : BaseFragment<FragmentCustomViewAllDiscountPartnersBinding>() {

    protected var genericRecyclerAdapter: GenericRecyclerAdapter<MerchantOffer, RowOfferItemBinding>? =
        null
    protected val offerVm: OfferPromoVm by inject()
    protected var allOffers: MutableList<MerchantOffer> = ArrayList()
    /**
     * Column count; 4 is both the starting value and the value that makes setupViews fall back to
     * the device-dependent span.
     */
    protected var merchantGroupGrid = 4

    override fun onBackPressed(activity: Activity) {
        // Closes the soft keyboard, when it is open, before the normal back handling runs.
        if (isKeyboardOpened()) {
            hideKeyboard()
        }
        super.onBackPressed(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews builds the grid from this value, so it has to be read from resources here.
        merchantGroupGrid =
            resources.getInteger(R.integer.merchant_offer_grid_count)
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

    protected fun setUpAdapter(offers: List<MerchantOffer>) {
        genericRecyclerAdapter = GenericRecyclerAdapter(
            offers, R.layout.row_offer_item
        ) { binding: RowOfferItemBinding, item: MerchantOffer, listItems: List<MerchantOffer> ->
            binding.cvMenuOffer.visibility = View.GONE
            binding.cvMenu.visibility = View.VISIBLE
            binding.ivMenu.loadUrl(item.icon)
            binding.tvMenuName.text = item.title
            binding.root.setOnClickListener {
                val bundle = Bundle()
                // The merchants are copied into an ArrayList because putParcelableArrayList only
                // accepts that type; the key and route match the short list.
                bundle.putParcelableArrayList("MERCHANT_OFFER", ArrayList(item.merchants))
                Router.getInstance(requireContext(), bundle).route("SPECIFIC_MERCHANT_OFFER_LIST")
            }
        }
        mBinding.rvViewAllMerchants.adapter = genericRecyclerAdapter
    }


    protected fun setupAdapterAfterResponse(merchantOfferList: List<MerchantOffer>) {
        // Clearing first stops repeated emissions from stacking duplicates; an empty list hides
        // the container and skips the refresh, so earlier rows stay.
        allOffers.clear()
        mBinding.rvViewAllMerchants.hideShimmerAdapter()
        mBinding.clMainContainer.visibility =
            if (merchantOfferList.isNotEmpty()) View.VISIBLE else View.GONE
        if (merchantOfferList.isNotEmpty()) {
            allOffers.addAll(merchantOfferList)
            refreshAdapter(merchantOfferList)
        }
    }

    override fun setupViews() {
        mBinding.rvViewAllMerchants.showShimmerAdapter()
        mBinding.rvViewAllMerchants.setHasFixedSize(true)
        // The default grid count defers to the device-dependent span
        if (merchantGroupGrid == 4) {
            // For example, a resource value of 3 gives a three-column grid, while 4 uses
            // DisplayUtils.getChildSpan instead.
            mBinding.rvViewAllMerchants.layoutManager =
                GridLayoutManager(
                    requireContext(),
                    DisplayUtils.getChildSpan(requireContext())
                )
        } else mBinding.rvViewAllMerchants.layoutManager =
            GridLayoutManager(requireContext(), merchantGroupGrid)
    }

    override fun getLayoutId() = R.layout.fragment_custom_view_all_discount_partners

    protected fun refreshAdapter(offers: List<MerchantOffer>) {
        // Passes the full list through unchanged, with no four-item cap and no view-all button.
        genericRecyclerAdapter?.refreshData(offers)
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        offerVm.merchantOffers.observe(viewLifecycleOwner) {
            setupAdapterAfterResponse(it)
        }
    }
}
