/*
 * Builds the banking home dashboard. It binds the balance and header view models into the layout,
 * embeds child fragments for payments, linked recipients, statement analytics and offers, and
 * sends button taps to other screens through Router codes. onCreateView wires the bindings, and
 * onViewCreated starts the balance, mini-statement and payment-visibility loads. The observers in
 * setupObservers then turn those LiveData results into balance masking, statement tabs, badge
 * counts and payment panel switching. The containers and ids used everywhere come from mBinding.
 */
package com.dalbetra.brarilia.android.dashboard.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementAdapter
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardBinding
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.DashboardOfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

class DashboardFragment : BaseDashboard<FragmentDashboardBinding>() {

    /**
     * Koin resolves each injected dependency lazily, on the first access of the property.
     */
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val miniStatementVm: MiniStatementVm by inject()
    private val applicationConfiguration: ApplicationConfiguration by inject()
    private val privilegeVm: PrivilegeVm by inject()
    private val alertLogVm: AlertLogVm by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val offerPromoVm: OfferPromoVm by inject()
    private val paymentListener: PaymentListener by inject()

    /**
     * Replaced by a new adapter every time the mini-statement LiveData emits, so it always
     * reflects the latest list.
     */
    private var miniStatementAdapter: MiniStatementAdapter? = null
    /**
     * Created in setupViews and kept as a field, because the transaction that places it into
     * rlStatementAnalyticsContainer needs the same instance.
     */
    private var statementAnalyticsFragment: StatementAnalyticsFragment? = null

    companion object {
        /**
         * Takes no arguments, so every call returns a fresh fragment with no state.
         */
        fun getInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    /**
     * Places the pager into llOfferImage through the child fragment manager. setupViews hides that
     * container right after this call, so the pager is not shown unless something makes the
     * container visible later.
     */
    private fun setupOfferImage() {
        val offerPagerFragment: OfferPagerFragment = DashboardOfferPagerFragment.getInstance()
        loadFragment(offerPagerFragment, mBinding.llOfferImage.id, childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs first because mBinding is used below. Its returned view is ignored, and
        // mBinding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.dashboardHeader.vm = dashboardVm
        mBinding.dashboardHeader.rewardPointVm = fonepayRewardsVm

        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        mBinding.lifecycleOwner = this
        // These two view models are tied to the fragment lifecycle, not to viewLifecycleOwner, so
        // they follow the fragment even while its view is destroyed.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls only start the loads. The results reach the screen through the observers
        // registered in setupObservers.
        accountBalanceVm.getAccountBalance()
        miniStatementVm.fetchMiniStatement()
        paymentListener.getPaymentsVisibility()
    }


    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        mBinding.btnFullStatement.setOnClickListener {
            Router.getInstance(requireContext()).route(
                "STVIEW"
            )
        }
        // Pulling to refresh waits 2000 ms on the main looper, then hides the spinner and only
        // after that asks both view models to reload. The spinner therefore shows a fixed delay,
        // not the real network time.
        mBinding.swipeRefresh.setOnRefreshListener {
            // After a short delay, stop the spinner and reload balance and statement
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.swipeRefresh.isRefreshing = false
                accountBalanceVm.refreshBalance()
                miniStatementVm.refreshMiniStatement()
            }, 2000)
        }

        mBinding.btnViewAllFavAcc.setOnClickListener {
            Router.getInstance(requireContext()).route("SEND_MONEY")
        }

        mBinding.btnViewAllRecentPayment.setOnClickListener {
            Router.getInstance(requireContext()).route("MER")
        }
        mBinding.btnViewAllSavedPayment.setOnClickListener {
            Router.getInstance(requireContext()).route("SAVED_SCHEDULE_PAYMENTS")
        }
        mBinding.btnViewAllAcc.setOnClickListener {
            Router.getInstance(requireContext()).route("MYACC")
        }

        mBinding.dashboardHeader.fonepoints.setOnClickListener {
            Router.getInstance(requireContext())
                .route("FONEPAY_REWARD")
        }
        // The cast fails if the context is not an Activity, for example a wrapped context.
        mBinding.toolbar.btnLogout.setOnClickListener {
            onBackPressed(requireContext() as Activity)
        }

        mBinding.toolbar.ivNotification.setOnClickListener {
            Router.getInstance(requireContext())
                .route("ALERT_LOG")
        }

        mBinding.toolbar.ivOffer.setOnClickListener {
            Router.getInstance(requireContext())
                .route("OFFER_PROMO")
        }
        mBinding.toolbar.imgPrivilege.setOnClickListener {
            PrivilegedDialog(requireContext(), sharedPreferences).showPrivilegeCard()
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // Shared by two sources: the hide/show toggle and the event that the balance has loaded.
        val showBalanceObs = Observer<Boolean> { showBalance ->
            if (showBalance) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }
        // The balance can arrive after the toggle value was set. The current toggle is applied
        // again so that a fresh balance is not shown unmasked. A null toggle counts as false,
        // which hides the balance.
        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner) {
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        }
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        miniStatementVm.loading.observe(viewLifecycleOwner, loadingObs)
        miniStatementVm.miniStatement.observe(viewLifecycleOwner, {

            // Each emission builds a new adapter and links the tabs to the pager again, so the old
            // tab set is discarded.
            miniStatementAdapter = MiniStatementAdapter(childFragmentManager, it)

            mBinding.viewPager.adapter = miniStatementAdapter
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        })
        alertLogVm.unReadNotifications.observe(viewLifecycleOwner, {
            // The badge shows only for positive counts, and the text is capped: 42 shows "42" and
            // 150 shows "99+". Zero or a negative count hides it.
            if (it > 0) {
                mBinding.toolbar.notificationCount.visibility = View.VISIBLE
                if (it > 99) {
                    mBinding.toolbar.notificationCount.text = "99+"
                } else {
                    mBinding.toolbar.notificationCount.text = it.toString()
                }
            } else {
                mBinding.toolbar.notificationCount.visibility = View.GONE
            }
        })
        offerPromoVm.unReadOfferPromo.observe(viewLifecycleOwner, {
            // Unlike the alert badge, this count has no cap, so 150 shows "150".
            if (it > 0) {
                mBinding.toolbar.offerCount.visibility = View.VISIBLE
                mBinding.toolbar.offerCount.text = it.toString()
            } else {
                mBinding.toolbar.offerCount.visibility = View.GONE
            }
        })
        privilegeVm.privilegedStatusLiveData.observe(viewLifecycleOwner, {
            // The raw status is saved under "priviligeStatus" for PrivilegedDialog to read. The
            // icon shows only for "Y", case-insensitive, so "y" shows it and "N" or any other
            // value hides it.
            sharedPreferences.edit().putString("priviligeStatus", it.privilegeStatus).apply()
            mBinding.toolbar.imgPrivilege.visibility =
                if (it.privilegeStatus.equals("Y", true)) View.VISIBLE else View.GONE
        })

        // The three payment LiveData write to the same two containers, so whichever emits last
        // decides what is visible. A true here shows saved payments and hides recent ones.
        paymentListener.showSavedPayment.observe(viewLifecycleOwner){

            mBinding.clSavedPaymentContainer.visibility = if(it) View.VISIBLE else View.GONE
            mBinding.llRecentPaymentContainer.visibility = if(it) View.GONE else View.VISIBLE
        }

        paymentListener.showRecentPayment.observe(viewLifecycleOwner){
            mBinding.llRecentPaymentContainer.visibility = if(it) View.VISIBLE else View.GONE
            mBinding.clSavedPaymentContainer.visibility = if(it) View.GONE else View.VISIBLE
        }

        // A true hides both containers. A false shows both, which is the only case where they
        // appear together.
        paymentListener.hideAll.observe(viewLifecycleOwner){
            mBinding.clSavedPaymentContainer.visibility = if(!it) View.VISIBLE else View.GONE
            mBinding.llRecentPaymentContainer.visibility = if(it) View.GONE else View.VISIBLE
        }
    }

    override fun setupViews() {
        mBinding.swipeRefresh.setColorSchemeColors(
            ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorSecondary)
        )

        // Each child fragment gets its own transaction. The !! throws a NullPointerException if
        // the configuration maps no fragment to the code.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            mBinding.flSavedPaymentContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_SAVED_PAYMENT_DASHBOARD")!!,
            null
        ).commit()

        // Same pattern for the recent-payments container. Its visibility is then switched by the
        // paymentListener observers.
        val transactionRecentPayment = childFragmentManager.beginTransaction()
        transactionRecentPayment.replace(
            mBinding.flRecentPaymentContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_RECENT_PAYMENT_DASHBOARD")!!,
            null
        ).commit()

        val transactionFavAcc = childFragmentManager.beginTransaction()
        transactionFavAcc.replace(
            mBinding.flFavAccContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_LINKED_RECIPIENT")!!,
            null
        ).commit()

        // Created fresh whenever setupViews runs, replacing any earlier instance in both the field
        // and the container.
        statementAnalyticsFragment = StatementAnalyticsFragment.getInstance()
        val analyticsFragmentTransaction = childFragmentManager.beginTransaction()
        analyticsFragmentTransaction.replace(
            mBinding.rlStatementAnalyticsContainer.id, statementAnalyticsFragment!!
        )
            .commit()
        // Adds the offer pager, whose container is hidden on the lines below.
        setupOfferImage()
        //View All Account
        mBinding.btnViewAllAcc.visibility = View.GONE
        mBinding.llOfferImage.visibility = View.GONE
        // When the promo setting is off, the offer button is hidden and the unread offer count is
        // never requested from here.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
            mBinding.toolbar.btnOffer.visibility = View.VISIBLE
            offerPromoVm.getUnreadOfferPromoCount()
        } else {
            mBinding.toolbar.btnOffer.visibility = View.GONE
        }
        // Requested on every setupViews call. The result arrives through the unReadNotifications
        // observer.
        alertLogVm.getUnreadNotificationsCount()
        // The privilege status is requested only when configuration allows it. Otherwise the
        // privilege observer gets nothing from this fragment.
        if (ApplicationConfiguration.hasPrivilegedStatus()) {
            privilegeVm.getPrivilegeStatus()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dashboard
    /**
     * Only delegates to the base class. It exists because the logout button calls it directly with
     * the activity.
     */
    override fun onBackPressed(activity: Activity) {
        super.onBackPressed(activity)
    }
}
