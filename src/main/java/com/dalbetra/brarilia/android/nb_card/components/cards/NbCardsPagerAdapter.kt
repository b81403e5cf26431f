/*
 * Builds one pager page per card in the list, and the card's group decides which fragment type the
 * page gets. The base adapter is given the list and calls getFragment for each item.
 */
package com.dalbetra.brarilia.android.nb_card.components.cards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation

class NbCardsPagerAdapter(
    fm: FragmentManager,
    creditCardInformationList: List<CreditCardInformation>
) : FragmentPagerAdapter<CreditCardInformation>(fm, creditCardInformationList) {

    override fun getFragment(item: CreditCardInformation, position: Int): Fragment {
        println("ADAPTER POSITION:::::::: ")
        // Groups are compared case-insensitively, so "credit" and "Credit" both give a credit
        // page. Any group that is neither credit nor virtual falls to the debit page.
        return when {
            item.cardGroup.equals("CREDIT", true) -> {
                NbFragmentCreditCardItem(item, true)
            }
            item.cardGroup.equals("VIRTUAL", true) -> {
                NbFragmentVirtualCardItem(item, true)
            }
            else -> {
                NbFragmentDebitCardItem(item, true)
            }
        }

    }
}
