/*
 * Feeds the generic FragmentPagerAdapter the account list and builds each page as a
 * BankAccountListFragment made from that page's account alone.
 */
package com.dalbetra.brarilia.android.accounts.bankaccountlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation

/**
 * The pages of the bank account pager, one account card each.
 */
class BankAccountListAdapter(
    fragmentManager: FragmentManager,
    accounts: List<BankAccountInformation>
) : FragmentPagerAdapter<BankAccountInformation>(fragmentManager, accounts) {

    /**
     * The position is not used, so a page depends only on its account.
     */
    override fun getFragment(item: BankAccountInformation, position: Int): Fragment =
        BankAccountListFragment.getInstance(item)
}
