/*
 * Shows a vertical list of offer banners handed in as a parcelable list, and opens a detail screen
 * for whichever one is tapped. getInstance stores the list in the arguments under "offerDetails";
 * onViewCreated then calls setBannerDetails, which reads the list back and builds the adapter that
 * binds each row's image, title and description. A row tap goes through productClick, which
 * subclasses may override to change the destination. onCreateView attaches the injected view model
 * to the layout and to this fragment's lifecycle.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentBannerDetailListBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerDetailListItemBinding

import org.koin.android.ext.android.inject

open class BannerDetailsListFragment : BaseFragment<FragmentBannerDetailListBinding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_banner_detail_list

    override fun setupViews() {
        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // item changes need not trigger a relayout of the list.
        mBinding.rvOfferBannerList.setHasFixedSize(true)
        mBinding.rvOfferBannerList.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun setupEventListeners() {
        // nothing to do here
    }

    override fun setupObservers() {
        // nothing to do here
    }

    /**
     * Reads the list back under the same "offerDetails" key that getInstance writes, and casts it
     * to ArrayList<OfferImage> so it can be passed to the adapter.
     */
    private fun setBannerDetails() {
        // With no arguments, or none under "offerDetails", the hosting activity is asked to
        // finish.
        if (arguments == null || !requireArguments().containsKey("offerDetails")) run { requireActivity().finish() }
        val offerDetails = requireArguments().getParcelableArrayList<OfferImage>("offerDetails") as ArrayList<OfferImage>
        with(mBinding.rvOfferBannerList) {
            // Each row uses row_banner_detail_list_item; the lambda gets that row's binding and
            // its OfferImage, and ignores the third argument.
            adapter = GenericRecyclerAdapter(offerDetails, R.layout.row_banner_detail_list_item)
            { binding: RowBannerDetailListItemBinding, item: OfferImage, _ ->
                Glide.with(requireContext())
                    .load(item.mobileImagePath)
                    .into(binding.ivImage)
                binding.tvShortDescription.text = item.getDescription()
                binding.tvTitle.text = item.name
                // Each row's click captures its own item's id, so a tap on the third row passes
                // the third offer's id.
                binding.root.setOnClickListener { productClick(item.id) }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets LiveData expressions in the layout update, and stop updating, with this fragment's
        // lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.vm = promoProductOfferVm
        // Registers the view model as an observer, so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBannerDetails()
    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.rvOfferBannerList

    /**
     * By default this opens BannerDetailsContainerActivity and passes the id as "offerId";
     * subclasses can replace the target.
     */
    protected open fun productClick(id: String) {
        startActivity(Intent(requireContext(), BannerDetailsContainerActivity::class.java)
                .putExtra("offerId", id)
        )
    }

    companion object {
        /**
         * The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts only
         * ArrayList.
         */
        fun getInstance(offerDetails: List<OfferImage>): BannerDetailsListFragment {
            val fragment = BannerDetailsListFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("offerDetails", ArrayList(offerDetails))
            fragment.arguments = bundle
            return fragment
        }
    }
}
