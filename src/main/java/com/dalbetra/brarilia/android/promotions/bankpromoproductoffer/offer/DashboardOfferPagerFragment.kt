package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

/**
 * The offer banners of the logged-in dashboard.
 */
class DashboardOfferPagerFragment : OfferPagerFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = DashboardOfferPagerFragment()
    }
}
