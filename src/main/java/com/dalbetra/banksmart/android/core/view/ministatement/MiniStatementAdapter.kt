package com.dalbetra.banksmart.android.core.view.ministatement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi

/**
 * The dashboard's mini statement pager: one page per account's statement ([MiniStatementApi]),
 * each a [MiniStatementFragment] of its rows, titled by the statement's title (the account).
 */
class MiniStatementAdapter(
    fragmentManager: FragmentManager,
    private val miniStatements: List<MiniStatementApi>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = miniStatements.size

    override fun getItem(position: Int): Fragment =
        MiniStatementFragment.getInstance(miniStatements[position].data)

    override fun getPageTitle(position: Int): CharSequence = miniStatements[position].title
}
