/*
 * Runs the dashboard home screen: it binds injected view models into a data-bound layout, hosts
 * several child fragments and turns taps into routes or in-screen navigation. onCreateView
 * attaches the balance, hide/show and dashboard view models to the binding and registers two of
 * them as lifecycle observers. onViewCreated then starts the balance, mini statement and
 * payment-visibility loads. Their results come back through the LiveData observers set up in
 * setupObservers, which show or hide sections, rebuild the mini statement pager and update badges.
 * The balance display depends on two view models: a loaded balance is shown or masked according to
 * the separate hide/show flag.
 */
package com.dalbetra.brarilia.android.dashboard.home

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.analytics.MiniStatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementAdapter
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantBinding
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.DashboardOfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

/**
 * Declared open so it can be subclassed, but manageTabLayout is protected and not open, so
 * subclasses cannot override it.
 */
open class DashboardFragmentVariant : BaseDashboard<FragmentDashboardVariantBinding>() {

    companion object {
        /**
         * Takes no arguments and returns a new fragment on each call.
         */
        fun getInstance() = DashboardFragmentVariant()
    }

    init {
        // Runs in the constructor, so the toolbar flag is already set before any lifecycle
        // callback runs.
        setHasToolbar(true)
    }

    /**
     * Swaps the large chart container for the compact mini statement analytics view and hides the
     * close button, undoing expandGraphView.
     */
    fun collapseGraphView() {
        val slideUp: Animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_in_up
        )
        mBinding.rlStatementAnalyticsContainer.visibility = View.GONE
        mBinding.rlStatementAnalyticsContainer.startAnimation(slideUp)
        mBinding.miniStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.closeGraph.visibility = View.GONE
    }

    fun expandGraphView() {

        // A zero height is replaced with the pixel value of 300 dp, so the chart has room when it
        // expands; any other height is left as it is.
        if (mBinding.rlStatementAnalyticsContainer.layoutParams.height == 0) {
            mBinding.rlStatementAnalyticsContainer.layoutParams.height =
                Converter.dpToPx(requireContext(), 300)
        }
        val slideDown: Animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_down
        )
        mBinding.rlStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.rlStatementAnalyticsContainer.startAnimation(slideDown)
        mBinding.miniStatementAnalyticsContainer.visibility = View.GONE
        mBinding.closeGraph.visibility = View.VISIBLE
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard_variant
    }


    /**
     * These are resolved lazily by Koin on first access, so declaring them before or after their
     * use makes no difference.
     */
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val miniStatementVm: MiniStatementVm by inject()
    /**
     * A new adapter replaces this one on every mini statement emission.
     */
    private var miniStatementAdapter: MiniStatementAdapter? = null
    /**
     * This is only assigned when the income/expense chart flag is off; otherwise it stays null.
     */
    private var statementAnalyticsFragment: StatementAnalyticsFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call must come first because mBinding is read straight after it.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.vm = dashboardVm
        mBinding.dashboardHeader.vm = dashboardVm
        mBinding.dashboardHeader.rewardPointVm = fonepayRewardsVm
        // The lifecycle owner is needed so that LiveData used in the layout's binding expressions
        // updates the views.
        mBinding.lifecycleOwner = this
        // These observers are attached to the fragment's lifecycle, not to viewLifecycleOwner.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The profile image is set on every resume, so a change made on another screen shows up
        // when the user returns.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These loads run on each view creation; their results arrive through the observers in
        // setupObservers.
        accountBalanceVm.getAccountBalance()
        miniStatementVm.fetchMiniStatement()
        paymentListener.getPaymentsVisibility()
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        // Only the flag is toggled here; showBalanceObs then masks or shows the balance.
        mBinding.llBalance.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }

        mBinding.btnFullStatement.setOnClickListener {
            Router.getInstance(requireContext()).route("STVIEW")
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            // The spinner stays up for 2000 ms and is stopped before the refresh calls run, so it
            // does not track how long the actual refresh takes.
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.swipeRefresh.isRefreshing = false
                accountBalanceVm.refreshBalance()
                miniStatementVm.refreshMiniStatement()
            }, 2000)
        }

        mBinding.btnViewAllFavAcc.setOnClickListener {
            // The cast throws if the host activity does not implement FragmentNavigatorInterface
            // or is null; the catch logs the error and routes by code instead.
            try {
                (activity as FragmentNavigatorInterface).navigateWith("SEND_MONEY")
            } catch (e: Exception) {
                Logger.error(e)
                Router.getInstance(requireContext())
                    .route("SEND_MONEY_DASHBOARD")
            }
        }

        mBinding.btnViewAllRecentPayment.setOnClickListener {
            try {
                (activity as FragmentNavigatorInterface).navigateWith("ACCOUNT_PAYMENTS")
            } catch (e: Exception) {
                Logger.error(e)
                Router.getInstance(requireContext()).route("MER")
            }
        }

        mBinding.btnViewAllAcc.setOnClickListener {
            Router.getInstance(requireContext()).route("MYACC")
        }

        mBinding.btnViewAllSavedPayment.setOnClickListener {
            Router.getInstance(requireContext())
                .route("SAVED_SCHEDULE_PAYMENTS")
        }

        mBinding.dashboardHeader.fonepoints.setOnClickListener {
            Router.getInstance(requireContext())
                .route("FONEPAY_REWARD")
        }

        // Tapping the compact chart opens the full chart; closeGraph reverses this.
        mBinding.miniStatementAnalyticsContainer.setOnClickListener {

            expandGraphView()
        }

        mBinding.closeGraph.setOnClickListener {
            collapseGraphView()
        }

        mBinding.ivUserImage.setOnClickListener {
            Router.getInstance(requireContext())
                .route("USER_PROFILE")
        }

        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext())
                .route("ALERT_LOG")
        }

        mBinding.btnOffer.setOnClickListener {
            Router.getInstance(requireContext())
                .route("OFFER_PROMO")
        }

        mBinding.imgPrivilege.setOnClickListener {
            // The dialog gets the same SharedPreferences that the privilege observer writes
            // "priviligeStatus" into.
            PrivilegedDialog(
                requireContext(),
                sharedPreferences
            )
                .showPrivilegeCard()
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // One observer is shared by two sources: the hide/show flag changes and each balance load.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }
        // After each load the user's current hide/show choice is applied again, and a null flag
        // counts as hidden. The value emitted by balanceLoaded is itself ignored.
        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner, Observer {
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        })

        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)

        miniStatementVm.loading.observe(viewLifecycleOwner, loadingObs)
        miniStatementVm.miniStatement.observe(viewLifecycleOwner, Observer {
            miniStatementAdapter = MiniStatementAdapter(childFragmentManager, it)
            // Keeps every page alive. For example, 3 statements give a limit of 2, while 0 or 1
            // statements give a value below 1, which ViewPager raises to its default of 1.
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.offscreenPageLimit = it.size - 1
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.adapter = miniStatementAdapter
            // Called after the adapter is set, so the tabs are built from the new adapter's pages.
            mBinding.tabLayout.setupWithViewPager(mBinding.dhbdFgDhbdVtFlMiniStatementViewpager)
            // Does nothing in this class.
            manageTabLayout(it)
        })
        alertLogVm.unReadNotifications.observe(viewLifecycleOwner, Observer<Int> {
            // The badge is hidden for 0 or less, shows the exact number for 1 to 99 and caps
            // larger values, so 150 shows "99+".
            if (it > 0) {
                mBinding.notificationCount.visibility = View.VISIBLE
                if (it > 99) {
                    mBinding.notificationCount.text = "99+"
                } else {
                    mBinding.notificationCount.text = it.toString()
                }
            } else {
                mBinding.notificationCount.visibility = View.GONE
            }
        })

        offerPromoVm.unReadOfferPromo.observe(viewLifecycleOwner, Observer {
            // Unlike the notification badge this count is not capped, so 150 shows "150".
            if (it > 0) {
                mBinding.offerCount.visibility = View.VISIBLE
                mBinding.offerCount.text = it.toString()
            } else {
                mBinding.offerCount.visibility = View.GONE
            }
        })

        privilegeVm.privilegedStatusLiveData.observe(viewLifecycleOwner, Observer {
            // The status is saved for PrivilegedDialog before the icon is updated. The icon shows
            // only for "Y" in any letter case.
            sharedPreferences.edit().putString("priviligeStatus", it.privilegeStatus).apply()
            mBinding.imgPrivilege.visibility =
                if (it.privilegeStatus.equals("Y", ignoreCase = true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        })

        // Three observers write to the same two containers, so the last emission wins. Saved true
        // shows saved and hides recent, recent true does the reverse, and hideAll true hides both
        // while false shows both.
        paymentListener.showSavedPayment.observe(viewLifecycleOwner, Observer {
            mBinding.clSavedPaymentContainer.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.llRecentPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
        })

        paymentListener.showRecentPayment.observe(viewLifecycleOwner, Observer {
            mBinding.llRecentPaymentContainer.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.clSavedPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
        })

        paymentListener.hideAll.observe(viewLifecycleOwner, Observer {
            mBinding.clSavedPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
            mBinding.llRecentPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
        })
    }

    override fun setupViews() {
        // Tints the refresh spinner. The three child fragments added next use add rather than
        // replace, so each call adds new instances, and a null from getFragmentFromCode throws at
        // the !!.
        mBinding.swipeRefresh.setColorSchemeColors(
            ResourceUtils.getColorFromThemeAttributes(
                requireContext(),
                R.attr.colorSecondary
            )
        )

        //saved payment fragment
        childFragmentManager.beginTransaction().add(
            mBinding.flSavedPaymentContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_SAVED_PAYMENT_DASHBOARD")!!,
            null
        )
            .commit()

        //recent payment fragment
        childFragmentManager.beginTransaction()
            .add(
                mBinding.flRecentPaymentContainer.id,
                ApplicationConfiguration.getFragmentFromCode("FRAGMENT_RECENT_PAYMENT_DASHBOARD")!!,
                null
            )
            .commit()

        //fav acc fragment
        childFragmentManager.beginTransaction()
            .add(
                mBinding.flFavAccContainer.id,
                ApplicationConfiguration.getFragmentFromCode("FRAGMENT_LINKED_RECIPIENT")!!,
                null
            )
            .commit()

        // The analytics fragment is attached 2000 ms after the views are set up, not straight
        // away. The commit allows state loss, so it does not throw if the fragment's state is
        // already saved by then.
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag chooses which chart fills the container. replace keeps only one there, and
            // only the StatementAnalyticsFragment is kept in a field.
            if (applicationConfiguration.isIncomeExpensesChartEnabled()) {
                childFragmentManager.beginTransaction()
                    .replace(
                        mBinding.rlStatementAnalyticsContainer.id,
                        AccountAnalyticsFragment.getInstance()
                    )
                    .commitAllowingStateLoss()
            } else {
                statementAnalyticsFragment = StatementAnalyticsFragment.getInstance()
                childFragmentManager.beginTransaction()
                    .replace(
                        mBinding.rlStatementAnalyticsContainer.id,
                        statementAnalyticsFragment!!
                    )
                    .commitAllowingStateLoss()
            }

        }, 2000)

        // Attached straight away with a plain commit, unlike the delayed chart.
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.miniStatementAnalyticsContainer.id,
                MiniStatementAnalyticsFragment.getInstance()
            )
            .commit()

        // The offer pager is loaded into llOfferImage, but that container is hidden right after,
        // along with btnViewAllAcc.
        setupOfferImage()
        mBinding.btnViewAllAcc.visibility = View.GONE
        mBinding.llOfferImage.visibility = View.GONE
        alertLogVm.getUnreadNotificationsCount()

        // This check reads a static member on the class, while the promo check below uses the
        // injected instance. When it is false no status is fetched, so imgPrivilege keeps its
        // layout default.
        if (ApplicationConfiguration.hasPrivilegedStatus()) {
            privilegeVm.getPrivilegeStatus()
        }

        // Both the offer button and its unread count request depend on this flag, so offerCount is
        // only updated when it is enabled.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
            mBinding.btnOffer.visibility = View.VISIBLE
            offerPromoVm.getUnreadOfferPromoCount()
        } else {
            mBinding.btnOffer.visibility = View.GONE
        }
    }

    /**
     * Empty hook that runs after each mini statement emission.
     */
    protected fun manageTabLayout(miniStatement: List<MiniStatementApi>) {

    }

    /**
     * The pager is attached through the base class loadFragment, into llOfferImage, using
     * childFragmentManager.
     */
    private fun setupOfferImage() {
        val genericOfferPromotionFragment: OfferPagerFragment = DashboardOfferPagerFragment.getInstance()
        loadFragment(
            genericOfferPromotionFragment,
            mBinding.llOfferImage.id,
            childFragmentManager
        )
    }

    private val applicationConfiguration: ApplicationConfiguration by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val offerPromoVm: OfferPromoVm by inject()
    private val paymentListener: PaymentListener by inject()
    private val privilegeVm: PrivilegeVm by inject()
    private val alertLogVm: AlertLogVm by inject()
    private val profileImageManager: ProfileImageManager by inject()
}
