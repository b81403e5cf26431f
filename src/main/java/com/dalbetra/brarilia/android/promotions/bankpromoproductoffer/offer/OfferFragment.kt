/*
 * Shows one offer as a pager item and opens its detail screen when tapped. getInstance stores the
 * offer's web image URL, name, short description and id as strings, and the scale as a float, in
 * the arguments. onViewCreated reads the name, description and image back into the views. A tap on
 * the wrapper opens the activity chosen by offerDetailClass and passes the id as "offerId".
 * setupViews hides the description when the app is configured for image-only offer pagers.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.BannerDetailsContainerActivity
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.LoginBannerDetailContainerActivity
import com.dalbetra.brarilia.android.promotions.databinding.FragmentOfferItemBinding

open class OfferFragment : BaseFragment<FragmentOfferItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_offer_item
    }

    override fun setupViews() {
        // The flag is read from ApplicationConfiguration each time the views are set up, so only
        // the image and title stay visible when it is set.
        if (ApplicationConfiguration.enableImageOnlyOfferPager) {
            mBinding.offerDescription.visibility = View.GONE
        }
    }

    override fun setupEventListeners() {
        mBinding.wrapper.setOnClickListener {
            // The "id" argument is forwarded under "offerId", the same extra name that
            // BannerDetailsListFragment uses for its detail screen.
            startActivity(Intent(requireContext(), offerDetailClass())
                .putExtra("offerId", requireArguments().getString("id")))
        }
    }

    override fun setupObservers() {
        //Nothing to do here
    }

    /**
     * The choice is made at tap time, so a signed-in user goes to BannerDetailsContainerActivity
     * and anyone else goes to LoginBannerDetailContainerActivity; subclasses may override it.
     */
    protected open fun offerDetailClass(): Class<out AppCompatActivity> =
        if (LoginSession.isUserLoggedIn()) BannerDetailsContainerActivity::class.java
        else LoginBannerDetailContainerActivity::class.java


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getString returns null for an absent key, and a null text shows as empty in a
        // TextView.
        val arguments = requireArguments()
        mBinding.tvBannerServiceTitle.text = arguments.getString("name")
        mBinding.tvBannerServiceDescription.text = arguments.getString("description")
        Glide.with(requireContext())
            .load(arguments.getString("image"))
            .into(mBinding.ivCustomPromoImage)
    }

    companion object {
        @JvmStatic
        fun getInstance(image: OfferImage, scale: Float): OfferFragment {
            val bundle = Bundle()
            bundle.putString("image", image.webImagePath)
            bundle.putString("name", image.name)
            bundle.putString("description", image.shortDescription)
            bundle.putString("id", image.id)
            bundle.putFloat("scale", scale)
            val fragment = OfferFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
