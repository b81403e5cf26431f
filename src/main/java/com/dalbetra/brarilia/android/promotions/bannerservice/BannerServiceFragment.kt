/*
 * Shows a bottom sheet with a vertical list of banner services, each row holding a title, a
 * description and an image fetched from a path. A shared PromoProductOfferVm comes from Koin.
 * onCreateView binds it to the layout and registers it as a lifecycle observer. onViewCreated asks
 * it to load banner services. setupObservers builds an adapter from each non-empty result and
 * hides the sheet whenever a failure is reported.
 */
package com.dalbetra.brarilia.android.promotions.bannerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BannerService
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentBannerServiceBinding
import com.dalbetra.brarilia.android.promotions.databinding.RowBannerServiceBinding

import org.koin.android.ext.android.inject

class BannerServiceFragment : BaseFragment<FragmentBannerServiceBinding>() {

    /**
     * Resolved lazily by Koin on first access; this one instance is bound to the layout, added to
     * the lifecycle, asked to load and observed.
     */
    private val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {

        @JvmStatic
        fun getInstance(): BannerServiceFragment = BannerServiceFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_banner_service

    override fun setupViews() {
        mBinding.rvBannerServiceImages.layoutManager = LinearLayoutManager(requireContext())
        // Fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        mBinding.rvBannerServiceImages.setHasFixedSize(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is only touched after the superclass call returns, so that call has to stay
        // first.
        mBinding.vm = promoProductOfferVm
        mBinding.lifecycleOwner = this
        // LifecycleRegistry ignores an observer that is already registered, so a repeated
        // onCreateView on this fragment does not add the view model twice.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts only once the view exists, so results coming back through the LiveData
        // have rows to fill.
        promoProductOfferVm.bannerService()
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {

        promoProductOfferVm.bannerServiceSuccessList.observe(this, Observer {
            // An empty list is skipped, which leaves the previous adapter (or none) in place and
            // keeps the sheet visible; each non-empty list replaces the adapter whole.
            if (it.isNotEmpty()) {
                mBinding.rvBannerServiceImages.adapter =
                    GenericRecyclerAdapter(it, R.layout.row_banner_service) { itemBinding: RowBannerServiceBinding, bannerServiceResult: BannerService, _ ->
                        itemBinding.tvBannerServiceTitle.text = bannerServiceResult.name
                        itemBinding.tvBannerServiceDescription.text = bannerServiceResult.description
                        // Glide loads the image asynchronously into the row's image view.
                        Glide.with(requireContext())
                            .load(bannerServiceResult.imagePath)
                            .into(itemBinding.ivCustomPromoImage)
                    }
            }
        })

        promoProductOfferVm.bannerServiceFailure.observe(this, Observer {
            // Any failure emission hides the whole sheet, even if rows from an earlier success are
            // showing.
            mBinding.bottomSheetParent.visibility = View.GONE
        })
    }


}
