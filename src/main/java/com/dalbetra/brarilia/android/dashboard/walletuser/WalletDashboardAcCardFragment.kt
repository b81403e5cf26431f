/*
 * Shows a wallet account card with the balance, a monthly transaction limit bar, a greeting, the
 * customer name and buttons that route to other screens through Router. Four injected view models
 * supply the state. onCreateView binds two of them into the layout and adds them as lifecycle
 * observers, onViewCreated starts the fetches, and setupObservers copies their LiveData results
 * into the views. A hide/show toggle decides whether balance and limit values are masked, and it
 * is applied again each time a balance load finishes. The KYC status kept in a field decides where
 * the upgrade button routes.
 */
package com.dalbetra.brarilia.android.dashboard.walletuser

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
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentLiteAcDashboardAccountCardBinding
import org.koin.android.ext.android.inject

class WalletDashboardAcCardFragment: BaseFragment<FragmentLiteAcDashboardAccountCardBinding>() {
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    protected val dashboardVm: DashboardVm by inject()
    private val kycVm: KycVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_lite_ac_dashboard_account_card

    override fun setupViews() {
    }

    /**
     * Last KYC status received from kycVm. It stays empty until customerStatus emits and is read
     * only by the upgrade button.
     */
    private var status: String = ""

    override fun setupEventListeners() {
        // The click only flips the toggle in hideShowBalanceVm. The showBalance observer below
        // does the actual masking.
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        mBinding.dbAcCardAddFund.setOnClickListener {
            Router.getInstance(requireContext()).route("LOAD_WALLET")
        }
        mBinding.dbAcBtnUpgradeNow.setOnClickListener {
            if (status != null) {
                // The match ignores case, so "EMPTY" or "empty" routes to the KYC help screen. Any
                // other value goes to the KYC form, and that includes the initial empty string.
                if (status.equals("EMPTY", true))
                    Router.getInstance(requireContext()).route("KYC_INFORMATION_HELP")
                else
                    Router.getInstance(requireContext()).route("KYC_FORM")
            } else {
                Router.getInstance(requireContext()).route("KYC_INFORMATION_HELP")
            }
        }

        mBinding.ivBellNotification.setOnClickListener{
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Giving the view models to the binding lets layout expressions read them. The lifecycle
        // owner lets LiveData bound in the layout refresh the views.
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.lifecycleOwner = this

        // Registering both view models lets them react to this fragment's lifecycle events.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls start the loads after the view exists. The results come back through the
        // observers set in setupObservers.
        accountBalanceVm.getAccountBalance()
        accountBalanceVm.getMonthlyTxnInfo()
        dashboardVm.getCustomerName()
        kycVm.fetchCustomerStatus()
    }

    override fun setupObservers() {
        // One observer is shared so the same masking logic runs on a toggle change and after a
        // balance load.
        val showBalanceObs = Observer<Boolean> { show ->
            if (show) {
                accountBalanceVm.showBalance()
                accountBalanceVm.showTxnLimitValues()
            } else {
                accountBalanceVm.hideBalance()
                accountBalanceVm.hideTxnLimitValues()
            }
        }
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        // When a balance load finishes, the current toggle is applied again so the new values
        // match it. A null toggle counts as hidden.
        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner) { loaded ->
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        }

        accountBalanceVm.transactionLimitInfoSuccess.observe(viewLifecycleOwner) { info ->
            mBinding.tvLimitMessage.text = info.limitInfo()
            mBinding.tvAmountLeftMessage.text = String.format(
                getString(R.string.db_ac_amount_left_message),
                info.remainingMonthlyTxnAmount,
                info.monthlyTxnLimit
            )
            // The bar's max is the monthly limit and its progress is the amount already used. For
            // example, a limit of 50000 with 12000 used fills about 24 percent.
            mBinding.liteAcCdLpAmountIndicator.max = info.monthlyTxnLimit
            mBinding.liteAcCdLpAmountIndicator.visibility = View.VISIBLE
            mBinding.liteAcCdLpAmountIndicator.setProgress(info.monthlyTxnAmount, true)
        }

        accountBalanceVm.upgradeButton.observe(viewLifecycleOwner) { upgradeButton ->
            mBinding.dbAcBtnUpgradeNow.apply {
                // The button is visible only when the flag is true and the label is non-empty. For
                // example, (true, "") keeps it hidden.
                visibility = if (upgradeButton.first && upgradeButton.second.length > 0) View.VISIBLE else View.GONE
                text = upgradeButton.second
            }
        }

        // While limits are hidden, the amount-left text is replaced with a masked string. The
        // progress bar keeps its last values.
        accountBalanceVm.transactionLimitHiddenInfoSuccess.observe(viewLifecycleOwner) {
            mBinding.tvAmountLeftMessage.text = getString(R.string.db_ac_amount_left_message_hidden)
        }

        dashboardVm.greetingMessage.observe(viewLifecycleOwner) { message ->
            mBinding.dbAcCdGreeting.text = message
        }

        dashboardVm.customerFullName.observe(viewLifecycleOwner) {
            // The name is lowercased first so that capitalizeAll starts from uniform case.
            mBinding.dbAcCdCustomerName.text = dashboardVm.customerFullName.value?.lowercase()?.capitalizeAll()
        }

        kycVm.customerStatus.observe(viewLifecycleOwner) {
            // Saves the status for the upgrade button's click handler.
            status = it?.status!!
        }
    }

}
