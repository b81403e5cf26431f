/*
 * Builds one OfferFragment per offer only when the pager asks for that position.
 * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state. Only the
 * current page reaches resumed.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.OfferImage

/**
 * The pages of the offer banner pager, one offer each.
 */
open class OfferPagerAdapter(
    fragmentManager: FragmentManager,
    private val offers: List<OfferImage>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The pager asks only for positions 0 to getCount() minus 1, so the index stays in range.
     */
    override fun getItem(position: Int): Fragment = OfferFragment.getInstance(offers[position], 1f)

    override fun getCount(): Int = offers.size
}
