/*
 * Shows offer images in an edge-to-edge pager with a dot indicator and no automatic page rotation.
 * onCreateView binds the fragment as lifecycle owner and registers the injected view model as a
 * lifecycle observer, and onViewCreated then requests the images. On success the observer strips
 * the pager padding, attaches a full-width adapter and links the indicator. On failure it hides
 * the whole offer container.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentOfferV6Binding
import org.koin.android.ext.android.inject

class OfferPagerFullWidthFragment : BaseFragment<FragmentOfferV6Binding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {
        @JvmStatic
        fun getInstance() = OfferPagerFullWidthFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_offer_v6

    override fun setupViews() {

    }

    override fun setupEventListeners() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promoProductOfferVm.offerImage()
    }

    override fun setupObservers() {
        promoProductOfferVm.apply {
            offerImageSuccessList.observe(this@OfferPagerFullWidthFragment, {
                // An empty list returns early, so the pager keeps no adapter and the container
                // stays visible.
                if (it.size < 1) {
                    return@observe
                }
                val adapter = getAdapter(it)
                // Turning off clipping and zeroing the padding clears any inset the shared layout
                // gives the pager, so each page spans the full width.
                mBinding.offerPager.clipToPadding = false
                mBinding.offerPager.setPadding(0, 0, 0, 0)
                mBinding.offerPager.adapter = adapter
                // The indicator is linked after the adapter is set, so it reads the current page
                // count.
                mBinding.dotsIndicator.setViewPager(mBinding.offerPager)
                // Only lists of three or more images are reset to the first page.
                if (it.size > 2)
                    mBinding.offerPager.currentItem = 0
            })

            offerImageFailure.observe(this@OfferPagerFullWidthFragment, {
                // A failure hides the entire offer container rather than showing an empty pager.
                mBinding.rlOfferContainer.visibility = View.GONE
            })
        }
    }

    /**
     * The full-width adapter gets this fragment's child fragment manager for its pages.
     */
    private fun getAdapter(offerList: List<OfferImage>): OfferPagerFullWidthAdapter {
        return OfferPagerFullWidthAdapter(childFragmentManager, offerList)
    }
}
