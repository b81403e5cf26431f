package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hosts the details of one offer or product (the "offerId" extra) before login.
 */
class LoginBannerDetailContainerActivity : BannerDetailsContainerActivity() {

    override fun getDetailsFragment(): Fragment = LoginBannerDetailsFragment().apply {
        arguments = Bundle().apply {
            putString("offerId", intent.getStringExtra("offerId").orEmpty())
        }
    }
}

/**
 * The details of an offer or product as the public (login) screens load them.
 */
class LoginBannerDetailsFragment : BannerDetailsFragment() {

    override fun setBannerSpecificDetails() {
        if (arguments == null) {
            requireActivity().finish()
        }
        promoProductOfferVm.getLoginBannerSpecificItem(requireArguments().getString("offerId", ""))
    }
}
