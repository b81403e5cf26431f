/*
 * Shows one dashboard account card and keeps it current. The account in the arguments is wrapped
 * in a row model and bound to the layout. The shared balance-visibility, greeting, customer-name
 * and unread-count data each come through LiveData that is observed here, and those loads are
 * started once the view exists. Taps toggle the balance, open the alert log, or open the account
 * details with the account and its position.
 */
package com.dalbetra.brarilia.android.dashboard.dynamiclayout

import com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardItemBinding
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * One card page of the dashboard pager; the account and its zero-based position are kept in the
 * arguments bundle, so the page keeps them when the framework re-creates it.
 */
class DashboardAccountCardItemFragment() : BaseFragment<FragmentDashboardAccountCardItemBinding>() {

    constructor(bankAccountInformation: BankAccountInformation, position: Int) : this() {
        arguments = bundleOf("bankAccountInformation" to bankAccountInformation, "position" to position)
    }

    /**
     * The value is read from the bundle again on every access. requireArguments throws if there
     * are no arguments, and the !! throws if the account entry is missing.
     */
    private val bankAccountInformation: BankAccountInformation
        get() = requireArguments().getParcelable("bankAccountInformation")!!
    private val position: Int get() = requireArguments().getInt("position")

    private val dashboardVm: DashboardVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val alertLogVm: AlertLogVm by inject()

    override fun getLayoutId() = R.layout.fragment_dashboard_account_card_item

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lines below use mBinding straight away, so they rely on the base call having set it
        // up.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        // Each page adds the shared balance VM to its own lifecycle, so that VM receives the
        // lifecycle events of every card that is created.
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three calls only start the loads. Their results reach the views through the
        // LiveData observed in setupObservers.
        hideShowBalanceVm.observeShowHideBalance()
        dashboardVm.getCustomerName()
        alertLogVm.getUnreadNotificationsCount()
    }

    override fun setupViews() {}

    override fun setupEventListeners() {
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }

        mBinding.accountCardContainer.setOnClickListener {
            // The position goes out as a string under accountPosition, so position 2 is sent as
            // "2", while the account itself is sent as a Parcelable under ACCOUNT.
            val bundle = bundleOf("ACCOUNT" to bankAccountInformation)
            bundle.putString("accountPosition", position.toString())
            Router.getInstance(requireContext(), bundle).route("ALL_BANK_ACCOUNT_DETAILS")
        }
    }

    override fun setupObservers() {
        // The balance toggle is passed to the row model through setBalanceVisibility, so the
        // binding reflects it without rebinding vm.
        val information = RowBankAccountInformation(bankAccountInformation)
        mBinding.vm = information
        // This one is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // observers below use the fragment's own lifecycle instead.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, Observer {
            information.setBalanceVisibility(it)
        })
        dashboardVm.greetingMessage.observe(this@DashboardAccountCardItemFragment, Observer {
            mBinding.dbAcCdGreeting.text = it
        })
        dashboardVm.customerFullName.observe(this@DashboardAccountCardItemFragment, Observer {
            // The text is read from the LiveData value rather than the callback argument. It is
            // lowercased with Locale.ROOT before capitalizeAll, and a null name leaves the text
            // null.
            mBinding.dbAcCdCustomerName.text =
                dashboardVm.customerFullName.value?.lowercase(Locale.ROOT)?.capitalizeAll()
        })
        alertLogVm.unReadNotifications.observe(this@DashboardAccountCardItemFragment, Observer {
            // A count of zero or less hides the badge. A count of 5 shows "5", and 150 is capped
            // to "99+".
            if (it > 0) {
                mBinding.notificationCount.visibility = View.VISIBLE
                if (it > 99) {
                    mBinding.notificationCount.text = "99+"
                } else {
                    mBinding.notificationCount.text = "$it"
                }
            } else {
                mBinding.notificationCount.visibility = View.GONE
            }
        })
    }

}
