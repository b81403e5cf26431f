package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.DigitalCheques

/**
 * One tab per digital cheque list (titled by the list). Each tab's page is made once and kept, so
 * a later list can be handed to the page already shown.
 */
class DigitalChequeAdapter(
    fm: FragmentManager,
    digitalChequesList: List<DigitalCheques>,
    private val nonAccountHolder: Boolean
) : FragmentPagerAdapter<DigitalCheques>(fm, digitalChequesList) {

    private val pages = HashMap<Int, Fragment>()

    override fun getFragment(item: DigitalCheques, position: Int): Fragment =
        pages.getOrPut(position) { DigitalChequeFragment.getInstance(item.digitalCheques, nonAccountHolder) }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
