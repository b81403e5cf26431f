/*
 * Shows promotional images in a slider whose slides open their links in a web view. onViewCreated
 * asks the injected view model to load promo images. setupObservers passes each non-empty result
 * to setPromoData. setPromoData makes the slider visible and adds one text slide per image. The
 * view model is also bound to the layout as its vm variable, so layout expressions can read it
 * alongside the observer.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.promo

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.PromoImage
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentPromoBinding
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import org.koin.android.ext.android.inject

class PromoFragment : BaseFragment<FragmentPromoBinding>() {

    private val promoProductOfferVm: PromoProductOfferVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_promo
    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promoProductOfferVm.promoImage()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Gives the layout's data-binding expressions direct access to the view model.
        mBinding.vm = promoProductOfferVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(promoProductOfferVm)
        return mBinding.root
    }

    companion object {
        fun getInstance(): PromoFragment {
            return PromoFragment()
        }
    }

    override fun setupObservers() {
        // An empty list is ignored, so the slider keeps whatever visibility and slides it already
        // had.
        promoProductOfferVm.promoImageList.observe(this, { promoImages ->
            if (promoImages.isNotEmpty()) {
                setPromoData(promoImages)
            }
        })
    }

    private fun setPromoData(promoImages: List<PromoImage>) {
        mBinding.vpPromo.visibility = View.VISIBLE
        // Slides are appended to the slider on each emission; nothing here removes slides added by
        // an earlier emission.
        promoImages.forEach { promoImage ->
            val sliderView: BaseSliderView = TextSliderView(requireContext())
            sliderView.description(promoImage.name).image(promoImage.image).errorDisappear(true)
            sliderView.setOnSliderClickListener {
                // A promo with a null or empty url has a click listener that does nothing.
                if (promoImage.url != null && !TextUtils.isEmpty(promoImage.url)) {
                    // Falls back to the app name when the promo has no title
                    if (promoImage.name != null && promoImage.name.length > 0)
                        Router.getInstance(requireContext()).openInWebView(
                                promoImage.url,
                                promoImage.name
                        )
                    else
                        Router.getInstance(requireContext()).openInWebView(
                                promoImage.url,
                                resources.getString(R.string.app_name)
                        )

                }
            }
            mBinding.vpPromo.addSlider(sliderView)

            // Runs once per slide with the same 2000 ms value, so the result equals a single call.
            mBinding.vpPromo.setDuration(2000L)
        }


    }

    override fun setupEventListeners() {

    }

}
