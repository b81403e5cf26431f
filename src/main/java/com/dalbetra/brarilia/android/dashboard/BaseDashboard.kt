/*
 * Base class for dashboard fragments. It gives subclasses a DashboardVm and a FonepayRewardsVm,
 * which Koin resolves lazily on first access. It returns the binding's root as the view and
 * requests the customer name each time the view is created.
 */
package com.dalbetra.brarilia.android.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm

import org.koin.android.ext.android.inject

abstract class BaseDashboard<T : ViewDataBinding> : BaseFragment<T>() {

    protected val dashboardVm: DashboardVm by inject()

    protected val fonepayRewardsVm: FonepayRewardsVm by inject()

    /**
     * Empty by default, so subclasses attach only the observers they need.
     */
    override fun setupObservers() {
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, viewGroup, savedInstanceState)
        // The view returned by super is discarded, and mBinding's root is returned in its place.
        return mBinding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super on every view creation, so the customer name is requested again
        // whenever the view is rebuilt.
        dashboardVm.getCustomerName()
    }
}
