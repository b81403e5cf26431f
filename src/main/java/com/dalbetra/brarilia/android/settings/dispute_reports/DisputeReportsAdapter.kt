package com.dalbetra.brarilia.android.settings.dispute_reports

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportList

/**
 * One tab per dispute list of the server's answer (open, closed), titled by the list. Each tab's
 * page is made once and kept, so a filtered list can be handed to the page already shown.
 */
class DisputeReportsAdapter(
    fm: FragmentManager,
    reports: List<DisputeReportList>,
    private val accountNumber: String
) : FragmentPagerAdapter<DisputeReportList>(fm, reports) {

    private val pages = HashMap<Int, Fragment>()

    override fun getFragment(item: DisputeReportList, position: Int): Fragment =
        pages.getOrPut(position) { DisputeReportsFragment.getInstance(item.disputes, position, accountNumber) }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
