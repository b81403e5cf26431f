/*
 * Shows one offer as a full-width pager item, filled from the same argument keys that
 * OfferFragment uses. getInstance stores the web image URL, name, short description, id and scale;
 * onViewCreated shows the name, description and image. A tap on the wrapper opens the activity
 * returned by getOfferDetailClass, passing the id as "offerId". Unlike OfferFragment, the target
 * does not depend on whether a user is logged in.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.LoginBannerDetailContainerActivity
import com.dalbetra.brarilia.android.promotions.databinding.FragmentOfferFullWidthItemBinding

open class OfferFullWidthFragment : BaseFragment<FragmentOfferFullWidthItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_offer_full_width_item
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.wrapper.setOnClickListener {
            startActivity(Intent(requireContext(), getOfferDetailClass())
                .putExtra("offerId", requireArguments().getString("id")))
        }
    }

    /**
     * Always returns LoginBannerDetailContainerActivity. The function is not declared open, so
     * subclasses cannot override it the way they can with OfferFragment.offerDetailClass.
     */
    protected fun getOfferDetailClass(): Class<out AppCompatActivity> {
        return LoginBannerDetailContainerActivity::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each field is read with its own requireArguments() call, which throws if the fragment
        // was created without arguments rather than through getInstance.
        mBinding.tvBannerServiceTitle.text = requireArguments().getString("name")
        mBinding.tvBannerServiceDescription.text = requireArguments().getString("description")
        Glide.with(requireContext())
            .load(requireArguments().getString("image"))
            .into(mBinding.ivCustomPromoImage)
    }

    override fun setupObservers() {
    }

    companion object {
        @JvmStatic
        fun getInstance(image: OfferImage, scale: Float): OfferFullWidthFragment {
            val bundle = Bundle()
            bundle.putString("image", image.webImagePath)
            bundle.putString("name", image.name)
            bundle.putString("description", image.shortDescription)
            bundle.putString("id", image.id)
            bundle.putFloat("scale", scale)
            val fragment = OfferFullWidthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
