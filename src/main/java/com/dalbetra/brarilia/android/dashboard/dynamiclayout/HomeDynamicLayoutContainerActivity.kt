/*
 * Runs the signed-in home screen as a three-page ViewPager: the account page, the home container
 * and the scan page. A bottom bar rides along and slides down out of view when the user leaves the
 * middle page. Bottom-bar taps map item ids to menu codes through bottomNavigationMenus, and each
 * code either loads content into the home ContainerFragment, jumps to the scan page or routes to
 * the profile screen. navigateWith and handleMenu accept the same codes from child fragments.
 * View-model observers turn loan and payment-token results into new activities or web views, and
 * back on the home page leads to a logout that clears data and returns to login.
 */
package com.dalbetra.brarilia.android.dashboard.dynamiclayout

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.base.BaseDynamicLayoutContainerActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.gate.MenuHandler
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AccountDataController
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.ContainerFragment
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeDynamicLayoutContainerBinding
import com.dalbetra.brarilia.android.dashboard.databinding.LayoutProfilePictureBinding
import com.dalbetra.brarilia.android.dashboard.home.DashboardPagerAdapter
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanEventV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.android.inject

open class HomeDynamicLayoutContainerActivity :
    BaseDynamicLayoutContainerActivity<ActivityHomeDynamicLayoutContainerBinding>(),
    FragmentNavigatorInterface,
    MenuHandler, FoneLoanEventV2 {

    /**
     * Distance from the top of the scan-to-pay container to the bottom of the root view, measured
     * on the first pre-draw. It is the full slide distance for the bottom bar and scan container,
     * and stays 0 until measured, so any animation before then moves nothing.
     */
    private var origBottomNavHeight = 0
    /**
     * Assigned by setupBottomNavigationMenus during onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException. loadBottomNavigationFragment relies on its order:
     * index 2 is the scan tab and index 4 the profile tab.
     */
    protected lateinit var bottomNavigationMenus: List<Menu>
    /**
     * The third pager page, kept so the scanner camera can be stopped or resumed whenever the
     * visible page changes.
     */
    private var scanOrShareFragment: Scan2PayFragment? = null
    /**
     * The avatar view last added to the profile tab, remembered so loadImage can remove it before
     * adding the next one.
     */
    private var profilePictureView: View? = null

    private val profileImageManager: ProfileImageManager by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val paymentVm: PaymentVm by inject()

    private val foneloanDeepLinkVm: FoneloanDeepLinkVm by inject()

    override fun getLayoutId() = R.layout.activity_home_dynamic_layout_container

    override fun setupViews() {
        setupViewPager()
    }

    override fun setupObservers() {
        // Every customer-name emission rebuilds the avatar on the profile tab.
        customerInfoVm.customerName.observe(this) {
            loadImage()
        }
        homeVm.loading.observe(this, getLoadingObs())
        foneloanDeepLinkVm.loading.observe(this, getLoadingObs())
        // Registration success opens whatever activity ApplicationConfiguration maps to this code.
        foneloanDeepLinkVm.foneloanRegisterSuccess.observe(this) {
            startActivity(Intent(this,
                ApplicationConfiguration.getActivityFromCode(
                    "FONECREDIT_REGISTRATION")))
        }
        // The amount comes from the menu's data map. For example, data {"amt": 5000} gives "5000",
        // which is passed as LOAN_AMOUNT_DYNAMIC_LINK. A null map or a missing key gives "" and
        // the extra is left out.
        foneloanDeepLinkVm.foneloanApplyLoanSuccess.observe(this) { menu ->
            val amt: String = if (menu.data != null) {
                if (menu.data!!.containsKey("amt"))
                    menu.data!!["amt"].toString()
                else
                    ""
            } else ""

            val intent = Intent(this,
                ApplicationConfiguration.getActivityFromCode(
                    "FONECREDIT_EMI_VERIFY_ELIGIBILITY"))
            if (amt.isNotEmpty()) {
                intent.putExtra("LOAN_AMOUNT_DYNAMIC_LINK", amt)
            }
            startActivity(intent)
        }
        foneloanDeepLinkVm.foneloanApplyLoanFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }
    }

    override fun setupEventListeners() {
        // Selecting a tab programmatically (selectedItemId in navigateWith and setupViewPager)
        // also runs this listener, so those paths load content the same way a tap does.
        mBinding.dbBottomNavigation.setOnNavigationItemSelectedListener {
            selectedMenuItem(it)
            // The mascot is visible only while the home tab is selected.
            mBinding.llMascotContainer.isVisible = it.itemId == R.id.dashboard_dynamic_home
            // The festival image needs the home tab, the feature flag and a non-empty URL; any
            // other case hides it.
            if (it.itemId == R.id.dashboard_dynamic_home && ApplicationConfiguration.enableFestivalThemes && ApplicationConfiguration.festivalThemesImageURL.isNotEmpty()) {
                showAndLoadFestivalTheme()
            } else {
                hideFestivalTheme()
            }
            // The return value decides whether the bar marks the item as selected. The scan and
            // profile items return false, so the previously highlighted tab stays marked while the
            // scan page or profile screen opens.
            it.itemId != R.id.dashboard_dynamic_scan_2_pay && it.itemId != R.id.dashboard_dynamic_profile
        }
    }

    /**
     * Returns to the middle (home) page and does nothing if it is already showing.
     */
    override fun navigateBack() {
        mBinding.dhBdHmViewpager.apply {
            if (currentItem != 1) {
                currentItem = 1
            }
        }
    }

    /**
     * Codes match case-insensitively. FRAGMENT_MY_ACCOUNT and SCAN2PAY only switch pages and leave
     * the tab alone. A code found in bottomNavigationMenus selects its tab: "send_money" selects
     * the SEND_MONEY tab, and the tab listener loads its content. Any other code goes to the
     * Router.
     */
    override fun navigateWith(menuCode: String) {
        when {
            menuCode.equals("FRAGMENT_MY_ACCOUNT",
                true) -> mBinding.dhBdHmViewpager.currentItem = 0
            menuCode.equals("SCAN2PAY", true) -> mBinding.dhBdHmViewpager.currentItem = 2
            else -> {
                var isLoaded = false
                for (menu in bottomNavigationMenus) {
                    if (menu.code.equals(menuCode, true)) {
                        mBinding.dbBottomNavigation.selectedItemId = menu.menuId
                        isLoaded = true
                        break
                    }
                }
                if (!isLoaded) {
                    Router.getInstance(this).route(menuCode)
                }
            }
        }
    }

    /**
     * On the home page, back asks to confirm logout; on any other page it returns to the home
     * page. super is never called, so back never closes the activity directly.
     */
    override fun onBackPressed() {
        mBinding.dhBdHmViewpager.apply {
            if (currentItem == 1) {
                showLogoutDialog()
                return
            }
            currentItem = 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // just by referencing it's will initialize the vm
        lifecycle.addObserver(paymentVm)
        // The payment loading, success and failure observers are registered before a pending FP or
        // TWV menu below requests a token.
        setupTokenObservers()
        setupBottomNavigationMenus()
        // The pair's first value says whether a menu is waiting to be opened, and the second is
        // that menu.
        val openMenu = SelectedMenuContainer.openMenu()
        if (openMenu.first) {
            val menu = openMenu.second
            when {
                menu.menuType == "FP" || menu.menuType == "TWV" -> onCategoryClicked(menu)
                menu.menuType == "MENU_FONELOAN" -> {
                    onFoneloanItemClicked(menu)
                }
                else -> {
                    handleGate(menu)
                }

            }
            // Cleared after handling so the same pending menu is not replayed on the next
            // creation.
            SelectedMenuContainer.clearData()
        }
        fetchData()
    }

    /**
     * Open so subclasses can supply other tabs. The order must still put the scan item at index 2
     * and profile at index 4, and each menuId must be an item id of the bottom bar.
     */
    protected open fun setupBottomNavigationMenus() {
        bottomNavigationMenus = listOf(
            Menu(code = "ACCOUNT_HOME", menuId = R.id.dashboard_dynamic_home),
            Menu(code = "ACCOUNT_PAYMENTS", menuId = R.id.dashboard_dynamic_payments),
            Menu(code = "ACCOUNT_SCANTO_PAY", menuId = R.id.dashboard_dynamic_scan_2_pay),
            Menu(code = "SEND_MONEY", menuId = R.id.dashboard_dynamic_fund_transfer),
            Menu(code = "USER_PROFILE", menuId = R.id.dashboard_dynamic_profile))
    }

    private fun setupViewPager() {
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // For example, a root 2000 px tall with the container top at 1800 px gives a 200
                // px slide distance.
                origBottomNavHeight = mBinding.root.height - mBinding.dbScanToPayContainer.top
                mBinding.dbBottomNavigation.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        // Page 0 is a container preloaded with the account fragment under the tag
        // FRAGMENT_MY_ACCOUNT, which the idle handler below looks up.
        val myAccFragment = ContainerFragment.getInstance().apply {
            loadFragment("FRAGMENT_MY_ACCOUNT", false, true)
        }
        scanOrShareFragment = Scan2PayFragment.getInstance()
        // Each load event is consumed once through contentIfNotHandled. The camera decision then
        // waits 500 ms and is made by whichever page is current at that moment.
        scanOrShareFragment!!.viewLoaded.observe(this) {
            it?.contentIfNotHandled?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    scanOrResumeScanner(scanOrShareFragment)
                }, 500)
            }
        }

        // Page 1, the home container, which getHomeFragment finds later by its pager tag.
        val container = ContainerFragment.getInstance()
        container.pageLoaded.observe(this) {
            it?.contentIfNotHandled?.let {
                // Once the home page loads, selecting the home tab fires the tab listener, which
                // fills the container with the home content.
                mBinding.dbBottomNavigation.selectedItemId = R.id.dashboard_dynamic_home
            }
        }

        val fragments = arrayListOf<Fragment>(myAccFragment, container, scanOrShareFragment!!)
        val adapter = DashboardPagerAdapter(supportFragmentManager, 1, fragments)
        with(mBinding.dhBdHmViewpager) {
            this.adapter = adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Worked example: swiping from account to home at offset 0.3 calls
                    // animate(0.3), leaving the bar 0.7 of its height down. Swiping from home
                    // toward scan at offset 0.3 calls animate(0.7), leaving it 0.3 down.
                    if (position == 0 && positionOffset != 0f) {
                        animateBottomNavigation(positionOffset)
                    }
                    if (position == 1 && positionOffset != 0f) {
                        animateBottomNavigation(1 - positionOffset)
                    }
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // State 0 is ViewPager's idle state, reached once a swipe or page change
                    // settles.
                    if (state == 0) {
                        if (mBinding.dhBdHmViewpager.currentItem != 1) {
                            animateBottomNavigation(0f)
                            hideFestivalTheme()
                            mBinding.llMascotContainer.isVisible = false
                        } else {
                            animateBottomNavigation(1f)
                            if (ApplicationConfiguration.enableFestivalThemes && ApplicationConfiguration.festivalThemesImageURL.isNotEmpty()) {
                                showAndLoadFestivalTheme()
                            }
                            mBinding.llMascotContainer.isVisible = true
                        }
                        // On the account page, the child tagged FRAGMENT_MY_ACCOUNT reloads its
                        // data, but only if it implements AccountDataController.
                        if (mBinding.dhBdHmViewpager.currentItem == 0) {
                            val accountFragments = myAccFragment.childFragmentManager.fragments
                            if (accountFragments.isNotEmpty()) {
                                val accountDataController =
                                    myAccFragment.childFragmentManager.findFragmentByTag("FRAGMENT_MY_ACCOUNT")
                                if (accountDataController is AccountDataController) {
                                    accountDataController.loadData()
                                }
                            }

                        }
                        scanOrResumeScanner(scanOrShareFragment)
                    }
                }
            })
            // With three pages this is 2, so every page stays attached; the tag lookup and the
            // scanner fragment remain available from any page.
            offscreenPageLimit = fragments.size - 1
            // Starts on the home page without a swipe animation.
            setCurrentItem(1, false)
        }

    }

    override fun showWalkthroughV2() {
        checkOnBoardingEnabledAndProceedWalkthrough()
    }

    /**
     * Payment categories (FP, TWV) first fetch a user token; every other menu is routed directly.
     */
    override fun handleMenu(menu: Menu) {
        when {
            menu.menuType == "FP" || menu.menuType == "TWV" -> onCategoryClicked(menu)
            else -> {
                Router.getInstance(this).route(menu)
            }
        }
    }

    /**
     * An offset of 1 shows the bar fully (translation 0), and 0 pushes it and the scan container
     * down by origBottomNavHeight.
     */
    private fun animateBottomNavigation(positionOffset: Float) {
        mBinding.dbBottomNavigation.translationY =
            ((1 - positionOffset) * origBottomNavHeight);
        mBinding.dbScanToPayContainer.translationY = (1 - positionOffset) * origBottomNavHeight
    }

    /**
     * Only the first menu whose menuId equals the item id is loaded, and an id not in the list
     * does nothing.
     */
    private fun selectedMenuItem(item: MenuItem) {
        //open fragment
        for (menu in bottomNavigationMenus) {
            if (menu.menuId== item.itemId) {
                loadBottomNavigationFragment(menu)
                break
            }
        }
    }

    private fun loadBottomNavigationFragment(menu: Menu) {
        // Matched by code at fixed indexes, so a subclass list with a different order changes
        // which tabs act as scan and profile.
        if (bottomNavigationMenus[2].code == menu.code) {
            fabMenuClicked()
        } else if (bottomNavigationMenus[4].code == menu.code) {
            profileMenuClicked()
        } else {
            val fragment = getHomeFragment()
            if (fragment != null) {
                fragment.loadFragment(menu, true, true)
                handleCurveToolbarHeight(menu.code, fragment)
            } else {
                Logger.info("Fragment Code::::: " + menu.code + " Fragment Name::::: " + menu.code)
                // Reached when no ContainerFragment sits at pager position 1, for example before
                // the pager has attached it.
                Logger.error(IllegalAccessException("couldn't find the home fragment"))
            }
        }
    }

    private fun fabMenuClicked() {
        mBinding.dhBdHmViewpager.setCurrentItem(2, true)
    }

    private fun profileMenuClicked() {
        Router.getInstance(this).route("USER_PROFILE")
    }

    /**
     * On the scan page, FLAG_SECURE is cleared so the window can be captured; on other pages the
     * base activity's rule applies.
     */
    override fun disableInAppScreenshot() {
        if (mBinding.dhBdHmViewpager.currentItem == 2) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            super.disableInAppScreenshot()
        }
    }

    private fun getHomeFragment(): ContainerFragment? {
        // Looks up the fragment by the "android:switcher:<pager id>:<position>" tag for position
        // 1. The result is null when nothing has that tag or it is not a ContainerFragment.
        return supportFragmentManager.findFragmentByTag("android:switcher:${mBinding.dhBdHmViewpager.id}:1") as? ContainerFragment
    }

    private fun fetchData() {
        customerInfoVm.run {
            fetchCustomerInfo()
            getUserData()
        }
    }

    private fun showAndLoadFestivalTheme() {
        mBinding.festivalThemePlayIv.isVisible = true
        CommonUtils.loadGifImageOnce(mBinding.festivalThemePlayIv,
            ApplicationConfiguration.festivalThemesImageURL, this)
    }

    private fun hideFestivalTheme() {
        mBinding.festivalThemePlayIv.isVisible = false
    }

    private fun checkOnBoardingEnabledAndProceedWalkthrough() {
        if (ApplicationConfiguration.isEnableOnBoarding) {
        }
    }

    /**
     * Keeps the camera running only on page 2 and stops it elsewhere. A null fragment does
     * nothing, and the screenshot rule is reapplied for the current page when the flag is on.
     */
    private fun scanOrResumeScanner(fragment: Scan2PayFragment?) {
        if (fragment != null) {
            if (mBinding.dhBdHmViewpager.currentItem != 2) {
                fragment.stopCamera()
            } else {
                fragment.resumeCamera()
            }
            if (ApplicationConfiguration.disableInAppScreenshot) {
                disableInAppScreenshot()
            }
        }
    }

    /**
     * The casts assume the bar's first child is its menu view and that a fifth item (index 4, the
     * profile tab) exists. The avatar is 24 dp, centered and 8 dp from the top, and the menu icon
     * is cleared so only the avatar shows.
     */
    private fun loadImage() {
        val bottomNavigationView =
            mBinding.dbBottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val itemView =
            bottomNavigationView.getChildAt(4) as BottomNavigationItemView
        val binding = LayoutProfilePictureBinding.inflate(
            LayoutInflater.from(itemView.context), bottomNavigationView, false)
        val layoutParams = FrameLayout.LayoutParams(24.dp(this), 24.dp(this)).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = 8.dp(this@HomeDynamicLayoutContainerActivity)
        }
        binding.root.apply {
            this.layoutParams = layoutParams
        }
        // A new profile picture view is added each time customerName emits, replacing the one
        // added before.
        profilePictureView?.let { itemView.removeView(it) }
        itemView.addView(binding.root)
        profilePictureView = binding.root
        profileImageManager.setProfileImage(binding.daBottomNavProfileImage)
        mBinding.dbBottomNavigation.menu.findItem(R.id.dashboard_dynamic_profile).icon = null
    }

    /**
     * The token request prefers navLink when it is non-empty, falling back to pathUrl, and uses
     * serviceCode or else code. The icon fills two slots, and the success observer opens the
     * returned pathUrl in a web view.
     */
    private fun onCategoryClicked(menu: Menu) {
        paymentVm.getFonepayUserToken(
            FonepayCategory().copy(menu.name,
                menu.code,
                if (menu.navLink.isNotEmpty()) menu.navLink else menu.pathUrl,
                menu.icon,
                menu.serviceCode ?: menu.code,
                menu.menuType,
                menu.icon,
                emptyMap()))
    }

    private fun onFoneloanItemClicked(menu: Menu) {
        foneloanDeepLinkVm.foneloanStatus(menu)
    }

    private fun setupTokenObservers() {
        paymentVm.loading.observe(this, getLoadingObs())
        paymentVm.fonepayUserTokenSuccess.observe(this) { api ->
            Router.getInstance(this)
                .openInWebViewMerchantAfterLogin(api.pathUrl,
                    getString(R.string.cr_fe_pay_title_fonepay_payment))
        }
        paymentVm.fonepayUserTokenFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }
    }

    /**
     * Requests review info, and only if that succeeds launches the review flow on this activity; a
     * failed request shows nothing.
     */
    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                }
            }
        }
    }

    private fun executeInAppReview() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing && !isDestroyed) {
                showInAppReview()
            }
        }, 1500)
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must pick
     * yes or no.
     */
    private fun showLogoutDialog() {
        val alertView = AlertDialogUtils.getDialogViewBinding(this)
        alertView.tvTitle.apply {
            isAllCaps = false
            setText(R.string.app_name)
        }
        alertView.tvMessage.setText(R.string.msg_logout)
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(alertView.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()

                supportFragmentManager.apply {
                    // The range is fixed when Yes is tapped, so one pop is queued for each
                    // back-stack entry present then.
                    for (i in 0 until backStackEntryCount) {
                        popBackStack()
                    }
                }
                // A progress dialog shows while the view model logs out and the delayed local
                // cleanup runs.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun performLogOut() {
        // Loading stays on for the 500 ms delay. After it, data is cleared and the Router opens
        // the login activity, clearing the task so nothing remains behind it.
        homeVm.loading.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
        // The review request is scheduled at 1500ms, after the 500ms move to the login screen. It
        // is skipped if this activity is finishing or destroyed by then.
        if (ApplicationConfiguration.enableInAppReview) {
            executeInAppReview()
        }
    }

    /**
     * Default handling for a pending non-payment, non-loan menu from onCreate, and open so
     * subclasses can intercept it.
     */
    protected open fun handleGate(menu: Menu) {
        Router.getInstance(this).route(menu)
    }
}
