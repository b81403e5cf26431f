package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.domain.model.OfferImage

/**
 * Lists the offers of one group before login; a tap opens the public details.
 */
class LoginBannerDetailListActivity : BannerDetailListActivity() {

    override fun getListFragment(offers: List<OfferImage>): Fragment =
        LoginBannerDetailsListFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("offerDetails", ArrayList(offers)) }
        }
}

/**
 * The offer list of the public (login) screens.
 */
class LoginBannerDetailsListFragment : BannerDetailsListFragment() {

    override fun productClick(id: String) {
        startActivity(
            Intent(requireContext(), LoginBannerDetailContainerActivity::class.java)
                .putExtra("offerId", id)
        )
    }
}
