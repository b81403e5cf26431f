/*
 * Shows recent payments on a dashboard with the empty-state button visible. Tapping that button
 * navigates through the host activity when it implements FragmentNavigatorInterface, and otherwise
 * routes to "MER".
 */
package com.dalbetra.brarilia.android.payment.payment.recentpayment

import android.view.View
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface

class RecentPaymentDashboardFragment : RecentPaymentFragment() {
    override fun setEmptyViews() {
        super.setEmptyViews()
        mBinding.btnNoDataFound.visibility = View.VISIBLE
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnNoDataFound.setOnClickListener {
            if (requireActivity() is FragmentNavigatorInterface)
                (requireActivity() as FragmentNavigatorInterface).navigateWith("ACCOUNT_PAYMENTS")
            else  Router.getInstance(requireContext())
                .route("MER")
        }
    }
    /**
     * Empty on purpose: the parent calls this after each non-empty load, so the dashboard applies
     * no margin change.
     */
    override fun setupRecyclerViewMargin(list: List<*>) {
    }
    companion object {
        fun getInstance() = RecentPaymentDashboardFragment()
    }
}
