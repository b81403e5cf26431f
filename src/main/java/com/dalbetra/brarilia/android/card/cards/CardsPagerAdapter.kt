/*
 * Pager adapter that turns each CreditCardInformation in the list into a page fragment chosen by
 * its card type.
 */
package com.dalbetra.brarilia.android.card.cards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation

class CardsPagerAdapter(fm: FragmentManager, creditCardInformationList: MutableList<CreditCardInformation>) :
    FragmentPagerAdapter<CreditCardInformation>(fm, creditCardInformationList) {
    override fun getFragment(item: CreditCardInformation, position: Int): Fragment {
        println("ADAPTER POSITION:::::::: ")
        // Card type matches case-insensitively. CREDIT and PREPAID each get their own fragment,
        // and every other type, including unknown ones, falls back to the debit-card fragment.
        return when {
            item.cardType.equals("CREDIT", true) -> FragmentCreditCardItem(item, true)

            item.cardType.equals("PREPAID", true) -> FragmentPrepaidCardItem(item, true)

            else -> FragmentDebitCardItem(item, true)
        }
    }
}
