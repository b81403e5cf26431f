/*
 * Feeds a ViewPager one FoneLoanIntroPageFragment per FoneLoanIntroModel, in list order; only the
 * visible page is resumed.
 */
package com.dalbetra.brarilia.android.foneloan.components.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The fone loan intro's pages, one [FoneLoanIntroPageFragment] each. */
class FoneLoanIntroAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<FoneLoanIntroModel>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    /**
     * Builds a new page from the model's three fields; an empty list gives a count of 0 and no
     * call here.
     */
    override fun getItem(position: Int): Fragment =
        pages[position].let { FoneLoanIntroPageFragment.getInstance(it.title, it.description, it.image) }
}
