/*
 * Shows promotional offer images in a swipeable pager with a dot indicator, and can advance the
 * pages on a timer. onCreateView binds the fragment as lifecycle owner and registers the injected
 * view model as a lifecycle observer. onViewCreated then asks that view model for images. The
 * observers either build an adapter through the overridable getAdapter and attach it, or hide the
 * container on failure. The one rotation timer is kept in a field and cancelled in onDestroyView.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentOfferV6Binding
import org.koin.android.ext.android.inject
import java.util.Timer
import java.util.TimerTask

open class OfferPagerFragment : BaseFragment<FragmentOfferV6Binding>() {

    protected val promoProductOfferVm: PromoProductOfferVm by inject()

    /**
     * Holds the running rotation timer, or null; it is replaced whenever rotation restarts and
     * cleared when the view is destroyed.
     */
    private var swipeTimer: Timer? = null

    companion object {
        @JvmStatic
        fun getInstance() = OfferPagerFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_offer_v6

    override fun setupViews() {
        // no implementation
    }

    override fun setupEventListeners() {
        // no implementation
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as an observer lets it receive this fragment's lifecycle
        // events.
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is made once the view exists; its results arrive only through the observers
        // set up in setupObservers.
        promoProductOfferVm.offerImage()
    }

    override fun onDestroyView() {
        // Cancelling stops further ticks from posting page changes to a view that is being torn
        // down.
        swipeTimer?.cancel()
        swipeTimer = null
        super.onDestroyView()
    }

    override fun setupObservers() {
        promoProductOfferVm.apply {
            offerImageSuccessList.observe(this@OfferPagerFragment, {
                // An empty list leaves the pager without an adapter and skips rotation.
                if (it.isEmpty()) return@observe

                val adapter = getAdapter(it)
                mBinding.offerPager.adapter = adapter
                mBinding.dotsIndicator.setViewPager(mBinding.offerPager)
                // Only lists of three or more images are reset to the first page here.
                if (it.size > 2)
                    mBinding.offerPager.currentItem = 0
                // Rotation starts only when the configuration flag is on.
                if (ApplicationConfiguration.promoBannerRotate)
                    automateViewPagerSwiping(adapter)
            })

            offerImageFailure.observe(this@OfferPagerFragment, {
                mBinding.rlOfferContainer.visibility = View.GONE
            })
        }
    }

    // Advances to the next page periodically, wrapping back to the first one
    private fun automateViewPagerSwiping(offerPagerAdapter: PagerAdapter) {
        // Timer runs its tasks on a background thread, so each tick is posted to the main looper
        // where the pager may be changed.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            // Wraps from the last page: with a count of 3, page 2 jumps to 0 without animation,
            // while pages 0 and 1 move forward with animation.
            if (mBinding.offerPager.currentItem == offerPagerAdapter.count - 1) {
                mBinding.offerPager.currentItem = 0
            } else {
                mBinding.offerPager.setCurrentItem(mBinding.offerPager.currentItem + 1, true)
            }
        }
        // Cancelling any previous timer keeps repeated list emissions from stacking several
        // timers.
        swipeTimer?.cancel()
        val timer = Timer()
        swipeTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 2000L, 3000L)
    }

    /**
     * Open so a subclass can supply another adapter; pages are managed through this fragment's
     * child fragment manager.
     */
    open fun getAdapter(offerImageList: List<OfferImage>): OfferPagerAdapter {
        return OfferPagerAdapter(childFragmentManager, offerImageList)
    }
}
