/*
 * Turns each card in the list into its pager page: a debit page for debit cards and the general
 * card page for any other card.
 */
package com.dalbetra.brarilia.android.card.cards.neps_card

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation

class NepsCardsPagerAdapter(fm: FragmentManager, creditCardInformationList: List<CreditCardInformation>) : FragmentPagerAdapter<CreditCardInformation>(fm, creditCardInformationList) {

    override fun getFragment(item: CreditCardInformation, i: Int): Fragment {
      // Case is ignored, so "Debit" also matches; every other card type gets the general page.
      return if(item.cardType.equals("DEBIT", ignoreCase = true)){
           FragmentNepsDebitCardItem(item, true)
        }else {
         FragmentNepsCardItem(item, true)
        }
    }
}
