/*
 * Gives a ViewPager2 one page per account, so the page count always follows the list size.
 */
package com.dalbetra.brarilia.android.dashboard.dynamiclayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation

/**
 * The account cards of the dashboard pager, one card per account.
 */
class DashboardAccountCardAdapter(
    private val bankAccounts: List<BankAccountInformation>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = bankAccounts.size

    /**
     * The position is passed along with the account, so each page knows its own index in the list.
     */
    override fun createFragment(position: Int): Fragment =
        DashboardAccountCardItemFragment(bankAccounts[position], position)
}
