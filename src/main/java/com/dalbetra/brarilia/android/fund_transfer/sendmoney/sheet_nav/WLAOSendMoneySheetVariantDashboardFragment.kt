/*
 * Reuses the linked-account send-money dashboard unchanged, except that the static menu container
 * is hidden after the parent has set up its views.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney.sheet_nav

import android.view.View

import com.dalbetra.brarilia.android.fund_transfer.sendmoney.with_linked_account_only.WLAOSendMoneyDashboardFragment

class WLAOSendMoneySheetVariantDashboardFragment : WLAOSendMoneyDashboardFragment() {
    override fun setupViews() {
        super.setupViews()

        mBinding.ftStaticMenuContainer.visibility = View.GONE
    }
}
