package com.dalbetra.brarilia.android.foneloanv2.components.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalbetra.brarilia.android.foneloan.components.intro.FoneLoanIntroPageFragment

/** The fone credit intro's pages, each shown as the fone loan intro shows its pages. */
class FoneCreditIntroAdapterV2(
    fragmentManager: FragmentManager,
    private val pages: List<FoneCreditIntroModelV2>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment =
        pages[position].let { FoneLoanIntroPageFragment.getInstance(it.title, it.description, it.image) }
}
