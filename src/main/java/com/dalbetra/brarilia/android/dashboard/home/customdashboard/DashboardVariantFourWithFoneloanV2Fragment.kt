/*
 * Builds a home dashboard screen that shows the account balance, mini statements, KYC and email
 * prompts, offers, dynamic menus and an optional FoneLoan panel, each hosted as a child fragment
 * or a bound view. onCreateView binds the view models, onViewCreated starts the data fetches,
 * setupObservers turns their LiveData results into visibility changes and fragment transactions,
 * and setupViews loads the fixed child fragments. Shared preferences carry state across the
 * screen: the cover-image JSON under "imageData", the privilege fields, and the
 * "p2pOnboardingNeverShow" flag. Swipe-to-refresh reloads the balance and statements and signals
 * the FoneLoan fragment through the shared refreshListener LiveData.
 */
package com.dalbetra.brarilia.android.dashboard.home.customdashboard

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.analytics.StatementAnalyticsFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.ministatement.MiniStatementAdapter
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialogDetailsInsideCard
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
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantFourBinding
import com.dalbetra.brarilia.android.dashboard.home.AccountAnalyticsFragment
import com.dalbetra.brarilia.android.dashboard.home.PrivilegeVm
import com.dalbetra.brarilia.android.dashboard.home.creditscore.CreditScoreFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.DynamicViewMenuFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.DynamicViewMenuGroupFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_menu_group_two.DashboardGridMenuGroupTwoFragment
import com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_menu_group_two.DynamicMenuGroupTwoFragment
import com.dalbetra.brarilia.android.dashboard.home.quick_links.quicklinksTwo.QuickLinksDashboardFragment
import com.dalbetra.brarilia.android.dashboard.p2p.P2POnboardingBottomsheet
import com.dalbetra.brarilia.android.foneloan.components.dashboard.FoneLoanDashboardFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.DashboardOfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException
import java.util.Locale
import org.koin.android.ext.android.inject
import com.google.gson.Gson

/**
 * Dashboard fragment bound to fragment_dashboard_variant_four, with every collaborator injected
 * through Koin. Data flows from the view-model fetches started in onViewCreated, through the
 * observers, into the bound views and child fragments.
 */
class DashboardVariantFourWithFoneloanV2Fragment :
    BaseDashboard<FragmentDashboardVariantFourBinding>() {
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    protected val accountBalanceVm: AccountBalanceVm by inject()
    protected val miniStatementVm: MiniStatementVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val analyticsVm: AnalyticsVm by inject()
    private val kycVm: KycVm by inject()
    /**
     * Rebuilt on each mini-statement emission, so it always wraps the latest list.
     */
    private var miniStatementAdapter: MiniStatementAdapter? = null
    private val gson: Gson by inject()
    private val applicationConfiguration: ApplicationConfiguration by inject()
    private val profileImageManager: ProfileImageManager by inject()

    /**
     * Handed to FoneLoanDashboardFragment in setupFoneloanView. The swipe-refresh handler sets it
     * to true, so that child can react to a dashboard refresh.
     */
    protected val refreshListener: MutableLiveData<Boolean> = MutableLiveData()
    private val credentialVm: CredentialVm by inject()
    private val customerInfoVm: CustomerInfoVm by inject()

    private val mSharedPreferences: SharedPreferences by inject()
    private val offerPromoVm: OfferPromoVm by inject()
    private val paymentListener: PaymentListener by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()

    private val privilegeVm: PrivilegeVm by inject()
    /**
     * Holds the latest value from accountBalanceVm.primaryAccountData and is kept up to date by
     * setupObservers.
     */
    private var primaryAccountInformation: BankAccountInformation? = null
    private val alertLogVm: AlertLogVm by inject()
    /**
     * True when the last KYC customer status was "EMPTY" (case-insensitive). It is read when the
     * KYC update bottom sheet is built, so it reflects whichever status arrived before that event
     * and stays false if none has arrived yet.
     */
    private var isKycEmpty = false
    /**
     * Set only on the StatementAnalyticsFragment branch of setupStatementAnalytics.
     */
    private var statementAnalyticsFragment: StatementAnalyticsFragment? = null
    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_dashboard_variant_four

    /**
     * Runs during construction, before any lifecycle callback of this fragment.
     */
    init {
        setHasToolbar(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The bindings below use mBinding, which this class never assigns itself, so the base call
        // has to come first.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.vm = dashboardVm
        mBinding.dashboardHeader.vm = dashboardVm
        mBinding.dashboardHeader.rewardPointVm = fonepayRewardsVm
        mBinding.lifecycleOwner = this
        // These view models are lifecycle observers, so they receive this fragment's lifecycle
        // events from here on.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        lifecycle.addObserver(analyticsVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each call here starts a load whose result reaches the matching observer registered in
        // setupObservers, not this method.
        accountBalanceVm.getAccountBalance()
        val appConfig = ApplicationConfiguration
        // The same flag gates setupMiniStatementObserver, so statements are neither fetched nor
        // observed when it is off.
        if (appConfig.displayStatementInDashboard) {
            miniStatementVm.fetchMiniStatement()
        }
        initialDataVm.executeInitialData()
        // The KYC observers in setupObservers are registered under the same flag. Both sides must
        // stay in step, or results would arrive with nothing listening.
        if (appConfig.isKycEnabled) {
            kycVm.fetchCustomerStatus()
            kycVm.checkKycStatus()
            kycVm.checkKycStatusVisibility()
        }
        // The result arrives through credentialVm.biometricLiveData and is stored in
        // biometricData.
        credentialVm.getLoginBiometricData()
        customerInfoVm.getUserData()
        if (appConfig.isEnabledEmailVerification) {
            customerInfoVm.checkEmailEnforcement()
        }
        // Loaded once here. It is loaded again whenever uploadDocumentVm.imageUploaded emits.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
        uploadDocumentVm.imageLoaded()
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        // Tapping the balance row flips the shared show/hide state. The showBalance observer in
        // setupObservers then calls showBalance or hideBalance on accountBalanceVm.
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        mBinding.btnFullStatement.setOnClickListener {
            Router.getInstance(requireContext()).route("STVIEW")
        }
        // The spinner stays up for 2000 ms. After that it is cleared, the balance and mini
        // statement are reloaded, and refreshListener is set to true to notify the FoneLoan child.
        mBinding.swipeRefresh.setOnRefreshListener {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    mBinding.swipeRefresh.isRefreshing = false
                    accountBalanceVm.refreshBalance()
                    miniStatementVm.refreshMiniStatement()
                    refreshListener.value = true
                },
                2000
            )
        }
        mBinding.btnViewAllFavAcc.setOnClickListener {
            // When the first call throws, the exception is logged and the same route is requested
            // once more.
            try {
                Router.getInstance(requireContext()).route("SAVED_SCHEDULE_TRANSFER")
            } catch (e: Exception) {
                Logger.error(e)
                Router.getInstance(requireContext()).route("SAVED_SCHEDULE_TRANSFER")
            }
        }
        // The activity is cast to FragmentNavigatorInterface. If the cast fails, or the activity
        // is null and the !! throws, the catch logs the error and routes "MER" instead.
        mBinding.btnViewAllRecentPayment.setOnClickListener {
            try {
                val listener = activity as FragmentNavigatorInterface?
                listener!!.navigateWith("ACCOUNT_PAYMENTS")
            } catch (e: Exception) {
                Logger.error(e)
                Router.getInstance(requireContext()).route("MER")
            }

        }
        mBinding.btnViewAllAcc.setOnClickListener {
            Router.getInstance(requireContext()).route("MYACC")
        }
        mBinding.btnViewAllSavedPayment.setOnClickListener {
            Router.getInstance(requireContext()).route("SAVED_SCHEDULE_PAYMENTS")
        }
        mBinding.dashboardHeader.fonepoints.setOnClickListener {
            Router.getInstance(requireContext()).route("FONEPAY_REWARD")
        }
        mBinding.ivUserImage.setOnClickListener {
            Router.getInstance(requireContext()).route("USER_PROFILE")

        }

        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }

        // Opens the image picker. The chosen image comes back through onActivityResult and
        // processImage.
        mBinding.btnCoverImageUpload.setOnClickListener {
            onCoverImageUploadBtnClick()
        }

        // Resolves the activity class registered for "GLOBAL_SEARCH" and starts it directly
        // instead of going through Router.
        mBinding.ivGlobalSearch.setOnClickListener {
            val activityIntent = ApplicationConfiguration.getActivityFromCode("GLOBAL_SEARCH")
            startActivity(Intent(requireContext(), activityIntent))
        }
        mBinding.btnOffer.setOnClickListener {
            Router.getInstance(requireContext()).route("OFFER_PROMO")
        }

        // The dialog gets the same preferences in which the privilege observer stores
        // "priviligeStatus" and "priviligePriority".
        mBinding.imgPrivilege.setOnClickListener {
            PrivilegedDialogDetailsInsideCard(requireContext(), mSharedPreferences).showPrivilegeCard()
        }
    }

    /**
     * Each emission rebuilds the adapter and rebinds the tabs to the pager.
     */
    protected fun setupMiniStatementObserver() {
        miniStatementVm.miniStatement.observe(viewLifecycleOwner) {
            miniStatementAdapter = MiniStatementAdapter(childFragmentManager, it)

            // Keeps every statement page alive; for example, 3 statements give a limit of 2, so
            // both neighbours of any page stay created.
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.offscreenPageLimit = it.size - 1
            mBinding.dhbdFgDhbdVtFlMiniStatementViewpager.adapter = miniStatementAdapter
            mBinding.tabLayout.setupWithViewPager(mBinding.dhbdFgDhbdVtFlMiniStatementViewpager)
            manageTabLayout(it)
        }
    }

    fun manageTabLayout(dataList: List<MiniStatementApi>) {}


    /**
     * Registers every LiveData observer on viewLifecycleOwner, so all of them detach when the view
     * is destroyed. Several UI decisions depend on the order in which values arrive: the KYC sheet
     * reads isKycEmpty, and the cover photo reads username.
     */
    override fun setupObservers() {
        super.setupObservers()
        setupGreetingMessages()
        if (ApplicationConfiguration.displayStatementInDashboard) {
            setupMiniStatementObserver()
        }
        // Shared by two sources. It runs when the show/hide flag changes and again after each
        // balance load, so a fresh balance respects the current choice.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }
        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner) {
            // A null show/hide value counts as hidden.
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        }
        accountBalanceVm.primaryAccountData.observe(viewLifecycleOwner) {
            primaryAccountInformation = it
        }
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        // The badge is hidden for counts of 0 or less. Counts from 1 to 99 are shown as they are,
        // and larger counts are capped, so 150 is shown as "99+".
        alertLogVm.unReadNotifications.observe(viewLifecycleOwner) {
            if (it > 0) {
                mBinding.notificationCount.visibility = View.VISIBLE
                if (it > 99) {
                    mBinding.notificationCount.text = "99+"
                } else {
                    mBinding.notificationCount.text = "" + it
                }
            } else {
                mBinding.notificationCount.visibility = View.GONE
            }
        }

        // Unlike the notification badge, this count has no cap. A value of 250 is shown as "250".
        offerPromoVm.unReadOfferPromo.observe(viewLifecycleOwner) {
            if (it > 0) {
                mBinding.offerCount.visibility = View.VISIBLE
                mBinding.offerCount.text = "$it"
            } else {
                mBinding.offerCount.visibility = View.GONE
            }
        }

        // Both privilege fields are persisted before the badge is updated. The badge shows only
        // when the status is "Y" in any case.
        privilegeVm.privilegedStatusLiveData.observe(viewLifecycleOwner) {
            mSharedPreferences.edit().putString("priviligeStatus", it.privilegeStatus)
                .apply()
            mSharedPreferences.edit().putString("priviligePriority", it.priority).apply()

            mBinding.imgPrivilege.isVisible =
                it.privilegeStatus.equals("Y", ignoreCase = true)
        }

        if (ApplicationConfiguration.isKycEnabled) {
            // Only a non-null status equal to "EMPTY" sets the flag. Any other status, including
            // null, clears it.
            kycVm.customerStatus.observe(viewLifecycleOwner) {
                isKycEmpty =
                    it.status != null && it.status.equals("EMPTY", ignoreCase = true)
            }

            // A null or false event does nothing. True builds the "KYC_INFO_UPDATE" fragment,
            // passes it the current isKycEmpty under "EMPTY", and shows it at once with showNow.
            kycVm.kycUpdateStatus.observe(viewLifecycleOwner) {
                if (it != null && it) {
                    val bundle = Bundle()
                    bundle.putBoolean(
                        "EMPTY",
                        isKycEmpty
                    )
                    // The cast assumes the fragment registered for "KYC_INFO_UPDATE" is a bottom
                    // sheet. Any other type throws ClassCastException here.
                    val kycInfoUpdateBottomSheet =
                        (AndroidUtils.getFragment(
                            requireContext(),
                            childFragmentManager,
                            "KYC_INFO_UPDATE"
                        ) as BottomSheetDialogFragment)
                    kycInfoUpdateBottomSheet.arguments = bundle
                    kycInfoUpdateBottomSheet.showNow(
                        childFragmentManager,
                        "kyc_bottom_sheet"
                    )
                }
            }

            // The container's visibility follows the flag. The status fragment is swapped in only
            // when the flag is true, and a false value hides the container but leaves the old
            // fragment in it.
            kycVm.shouldShowKycStatus.observe(viewLifecycleOwner) {
                ViewUtils.setVisible(mBinding.dhBdFgDhbKycContainer, it)
                if (it) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            mBinding.dhBdFgDhbKycContainer.id,
                            ApplicationConfiguration.getFragmentFromCode("KYC_INFO_STATUS")!!, null
                        )
                        .commit()
                }
            }
        }
        // Only stores the latest biometric data in a field.
        credentialVm.biometricLiveData.observe(viewLifecycleOwner) {
            biometricData = it
        }

        initialDataVm.initialData.observe(viewLifecycleOwner) {
            initialDataObs(it)
        }

        // Uses the same container and fragment code as shouldShowSetupEmail; the only difference
        // is that EMAIL_ADDRESS_SETUP is false here. Because both use replace, whichever event
        // comes last decides the fragment shown. The event value may be null, in which case
        // EMAIL_ADDRESS_DATA is null.
        customerInfoVm.shouldShowEmailVerification.observe(viewLifecycleOwner) {

            ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
            val bundle = Bundle()
            bundle.putBoolean("EMAIL_ADDRESS_SETUP", false)
            bundle.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
            bundle.putBoolean("ACCOUNT_HOLDER_DATA", true)
            childFragmentManager
                .beginTransaction()
                .replace(
                    mBinding.dhBdFgDhbEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode(
                        "EMAIL_VERIFIED_STATUS"
                    )!!,
                    bundle
                )
                .commit()
        }

        customerInfoVm.shouldShowSetupEmail.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(mBinding.dhBdFgDhbEmailContainer, true)
            val bundle = Bundle()
            bundle.putBoolean("EMAIL_ADDRESS_SETUP", true)
            bundle.putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
            bundle.putBoolean("ACCOUNT_HOLDER_DATA", true)
            childFragmentManager
                .beginTransaction()
                .replace(
                    mBinding.dhBdFgDhbEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode(
                        "EMAIL_VERIFIED_STATUS"
                    )!!,
                    bundle
                )
                .commit()
        }

        // Exactly one of the two payment sections is visible after this runs: true shows recent
        // payments, and false shows saved payments.
        paymentListener.showRecentPayment.observe(viewLifecycleOwner) {
            mBinding.llRecentPaymentContainer.visibility =
                if (it) View.VISIBLE else View.GONE
            mBinding.clSavedPaymentContainer.visibility =
                if (it) View.GONE else View.VISIBLE
        }

        // True hides both payment sections and false shows both. Whichever of this and
        // showRecentPayment emits last sets the final visibility.
        paymentListener.hideAll.observe(viewLifecycleOwner) {
            mBinding.apply {
                clSavedPaymentContainer.visibility =
                    if (it) View.GONE else View.VISIBLE
                llRecentPaymentContainer.visibility =
                    if (it) View.GONE else View.VISIBLE
            }
        }

        // The name must be stored before manageCoverPhotoView runs, because that method compares
        // it with the username saved in the cover-image JSON.
        customerInfoVm.username.observe(viewLifecycleOwner) {
            username = it
            manageCoverPhotoView()
        }

        uploadDocumentVm.imageUploaded.observe(viewLifecycleOwner) {
            profileImageManager.setProfileImage(mBinding.ivUserImage)
        }

        // The onboarding sheet appears only when the VPA inquiry did not succeed and the user has
        // not opted out. The opt-out flag is written by the callback passed in
        // showP2POnboardingSheet.
        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(viewLifecycleOwner) {
            if (!it.isSuccess && !mSharedPreferences.getBoolean("p2pOnboardingNeverShow", false)) {
                showP2POnboardingSheet()
            }
        }
        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(viewLifecycleOwner) {
            Logger.info(it)
        }
        // The VPA inquiry is requested once for each enabled feature with code
        // CROSSBORDER_PAYMENT_INR, compared without case. Two matching entries would start it
        // twice, and an empty or failed response starts nothing.
        customerInfoVm.customerFeatureListApiSuccess.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess && response.featureList.isNotEmpty()) {
                response.featureList.forEach {
                    if (it.featureCode.equals("CROSSBORDER_PAYMENT_INR", ignoreCase = true) && it.featureEnabled.equals("Y", ignoreCase = true)) {
                        crossBorderFundTransferVm.p2pVpaInquiry()
                    }
                }
            }
        }
        customerInfoVm.customerFeatureListApiFailure.observe(viewLifecycleOwner) {
            Logger.info(it)
        }
    }
    /**
     * Latest value from credentialVm.biometricLiveData.
     */
    private var biometricData: Biometric? = null
    /**
     * Fills both greeting lines from dashboardVm.
     */
    fun setupGreetingMessages() {

        dashboardVm.customerFullName.observe(viewLifecycleOwner) {
            // Lower-cases the full name, passes it through capitalizeAll, and keeps the text
            // before the first space, so only the first word is shown. A name with no space is
            // shown whole.
            mBinding.greetingSecondLine.text =
                dashboardVm.customerFullName.value?.lowercase(Locale.ROOT)?.capitalizeAll()!!.substringBefore(" ")
        }
        dashboardVm.greetingMessageEndWithComma.observe(viewLifecycleOwner) {
            mBinding.greetingFirstLine.text = it
        }
    }
    /**
     * Runs after a 1000 ms delay, so the account number is read at that moment and may still be
     * null. commitAllowingStateLoss keeps the delayed commit from throwing if state has already
     * been saved.
     */
    protected fun setupStatementAnalytics() {
        Handler(Looper.getMainLooper()).postDelayed({
            val bundle = Bundle()
            bundle.putString("accountNumber", accountBalanceVm.accountNumber.value)
            // The income/expense flag picks AccountAnalyticsFragment. Otherwise a
            // StatementAnalyticsFragment is created and kept in statementAnalyticsFragment.
            if (applicationConfiguration.isIncomeExpensesChartEnabled) {
                val fragment = AccountAnalyticsFragment.getInstance()
                fragment.arguments = bundle
                childFragmentManager
                    .beginTransaction()
                    .replace(mBinding.rlStatementAnalyticsContainer.id, fragment)
                    .commitAllowingStateLoss()
            } else {
                statementAnalyticsFragment = StatementAnalyticsFragment.getInstance()
                statementAnalyticsFragment?.arguments = bundle
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        mBinding.rlStatementAnalyticsContainer.id,
                        statementAnalyticsFragment!!
                    )
                    .commitAllowingStateLoss()
            }
        }, 1000)
    }

    /**
     * Loads the fixed child fragments and starts the status lookups that the observers in
     * setupObservers depend on.
     */
    override fun setupViews() {

        // Starts hidden; the paymentListener observers decide when it appears.
        mBinding.llRecentPaymentContainer.visibility = View.GONE
        /*
        * Set color of refresh listener
        * */
        mBinding.swipeRefresh.setColorSchemeColors(
            ResourceUtils.getColorFromThemeAttributes(
                requireContext(),
                R.attr.colorSecondary
            )
        )
        /*
        * Quick links Dashboard Fragment is Loaded here
        * */
        (childFragmentManager
            .beginTransaction()
            .replace(mBinding.dhbQuickLinksContainer.id, QuickLinksDashboardFragment()))
            .commit()
        // The offer pager goes into llOfferContainer. The offer-image pager loaded by
        // setupOfferImage has its container hidden two lines later.
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.llOfferContainer.id,
            childFragmentManager
        )
        setupOfferImage()
        mBinding.btnViewAllAcc.visibility = View.GONE
        mBinding.llOfferImage.visibility = View.GONE

        // The count arrives through alertLogVm.unReadNotifications and drives the badge logic in
        // setupObservers.
        alertLogVm.getUnreadNotificationsCount()
        // This is the only place the privilege status is requested, so the privilege badge can
        // only change when this returns true.
        if (ApplicationConfiguration.hasPrivilegedStatus()) {
            privilegeVm.getPrivilegeStatus()
        }

        //invoice
        if (config.displayInvHistoryInDashboard) {
            // Shown only when invoice history is enabled. The fragment for "WALLET_INVOICE" must
            // be registered, because the !! throws if the lookup returns null.
            mBinding.walletInvoiceContainer.visibility = View.VISIBLE
            (childFragmentManager
                .beginTransaction()
                .replace(
                    mBinding.invoiceContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("WALLET_INVOICE")!!,
                    null
                ))
                .commitAllowingStateLoss()
        }
        /*
        * Dashboard Menu Group Fragment
        * Loaded here
        * */
        val dynamicMenuGroupFragment = DynamicViewMenuGroupFragment()
        // The container is made visible only when the event yields true; an already-handled or
        // false event leaves it as it is.
        dynamicMenuGroupFragment.viewLoaded.observe(viewLifecycleOwner) { event ->
            val loaded = event?.getContentIfNotHandled()
            loaded?.let {
                if (it) {
                    mBinding.dhbDashboardActionMenuGroup.visibility = View.VISIBLE
                }
            }
        }

        childFragmentManager
            .beginTransaction()
            .replace(mBinding.dhbDashboardActionMenuGroup.id, dynamicMenuGroupFragment)
            .commit()

        // Runs after the transaction above, and loadDashboardActionMenuGroup then replaces the
        // same dhbDashboardActionMenuGroup container. The fragment committed last is the one left
        // in place.
        loadDashboardActionMenuGroupUpper()

        loadDashboardActionMenuGroup()
        // Fetching the features starts the chain in setupObservers: a matching cross-border
        // feature triggers the VPA inquiry, which can then show the P2P onboarding sheet.
        if (ApplicationConfiguration.customerFeatureList.isNotEmpty()) {
            customerInfoVm.getCustomerFeatures()
        }
    }

    /**
     * Hosts the "DASHBOARD_MORE_SERVICES" menu group in dhbDashboardActionMenuGroup. The container
     * becomes visible once the child reports it has loaded.
     */
    private fun loadDashboardActionMenuGroup() {
        val menuGroupFragment = DynamicMenuGroupTwoFragment()
        val bundle = Bundle().apply {
            putString("MENU_GROUP_TYPE", "DASHBOARD_MORE_SERVICES")
        }
        menuGroupFragment.arguments = bundle
        menuGroupFragment.viewLoaded.observe(viewLifecycleOwner) { event ->
            val loaded = event?.getContentIfNotHandled()
            loaded?.let {
                if (it) {
                    mBinding.dhbDashboardActionMenuGroup.visibility = View.VISIBLE
                }
            }
        }

        childFragmentManager
            .beginTransaction()
            .replace(mBinding.dhbDashboardActionMenuGroup.id, menuGroupFragment)
            .commit()
    }

    /**
     * Hosts the "ACCOUNT_DASHBOARD_SERVICES" grid in the upper menu container. That container
     * becomes visible only when the child's viewLoaded event yields true.
     */
    private fun loadDashboardActionMenuGroupUpper() {
        val menuGroupFragment = DashboardGridMenuGroupTwoFragment()
        val bundle = Bundle().apply {
            putString("MENU_GROUP_TYPE", "ACCOUNT_DASHBOARD_SERVICES")
        }
        menuGroupFragment.arguments = bundle
        menuGroupFragment.viewLoaded.observe(viewLifecycleOwner) { event ->
            val loaded = event?.getContentIfNotHandled()
            loaded?.let {
                if (it) {
                    mBinding.dhbDashboardActionMenuGroupUpper.visibility = View.VISIBLE
                }
            }
        }

        childFragmentManager
            .beginTransaction()
            .replace(mBinding.dhbDashboardActionMenuGroupUpper.id, menuGroupFragment)
            .commit()
    }

    /**
     * Applies initial data in three independent steps: credit score, FoneLoan, and dynamic view
     * menus. A later emission repeats all three.
     */
    protected fun initialDataObs(initialData: InitialData) {
        if (initialData.showCreditScore()) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    mBinding.creditScoreContainer.id,
                    CreditScoreFragment.getInstance()
                )
                .commitAllowingStateLoss()
        }
        // The wrapper is made visible before the FoneLoan fragment is placed in it.
        if (initialData.isFoneLoanEnabled()) {
            mBinding.foneLoanWrapper.visibility = View.VISIBLE
            setupFoneloanView()
        }
        setupDashboardViewDynamicMenuGroups(initialData.dashboardDynamicViewMenus())
    }

    protected fun setupFoneloanView() {
        // The fragment receives refreshListener, which is how the swipe-refresh handler reaches
        // it.
        val fragment = FoneLoanDashboardFragment(requireContext(), refreshListener)
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.foneLoanWrapper.id, fragment)
            .commit()
    }

    /**
     * Empty until customerInfoVm.username emits. processImage saves it next to the picked image,
     * so an image picked while it is still empty never matches in manageCoverPhotoView.
     */
    private var username = ""
    /**
     * Every branch makes the cover container visible. The stored image is used only when the saved
     * JSON parses, its "username" matches the current username ignoring case, and both values and
     * "documentImage" are non-empty. In every other case the default curve drawable is loaded.
     */
    private fun manageCoverPhotoView() {
        val userMap: MutableMap<String, Any> = mutableMapOf()
        var selectedImage = ""
        var mUsername = ""
        val data = mSharedPreferences.getString("imageData", "");
        if (!data.isNullOrEmpty() && data.isNotEmpty()) {
            userMap.putAll(
                gson.fromJson<Map<String, Any>>(
                    data,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            )

            // Pulls only the two keys written by processImage and ignores any other entries.
            userMap.forEach {
                if (it.key.contentEquals("username")) {
                    mUsername = it.value.toString()
                }
                if (it.key.contentEquals("documentImage")) {
                    selectedImage = it.value.toString()
                }
            }
            // For example, a stored "username" of "ABC" matches a current username of "abc", and
            // the saved URI is loaded. A different or empty username falls back to the default
            // drawable.
            if (username.isNotEmpty() && mUsername.isNotEmpty() && username.equals(mUsername,true) && selectedImage.isNotEmpty()) {
                mBinding.uploadedCoverImageContainer.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(Uri.parse(selectedImage))
                    .placeholder(R.drawable.dashboard_curve_bg).error(R.drawable.dashboard_curve_bg).into(
                        mBinding.uploadedCoverImageView
                    )
            } else {
                mBinding.uploadedCoverImageContainer.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(R.drawable.dashboard_curve_bg)
                    .placeholder(R.drawable.dashboard_curve_bg)
                    .error(R.drawable.dashboard_curve_bg).into(
                        mBinding.uploadedCoverImageView
                    )
            }
        } else {
            mBinding.uploadedCoverImageContainer.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(R.drawable.dashboard_curve_bg)
                .placeholder(R.drawable.dashboard_curve_bg)
                .error(R.drawable.dashboard_curve_bg).into(
                    mBinding.uploadedCoverImageView
                )
        }
    }

    private fun onCoverImageUploadBtnClick() {
        Router.getInstance(requireContext())
            .openImagePickerWithCameraFixedResolution(this@DashboardVariantFourWithFoneloanV2Fragment, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    /**
     * Only a RESULT_OK result with non-null data for the image-picker request code is handled.
     * Cancelled or unrelated results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY) {
                processImage(data)
            }
        }
    }

    /**
     * The picker must set "intent_result" to true and supply a non-null "intent_image_uri".
     * Otherwise the picker's "intent_message" is shown as an error.
     */
    private fun processImage(data: Intent) {
        if (data.getBooleanExtra("intent_result", false) && data.hasExtra("intent_image_uri") && data.getParcelableExtra<Uri>("intent_image_uri") != null) {
            try {
                val uri = data.getParcelableExtra<Parcelable>("intent_image_uri")!! as Uri
                val userMap: MutableMap<String, String> = mutableMapOf()
                userMap["username"] = username
                userMap["documentImage"] = uri.toString()


                // Writes the JSON object that manageCoverPhotoView reads back, with keys
                // "username" and "documentImage", overwriting any earlier image.
                val json = gson.toJson(userMap)
                mSharedPreferences.edit().putString("imageData", json).apply()

                mBinding.uploadedCoverImageContainer.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(
                        uri
                    )
                    .placeholder(R.drawable.dashboard_curve_bg)
                    .error(R.drawable.dashboard_curve_bg).into(
                        mBinding.uploadedCoverImageView
                    )
            } catch (e: FileNotFoundException) {
                // A FileNotFoundException shows the generic error dialog instead of crashing.
                Logger.error(e)
                NotificationUtils.errorDialog(requireContext(), getString(R.string.error_general))
            }
        } else {
            NotificationUtils.errorDialog(requireContext(), data.getStringExtra("intent_message"))
        }
    }

    private fun setupOfferImage() {
        loadFragment(
            DashboardOfferPagerFragment.getInstance(),
            mBinding.llOfferImage.id,
            childFragmentManager
        )
    }

    /**
     * An empty list adds nothing. Otherwise each menu code gets its own container with a generated
     * id and an 8 dp bottom margin, stacked in a new vertical layout. A later call appends another
     * layout rather than replacing the earlier one.
     */
    private fun setupDashboardViewDynamicMenuGroups(dynamicMenus: List<String>) {
        if (dynamicMenus.isEmpty()) return
        val linearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dynamicMenus.forEach {
            val dynamicMenuGroupContainer = FragmentContainerView(linearLayout.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        0,
                        0,
                        Converter.dpToPx(
                            requireContext(),
                            8
                        )
                    )
                }
            }
            // commit() only schedules the transaction. The container is attached below, and the
            // layout is attached after the loop, before the transaction executes. Each fragment is
            // tagged with its menu code.
            childFragmentManager
                .beginTransaction()
                .add(
                    dynamicMenuGroupContainer.id,
                    DynamicViewMenuFragment.getInstance(it),
                    "dashboard_dynamic_view_menu_$it"
                )
                .commit()
            linearLayout.addView(dynamicMenuGroupContainer)
        }
        mBinding.dhbDynamicViewMenus.visibility = View.VISIBLE
        mBinding.dhbDynamicViewMenus.addView(linearLayout)
    }


    /**
     * Factory used to create the dashboard with no arguments.
     */
    companion object {
        fun getInstance() = DashboardVariantFourWithFoneloanV2Fragment()
    }

    /**
     * The action listener routes "P2P_VPA_INQUIRY" when setup is chosen. The trailing lambda
     * stores "p2pOnboardingNeverShow", which stops the VPA observer from showing the sheet again.
     */
    private fun showP2POnboardingSheet() {
        P2POnboardingBottomsheet(object : P2POnboardingBottomsheet.ActionListener {
            override fun onSetupButtonClicked() {
                Router.getInstance(requireContext()).route("P2P_VPA_INQUIRY")
            }
        }) {
            mSharedPreferences.edit().putBoolean("p2pOnboardingNeverShow", true).apply()
        }.showNow(childFragmentManager, P2POnboardingBottomsheet::class.java.toString())
    }

    private val SHOW_GRAPH: Int = 1
    private val SHOW_GRAPH_LAZY: Int = 2
    private val SHOW_GRAPH_ON_MY_ACC: Int = 3

}
