package com.dalbetra.brarilia.android.digital_banking.evoucher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.EVoucherApi

/**
 * One tab per voucher list of the server's answer (cash, cheque), titled by the list; the pages
 * are made anew whenever the lists are replaced.
 */
class EVoucherAdapter(fm: FragmentManager, voucherLists: List<EVoucherApi>) :
    FragmentPagerAdapter<EVoucherApi>(fm, voucherLists) {

    override fun getFragment(item: EVoucherApi, position: Int): Fragment =
        EVoucherFragment.getInstance(item.voucherDetailsList)

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
