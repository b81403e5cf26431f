/*
 * Hosts the dashboard's pager of account cards and the widgets around it. Balances are requested
 * once the view is created. Each list of accounts emitted by the balance VM becomes a new card
 * adapter, and the tab indicator is attached to the pager. Setup also sets the search entry's
 * visibility from the application configuration and places a FoneLoan dashboard fragment in its
 * wrapper as a child fragment.
 */
package com.dalbetra.brarilia.android.dashboard.dynamiclayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardPagerBinding
import com.dalbetra.brarilia.android.foneloan.components.dashboard.FoneLoanDashboardFragment
import org.koin.android.ext.android.inject

class DashboardAccountCardPagerFragment :
    BaseFragment<FragmentDashboardAccountCardPagerBinding>() {

    private val accountBalanceVm: AccountBalanceVm by inject()
    private val dashboardVm: DashboardVm by inject()

    override fun getLayoutId() = R.layout.fragment_dashboard_account_card_pager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // The balance VM is added as an observer of this fragment's lifecycle, so it receives the
        // fragment's lifecycle events.
        lifecycle.addObserver(accountBalanceVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result comes back through bankAccountList, which is observed in setupObservers.
        accountBalanceVm.getAccountBalance()
    }

    override fun setupViews() {

        // The search entry is visible only when ApplicationConfiguration.enableSearchInDashboard
        // is true. Otherwise it is GONE and takes no space.
        mBinding.searchView.visibility = if(ApplicationConfiguration.enableSearchInDashboard){
            View.VISIBLE
        }else{
            View.GONE
        }

        // The fragment is built with the dashboard VM's refreshListener. Using replace keeps at
        // most one fragment in the wrapper, and commit applies the change later rather than right
        // away.
        val fragment = FoneLoanDashboardFragment(requireContext(),dashboardVm.refreshListener)
        childFragmentManager.beginTransaction()
            .replace(mBinding.foneLoanWrapper.id, fragment).commit()
    }

    override fun setupEventListeners() {
        mBinding.searchView.setOnClickListener {
            Router.getInstance(requireContext()).route("GLOBAL_SEARCH")
        }
    }

    override fun setupObservers() {
        // Every emission builds a fresh adapter over the whole list, which replaces the pages
        // already shown. The observer is tied to the fragment's lifecycle, not the view's.
        accountBalanceVm.bankAccountList.observe(
            this@DashboardAccountCardPagerFragment, { bankAccounts ->
                val adapter = DashboardAccountCardAdapter(bankAccounts, this@DashboardAccountCardPagerFragment)
                mBinding.accountCardViewPager.adapter = adapter

                mBinding.accountCardViewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {})

                // The indicator is linked to the pager only after the new adapter has been set on
                // it.
                mBinding.tabLayout.setViewPager2(mBinding.accountCardViewPager)
            })
    }

}
