package com.dalbetra.brarilia.android.dashboard.home

import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi

/**
 * The dashboard whose recent transactions are paged by account, with a tab for each account
 * once there is more than one.
 */
open class DashboardFragmentTabVariant : DashboardFragmentVariantWithFoneLoan() {

    override fun manageTabLayout(miniStatement: List<MiniStatementApi>?) {
        mBinding.tabLayout.visibility =
            if ((miniStatement?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }
}
