/*
 * Same paging as OfferPagerAdapter but with OfferFullWidthFragment pages. They are created on
 * demand and may be destroyed off-screen, and only the current one is resumed.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.OfferImage

/**
 * The pages of the full-width offer banner pager, one offer each.
 */
class OfferPagerFullWidthAdapter(
    fragmentManager: FragmentManager,
    private val offers: List<OfferImage>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        OfferFullWidthFragment.getInstance(offers[position], 1f)

    /**
     * An empty offers list gives a pager with no pages.
     */
    override fun getCount(): Int = offers.size
}
