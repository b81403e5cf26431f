/*
 * Runs the post-login dashboard as a three-page ViewPager with the account container at 0, the
 * home container at 1 and scan-to-pay at 2, linked to a bottom navigation bar and a FAB whose
 * vertical offset follows swipes between pages. onCreate loads cached biometric data and the
 * bottom menus and replays any menu held in SelectedMenuContainer. setupViewPager builds the pages
 * and opens on page 1, and setupObservers connects view-model LiveData to navigation, dialogs and
 * shared preferences. The scan camera runs only while page 2 is current; this is re-checked when a
 * swipe settles, on resume and after the scan view loads. Back presses fall back to page 1 and
 * then to a logout dialog, and biometric login and transaction-fingerprint prompts follow one
 * another with delays.
 */
package com.dalbetra.brarilia.android.dashboard.home

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.databinding.DialogFingerprintAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.configuration.BottomNavBarInformation
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AccountDataController
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.base.BaseBottomNavigationActivity
import com.dalbetra.banksmart.android.core.view.common.ContainerFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeBinding
import com.dalbetra.brarilia.android.foneloan.components.FoneLoanEvent
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanEventV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import org.koin.android.ext.android.inject

/**
 * Open so that subclasses can replace the page list, the home-page lookup and the logout dialog;
 * the pager positions 0, 1 and 2 are hard-coded throughout, so overrides must keep that order.
 */
open class HomeActivity : BaseBottomNavigationActivity<ActivityHomeBinding>(),
    FoneLoanEvent, FoneLoanEventV2,
    FragmentNavigatorInterface {

    override fun getLayoutId() = R.layout.activity_home

    private val credentialVm: CredentialVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val homeVm: HomeVm by inject()
    private val walkThroughVm: HomeWalkThroughVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val dashboardVm: DashboardVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val menuVm: MenuVm by inject()
    private val paymentVm: PaymentVm by inject()
    private val foneloanDeepLinkVm: FoneloanDeepLinkVm by inject()
    private var biometricData: Biometric? = null
    private var scanOrShareFragment: Scan2PayFragment? = null

    /**
     * Distance in pixels from the FAB's top to the bottom of the root view, measured on the first
     * pre-draw; it stays 0 until then, so any animation before layout moves nothing.
     */
    private var origBottomNavHeight = 0
    /**
     * angle 1 leaves the bar and FAB at rest and angle 0 pushes both down by the full measured
     * height; e.g. with a height of 200 and an angle of 0.25 both move down 150 px.
     */
    private fun animateBottomNavigation(angle: Float) {
        mBinding.bottomNavigation.translationY = origBottomNavHeight * (1 - angle)
        mBinding.fab.translationY = origBottomNavHeight * (1 - angle)
    }

    override fun setBottomNavigationView() {
        setBottomNavigationView(mBinding.bottomNavigation)
        fab = mBinding.fab
    }

    override fun loadBottomNavigationItem() {
        setupViewPager()
    }

    override fun showWalkthrough() {
        checkOnBoardingEnabledAndProceedWalkthrough()
    }

    override fun showWalkthroughV2() {
        checkOnBoardingEnabledAndProceedWalkthrough()
    }

    /**
     * With onboarding enabled, nothing is shown here; otherwise the biometric prompt chain starts
     * at once.
     */
    private fun checkOnBoardingEnabledAndProceedWalkthrough() {
        if (!ApplicationConfiguration.isEnableOnBoarding)
            showBiometricPromptIfAvailable()
    }

    override fun setupViews() {
        super.setupViews()
        makeActionProgressBar(mBinding.toolbar.progressBar)
        if (ApplicationConfiguration.removeFabFromDashboardBottomNavigationBar) {
            mBinding.fab.visibility = View.GONE
        }
        // Starts the customer-name load, whose result reaches the customerFullName observer set in
        // setupObservers.
        dashboardVm.getCustomerName()
        accountBalanceVm.accountBalance
    }

    private fun setupViewPager() {
        // Height is read in a pre-draw callback because sizes are zero before layout; returning
        // true lets the frame draw.
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                origBottomNavHeight = mBinding.root.height - mBinding.fab.top
                mBinding.bottomNavigation.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

        // Two separate container instances: the account one gets FRAGMENT_MY_ACCOUNT right away,
        // while the home one is filled later through loadFragment(menu).
        val accountContainer = ContainerFragment.getInstance()
        val homeContainer = ContainerFragment.getInstance()
        accountContainer.loadFragment("FRAGMENT_MY_ACCOUNT", false, true)
        // Assigned before getDashboardFragmentsList runs, which dereferences this field with !!.
        scanOrShareFragment = Scan2PayFragment.getInstance().also {
            it.viewLoaded.observe(this) { event ->
                event?.contentIfNotHandled?.let {

                    // Waits 500 ms after the scan view reports it has loaded, then starts or stops
                    // the camera for the current page; contentIfNotHandled makes each event act
                    // only once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        scanOrResumeScanner(scanOrShareFragment)
                    }, 500)
                }
            }
        }


        // Once the home container reports its page loaded, the bottom-nav item at
        // initiallySelectedItemPosition is selected, so the first menu is applied only after the
        // container exists.
        homeContainer.pageLoaded.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                getBottomNavigationView().selectedItemId =
                    menus[initiallySelectedItemPosition].menuId
            }
        }

        val dashboardFragmentsList = getDashboardFragmentsList(accountContainer, homeContainer)
        DashboardPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            dashboardFragmentsList
        ).also {
            mBinding.dhBdHmViewpager.adapter = it
        }

        mBinding.dhBdHmViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Acts only when the swipe has settled, so currentItem is the final page rather
                // than one passed mid-drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The bar and FAB are fully shown only on page 1 (home); settling on page 0 or
                    // 2 slides them fully off.
                    if (mBinding.dhBdHmViewpager.currentItem != 1) {
                        animateBottomNavigation(0f)
                    } else {
                        animateBottomNavigation(1f)
                    }
                    // FragmentPagerAdapter tags each page as android:switcher:<pager
                    // id>:<position>, so this looks up the account page at position 0.
                    val pagedAccountContainer = supportFragmentManager.findFragmentByTag(
                        "android:switcher:${mBinding.dhBdHmViewpager.id}:0"
                    ) as? ContainerFragment
                    // Each time page 0 settles with content loaded, its FRAGMENT_MY_ACCOUNT child
                    // reloads its data if it implements AccountDataController.
                    if (mBinding.dhBdHmViewpager.currentItem == 0
                        && pagedAccountContainer != null
                        && pagedAccountContainer.childFragmentManager.fragments.isNotEmpty()
                    ) {
                        val fragment = pagedAccountContainer.childFragmentManager
                            .findFragmentByTag("FRAGMENT_MY_ACCOUNT")
                        if (fragment is AccountDataController) {
                            fragment.loadData()
                        }
                    }

                    // Runs on every settle so the camera stops as soon as the user leaves page 2
                    // and restarts on return.
                    scanOrResumeScanner(scanOrShareFragment)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Dragging from 0 toward 1 raises the bar as the offset grows (offset 0.3 gives
                // angle 0.3); dragging from 1 toward 2 lowers it (offset 0.3 gives angle 0.7). A
                // zero offset is skipped, so a page at rest is not forced down.
                if (position == 0 && positionOffset != 0f) {
                    animateBottomNavigation(positionOffset)
                }
                if (position == 1 && positionOffset != 0f) {
                    animateBottomNavigation(1f - positionOffset)
                }
            }

            override fun onPageSelected(position: Int) { /* unused */
            }
        })
        // With three pages the limit is 2, keeping every page alive so the tag lookups for pages 0
        // and 1 keep finding them.
        mBinding.dhBdHmViewpager.offscreenPageLimit = dashboardFragmentsList.size - 1
        // Opens on home without animation; page 1 is where the bar is shown and where back press
        // offers logout.
        mBinding.dhBdHmViewpager.setCurrentItem(1, false)
    }

    /**
     * A null fragment does nothing; otherwise the camera runs only on page 2, and the screenshot
     * setting is reapplied because it depends on the current page.
     */
    private fun scanOrResumeScanner(scanOrShareFragment: Scan2PayFragment?) {
        scanOrShareFragment?.let {
            if (mBinding.dhBdHmViewpager.currentItem != 2) {
                it.stopCamera()
            } else {
                it.resumeCamera()

            }

            if (ApplicationConfiguration.disableInAppScreenshot)
                disableInAppScreenshot()
        }
    }


    /**
     * Positions in the returned list are the pager positions used by the tag lookups,
     * navigateWith, fabMenuClicked and the scanner check.
     */
    protected open fun getDashboardFragmentsList(
        accountContainer: ContainerFragment,
        homeContainer: ContainerFragment
    ): List<Fragment> {
        val list: MutableList<Fragment> = mutableListOf()
        list.add(accountContainer)
        list.add(homeContainer)
        // Non-null only because setupViewPager assigns scanOrShareFragment before calling this
        // method.
        list.add(scanOrShareFragment!!)
        return list
    }

    /**
     * Loading from the home, payment and Foneloan view models all share the same loadingObs
     * indicator.
     */
    override fun setupObservers() {
        homeVm.loading.observe(this, loadingObs)
        dashboardVm.customerFullName.observe(this) {
            // The full name and account number are stored under the priviligeUser and
            // priviligeAccountNumber keys each time their LiveData emits.
            sharedPreferences.edit().putString("priviligeUser", it).apply()
        }
        accountBalanceVm.accountNumber
            .observe(this) {
                sharedPreferences.edit().putString("priviligeAccountNumber", it).apply()
            }
        // Only the ACCOUNT_BOTTOM group fills the bottom bar; a null, empty or absent group leaves
        // the bar unchanged.
        menuVm.groupedMenus.observe(this) { groupedMenus ->
            if (!groupedMenus.isNullOrEmpty() && groupedMenus.containsKey(
                    "ACCOUNT_BOTTOM"
                )
            ) {
                groupedMenus["ACCOUNT_BOTTOM"]?.takeIf { it.isNotEmpty() }?.let {
                    inflateMenu(it)
                }
            }
        }
        // Both intros share one overlay, so a false from either observer hides whichever intro is
        // showing.
        walkThroughVm.accountIntroLive.observe(this) { isShown ->
            if (isShown) {
                showAccountIntro()
            } else {
                hideIntroScreen()
            }
        }
        walkThroughVm.scan2payIntroLive.observe(this) { isShown ->
            if (isShown) {
                showScanIntro()
            } else {
                hideIntroScreen()
            }
        }
        // Cached for the Yes button of the biometric prompt and for storeLoginBiometric.
        credentialVm.biometricLiveData.observe(this) {
            biometricData = it
        }
        paymentVm.loading.observe(this, loadingObs)
        // A fonepay token success opens its pathUrl in the merchant WebView under the fonepay
        // payment title.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(this).openInWebViewMerchantAfterLogin(
                it.pathUrl, getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) { exchangeErrorModel ->
            NotificationUtils.errorDialog(this, exchangeErrorModel.message)
        }

        foneloanDeepLinkVm.loading.observe(this, loadingObs)
        // Registration success opens the activity configured for FONECREDIT_REGISTRATION.
        foneloanDeepLinkVm.foneloanRegisterSuccess.observe(this) {
            startActivity(
                Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode("FONECREDIT_REGISTRATION")
                )
            )
        }
        foneloanDeepLinkVm.foneloanApplyLoanSuccess.observe(this) {
            // The amt entry of the result data becomes the amount string; e.g. data {amt=5000}
            // gives "5000", while null data or a missing key gives "".
            val amount = it.data?.let {
                if(it.containsKey("amt")) it["amt"].toString()
                else ""
            } ?: ""

            startActivity(
                Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_VERIFY_ELIGIBILITY")
                ) . apply {
                    // The loan amount extra is added only when an amount was found, so the
                    // eligibility screen receives no extra otherwise.
                    if(amount.isNotEmpty()) {
                        putExtra(
                            "LOAN_AMOUNT_DYNAMIC_LINK",
                            amount
                        )
                    }
                }
            )
        }
        foneloanDeepLinkVm.foneloanApplyLoanFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    /**
     * Both values come from the ACCOUNT_DASHBOARD entry of the configuration map; the cast throws
     * if that entry is missing or of another type.
     */
    override fun bottomNavigationSize() =
        (ApplicationConfiguration.bottomNavigationBarInformation["ACCOUNT_DASHBOARD"]
                as BottomNavBarInformation)
            .totalBottomNavigationItems

    override fun fabButtonPosition() =
        (ApplicationConfiguration.bottomNavigationBarInformation["ACCOUNT_DASHBOARD"]
                as BottomNavBarInformation)
            .fabButtonMenuPosition

    /**
     * The FAB moves to the scan page with animation; the settle callback then starts the camera.
     */
    override fun fabMenuClicked() {
        mBinding.dhBdHmViewpager.setCurrentItem(2, true)
    }


    /**
     * When the FAB is kept, the menu at fabButtonPosition stands for scan-to-pay and is redirected
     * to page 2 instead of loading a fragment.
     */
    override fun loadFragment(menu: Menu) {
        if (!ApplicationConfiguration.removeFabFromDashboardBottomNavigationBar) {
            if (menus[fabButtonPosition()].code == menu.code) {
                fabMenuClicked()
                return
            }
        }
        // USER_PROFILE opens through the Router as its own screen; every other code loads into the
        // home container and resizes the curved toolbar, or is logged if the home page can't be
        // found.
        if (menu.code == "USER_PROFILE") {
            Router.getInstance(this).route(menu.code)
        } else {
            getHomeFragment()?.let {
                it.loadFragment(menu, true, true)
                handleCurveToolbarHeight(menu.code)
            } ?: run {
                Logger.info("Fragment Code::::: ${menu.code} Fragment Name::::: ${menu.name}")
                Logger.error(IllegalAccessException("couldn't find the home fragment"))
            }
        }
    }
    /**
     * On the scan page FLAG_SECURE is cleared, so screenshots are allowed there; other pages use
     * the base class behaviour.
     */
    override fun disableInAppScreenshot() {
        if (mBinding.dhBdHmViewpager.currentItem == 2){
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            super.disableInAppScreenshot()
        }
    }
    /**
     * Returns to home from pages 0 or 2; on home it does nothing.
     */
    override fun navigateBack() {
        if (mBinding.dhBdHmViewpager.currentItem != 1) {
            mBinding.dhBdHmViewpager.setCurrentItem(1)
        }
    }

    /**
     * FRAGMENT_MY_ACCOUNT and SCAN2PAY go straight to pages 0 and 2. Other codes are matched
     * case-insensitively against the bottom menus, and the first match is selected before
     * returning; a code matching no menu is handed to the Router.
     */
    override fun navigateWith(menuCode: String) {
        if (menuCode.equals("FRAGMENT_MY_ACCOUNT", true)) {
            mBinding.dhBdHmViewpager.setCurrentItem(0)
        } else if (menuCode.equals("SCAN2PAY", true)) {
            mBinding.dhBdHmViewpager.setCurrentItem(2)
        } else {
            var navigatable = false
            menus.forEach {
                if (it.code.equals(menuCode, true)) {
                    mBinding.bottomNavigation.selectedItemId = it.menuId
                    navigatable = true
                    return
                }
            }

            if (!navigatable) {
                Router.getInstance(this).route(menuCode)
            }
        }
    }

    /* Intro Layout */

    private fun showAccountIntro() {
        // bringToFront places the overlay above the pager and bottom bar.
        mBinding.dhBdHmWalkThroughLayout.visibility = View.VISIBLE
        mBinding.dhBdHmWalkThroughLayout.bringToFront()
        val rightToLeftAnim =
            AnimationUtils.loadAnimation(this, R.anim.left_to_right)
        mBinding.dhBdHmWalkThroughText.setText(R.string.info_account)
        mBinding.dhBdHmWalkThroughImage.setImageResource(R.drawable.icon_swipe_right)
        mBinding.dhBdHmWalkThroughImage.startAnimation(rightToLeftAnim)
    }

    private fun showScanIntro() {
        mBinding.dhBdHmWalkThroughLayout.visibility = View.VISIBLE
        mBinding.dhBdHmWalkThroughLayout.bringToFront()
        val rightToLeftAnim =
            AnimationUtils.loadAnimation(this, R.anim.right_to_left)
        mBinding.dhBdHmWalkThroughText.setText(R.string.info_qr)
        mBinding.dhBdHmWalkThroughImage.setImageResource(R.drawable.icon_swipe_left)
        mBinding.dhBdHmWalkThroughImage.startAnimation(rightToLeftAnim)
    }

    private fun hideIntroScreen() {
        mBinding.dhBdHmWalkThroughLayout.visibility = View.GONE

    }

    /**
     * Login biometrics need an enrollable fingerprint on the device and a user that the setup view
     * model reports as eligible.
     */
    private fun isBiometricAvailable(): Boolean =
        BiometricUtils.canEnrollFingerprint(this)
                && biometricSetupVm.isUserEligible()

    /**
     * Same device check as for login, paired with eligibility for transaction fingerprints.
     */
    private fun isTxnFingerprintAvailable(): Boolean =
        BiometricUtils.canEnrollFingerprint(this)
                && biometricSetupVm.isUserEligibleForTransactionFingerprint()

    /**
     * The login prompt comes first. Yes starts encryption only if the cached biometric data
     * reports success; Never and Later record the choice and move on to the transaction prompt.
     * Without login biometrics, the transaction prompt is offered directly.
     */
    private fun showBiometricPromptIfAvailable() {
        if (isBiometricAvailable()) {
            val promptBinding =
                DataBindingUtil.inflate<DialogFingerprintAlertViewBinding>(
                    LayoutInflater.from(this), R.layout.dialog_fingerprint_alert_view,
                    null, false
                )
            promptBinding.tvTitle.setText(R.string.app_name)
            promptBinding.tvMessage.setText(R.string.msg_fingerprint_request)
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(promptBinding.root)
                .setPositiveButton(R.string.action_yes) { d, _ ->
                    val data = biometricData?.takeIf { it.isSuccess }
                    if (data != null) {
                        storeLoginBiometric()
                    } else {
                        NotificationUtils.errorDialog(this, getString(R.string.error_fingerprint_setup))
                    }

                }
                .setNeutralButton(R.string.action_never) { d, _ ->
                    d.dismiss()
                    biometricSetupVm.setNeverAskBiometric()
                    showTxnFingerPrintSetup()
                }
                .setNegativeButton(R.string.action_later) { d, _ ->
                    d.dismiss()
                    biometricSetupVm.disableBiometricSession()
                    showTxnFingerPrintSetup()
                }
                .show()
        } else if (isTxnFingerprintAvailable()) {
            showTxnFingerPrintSetup()
        }
    }

    /**
     * Stores the username, then launches BiometricEncryptActivity with the login key under request
     * code 400, which onActivityResult handles; the !! rests on the Yes button having checked
     * biometricData.
     */
    private fun storeLoginBiometric() {
        credentialVm.storeUserNameForBiometric(biometricData!!.username)
        val intent = Intent(this, BiometricEncryptActivity::class.java)
        startActivityForResult(
            intent.putExtra("value", biometricData!!.loginKey)
                .putExtra("bio_type", "bio_login")
                .putExtra(
                    "title_app_name",
                    getString(R.string.app_name)
                ), 400
        )
    }

    /**
     * Shown 1500 ms later, after the previous dialog or activity result has been handled.
     */
    protected fun showTxnFingerPrintSetup() {
        Handler(Looper.getMainLooper()).postDelayed({
            promptTxnFingerprintSetup()
        }, 1500)
    }

    /**
     * Eligibility is checked again because this runs after a delay. Yes opens the FPST screen, No
     * turns transaction biometrics off for the session, and Never stops future asks.
     */
    protected fun promptTxnFingerprintSetup() {
        if (isTxnFingerprintAvailable()) {
            val promptBinding = AlertDialogUtils.getDialogViewBinding(this).apply {
                tvTitle.setText(R.string.app_name)
                tvMessage.setText(R.string.msg_txn_fingerprint_request)
            }
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(promptBinding.root)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    Router.getInstance(this).upTo(ApplicationConfiguration.getActivityFromCode("FPST"))
                }
                .setNegativeButton(R.string.action_no) { d, _ ->
                    biometricSetupVm.disableTxnBiometricSession()
                    d.dismiss()
                }
                .setNeutralButton(R.string.action_never) { _, _ ->
                    biometricSetupVm.setNeverAskTransactionBiometric()
                }
                .show()
        }
    }

    /**
     * An empty back stack with no known last item goes back to ACCOUNT_HOME.
     */
    override fun onBackStackEmpty() {
        loadFragment("ACCOUNT_HOME")
    }

    /**
     * Emptying the stack on any screen other than ACCOUNT_HOME returns there; on ACCOUNT_HOME the
     * same event asks to log out.
     */
    override fun onBackStackEmpty(lastItem: String) {
        if (!lastItem.equals("ACCOUNT_HOME", true)) {
            loadFragment("ACCOUNT_HOME")
        } else {
            showLogoutDialog()
        }
    }

    protected open fun showLogoutDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this).apply {
            tvTitle.isAllCaps = false
            tvTitle.setText(R.string.app_name)
            tvMessage.setText(R.string.msg_logout)
        }
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { d, _ ->
                d.dismiss()
                // Every back-stack entry is popped synchronously so that no fragment stays behind
                // the logout progress dialog.
                for (i in 0 until supportFragmentManager.backStackEntryCount) {
                    supportFragmentManager.popBackStackImmediate()
                }
                // Shows a non-cancelable logging-out dialog, tells the home view model to log out,
                // then runs the delayed local cleanup.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { d, _ -> d.dismiss() }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from another activity while page 2 is current, or while it is not.
        scanOrResumeScanner(scanOrShareFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // paymentVm is added as a lifecycle observer, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(paymentVm)
        credentialVm.getLoginBiometricData()
        menuVm.accountBottomMenus()
        // A menu held in memory from an earlier screen is replayed once. FP and TWV fetch a
        // fonepay token, MENU_FONELOAN checks the Foneloan status, and others go to the Router;
        // the menu is then cleared so it is not replayed.
        val (isInMem: Boolean, menu) = SelectedMenuContainer.openMenu()
        if (isInMem) {
            if (menu.menuType == "FP" || menu.menuType == "TWV") {
                onCategoryClicked(menu)
            } else if (menu.menuType == "MENU_FONELOAN") {
                onFoneloanItemClicked(menu)
            } else {
                handleGate(menu)
            }
            SelectedMenuContainer.clearData()
        }

    }

    private fun onFoneloanItemClicked(menu: Menu) {
        foneloanDeepLinkVm.foneloanStatus(menu)
    }

    private fun handleGate(menu: Menu) {
        Router.getInstance(this).route(menu)
    }

    private fun onCategoryClicked(menu: Menu) {
        // navLink is used when it is non-empty and pathUrl otherwise; serviceCode falls back to
        // the menu code when null.
        val fonepayCategory = FonepayCategory()
            .copy(
                _name = menu.name,
                code = menu.code,
                pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
                serviceCode = menu.serviceCode ?: menu.code,
                menuType = menu.menuType,
            )
        paymentVm.getFonepayUserToken(fonepayCategory)
    }

    protected open fun getHomeFragment(): ContainerFragment? {
        // Finds the pager page at position 1 through the adapter tag; it returns null before the
        // pager has added that page.
        return supportFragmentManager.findFragmentByTag("android:switcher:${mBinding.dhBdHmViewpager.id}:1") as? ContainerFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 400 with RESULT_OK and non-null data is handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 400) {
                // A changed enrolment turns off both login and transaction biometrics and shows
                // bio_error, which must be present or the !! throws.
                if (data.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()
                    val error = data.getStringExtra("bio_error")!!
                    NotificationUtils.errorDialog(this, error)
                    return
                }
                // On success, login biometrics are enabled and the transaction prompt follows; on
                // failure the bio_error text or a generic message is shown.
                if (data.getBooleanExtra("bio_result", false)) {
                    Toast.makeText(
                        this,
                        getString(R.string.biometric_login_enabled),
                        Toast.LENGTH_SHORT
                    ).show()
                    biometricSetupVm.enableBiometricLogin()
                    showTxnFingerPrintSetup()
                } else {
                    if (data.getStringExtra("bio_error") != null) {
                        Toast.makeText(
                            this,
                            data.getStringExtra("bio_error"),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this, getString(R.string.error_adding_biometric),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back on home asks to log out; on any other page it returns to home.
        if (mBinding.dhBdHmViewpager.currentItem == 1) {
            showLogoutDialog()
        } else {
            mBinding.dhBdHmViewpager.setCurrentItem(1)
        }
    }

    private fun performLogOut() {
        // The loading flag stays on for the 500 ms before local data is cleared.
        homeVm.loading.value = true
        Handler(
            Looper.getMainLooper()
        ).postDelayed({

            NotificationUtils.showInfo(
                this,
                getString(R.string.info_msg_successfully_logout)
            )
            clearDataVm.clearData()
            homeVm.loading.value = false
            // With in-app review enabled, LOGIN is opened once the review flow ends.
            if (!ApplicationConfiguration.enableInAppReview) routeToLogin()
        }, 500)

        // The review request is scheduled for 1500 ms while this activity is still open, and
        // LOGIN is opened when the review flow ends.
        if (ApplicationConfiguration.enableInAppReview) executeInAppReview()
    }

    /**
     * Opens the LOGIN activity through upToClearTask, the Router method used for every logout
     * exit.
     */
    private fun routeToLogin() {
        Router.getInstance(this)
            .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    private fun executeInAppReview() {
        Handler(Looper.getMainLooper()).postDelayed({
            showInAppReview()
        }, 1500)
    }

    /**
     * A failed review request also routes to LOGIN, so both outcomes of the request end at the
     * login screen.
     */
    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                // The outcome of the review flow is not used; LOGIN is opened when it ends.
                flow.addOnCompleteListener { routeToLogin() }
            } else {
                routeToLogin()
            }
        }
    }

    /**
     * SEND_MONEY, ACCOUNT_PAYMENTS and CARD_LIST, compared case-insensitively, get the maximum
     * curved-toolbar height; every other code gets the minimum, and nothing happens if the home
     * page is missing.
     */
    protected fun handleCurveToolbarHeight(menucode: String) {
        if (!menucode.equals("SEND_MONEY", true) &&
            !menucode.equals("ACCOUNT_PAYMENTS", true) &&
            !menucode.equals("CARD_LIST", true)
        ) {
            getHomeFragment()?.setCurvedToolBarSize(
                ResourceUtils.getDimenInDp(
                    this,
                    R.dimen.homeToolbarMinHeight
                )
            )
        } else {
            getHomeFragment()?.setCurvedToolBarSize(
                ResourceUtils.getDimenInDp(
                    this,
                    R.dimen.homeToolbarMaxHeight
                )
            )
        }
    }
}
