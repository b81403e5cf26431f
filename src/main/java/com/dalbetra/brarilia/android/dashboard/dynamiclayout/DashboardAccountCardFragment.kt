/*
 * Shows the dashboard account card: balance with a show/hide toggle, greeting, customer name and a
 * notification shortcut. onCreateView binds the two balance view models into the layout and adds
 * them as lifecycle observers. onViewCreated then asks for the balance and customer name.
 * Observers apply the results to the views. Balance visibility is reapplied both when the toggle
 * changes and when a balance finishes loading.
 */
package com.dalbetra.brarilia.android.dashboard.dynamiclayout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardBinding

import org.koin.android.ext.android.inject

import java.util.Locale

class DashboardAccountCardFragment :
    BaseFragment<FragmentDashboardAccountCardBinding>() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    protected val dashboardVm: DashboardVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_dashboard_account_card

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        // Needed so LiveData expressions in the layout keep updating the bound views.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountBalanceVm.getAccountBalance()
        dashboardVm.getCustomerName()
    }

    override fun setupViews() {

    }

    @SuppressLint("SetTextI18n")
    override fun setupEventListeners() {
        // Tapping the balance row flips the stored show/hide state, and the observer below then
        // shows or hides the amount.
        mBinding.llBalance.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupObservers() {

        // One observer is shared by both sources below, so visibility follows the same rule in
        // both cases.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }

        }
        hideShowBalanceVm.showBalance.observe(this, showBalanceObs)
        // A freshly loaded balance is made to follow the current toggle state, and a null state
        // counts as hidden.
        accountBalanceVm.balanceLoaded.observe(this, {
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        })

        dashboardVm.greetingMessage.observe(this, { mBinding.dbAcCdGreeting.text = it })
        // Lowercases with Locale.ROOT so the result does not vary with the device locale, then
        // applies capitalizeAll. A null name sets null text.
        dashboardVm.customerFullName.observe(this, { mBinding.dbAcCdCustomerName.text = dashboardVm.customerFullName.value?.lowercase(Locale.ROOT)?.capitalizeAll() })
    }

}
