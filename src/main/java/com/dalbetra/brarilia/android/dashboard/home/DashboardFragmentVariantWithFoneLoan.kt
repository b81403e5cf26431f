/*
 * Builds a home dashboard screen that brings together account balance, mini statement, analytics
 * graph, KYC and email status, payment shortcuts, loan, offers and onboarding sheets in one
 * layout. onCreateView wires the view models into the data binding, and onViewCreated starts the
 * data loads. setupObservers reacts to each LiveData result by toggling views or swapping child
 * fragments into fixed containers. Some results start further work: a customer feature list can
 * trigger a cross-border inquiry whose failure opens the P2P onboarding sheet, and link details
 * from foneTagVm can open the onboarding or store-info sheets. Delayed work is posted on
 * uiHandler, which onDestroyView clears, and the dashboardGraphMode constants pick how the
 * analytics graph is shown.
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
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.analytics.MiniStatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementAdapter
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantWithFoneloanBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagOfflinePaymentDashboardBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagRemindMeLaterBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagStoreInfoBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FonetagInfoBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.dalbetra.brarilia.android.dashboard.home.creditscore.CreditScoreFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.DynamicViewMenuFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.DynamicViewMenuGroupFragment
import com.dalbetra.brarilia.android.dashboard.p2p.P2POnboardingBottomsheet
import com.dalbetra.brarilia.android.foneloan.components.dashboard.FoneLoanDashboardFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.DashboardOfferPagerFragment
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Open so subclasses can override the protected open hooks such as setAnalyticsChart, showGraph,
 * closeGraph, initialDataObs and manageTabLayout.
 */
open class DashboardFragmentVariantWithFoneLoan :
        BaseDashboard<FragmentDashboardVariantWithFoneloanBinding>() {

    /**
     * Rebuilt on every mini statement emission in setupMiniStatementObserver, and null until the
     * first one arrives.
     */
    private var miniStatementAdapter: MiniStatementAdapter? = null
    /**
     * Holds the latest value from credentialVm.biometricLiveData, and is null until that LiveData
     * emits.
     */
    private var biometricData: Biometric? = null
    /**
     * Set from kycVm.customerStatus, true when the status equals EMPTY in any case, and passed to
     * the KYC update sheet. It stays false until a customer status arrives, so an update event
     * that comes earlier sends false.
     */
    private var isKycEmpty: Boolean = false

    /**
     * Koin's inject() is lazy, so each collaborator below is resolved on first access rather than
     * when the fragment is constructed.
     */
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    /**
     * Protected, as are miniStatementVm and foneTagVm, so subclasses can use them directly.
     */
    protected val accountBalanceVm: AccountBalanceVm by inject()
    protected val miniStatementVm: MiniStatementVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val analyticsVm: AnalyticsVm by inject()
    private val kycVm: KycVm by inject()
    private val applicationConfiguration: ApplicationConfiguration by inject()
    private val profileImageManager: ProfileImageManager by inject()
    private val credentialVm: CredentialVm by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val mSharedPreferences: SharedPreferences by inject()
    private val offerPromoVm: OfferPromoVm by inject()
    private val paymentListener: PaymentListener by inject()
    protected val foneTagVm: FoneTagVm by inject()
    private val privilegeVm: PrivilegeVm by inject()
    private val alertLogVm: AlertLogVm by inject()
    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()
    private var statementAnalyticsFragment: StatementAnalyticsFragment? = null
    /**
     * Main-thread handler for the delayed analytics setup and the 24-hour FoneTag reminder.
     * onDestroyView removes all of its callbacks, so none of them runs after the view is gone.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Graph mode values compared with dashboardGraphMode. Mode 1 embeds the small analytics chart
     * at load, and mode 2 hides it behind expandGraph until tapped. Mode 3 makes expandGraph open
     * the primary account details, and mode 4 makes the account card open the my-account screen.
     */
    private val SHOW_GRAPH: Int = 1
    private val SHOW_GRAPH_LAZY: Int = 2
    private val SHOW_GRAPH_ON_MY_ACC: Int = 3
    private val SHOW_ACC_MODE: Int = 4

    /**
     * Last primary account from accountBalanceVm.primaryAccountData. In SHOW_GRAPH_ON_MY_ACC mode
     * the expandGraph tap does nothing while this is still null.
     */
    private var primaryAccountInformation: BankAccountInformation? = null

    init {
        // Sets the inherited toolbar flag at construction, before any lifecycle callback runs.
        hasToolbar = true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard_variant_with_foneloan
    }

    /**
     * Shared with each FoneLoanDashboardFragment created in setupFoneloanView. The pull-to-refresh
     * handler posts true to it in the same block that requests the balance and statement
     * refreshes.
     */
    protected val refreshListener: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // mBinding is read only after the super call returns.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.vm = dashboardVm
        mBinding.dashboardHeader.vm = dashboardVm
        mBinding.dashboardHeader.rewardPointVm = fonepayRewardsVm
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        mBinding.lifecycleOwner = this
        // Registering these view models as lifecycle observers lets them receive this fragment's
        // lifecycle events. If onCreateView runs again, the registry ignores an observer that is
        // already added.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        lifecycle.addObserver(analyticsVm)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile image is set again each time the fragment returns
        // to the foreground.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    override fun onDestroyView() {
        // Clears pending uiHandler work before the view goes away. That covers the one-second
        // analytics setup and any 24-hour reminder, both of which touch mBinding or
        // childFragmentManager.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the loads whose results arrive through the observers registered in
        // setupObservers.
        accountBalanceVm.getAccountBalance()
        if (ApplicationConfiguration.displayStatementInDashboard) {
            miniStatementVm.fetchMiniStatement()
        }
        // The result feeds initialDataObs, which adds the credit score, loan and dynamic menu
        // sections.
        initialDataVm.executeInitialData()
        // The three KYC calls feed customerStatus, kycUpdateStatus and shouldShowKycStatus.
        // setupObservers only observes those when the same flag is on.
        if (ApplicationConfiguration.isKycEnabled) {
            kycVm.fetchCustomerStatus()
            kycVm.checkKycStatus()
            kycVm.checkKycStatusVisibility()
        }
        credentialVm.getLoginBiometricData()
        customerInfoVm.getUserData()

        // The link-details request needs fingerprint enrollment to be possible. It then runs when
        // the FoneTag feature is off or the enrollment flag in preferences is false. For example,
        // with enableFonetag on and fonetagEnrollmentStatus true it is skipped, while with
        // enableFonetag off it runs whatever the preference holds. The answer reaches the
        // fonetagLinkDetailsSuccess observer.
        if (isBiometricAvailable() && (!ApplicationConfiguration.enableFonetag || !mSharedPreferences.getBoolean(
                        "fonetagEnrollmentStatus", false)
                ))
            foneTagVm.foneTagLinkDetails(mapOf())

        if (ApplicationConfiguration.isEnabledEmailVerification) {
            customerInfoVm.checkEmailEnforcement()
        }
        // Feeds showSavedPayment, showRecentPayment and hideAll, which switch the two payment
        // containers.
        paymentListener.getPaymentsVisibility()
        // Only SHOW_GRAPH loads the small chart here; the lazy mode loads it when expandGraph is
        // tapped.
        if (applicationConfiguration.dashboardGraphMode == SHOW_GRAPH) {
            setAnalyticsChart(false)
        }
    }

    /**
     * Observes the one-shot hasAnalyticsData event, then requests it; nothing is shown unless the
     * event is unhandled and true. With isExpand the expand button is hidden and the full
     * analytics are set up and slid open. Otherwise a MiniStatementAnalyticsFragment carrying the
     * current account number is committed synchronously into the small container.
     */
    protected open fun setAnalyticsChart(isExpand: Boolean) {
        analyticsVm.hasAnalyticsData.observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { hasAnalyticsData ->
                if (hasAnalyticsData) {
                    if (isExpand) {
                        mBinding.expandGraph.visibility = View.GONE
                        setupStatementAnalytics()
                        showGraph()
                    } else {
                        val args = Bundle()
                        args.putString("accountNumber", accountBalanceVm.accountNumber.value)
                        childFragmentManager.beginTransaction().replace(
                                mBinding.miniStatementAnalyticsContainer.id,
                                MiniStatementAnalyticsFragment.getInstance().apply {
                                    arguments = args
                                }
                        ).commitNow()
                    }
                }
            }
        })
        analyticsVm.hasAnalyticsData()
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility") override fun setupEventListeners() {
        with(mBinding) {
            // Toggles the show/hide preference; showBalanceObs in setupObservers then shows or
            // hides the figures.
            llBalance.setOnClickListener { hideShowBalanceVm?.changeBalanceShowHideStatus() }
            btnFullStatement.setOnClickListener {
                Router.getInstance(
                        requireContext()
                ).route("STVIEW")
            }
            // The spinner stays for two seconds. After that, one posted block stops it and
            // refreshes the balance, the mini statement and refreshListener together.
            swipeRefresh.setOnRefreshListener {
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding.swipeRefresh.isRefreshing = false
                    accountBalanceVm.refreshBalance()
                    miniStatementVm.refreshMiniStatement()
                    refreshListener.value = true
                }, 2000)
            }
            btnViewAllFavAcc.setOnClickListener {
                try {
                    Router.getInstance(requireContext()).route("SAVED_SCHEDULE_TRANSFER")
                } catch (e: Exception) {
                    Logger.error(e)
                    Router.getInstance(requireContext()).route("SAVED_SCHEDULE_TRANSFER")
                }
            }
            btnViewAllRecentPayment.setOnClickListener {
                // The activity is cast to FragmentNavigatorInterface. If it is another type or
                // null, the cast or the !! throws, and the catch falls back to the MER route.
                try {
                    (activity as FragmentNavigatorInterface?)!!.navigateWith(
                            "ACCOUNT_PAYMENTS"
                    )
                } catch (e: Exception) {
                    Logger.error(e)
                    Router.getInstance(requireContext()).route("MER")
                }
            }
            btnViewAllAcc.setOnClickListener { Router.getInstance(requireContext()).route("MYACC") }
            btnViewAllSavedPayment.setOnClickListener {
                Router.getInstance(
                        requireContext()
                ).route("SAVED_SCHEDULE_PAYMENTS")
            }
            dashboardHeader.fonepoints.setOnClickListener {
                Router.getInstance(requireContext()).route("FONEPAY_REWARD")
            }
            // Tapping the small chart opens the full graph through showGraph.
            miniStatementAnalyticsContainer.setOnClickListener { showGraph() }
            closeGraph.setOnClickListener { closeGraph() }
            ivUserImage.setOnClickListener {
                Router.getInstance(requireContext()).route("USER_PROFILE")
            }
            ivNotification.setOnClickListener {
                Router.getInstance(requireContext()).route("ALERT_LOG")
            }
            btnOffer.setOnClickListener {
                Router.getInstance(
                        requireContext()
                ).route("OFFER_PROMO")
            }
            imgPrivilege.setOnClickListener {
                // A new dialog is built on each tap, using the shared preferences where the
                // privilege observer stores priviligeStatus.
                val privilegedDialog = PrivilegedDialog(requireContext(), mSharedPreferences)
                privilegedDialog.showPrivilegeCard()
            }
            // Visibility is set here, alongside the listeners, from the static search flag.
            searchView.visibility =
                    if (ApplicationConfiguration.enableSearchInDashboard) View.VISIBLE else View.GONE
            searchView.setOnClickListener {
                Router.getInstance(requireContext()).route("GLOBAL_SEARCH")
            }
            dhbAccountCardView.setOnClickListener {
                // Taps do nothing unless the graph mode is SHOW_ACC_MODE.
                if (ApplicationConfiguration.dashboardGraphMode == SHOW_ACC_MODE) {
                    Router.getInstance(requireContext()).route("FRAGMENT_MY_ACCOUNT")
                }
            }

            fab.setOnClickListener { onFabButtonClicked() }
        }
    }

    protected open fun setupFoneloanView() {
        // Each call creates a new loan fragment that replaces any earlier one in foneLoanWrapper.
        // commit is asynchronous, so the fragment attaches after this method returns.
        val foneloanFragment = FoneLoanDashboardFragment(requireContext(), refreshListener)
        childFragmentManager.beginTransaction().replace(mBinding.foneLoanWrapper.id, foneloanFragment).commit()
    }


    open fun setupGreetingMessages() {
        // A null name leaves the second greeting line empty; otherwise the name is lowercased
        // before capitalizeAll is applied.
        dashboardVm.customerFullName.observe(viewLifecycleOwner, Observer {
            mBinding.greetingSecondLine.text = dashboardVm.customerFullName.value
                    ?.lowercase()
                    ?.capitalizeAll()
        })

        // The last-login views are made visible only when this flag is on and a value has arrived.
        if (ApplicationConfiguration.enableLastLoginTime) {
            dashboardVm.lastLoginTime.observe(viewLifecycleOwner, Observer {
                mBinding.dhbLlLastLoginTime.visibility = View.VISIBLE
                mBinding.dhbTvLastLoginTime.visibility = View.VISIBLE
                mBinding.dhbTvLastLoginTime.text = getString(
                        R.string.dhb_last_login_time,
                        it
                )
            })
        }

        dashboardVm.greetingMessage.observe(viewLifecycleOwner, Observer {
            mBinding.greetingFirstLine.text = it
        })
    }

    override fun setupObservers() {
        super.setupObservers()
        setupGreetingMessages()
        // Shared by two sources: a change of the show/hide preference and each balance load. That
        // way freshly loaded figures follow the user's current choice.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }
        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner, Observer {
            // A missing preference counts as hidden. For example, with showBalance still null, a
            // newly loaded balance is hidden.
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        })

        accountBalanceVm.primaryAccountData.observe(viewLifecycleOwner, Observer { accountInformation ->
            primaryAccountInformation = accountInformation
        })

        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        // The statement views and their loading and data observers exist only when statements are
        // shown on the dashboard, matching the fetch in onViewCreated.
        if (ApplicationConfiguration.displayStatementInDashboard) {
            mBinding.fragmentContainer.visibility = View.VISIBLE
            mBinding.fgVwflRecentTransactionTitleContainer.visibility = View.VISIBLE
            miniStatementVm.loading.observe(viewLifecycleOwner, loadingObs)
            setupMiniStatementObserver()
        }
        alertLogVm.unReadNotifications.observe(viewLifecycleOwner, Observer { unReadNotification ->
            if (unReadNotification > 0) {
                mBinding.notificationCount.visibility = View.VISIBLE
                if (unReadNotification > 99) {
                    mBinding.notificationCount.text = "99+"
                } else {
                    mBinding.notificationCount.text = unReadNotification.toString()
                }
            } else {
                mBinding.notificationCount.visibility = View.GONE
            }
        })
        offerPromoVm.unReadOfferPromo.observe(viewLifecycleOwner, Observer {
            // Unlike the notification badge, the offer count has no cap, so 120 shows as 120.
            if (it > 0) {
                mBinding.offerCount.visibility = View.VISIBLE
                mBinding.offerCount.text = it.toString()
            } else {
                mBinding.offerCount.visibility = View.GONE
            }
        })
        privilegeVm.privilegedStatusLiveData.observe(viewLifecycleOwner, Observer { status: PrivilegedStatus ->
            mSharedPreferences.edit()
                    .putString("priviligeStatus", status.privilegeStatus)
                    .apply()
            // The status is stored first, under the key spelled priviligeStatus, with an
            // asynchronous apply. Y in any case then shows the privilege icon, and any other value
            // hides it.
            if (status.privilegeStatus.equals("Y", true)) {
                mBinding.imgPrivilege.visibility = View.VISIBLE
            } else {
                mBinding.imgPrivilege.visibility = View.GONE
            }
        })

        accountBalanceVm.accountTypeCode.observe(viewLifecycleOwner, Observer {
            // Only account types listed in quickAccTypesKyc load the quick-account KYC fragment.
            // The container is never hidden here, so once shown it stays shown for this view.
            if (ApplicationConfiguration.quickAccTypesKyc.contains(it)) {
                childFragmentManager.beginTransaction().replace(
                        mBinding.quickAccountKycContainer.id,
                        ApplicationConfiguration.getFragmentFromCode("QUICK_ACC_KYC_STATUS")!!,
                        null
                )
                        .commit()
                mBinding.quickAccountKycContainer.visibility = View.VISIBLE
            }
        })

        if (ApplicationConfiguration.isKycEnabled) {
            kycVm.customerStatus.observe(viewLifecycleOwner, Observer { customerStatus ->
                isKycEmpty = customerStatus.status
                        ?.equals("EMPTY", ignoreCase = true) ?: false
            })
            kycVm.kycUpdateStatus.observe(viewLifecycleOwner, Observer { mIsKycNeedUpdate ->
                if (mIsKycNeedUpdate == true) {
                    val args = Bundle()
                    args.putBoolean(
                            "EMPTY",
                            isKycEmpty
                    )
                    val kycStatusDialog = AndroidUtils.getFragment(
                            requireContext(),
                            childFragmentManager,
                            "KYC_INFO_UPDATE"
                    ) as BottomSheetDialogFragment
                    kycStatusDialog.arguments = args
                    kycStatusDialog.showNow(
                            childFragmentManager,
                            "kyc_bottom_sheet"
                    )
                }
            })
            // The container's visibility follows every value, but the status fragment is placed
            // into it only when the value is true.
            kycVm.shouldShowKycStatus.observe(viewLifecycleOwner, Observer { shouldShowKycStatus ->
                ViewUtils.setVisible(mBinding.dhBdFgDhbKycContainer, shouldShowKycStatus)
                if (shouldShowKycStatus) {
                    childFragmentManager.beginTransaction().replace(
                            mBinding.dhBdFgDhbKycContainer.id,
                            ApplicationConfiguration.getFragmentFromCode(
                                    "KYC_INFO_STATUS"
                            )!!, null
                    ).commit()
                }
            })
        }

        credentialVm.biometricLiveData.observe(viewLifecycleOwner, Observer {
            biometricData = it
        })

        initialDataVm.initialData.observe(viewLifecycleOwner, Observer {
            initialDataObs(it)
        })

        customerInfoVm.shouldShowEmailVerification.observe(viewLifecycleOwner, Observer {
            // Both email observers show the same container and load the EMAIL_VERIFIED_STATUS
            // fragment. They differ only in EMAIL_ADDRESS_SETUP: false here for verification, true
            // below for setting an address up. A null customer puts a null address into the
            // arguments.
            ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
            val args = Bundle()
            args.putBoolean(
                    "EMAIL_ADDRESS_SETUP",
                    false
            )
            args.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
            args.putBoolean(
                    "ACCOUNT_HOLDER_DATA",
                    true
            )
            childFragmentManager.beginTransaction().replace(
                    mBinding.dhBdFgDhbEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!,
                    args
            ).commit()
        })

        customerInfoVm.shouldShowSetupEmail.observe(viewLifecycleOwner, Observer {
            ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
            val args = Bundle()
            args.putBoolean(
                    "EMAIL_ADDRESS_SETUP",
                    true
            )
            args.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
            args.putBoolean(
                    "ACCOUNT_HOLDER_DATA",
                    true
            )
            childFragmentManager.beginTransaction().replace(
                    mBinding.dhBdFgDhbEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!,
                    args
            ).commit()
        })

        paymentListener.showSavedPayment.observe(viewLifecycleOwner, Observer {
            with(mBinding) {
                // showSavedPayment and showRecentPayment each keep the two containers exclusive,
                // one visible and the other gone; whichever emits last decides.
                clSavedPaymentContainer.visibility = if (it) View.VISIBLE else View.GONE
                llRecentPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
            }
        })
        paymentListener.showRecentPayment.observe(viewLifecycleOwner, Observer {
            mBinding.llRecentPaymentContainer.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.clSavedPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
        })
        paymentListener.hideAll.observe(viewLifecycleOwner, Observer {
            // hideAll true hides both containers, and false shows both.
            mBinding.clSavedPaymentContainer.visibility = if (!it) View.VISIBLE else View.GONE
            mBinding.llRecentPaymentContainer.visibility = if (it) View.GONE else View.VISIBLE
        })

        foneTagVm.fonetagLinkDetailsSuccess.observe(viewLifecycleOwner, Observer {
            // NO_ACCOUNT opens the onboarding flow. Code 0 takes the first account of the first
            // service link and shows its security info. Any other code does nothing.
            if (it.code!!.equals("NO_ACCOUNT", true)) {
                showOnboardingBottomsheet()
            } else if (it.code!!.equals("0", true)) {
                val fonetagAccounts = it.serviceLinkAccounts[0].accounts[0]
                setupStoreFoneTagInforBottomsheet(
                        it.serviceLinkAccounts[0].service,
                        fonetagAccounts.securityInfo,
                        fonetagAccounts.accountNumber
                )
            }
        })

        foneTagVm.fonetagLinkDetailsFailure.observe(viewLifecycleOwner, Observer {
            Logger.info(it)
        })

        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(viewLifecycleOwner, Observer {
            // The sheet opens only for an unsuccessful inquiry, and only until the user picks
            // remind-me-later in it, which sets p2pOnboardingNeverShow.
            if (!it.isSuccess && !mSharedPreferences.getBoolean("p2pOnboardingNeverShow", false)) {
                showP2POnboardingSheet()
            }
        })

        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(viewLifecycleOwner, Observer {
            Logger.info(it)
        })

        // Each feature entry with code CROSSBORDER_PAYMENT_INR and featureEnabled Y, both compared
        // in any case, starts a VPA inquiry. Its answer reaches the vpaInquiryApiResponse
        // observer, and two matching entries would start two inquiries.
        customerInfoVm.customerFeatureListApiSuccess.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                val featureList = it.featureList
                if (featureList.isNotEmpty()) {
                    featureList.forEach { it ->
                        if (it.featureCode.equals("CROSSBORDER_PAYMENT_INR", true) && it.featureEnabled.equals("Y", true)) {
                            crossBorderFundTransferVm.p2pVpaInquiry()
                        }
                    }
                }
            }
        })

        customerInfoVm.customerFeatureListApiFailure.observe(viewLifecycleOwner, Observer {
            Logger.info(it)
        })
    }

    private fun isBiometricAvailable(): Boolean {
        // Returns whatever BiometricUtils.canEnrollFingerprint reports for this context.
        return BiometricUtils.canEnrollFingerprint(requireContext())
    }

    override fun setupViews() {

        val enableTapInfoViewHint = ApplicationConfiguration.enableTapInfoViewHint
        if (enableTapInfoViewHint) {
            mBinding.includedTapInInfo.tvTapInInfo.text =
                    resources.getString(R.string.label_tap_on_txn_to_report)
            mBinding.includedTapInInfo.llTapOnCard.visibility = View.VISIBLE
        }

        // The FAB is only made visible here; nothing in this class hides it.
        if (ApplicationConfiguration.removeFabFromDashboardBottomNavigationBar) {
            mBinding.fab.visibility = View.VISIBLE
        }
        mBinding.swipeRefresh.setColorSchemeColors(
                *intArrayOf(
                        ResourceUtils.getColorFromThemeAttributes(
                                requireContext(), R.attr.colorSecondary
                        )
                )
        )
        // commitNow attaches the saved-payment, recent-payment and linked-recipient fragments
        // synchronously, so they are in place before the rest of the setup runs.
        // getFragmentFromCode must return a fragment for each code or the !! throws.
        childFragmentManager.beginTransaction().replace(
                mBinding.flSavedPaymentContainer.id,
                ApplicationConfiguration.getFragmentFromCode("FRAGMENT_SAVED_PAYMENT_DASHBOARD")!!,
                null
        ).commitNow()
        childFragmentManager.beginTransaction().replace(
                mBinding.flRecentPaymentContainer.id,
                ApplicationConfiguration.getFragmentFromCode("FRAGMENT_RECENT_PAYMENT_DASHBOARD")!!,
                null
        ).commitNow()
        childFragmentManager.beginTransaction().replace(
                mBinding.flFavAccContainer.id,
                ApplicationConfiguration.getFragmentFromCode("FRAGMENT_LINKED_RECIPIENT")!!,
                null
        ).commitNow()
        setupOfferImage()
        mBinding.btnViewAllAcc.visibility = View.GONE
        mBinding.llOfferImage.visibility = View.GONE
        // Feeds unReadNotifications, which drives the notification badge.
        alertLogVm.getUnreadNotificationsCount()

        if (ApplicationConfiguration.hasPrivilegedStatus()) {
            privilegeVm.getPrivilegeStatus()
        }

        // The offer button and its count request go together: when the flag is off, the button is
        // hidden and no count is fetched.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            mBinding.btnOffer.visibility = View.VISIBLE
            offerPromoVm.getUnreadOfferPromoCount()
        } else {
            mBinding.btnOffer.visibility = View.GONE
        }
        // In SHOW_GRAPH the full analytics are loaded and the small chart is shown. In
        // SHOW_GRAPH_LAZY the small chart is hidden behind expandGraph, whose tap runs
        // setAnalyticsChart(true). In SHOW_GRAPH_ON_MY_ACC the tap routes to the account details
        // with the primary account. Any other mode leaves both views as the layout has them.
        if (applicationConfiguration.dashboardGraphMode == SHOW_GRAPH) {
            showGraphView()
        } else if (applicationConfiguration.dashboardGraphMode == SHOW_GRAPH_LAZY) {
            mBinding.miniStatementAnalyticsContainer.visibility = View.GONE
            mBinding.expandGraph.visibility = View.VISIBLE
            mBinding.expandGraph.setOnClickListener {
                setAnalyticsChart(true)
            }
        } else if (applicationConfiguration.dashboardGraphMode == SHOW_GRAPH_ON_MY_ACC) {
            mBinding.miniStatementAnalyticsContainer.visibility = View.GONE
            mBinding.expandGraph.visibility = View.VISIBLE
            mBinding.expandGraph.setOnClickListener {
                if (primaryAccountInformation != null) {
                    val args = Bundle()
                    args.putParcelable("ACCOUNT", primaryAccountInformation)
                    Router.getInstance(requireContext(), args)
                            .route("ALL_BANK_ACCOUNT_DETAILS")
                }
            }
        }
        // Opens the full graph at once, but only in SHOW_GRAPH mode. The analytics fragment itself
        // is placed a second later by setupStatementAnalytics.
        if (config.shouldExpandDashboardAnalyticsGraph && applicationConfiguration.dashboardGraphMode == SHOW_GRAPH) {
            showGraph()
        }
        if (config.displayInvHistoryInDashboard) {
            mBinding.walletInvoiceContainer.visibility = View.VISIBLE
            childFragmentManager.beginTransaction().replace(
                    mBinding.invoiceContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("WALLET_INVOICE")!!,
                    null
            ).commitNow()
        }

        // The merchant offer fragment is added only when merchantOfferUrl has text.
        if (ApplicationConfiguration.merchantOfferUrl.isNotEmpty()) {
            childFragmentManager.beginTransaction().replace(
                    mBinding.flMerchantOfferContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("MERCHANT_OFFER")!!,
                    null
            ).commitNow()
        }


        loadDashboardActionMenuGroup()
        // The feature list request starts the chain that can end with the P2P onboarding sheet.
        if (ApplicationConfiguration.customerFeatureList.isNotEmpty()) {
            customerInfoVm.getCustomerFeatures()
        }
    }

    private fun loadDashboardActionMenuGroup() {
        DynamicViewMenuGroupFragment().also {
            // Observed before the fragment is committed, so its first event is seen. The group
            // container becomes visible only for an unhandled event whose content is true.
            // getContentIfNotHandled marks the event handled, and peekContent then reads the same
            // value again.
            it.viewLoaded.observe(viewLifecycleOwner, Observer { changeEvent ->
                if (changeEvent?.getContentIfNotHandled() != null) {
                    if (changeEvent.peekContent()) {
                        mBinding.dhbDashboardActionMenuGroup.visibility = View.VISIBLE
                    }
                }
            })
            childFragmentManager.beginTransaction()
                    .replace(mBinding.dhbDashboardActionMenuGroup.id, it)
                    .commit()
        }
    }

    /**
     * Every initialData emission runs all three steps, so the credit score and loan fragments are
     * replaced again each time.
     */
    protected open fun initialDataObs(initialData: InitialData) {
        if (initialData.showCreditScore()) {
            childFragmentManager.beginTransaction()
                    .replace(mBinding.creditScoreContainer.id, CreditScoreFragment.getInstance())
                    .commitNow()
        }
        if (initialData.isFoneLoanEnabled()) {
            mBinding.foneLoanWrapper.visibility = View.VISIBLE
            setupFoneloanView()
        }

        setupDashboardViewDynamicMenuGroups(initialData.dashboardDynamicViewMenus())
    }

    private fun setupDashboardViewDynamicMenuGroups(dynamicMenuGroupList: List<String>) {
        // An empty list returns at once and leaves the dynamic menu container as it was.
        if (dynamicMenuGroupList.isEmpty()) return
        val rvContainer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Each group name gets its own container with a generated id and an 8 dp bottom margin,
        // plus a DynamicViewMenuFragment tagged with that name. For example, groups A and B give
        // the tags dashboard_dynamic_view_menu_A and dashboard_dynamic_view_menu_B.
        dynamicMenuGroupList.forEach {
            val rvFrameLayout = FragmentContainerView(rvContainer.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, Converter.dpToPx(requireContext(), 8))
                }
            }
            // commit is asynchronous, so the transaction runs after rvContainer has been added to
            // dhbDynamicViewMenus below. commitNow here would run before the generated id exists
            // in the view hierarchy.
            childFragmentManager.beginTransaction().add(
                    rvFrameLayout.id,
                    DynamicViewMenuFragment.getInstance(it),
                    "dashboard_dynamic_view_menu_${it}"
            ).commit()

            rvContainer.addView(rvFrameLayout)
        }

        mBinding.dhbDynamicViewMenus.visibility = View.VISIBLE
        mBinding.dhbDynamicViewMenus.addView(rvContainer)
    }

    private fun onFabButtonClicked() {
        Router.getInstance(requireContext()).route("SCAN_OR_SHARE")
    }

    private fun setupOfferImage() {
        val fragmentOffers = DashboardOfferPagerFragment.getInstance()
        loadFragment(fragmentOffers, mBinding.llOfferImage.id, childFragmentManager)
    }

    protected open fun setupMiniStatementObserver() {
        // Each emission builds a new adapter and rebinds the pager and tabs to it.
        miniStatementVm.miniStatement.observe(viewLifecycleOwner, Observer { miniStatement ->
            miniStatementAdapter = MiniStatementAdapter(childFragmentManager, miniStatement)
            // A limit of size minus one keeps every page alive: three statements give a limit of
            // 2, so all three pages stay loaded.
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.offscreenPageLimit =
                    miniStatement.size - 1
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.adapter = miniStatementAdapter
            mBinding.tabLayout.setupWithViewPager(mBinding.dhbdFgDhbdVtFlMiniStatementViewpager)

            // Called after the tabs are bound to the pager, so overrides can adjust the tabs that
            // were just created.
            manageTabLayout(miniStatement)

        })
    }

    /**
     * Empty hook that subclasses override to adjust the statement tabs.
     */
    open fun manageTabLayout(miniStatement: List<MiniStatementApi>?) {}

    protected open fun showGraph() {
        val slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
        // A zero height is replaced by 300 dp before the container is shown; a non-zero height set
        // earlier is kept.
        if (mBinding.rlStatementAnalyticsContainer.layoutParams.height == 0) {
            this.mBinding.rlStatementAnalyticsContainer.layoutParams.height =
                    Converter.dpToPx(requireContext(), 300)
        }
        mBinding.rlStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.rlStatementAnalyticsContainer.startAnimation(slideDown)
        mBinding.miniStatementAnalyticsContainer.visibility = View.GONE
        mBinding.closeGraph.visibility = View.VISIBLE
    }

    protected open fun closeGraph() {
        val slide_in_up = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up)
        // Hidden once the slide finishes, so the close animation is visible.
        slide_in_up.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                mBinding.rlStatementAnalyticsContainer.visibility = View.GONE
            }
        })
        mBinding.rlStatementAnalyticsContainer.startAnimation(slide_in_up)
        // The small chart and close button switch back at once, while the large container stays
        // until its animation ends.
        mBinding.miniStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.closeGraph.visibility = View.GONE
        // In the lazy mode expandGraph returns, so the user can reopen the graph.
        if (applicationConfiguration.dashboardGraphMode == SHOW_GRAPH_LAZY) {
            mBinding.expandGraph.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the bottomsheet with the security info of the linked FoneTag account.
     */
    private fun setupStoreFoneTagInforBottomsheet(
            serviceName: String,
            securityInfo: List<LabelValue>,
            accountNumber: String
            ) {
        // showNow adds the sheet synchronously. Its callback is empty, so closing it triggers
        // nothing here.
        FoneTagStoreInfoBottomsheet(serviceName, securityInfo, accountNumber) { }
                .showNow(childFragmentManager, FoneTagStoreInfoBottomsheet::class.java.simpleName)
    }

    private fun showOnboardingBottomsheet() {
        if (ApplicationConfiguration.enableFonetag) {
            // The reminder choice stored in preferences picks the path, and all paths are gated by
            // enableFonetag. Next login shows the sheet now; tomorrow posts it on uiHandler 24
            // hours later, and it is dropped if the view is destroyed first. Never shows nothing.
            // Any other or missing value shows it only when foneTagGetNextLoginFlag returns false.
            when (mSharedPreferences.getString("foneTagWhenShouldWeRemindYou",
                    "")!!) {
                "foneTagOnBoardingNextTimeILogIn" ->
                    addFoneTagBottomSheet()

                "foneTagOnBoardingTomorrow" -> {
                    uiHandler.postDelayed({
                        addFoneTagBottomSheet()
                    }, TimeUnit.HOURS.toMillis(24))
                }

                "foneTagOnBoardingNever" -> {

                }

                else ->
                    if (!foneTagVm.foneTagGetNextLoginFlag()) {
                        addFoneTagBottomSheet()
                    }
            }
        }
    }

    private fun addFoneTagBottomSheet() {
        // Starts a chain of sheets: remind me later opens FoneTagRemindMeLaterBottomsheet, whose
        // never option opens the info sheet in remindMeNeverDialog.
        FoneTagOfflinePaymentDashboardBottomsheet(
                remindMeLater = { remindMeLaterBottomsheet() })
                .showNow(
                        childFragmentManager,
                        FoneTagOfflinePaymentDashboardBottomsheet::class.java.toString()
                )
    }

    private fun remindMeLaterBottomsheet() {
        FoneTagRemindMeLaterBottomsheet(remindMeLaterNever = { remindMeNeverDialog() })
                .showNow(childFragmentManager,
                        FoneTagRemindMeLaterBottomsheet::class.java.toString())
    }

    private fun remindMeNeverDialog() {
        // The closing info sheet of the chain; its remind-me-later callback is empty.
        FonetagInfoBottomsheet(getString(R.string.fonetag_info_title_we_have_got_your_back),
                getString(R.string.fonetag_info_desc_label_you_can_also_setup_from_profile_settings_section),
                remindMeLater = {}
        ).showNow(childFragmentManager, FoneTagStoreInfoBottomsheet::class.java.simpleName)
    }

    private fun showP2POnboardingSheet() {
        // Setup routes to P2P_VPA_INQUIRY. Remind me later writes p2pOnboardingNeverShow as true,
        // which stops the vpaInquiryApiResponse observer from showing this sheet again.
        P2POnboardingBottomsheet(
                actionListener = object : P2POnboardingBottomsheet.ActionListener {
                    override fun onSetupButtonClicked() {
                        Router.getInstance(requireContext()).route("P2P_VPA_INQUIRY")
                    }
                },
                remindMeLater = {
                    mSharedPreferences.edit().putBoolean(
                            "p2pOnboardingNeverShow", true
                    ).apply()
                }
        ).showNow(childFragmentManager, P2POnboardingBottomsheet::class.java.toString())
    }

    protected open fun showGraphView() {
        // The full analytics are placed a second later, while the small chart is shown and the
        // expand button hidden at once.
        setupStatementAnalytics()
        mBinding.miniStatementAnalyticsContainer.visibility = View.VISIBLE
        mBinding.expandGraph.visibility = View.GONE
    }

    protected open fun setupStatementAnalytics() {
        // Runs one second later on uiHandler, so onDestroyView cancels it if the view goes first.
        // The account number is read when the block runs, not when it is posted.
        uiHandler.postDelayed({
            val args = Bundle()
            args.putString(
                    "accountNumber",
                    accountBalanceVm.accountNumber.value
            )
            // Uses AccountAnalyticsFragment when the income/expense chart is enabled; otherwise it
            // uses a StatementAnalyticsFragment kept in statementAnalyticsFragment. Either one
            // replaces whatever the large container holds. commitNowAllowingStateLoss lets this
            // delayed commit go through even after the state has been saved, where commitNow would
            // throw.
            if (applicationConfiguration.isIncomeExpensesChartEnabled) {
                childFragmentManager
                        .beginTransaction()
                        .replace(
                                this@DashboardFragmentVariantWithFoneLoan.mBinding.rlStatementAnalyticsContainer.id,
                                AccountAnalyticsFragment.getInstance().apply {
                                    arguments = args
                                })
                        .commitNowAllowingStateLoss()
            } else {
                statementAnalyticsFragment =
                        StatementAnalyticsFragment.getInstance()
                statementAnalyticsFragment?.arguments = args
                childFragmentManager
                        .beginTransaction()
                        .replace(
                                this@DashboardFragmentVariantWithFoneLoan.mBinding.rlStatementAnalyticsContainer.id,
                                statementAnalyticsFragment!!
                        )
                        .commitNowAllowingStateLoss()
            }
        }, 1000)
    }

    companion object {
        /**
         * Plain factory with no arguments; it returns the same as calling the constructor.
         */
        fun getInstance(): DashboardFragmentVariantWithFoneLoan =
                DashboardFragmentVariantWithFoneLoan()
    }
}
