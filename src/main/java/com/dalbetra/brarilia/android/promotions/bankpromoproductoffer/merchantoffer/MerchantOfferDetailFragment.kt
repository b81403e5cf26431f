/*
 * Shows the details of a single merchant offer by reusing the BannerDetailsFragment screen.
 * getInstance stores the MerchantOffer in the arguments. setupViews first runs the base setup,
 * then fills the toolbar title, header, description and banner image from that offer. Finally, it
 * hides both interest buttons.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.merchantoffer

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.BannerDetailsFragment

class MerchantOfferDetailFragment : BannerDetailsFragment() {

    override fun setupViews() {
        super.setupViews()
        // The offer comes under "MERCHANT_OFFER", as the offer lists' rows hand it to MERCHANT_OFFER_DETAIL and
        // getInstance puts it; without it this throws.
        val data = arguments?.getParcelable<MerchantOffer>("MERCHANT_OFFER")!!
        mBinding.toolbar.pageTitle.text = data.title
        mBinding.wrap.visibility = View.VISIBLE
        mBinding.tvOfferHeader.text = data.title
        // Strips only the literal "<p>" and "</p>" tags, so "<p>10% off</p>" becomes "10% off";
        // any other markup is left in the text.
        mBinding.tvOfferShortDescription.text = data.description.replace("<p>", "")
            .replace("</p>", "")
        Glide.with(requireContext())
            .load(data.image)
            .into(mBinding.ivBanner)
        // Both interest buttons are hidden, so a merchant offer shows no way to answer it.
        mBinding.btnIamInterested.visibility = View.GONE
        mBinding.btnNotInterested.visibility = View.GONE
    }

    /**
     * This hook is left empty, so the subclass adds nothing here; all the offer's fields are set
     * in setupViews instead.
     */
    override fun setBannerSpecificDetails() {
    }

    companion object {
        fun getInstance(offerDetails: MerchantOffer): MerchantOfferDetailFragment {
            val fragment = MerchantOfferDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("MERCHANT_OFFER", offerDetails)
            fragment.arguments = bundle
            return fragment
        }
    }
}
