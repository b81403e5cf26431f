/*
 * Hosts the main dashboard screen: a header with greeting, profile image, notification, offer and
 * privilege badges, plus a child container that switches between a home tab and a cards tab.
 * Injected view models feed LiveData observers that update the badges, balance visibility and
 * onboarding prompts. Whichever tab button is disabled marks the shown tab, so each switch
 * disables one button, enables the other, then restyles both. A swipe refresh reloads balance and
 * mini statement after a short delay, and signals the home tab through a LiveData shared with it.
 */
package com.dalbetra.brarilia.android.dashboard.home.qfc_variant

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardWithQfcVariantBinding
import com.dalbetra.brarilia.android.dashboard.home.PrivilegeVm
import com.dalbetra.brarilia.android.dashboard.p2p.P2POnboardingBottomsheet
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import com.google.android.material.button.MaterialButton

import org.koin.android.ext.android.inject

/**
 * Open so a variant can override the card tab behaviour and the greeting and tab hooks; most work
 * happens in the setup callbacks inherited from BaseDashboard.
 */
open class DashboardFragmentWithQfcVariant : BaseDashboard<FragmentDashboardWithQfcVariantBinding>() {

    private val hideShowBalanceVm by inject<HideShowBalanceVm>()
    private val accountBalanceVm by inject<AccountBalanceVm>()
    private val miniStatementVm by inject<MiniStatementVm>()
    private val applicationConfiguration by inject<ApplicationConfiguration>()
    private val profileImageManager by inject<ProfileImageManager>()
    /**
     * Passed to every DashboardHomeFragment this screen creates, so the home tab can react when a
     * pull-to-refresh completes; it is set to true on each refresh.
     */
    private val refreshListener = MutableLiveData<Boolean>()
    private val credentialVm by inject<CredentialVm>()
    private var biometricData: Biometric? = null
    private val mSharedPreferences by inject<SharedPreferences>()
    private val offerPromoVm by inject<OfferPromoVm>()
    private val crossBorderFundTransferVm by inject<CrossBorderFundTransferVm>()
    private val customerInfoVm by inject<CustomerInfoVm>()
    private val privilegeVm by inject<PrivilegeVm>()
    private val alertLogVm by inject<AlertLogVm>()
    /**
     * Tied to the main looper so the delayed refresh runs on the UI thread; its pending callbacks
     * are cleared in onDestroyView.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    init {
        hasToolbar = true
    }

    companion object {
        /**
         * Creates a new fragment on every call; no instance is cached.
         */
        fun getInstance(): DashboardFragmentWithQfcVariant {
            return DashboardFragmentWithQfcVariant()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard_with_qfc_variant
    }

    /**
     * Marks the cards tab as selected by disabling its button and enabling Home, restyles both in
     * that order of state change, then swaps the child fragment.
     */
    protected open fun onCardClick() {
        mBinding.btnCards.isEnabled = false
        mBinding.btnHome.isEnabled = true
        setupHcButtonStateStyle(mBinding.btnCards)
        setupHcButtonStateStyle(mBinding.btnHome)
        switchFragment(DashboardCardsFragment.instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets data binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so a profile picture changed on another screen shows when the user
        // comes back.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    override fun onDestroyView() {
        // Drops any refresh still waiting in the two second delay, so it cannot touch the binding
        // after the view is gone.
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load of balance, mini statement and biometric data; the results arrive
        // through the observers registered in setupObservers.
        accountBalanceVm.getAccountBalance()
        miniStatementVm.fetchMiniStatement()
        credentialVm.getLoginBiometricData()
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        mBinding.swipeRefresh.setOnRefreshListener {
            // Hide the refresh indicator after a delay, then reload the dashboard data
            val mHandler = refreshHandler
            // The indicator stays visible for a fixed 2000 ms; only then are balance and mini
            // statement refreshed and the home tab notified through refreshListener.
            mHandler.postDelayed({
                mBinding.swipeRefresh.isRefreshing = false
                accountBalanceVm.refreshBalance()
                miniStatementVm.refreshMiniStatement()
                refreshListener.value = true
            }, 2000L)
        }

        mBinding.ivUserImage.setOnClickListener { Router.getInstance(requireContext()).route("USER_PROFILE") }

        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }

        mBinding.btnOffer.setOnClickListener {
            Router.getInstance(requireContext()).route("OFFER_PROMO")
        }

        mBinding.imgPrivilege.setOnClickListener {
            PrivilegedDialog(
                requireContext(),
                mSharedPreferences
            ).showPrivilegeCard()
        }

        // Same selection rule as onCardClick but for the home tab, which gets a fresh instance
        // bound to the shared refreshListener.
        mBinding.btnHome.setOnClickListener {
            mBinding.btnHome.isEnabled = false
            mBinding.btnCards.isEnabled = true
            setupHcButtonStateStyle(mBinding.btnHome)
            setupHcButtonStateStyle(mBinding.btnCards)
            switchFragment(DashboardHomeFragment.getInstance(refreshListener))
        }

        mBinding.btnCards.setOnClickListener {
            onCardClick()
        }

        setupFabButtonOnScrollChanged()
        mBinding.fab.setOnClickListener {
            onFabButtonClicked()
        }

        // The search icon and the search view both open the activity that ApplicationConfiguration
        // maps to the GLOBAL_SEARCH code.
        mBinding.ivGlobalSearch.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("GLOBAL_SEARCH")
                )
            )
        }

        mBinding.searchView.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("GLOBAL_SEARCH")
                )
            )
        }
    }

    open fun setupGreetingMessages() {
        dashboardVm.customerFullName.observe(viewLifecycleOwner) {
            // The name is lowercased before capitalizeAll, so a name stored in capitals is shown
            // with the same casing rules as any other; a null name leaves the text null.
            mBinding.greetingSecondLine.text =
                dashboardVm.customerFullName.value?.lowercase()?.capitalizeAll()
        }

        dashboardVm.greetingMessage.observe(viewLifecycleOwner) {
            mBinding.greetingFirstLine.text = it
        }
    }

    open fun manageTabLayout(list: List<MiniStatementApi>) {
    }

    /**
     * Styles a tab button from theme attributes: an enabled (unselected) button gets the border
     * and muted text colours, a disabled (selected) one gets colorPrimary for stroke, text and
     * icon; call it after changing isEnabled.
     */
    protected fun setupHcButtonStateStyle(button: MaterialButton) {
        if (button.isEnabled) {
            button.strokeColor = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.borderColor
                )
            )
            button.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.textColor400
                )
            )
            button.iconTint = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.textColor300
                )
            )
        } else {
            button.strokeColor = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.colorPrimary
                )
            )
            button.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.colorPrimary
                )
            )
            button.iconTint = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    ctx,
                    R.attr.colorPrimary
                )
            )
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        setupGreetingMessages()

        // Applies the hide/show preference to the balance view model; the same observer is used
        // for both triggers below.
        val showBalanceObs = Observer<Boolean> {
            if (it)
                accountBalanceVm.showBalance()
            else
                accountBalanceVm.hideBalance()
        }

        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner) {
            // When a balance finishes loading, the current preference is re-applied; if the
            // preference has no value yet, the balance is hidden.
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        }
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        miniStatementVm.loading.observe(viewLifecycleOwner, getLoadingObs())

        alertLogVm.unReadNotifications.observe(viewLifecycleOwner) {
            // Counts above 99 are capped in the badge, e.g. 150 shows "99+", 5 shows "5", and 0 or
            // less hides the badge.
            if (it > 0) {
                mBinding.notificationCount.visibility =
                    View.VISIBLE
                if (it > 99) {
                    mBinding.notificationCount.text =
                        "99+"
                } else {
                    mBinding.notificationCount.text =
                        it.toString()
                }
            } else {
                mBinding.notificationCount.visibility =
                    View.GONE
            }

        }

        offerPromoVm.unReadOfferPromo.observe(viewLifecycleOwner) {
            // Unlike the notification badge, the offer count is shown uncapped.
            if (it > 0) {
                mBinding.offerCount.visibility =
                    View.VISIBLE
                mBinding.offerCount.text =
                    it.toString()
            } else {
                mBinding.offerCount.visibility =
                    View.GONE
            }

        }

        privilegeVm.privilegedStatusLiveData.observe(viewLifecycleOwner) {
            // The status is saved to shared preferences under the key as spelled here, where
            // PrivilegedDialog can read it; the badge is shown only for "Y", matched ignoring
            // case.
            mSharedPreferences.edit()
                .putString("priviligeStatus", it.privilegeStatus).apply()
            mBinding.imgPrivilege.visibility =
                if (it.privilegeStatus.equals("Y", true)) View.VISIBLE else View.GONE
        }

        credentialVm.biometricLiveData.observe(viewLifecycleOwner) {
            biometricData = it
        }

        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(viewLifecycleOwner) {
            // A failed inquiry prompts onboarding unless the user has already opted out through
            // the sheet, which sets the never-show flag.
            if (!it.isSuccess && !mSharedPreferences.getBoolean("p2pOnboardingNeverShow", false))
                showP2POnboardingSheet()
        }

        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(viewLifecycleOwner) {
            Logger.info(it)
        }

        customerInfoVm.customerFeatureListApiSuccess.observe(viewLifecycleOwner) {
            if (it.isSuccess && it.featureList.isNotEmpty()) {
                // Every entry with code CROSSBORDER_PAYMENT_INR and enabled "Y" (both ignoring
                // case) starts an inquiry, so a list holding that feature twice starts two
                // inquiries.
                it.featureList.forEach { featureModel ->
                    if (featureModel.featureCode.equals(
                            "CROSSBORDER_PAYMENT_INR",
                            true
                        ) && featureModel.featureEnabled.equals("Y", true)
                    ) {
                        crossBorderFundTransferVm.p2pVpaInquiry()
                    }
                }

            }
        }

        customerInfoVm.customerFeatureListApiFailure.observe(viewLifecycleOwner) {
            Logger.info(it)
        }
    }

    private fun showP2POnboardingSheet() {
        // The listener routes to the VPA inquiry screen on setup; the trailing lambda stores the
        // never-show flag so later failed inquiries no longer open the sheet.
        P2POnboardingBottomsheet(object : P2POnboardingBottomsheet.ActionListener {
            override fun onSetupButtonClicked() {
                Router.getInstance(requireContext()).route("P2P_VPA_INQUIRY")
            }
        }) {
            mSharedPreferences.edit().putBoolean("p2pOnboardingNeverShow", true).apply()
        }.showNow(childFragmentManager, P2POnboardingBottomsheet::class.java.toString())
    }

    override fun setupViews() {
        // The home tab starts selected, so only Home is disabled before both buttons are styled.
        mBinding.btnHome.isEnabled = false
        setupHcButtonStateStyle(mBinding.btnHome)
        setupHcButtonStateStyle(mBinding.btnCards)
        mBinding.swipeRefresh.setColorSchemeColors(
            ResourceUtils.getColorFromThemeAttributes(
                requireContext(),
                R.attr.colorSecondary
            )
        )
        alertLogVm.getUnreadNotificationsCount()
        // Privilege status is requested only when the configuration supports it; without it the
        // privilege badge keeps its layout visibility.
        if (ApplicationConfiguration.hasPrivilegedStatus()) {
            privilegeVm.getPrivilegeStatus()
        }

        // The offer button and its unread count depend on promo codes being enabled for merchant
        // payment; otherwise the count is never requested.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
            mBinding.btnOffer.visibility = View.VISIBLE
            offerPromoVm.getUnreadOfferPromoCount()
        } else {
            mBinding.btnOffer.visibility = View.GONE
        }
        // Shows the home tab by default, matching the disabled Home button set above.
        switchFragment(DashboardHomeFragment.getInstance(refreshListener))
        // Customer features, which can trigger the cross-border inquiry, are fetched only when the
        // configured feature list is not empty.
        if (ApplicationConfiguration.getCustomerFeatureList().isNotEmpty()) {
            customerInfoVm.getCustomerFeatures()
        }
    }

    /**
     * Each switch replaces the shown tab fragment without using the child back stack, so Back
     * never leaves the container empty or out of step with the tab buttons.
     */
    protected fun switchFragment(fragment: Fragment) {
        // The transaction is committed without being added to the back stack.
        childFragmentManager.beginTransaction()
            .replace(mBinding.homeCardFragmentContainer.id, fragment)
            .commit()
    }


    private fun onFabButtonClicked() {
        Router.getInstance(requireContext())
            .route("SCAN_OR_SHARE")

    }

    private fun setupFabButtonOnScrollChanged() {
        mBinding.scrollDown.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > oldScrollY + 20 && mBinding.fab.isExtended) {
                mBinding.fab.shrink()
            }
            // Scrolling up by more than 20 px extends a shrunk button, e.g. 100 to 75.
            if (scrollY < oldScrollY - 20 && !mBinding.fab.isExtended) {
                mBinding.fab.extend()
            }
            // Reaching the top always extends the button, even if the last move was under 20 px.
            if (scrollY == 0) {
                mBinding.fab.extend()
            }
        })
    }
}
