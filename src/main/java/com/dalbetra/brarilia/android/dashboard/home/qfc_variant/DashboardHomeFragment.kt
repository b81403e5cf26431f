/*
 * Builds the home dashboard screen by binding balance and dashboard view models into the layout,
 * starting data loads once the view exists, and filling many containers with child fragments
 * chosen by ApplicationConfiguration flags. onCreateView binds the layout and registers lifecycle
 * observers, and onViewCreated issues the fetches whose results arrive through the observers wired
 * in setupObservers. Balance visibility is shared state: both the balance-loaded signal and the
 * hide/show toggle feed one observer that shows or hides the amount. The analytics panel switches
 * between a compact mini-chart container and an expanded container through showGraph and
 * closeGraph. A statement-analytics fragment is posted on a delay, and onDestroyView cancels that
 * post.
 */
package com.dalbetra.brarilia.android.dashboard.home.qfc_variant

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.analytics.MiniStatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementAdapter
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardHomeBinding
import com.dalbetra.brarilia.android.dashboard.home.AccountAnalyticsFragment
import com.dalbetra.brarilia.android.dashboard.home.creditscore.CreditScoreFragment
import com.dalbetra.brarilia.android.dashboard.home.quick_links.QuickLinksFragment
import com.dalbetra.brarilia.android.foneloan.components.dashboard.FoneLoanDashboardFragment
import com.dalbetra.brarilia.android.menu.MenuButtonFragment
import com.dalbetra.brarilia.android.menu.SendMoneyDashboardMenuItemsFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.DashboardOfferPagerFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * The public no-argument constructor lets the framework recreate the fragment. A recreated
 * instance keeps the default empty refreshListener, not the one a caller passed.
 */
class DashboardHomeFragment() : BaseDashboard<FragmentDashboardHomeBinding>() {

    /**
     * Each view model is resolved lazily through Koin on first access, so nothing is looked up
     * until a lifecycle method touches it.
     */
    private val hideShowBalanceVm by inject<HideShowBalanceVm>()
    private val accountBalanceVm by inject<AccountBalanceVm>()
    private val miniStatementVm by inject<MiniStatementVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val analyticsVm by inject<AnalyticsVm>()
    private val kycVm by inject<KycVm>()
    private val applicationConfiguration by inject<ApplicationConfiguration>()

    /**
     * Replaced with a new adapter on every miniStatement emission, and null until the first one.
     */
    private var miniStatementAdapter: MiniStatementAdapter? = null

    /**
     * Holds a reference only when the delayed analytics post takes the non-income/expense branch.
     * Otherwise it stays null.
     */
    private var statementAnalyticsFragment: StatementAnalyticsFragment? = null
    /**
     * Handed to FoneLoanDashboardFragment in setupFoneloanView. The secondary constructor may swap
     * it for the caller's live data.
     */
    private var refreshListener = MutableLiveData<Boolean>()
    /**
     * Written by the customerStatus observer and read when the KYC update sheet is built, so the
     * sheet sees false if the status has not arrived yet.
     */
    private var isKycEmpty = false
    /**
     * Bound to the main looper so the delayed fragment transaction runs on the UI thread.
     * onDestroyView clears it.
     */
    private val analyticsHandler = Handler(Looper.getMainLooper())

    /**
     * Runs for both constructors, so the dashboard never shows its own toolbar.
     */
    init {
        setHasToolbar(false)
    }

    // Keeps the caller's refresh live data, so the fone loan view can share it
    constructor(refreshListenerLiveData: MutableLiveData<Boolean>) : this() {
        // The field is set to the caller's live data right away, so setupFoneloanView passes it
        // even before it first emits.
        refreshListener = refreshListenerLiveData
        // Each emission assigns the same instance again, so the field keeps pointing at the
        // caller's live data.
        refreshListenerLiveData.observe(viewLifecycleOwner) {
            refreshListener = refreshListenerLiveData
        }
    }

    companion object {
        /**
         * Factory that passes the caller's refresh live data to the secondary constructor.
         */
        fun getInstance(refreshListenerLiveData: MutableLiveData<Boolean>): DashboardHomeFragment {
            return DashboardHomeFragment(refreshListenerLiveData)
        }
    }

    private val credentialVm: CredentialVm by inject()
    /**
     * Cached from biometricLiveData in setupObservers, and null until that emits.
     */
    private var biometricData: Biometric? = null
    private val customerInfoVm: CustomerInfoVm by inject()
    private val paymentListener: PaymentListener by inject()

    /**
     * Registers the observer before the request on the last line so that the response is caught.
     * Only a result that is exactly true swaps in MiniStatementAnalyticsFragment. Null or false
     * leaves the container as it is.
     */
    private fun setAnalyticsChart() {
        // Show the mini-statement analytics once analytics data is available
        analyticsVm.hasAnalyticsData.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() == true) {
                // commitAllowingStateLoss keeps the commit from throwing if the result lands after
                // the fragment's state was saved.
                childFragmentManager.beginTransaction()
                    .replace(mBinding.miniStatementAnalyticsContainer.id, MiniStatementAnalyticsFragment.getInstance())
                    .commitAllowingStateLoss()
            }
        }
        analyticsVm.hasAnalyticsData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // mBinding is used right after, so the base call has to run first.
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.apply {
            accountBalance = accountBalanceVm
            this.hideShowBalanceVm = this@DashboardHomeFragment.hideShowBalanceVm
            vm = dashboardVm
            dashboardHeader.vm = dashboardVm
            dashboardHeader.rewardPointVm = fonepayRewardsVm
            // Without a lifecycle owner, LiveData referenced in the layout's binding expressions
            // would not refresh the views.
            lifecycleOwner = this@DashboardHomeFragment
        }

        // These view models observe the fragment's own lifecycle, not the view lifecycle, so they
        // receive the fragment's lifecycle events.
        lifecycle.apply {
            addObserver(accountBalanceVm)
            addObserver(hideShowBalanceVm)
            addObserver(analyticsVm)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fetches run on every view creation, including when the view is rebuilt after
        // returning from the back stack.
        accountBalanceVm.getAccountBalance()
        miniStatementVm.fetchMiniStatement()
        initialDataVm.executeInitialData()

        // The same isKycEnabled flag gates the KYC observers in setupObservers, so the fetches and
        // their consumers are switched together.
        if (ApplicationConfiguration.isKycEnabled) {
            kycVm.apply {
                fetchCustomerStatus()
                checkKycStatus()
                checkKycStatusVisibility()
            }
        }

        credentialVm.getLoginBiometricData()
        customerInfoVm.getUserData()
        if (ApplicationConfiguration.isEnabledEmailVerification) {
            customerInfoVm.checkEmailEnforcement()
        }

        // Result handling for payments visibility lives in the injected PaymentListener, not in
        // this fragment.
        paymentListener.getPaymentsVisibility()

        // Called after the fetches so the analytics observer is attached once the view lifecycle
        // owner exists.
        setAnalyticsChart()
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_dashboard_home

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        // Toggles the preference, and the shared showBalanceObs in setupObservers applies it to
        // the amount.
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

        mBinding.btnFullStatement.setOnClickListener {
            Router.getInstance(requireContext()).route("STVIEW")
        }

        mBinding.btnViewAllFavAcc.setOnClickListener {
            // The try block and the catch block issue the same route, so a failure is logged and
            // the route is attempted once more.
            try {
                Router.getInstance(requireContext()).route("SAVED_SCHEDULE_TRANSFER")
            } catch (e: Exception) {
                Logger.error(e)
                Router.getInstance(requireContext())
                    .route("SAVED_SCHEDULE_TRANSFER")
            }
        }

        mBinding.btnViewAllRecentPayment.setOnClickListener {
            // The cast throws if the hosting activity does not implement
            // FragmentNavigatorInterface, and then the catch routes to "MER" instead.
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
            Router.getInstance(requireContext()).route("FONEPAY_REWARD")
        }

        // Tapping the compact chart expands the full analytics panel.
        mBinding.miniStatementAnalyticsContainer.setOnClickListener {
            showGraph()
        }
        mBinding.closeGraph.setOnClickListener {
            closeGraph()
        }
    }

    /**
     * Reverses showGraph: it slides the large panel out, restores the compact chart and hides the
     * close button.
     */
    fun closeGraph() {
        val slideUpAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up)
        // The view is set to GONE when the slide animation ends, so the slide stays visible.
        // The mini analytics container becomes the tap target again.
        slideUpAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // Hiding in onAnimationEnd instead of immediately keeps the panel drawn while it
            // slides.
            override fun onAnimationEnd(animation: Animation?) {
                mBinding.rlStatementAnalyticsContainer.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mBinding.rlStatementAnalyticsContainer.startAnimation(slideUpAnimation)
        // These two changes take effect at once, while the large panel is still animating.
        mBinding.miniStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.closeGraph.visibility = View.GONE
    }

    override fun setupObservers() {
        super.setupObservers()

        // One observer shared by two sources, so the balance display always follows the latest
        // preference.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }

        accountBalanceVm.apply {
            balanceLoaded.observe(viewLifecycleOwner) {
                // When a balance finishes loading, the current preference is reapplied, and a null
                // preference counts as hidden. Example: the balance arrives before showBalance has
                // a value, so hideBalance is called.
                showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
            }
        }
        hideShowBalanceVm.apply {
            showBalance.observe(viewLifecycleOwner, showBalanceObs)
        }

        // Both the statement container and its title row are revealed only under this flag, and
        // only then does the mini statement observer get attached.
        if (ApplicationConfiguration.displayStatementInDashboard) {
            mBinding.fragmentContainer.visibility = View.VISIBLE
            mBinding.fgVwflRecentTransactionTitleContainer.visibility = View.VISIBLE

            miniStatementVm.apply {
                loading.observe(viewLifecycleOwner, loadingObs)
            }
            setupMiniStatementObserver()
        }

        if (ApplicationConfiguration.isKycEnabled) {
            kycVm.customerStatus.observe(viewLifecycleOwner) {
                // The match ignores case, so "empty" also counts. A null status gives false.
                isKycEmpty = it.status?.equals("EMPTY", true) ?: false
            }

            // Reads isKycEmpty at emission time and passes it to the sheet under the "EMPTY" key.
            kycVm.kycUpdateStatus.observe(viewLifecycleOwner) { show ->
                if (show) {
                    val bundle = Bundle()
                    bundle.putBoolean("EMPTY", isKycEmpty)
                    // The cast throws if the "KYC_INFO_UPDATE" code resolves to anything but a
                    // BottomSheetDialogFragment.
                    val fragment = AndroidUtils.getFragment(
                        requireContext(), childFragmentManager, "KYC_INFO_UPDATE"
                    ) as BottomSheetDialogFragment
                    fragment.arguments = bundle
                    // showNow commits the sheet synchronously instead of queueing the transaction.
                    fragment.showNow(childFragmentManager, "kyc_bottom_sheet")
                }
            }

            // Container visibility follows every value, but its content is replaced only on true.
            kycVm.shouldShowKycStatus.observe(viewLifecycleOwner) {
                ViewUtils.setVisible(mBinding.dhBdFgDhbKycContainer, it)
                if (it) {
                    childFragmentManager.beginTransaction().apply {
                        // The `!!` throws if no fragment is registered for "KYC_INFO_STATUS".
                        replace(
                            mBinding.dhBdFgDhbKycContainer.id,
                            ApplicationConfiguration.getFragmentFromCode("KYC_INFO_STATUS")!!, null
                        ).commit()
                    }
                }
            }
        }

        credentialVm.biometricLiveData.observe(viewLifecycleOwner) {
            biometricData = it
        }


        initialDataVm.initialData.observe(viewLifecycleOwner) {
            // The credit score container is only ever made visible here. A later false does not
            // hide it again.
            if (it.showCreditScore()) {
                mBinding.creditScoreContainer.visibility = View.VISIBLE

                childFragmentManager.beginTransaction().replace(
                    mBinding.creditScoreContainer.id,
                    CreditScoreFragment.getInstance()
                ).commitAllowingStateLoss()
            }
            // Runs on every initialData emission, so the fone loan fragment can be replaced more
            // than once.
            setupFoneloanView(it)

        }

        customerInfoVm.apply {
            // Both email observers build the same bundle except for EMAIL_ADDRESS_SETUP, which is
            // false for the verified-status case and true for the setup case. Either one forces
            // the container visible, whatever it receives.
            shouldShowEmailVerification.observe(viewLifecycleOwner) {
                ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
                val bundle = Bundle()
                bundle.putBoolean("EMAIL_ADDRESS_SETUP", false)
                bundle.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
                bundle.putBoolean("ACCOUNT_HOLDER_DATA", true)

                childFragmentManager.beginTransaction().apply {
                    replace(
                        mBinding.dhBdFgDhbEmailContainer.id,
                        ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!, bundle
                    ).commit()
                }
            }

            shouldShowSetupEmail.observe(viewLifecycleOwner) {
                ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
                val bundle = Bundle()
                bundle.putBoolean("EMAIL_ADDRESS_SETUP", true)
                bundle.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
                bundle.putBoolean("ACCOUNT_HOLDER_DATA", true)

                childFragmentManager.beginTransaction().apply {
                    replace(
                        mBinding.dhBdFgDhbEmailContainer.id,
                        ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!, bundle
                    ).commit()
                }
            }

        }

    }

    /**
     * Needs both the V2 flag and the initial data's own check. It builds a fresh
     * FoneLoanDashboardFragment that shares refreshListener with this fragment.
     */
    private fun setupFoneloanView(data: InitialData) {
        if (ApplicationConfiguration.enableFoneloanV2 && data.isFoneLoanEnabled()) {
            // Inside the outer guard, this expression evaluates to VISIBLE.
            mBinding.foneLoanWrapper.visibility = (if (data.isFoneLoanEnabled()) View.VISIBLE else View.GONE)

            childFragmentManager.beginTransaction().replace(
                mBinding.foneLoanWrapper.id,
                FoneLoanDashboardFragment(requireContext(), refreshListener)
            ).commit()
        }
    }

    override fun setupViews() {
        // Each `!!` throws if the configuration has no fragment for the code, so all three codes
        // must be registered.
        childFragmentManager.beginTransaction().replace(
            mBinding.flSavedPaymentContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_SAVED_PAYMENT_DASHBOARD")!!, null
        ).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().replace(
            mBinding.flRecentPaymentContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_RECENT_PAYMENT_DASHBOARD")!!, null
        ).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().replace(
            mBinding.flFavAccContainer.id,
            ApplicationConfiguration.getFragmentFromCode("FRAGMENT_LINKED_RECIPIENT")!!, null
        ).commitAllowingStateLoss()

        // Only schedules the analytics fragment, because the transaction itself runs about 1000 ms
        // later.
        setupStatementAnalytics()

        if (ApplicationConfiguration.enableOfferBannerInDashboard) {
            setupOfferImage()
        }

        // The "view all accounts" button is hidden on every setup, whatever the layout default is.
        mBinding.btnViewAllAcc.visibility = View.GONE

        // `config` comes from BaseDashboard. The panel auto-expands only when that flag is on and
        // hideGraph is off.
        if (config.shouldExpandDashboardAnalyticsGraph && !ApplicationConfiguration.hideGraph) {
            showGraph()
        }

        setupMenuButtonFragment()
        setupSendMoneyPaymentFragment()
        setupQuickLinksFragment()

        if (ApplicationConfiguration.enableTapInfoViewHint) {
            mBinding.includedTapInInfo.tvTapInInfo.text = resources.getString(R.string.label_tap_on_txn_to_report)
            mBinding.includedTapInInfo.llTapOnCard.visibility = View.VISIBLE
        }
    }

    /**
     * Expands the analytics panel and swaps the compact chart for a close button.
     */
    fun showGraph() {
        val slideDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)

        // A zero height is replaced with 300 dp converted to pixels. A height that is already
        // non-zero is kept.
        if (mBinding.rlStatementAnalyticsContainer.layoutParams
                .height == 0
        ) {
            mBinding.rlStatementAnalyticsContainer.layoutParams
                .height = Converter.dpToPx(requireContext(), 300)
        }
        // The panel is made visible before the animation starts so the slide-down is drawn.
        mBinding.rlStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.rlStatementAnalyticsContainer.startAnimation(slideDownAnimation)
        mBinding.miniStatementAnalyticsContainer.visibility = View.GONE
        mBinding.closeGraph.visibility = View.VISIBLE
    }

    private fun manageTabLayout(list: List<MiniStatementApi>) {
    }

    /**
     * The tag lets the quick links fragment be found later through the child fragment manager.
     */
    private fun setupQuickLinksFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.quickLinksFragmentContainer.id,
                QuickLinksFragment.getInstance(),
                "quick_links_fragment"
            )
            .commit()
    }

    /**
     * Arguments are attached before the commit so the menu fragment reads "DASHBOARD_SEND_MONEY"
     * when it is created.
     */
    private fun setupSendMoneyPaymentFragment() {
        val fragmentArguments = Bundle().apply {
            putString("MENU_GROUP_TYPE", "DASHBOARD_SEND_MONEY")
        }
        val gridMenuFragment = SendMoneyDashboardMenuItemsFragment.getInstance()
        gridMenuFragment.arguments = fragmentArguments
        childFragmentManager.beginTransaction()
            .replace(mBinding.sendMoneyPaymentContainer.id, gridMenuFragment, "grid_menu")
            .commit()
    }

    private fun setupMenuButtonFragment() {
        childFragmentManager.beginTransaction().apply {
            replace(
                mBinding.flMenuButtonContainer.id,
                MenuButtonFragment.getInstance("DASHBOARD_MENU_BUTTON")
            ).commitAllowingStateLoss()
        }
    }

    private fun setupOfferImage() {
        val fragment = DashboardOfferPagerFragment.getInstance()
        // loadFragment comes from the base class and places the offer pager into the offer
        // container.
        loadFragment(fragment, mBinding.llOfferImage.id, childFragmentManager)
    }

    private fun setupMiniStatementObserver() {
        // Each emission builds a new adapter over the list and rebinds the pager and tabs.
        miniStatementVm.miniStatement.observe(viewLifecycleOwner) {
            miniStatementAdapter = MiniStatementAdapter(childFragmentManager, it)

            // Keeps every page alive. For example, a list of 3 statements gives a limit of 2, so
            // no page is ever dropped while swiping.
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.offscreenPageLimit = it.size - 1
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.adapter = miniStatementAdapter
            // Tabs are rebuilt from the new adapter each time, so the tab count matches the list
            // size.
            mBinding.tabLayout.setupWithViewPager(mBinding.dhbdFgDhbdVtFlMiniStatementViewpager)
            manageTabLayout(it)
        }
    }

    private fun setupStatementAnalytics() {
        // The 1000 ms post defers building the analytics fragment. The income/expense flag decides
        // whether AccountAnalyticsFragment or StatementAnalyticsFragment fills the panel.
        analyticsHandler.postDelayed({
            if (applicationConfiguration.isIncomeExpensesChartEnabled) {
                childFragmentManager.beginTransaction()
                    .replace(
                        mBinding.rlStatementAnalyticsContainer.id,
                        AccountAnalyticsFragment.getInstance()
                    ).commitAllowingStateLoss()
            } else {
                // The `also` block commits the transaction and keeps the same instance in the
                // field.
                statementAnalyticsFragment =
                    StatementAnalyticsFragment.getInstance().also { fragment ->
                        childFragmentManager.beginTransaction()
                            .replace(mBinding.rlStatementAnalyticsContainer.id, fragment).commitAllowingStateLoss()
                    }
            }
        }, 1000)


    }

    override fun onDestroyView() {
        // Pending posts are cleared before the view is torn down, so the delayed transaction
        // cannot run against a destroyed view.
        analyticsHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
