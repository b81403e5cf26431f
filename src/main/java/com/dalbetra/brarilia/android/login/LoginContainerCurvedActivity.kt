/*
 * Hosts the pre-login screens in a bottom-navigation container with a curved header background. On
 * creation it may start an immediate in-app update and, on Android 13 and later, requests
 * notification permission. It also builds a LoginResumeManager from the launch intent, shows any
 * session-timeout message, and resets the stored menu selection and SMS-verification preferences.
 * Menus for the "LOGIN_BOTTOM" group are loaded in setupViews and inflated when MenuVm publishes
 * them. Each menu selection sets the toolbar title, registers an app bar style on the fab menu's
 * fragment, and then hands the code to the base class through postMenuSelected.
 */
package com.dalbetra.brarilia.android.login

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalbetra.banksmart.android.core.app.App
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.applyAppBarLiftOnScrollStyle
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.base.BaseBottomNavigationActivity
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag.FoneTagOfflinePaymentSelectionBottomSheet
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerCurvedBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import org.koin.android.ext.android.inject

/**
 * Declared open so subclasses can override postMenuSelected and read previousBiometricStatus.
 */
open class LoginContainerCurvedActivity : BaseBottomNavigationActivity<ActivityLoginContainerCurvedBinding>(),
    FragmentNavigatorInterface, LoginHandler {

    private val menuVm: MenuVm by inject()
    private val sharedPreferences: SharedPreferences by inject()
    /**
     * Assigned in onCreate, so calling manager() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var manager: LoginResumeManager
    private val biometricSetupVm: BiometricSetupVm by inject()
    /**
     * Stays null until the biometric status observer first fires, and keeps only that first value.
     */
    protected var previousBiometricStatus: Boolean? = null
    /**
     * Holds the fragment and observer registered by the latest menu selection, so trackFabObserver
     * can remove them before a new one is added.
     */
    private var fabStyleObserver: Pair<Fragment, DefaultLifecycleObserver>? = null

    override fun manager(): LoginResumeManager {
        return manager
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Back presses always go through exit confirmation; if the user declines, onAppExitDecline
     * returns to home.
     */
    override fun onBackPressed() {
        exitAppWithConfirmation()
    }


    /**
     * Picks the curve height by case-insensitive menu code: the two home codes get 150dp,
     * scan-to-pay gets 100dp, and any other code gets 70dp. For example, "login_scanto_pay" gives
     * 100dp.
     */
    override fun handleCurveToolbarHeight(menuCode: String, activeFragment: Fragment) {
        when {
            menuCode.equals("LOGGED_IN_HOME", true) || menuCode.equals("LOGIN_HOME", true) -> {
                if (previousBiometricStatus != null && previousBiometricStatus!!) {
                    mBinding.curveBg.curveEdgeView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Converter.dpToPx(this, 150)
                    )
                } else {
                    mBinding.curveBg.curveEdgeView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Converter.dpToPx(this, 150)
                    )
                }
            }
            menuCode.equals("LOGIN_SCANTO_PAY", true) -> {
                mBinding.curveBg.curveEdgeView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    Converter.dpToPx(this, 100)
                )
            }
            else -> {
                mBinding.curveBg.curveEdgeView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    Converter.dpToPx(this, 70)
                )
            }
        }

        handleCurvedToolbarFor(
            activeFragment,
            mBinding.curveBg,
            mBinding.llFragmentContainer,
            mBinding.toolbarMainLogin
        )
    }

    /**
     * Uses an exact-case match against the inflated menus; a code not in the bottom bar is routed
     * as a standalone destination.
     */
    override fun navigateWith(menuCode: String) {
        val menu = menus.firstOrNull { it.code == menuCode }

        if (menu != null) {
            getBottomNavigationView().selectedItemId = menu.menuId
        } else {
            route(menuCode)
        }
    }

    /**
     * Puts the home item back on the back stack before closing the dialog, so the user stays in
     * the container.
     */
    override fun onAppExitDecline(dialog: DialogInterface) {
        pushToBackStack(R.id.action_home)
        dialog.dismiss()
    }

    override fun onBackStackEmpty() {
        loadFragment("LOGIN_HOME")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initInAppUpdate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        }

        // Falls back to an empty Intent, so manager is always set once onCreate has run.
        manager = LoginResumeManager(intent ?: Intent())

        // The error dialog appears only when the "sessionTimeout" extra holds a non-null string.
        if (intent != null) {
            if (intent.hasExtra("sessionTimeout")) {
                if (intent.getStringExtra("sessionTimeout") != null) {
                    NotificationUtils.errorDialog(this, intent.getStringExtra("sessionTimeout"))
                }
            }
        }

        // Keeps the previously selected menu data only when the "data" bundle has a
        // FROM_NOTIFICATION key; every other launch clears it.
        if (intent != null && intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            if (!bundle.containsKey("FROM_NOTIFICATION")) {
                SelectedMenuContainer.clearData()
            }
        } else {
            SelectedMenuContainer.clearData()
        }

        // Runs on every creation, so any SMS verification in progress is dropped when this screen
        // is rebuilt.
        clearSmsVerificationPreferenceData()
    }

    /**
     * Called only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission; it asks
     * only when the permission is not already held.
     */
    private fun checkNotificationPermission() {
        if (!PermissionUtils.hasPostNotificationPermission(this)) {
            checkAndRequestNotificationPermission()
        }
    }

    private fun checkAndRequestNotificationPermission() {
        // Request code 23 must match the branch in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 23)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The outcome is only logged; nothing else depends on whether the permission was granted.
        when (requestCode) {
            23 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    Logger.info("Notification permission granted...")
                } else {
                    Logger.info("Notification permission not granted...")
                }
                return
            }
        }
    }

    /**
     * The title comes from a string resource for scan-to-pay and for logged-in home; otherwise it
     * is the name of the matching menu, and it is left unchanged if no menu matches. code always
     * equals menuCode. Only LOGIN_FORM_ACTIVITY is remapped, to LOGIN_HOME, before the base class
     * sees it. For example, "login_form_activity" reaches postMenuSelected as "LOGIN_HOME".
     */
    override fun onMenuSelected(menuCode: String) {
        val code = if (menuCode.equals("LOGIN_SCANTO_PAY", true)) {
            mBinding.toolbarMainLogin.pageTitle.text = getString(R.string.fe_lo_scan2pay)
            menuCode
        } else if (!menuCode.equals("LOGGED_IN_HOME", true)) {
            menus.firstOrNull { it.code.equals(menuCode, true) }?.let { menu ->
                mBinding.toolbarMainLogin.pageTitle.text = menu.name
            }
            menuCode
        } else {
            mBinding.toolbarMainLogin.pageTitle.text = getString(R.string.fe_lo_welcome_back)
            menuCode
        }

        val data = if (menuCode.equals("LOGIN_FORM_ACTIVITY", true)) {
            "LOGIN_HOME"
        } else {
            code
        }

        // Re-applies the app bar style of the fab menu's fragment once it resumes.
        supportFragmentManager.findFragmentByTag(menus[fabButtonPosition()].code)?.let { frag ->
            if (code.equals("LOGIN_SCANTO_PAY", true)) {
                // Each call replaces the observer added by the previous selection, so only the
                // latest selection's style is applied on resume.
                frag.lifecycle.addObserver(trackFabObserver(frag, object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        // Scan-to-pay styling uses a black color, hides the toolbar, and turns off
                        // the scroll-view behaviour.
                        frag.applyAppBarLiftOnScrollStyle(
                            App.getCompatColor(R.color.colorBlack),
                            true,
                            true,
                            useScrollViewBehaviour = false,
                            visibility = LinearLayout.VISIBLE,
                            shouldShowToolbar = false
                        )
                    }
                }))
            } else {
                frag.lifecycle.addObserver(trackFabObserver(frag, object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        // Any other selection restores the default lift-on-scroll style.
                        frag.applyAppBarLiftOnScrollStyle()
                    }
                }))
            }
        }
        // Passes the possibly remapped code to the base class, after the title and observer are
        // set.
        postMenuSelected(data)
    }

    /**
     * super here is the base class, so overrides that still call this skip none of the title and
     * observer work, which has already run.
     */
    protected open fun postMenuSelected(menuCode: String) {
        super.onMenuSelected(menuCode)
    }

    /**
     * Removes the previous observer from the fragment it was added to, even if that is a different
     * fragment, and then records the new pair.
     */
    private fun trackFabObserver(frag: Fragment, observer: DefaultLifecycleObserver): DefaultLifecycleObserver {
        fabStyleObserver?.let { (oldFrag, old) -> oldFrag.lifecycle.removeObserver(old) }
        fabStyleObserver = frag to observer
        return observer
    }

    /**
     * Gives the base class its bottom bar, fragment container and fab from this layout's binding.
     */
    override fun setBottomNavigationView() {
        setBottomNavigationView(mBinding.bottomNavigation)
        fragmentContainer = mBinding.llFragmentContainer
        fab = mBinding.fab
    }

    override fun setupEventListeners() {
        super.setupEventListeners()

        mBinding.toolbarMainLogin.btnSms.setOnClickListener {
            Router.getInstance(this).route("SMS_HOME_ACTIVITY")
        }

        mBinding.toolbarMainLogin.btnChangeLanguage.setOnClickListener {
            Router.getInstance(this).route("CHANGE_LANGUAGE")
        }

        mBinding.toolbarMainLogin.btnPrivilege.setOnClickListener {
            PrivilegedDialog(this, sharedPreferences).showPrivilegeCard()
        }

        mBinding.bottomSheetContainer.setOnClickListener {
            // showNow commits the sheet immediately, tagged with its class's simple name.
            FoneTagOfflinePaymentSelectionBottomSheet()
                .showNow(supportFragmentManager, FoneTagOfflinePaymentSelectionBottomSheet::class.java.simpleName)
        }
    }

    /**
     * The Fonetag bar is refreshed on each resume, so enrollment changes made on other screens
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        setupFonetagView()
    }

    override fun setupObservers() {
        menuVm.publicGroupedMenus.observe(this) {
            Logger.info("Inside Menu Login")
            // Assumes the grouped menus contain a "LOGIN_BOTTOM" key; otherwise the !! throws.
            inflateMenu(it["LOGIN_BOTTOM"]!!)
        }

        biometricSetupVm.isBiometricLoginEnabled().observe(this) {
            // Later emissions are ignored, so a status change during this activity does not alter
            // previousBiometricStatus.
            if (previousBiometricStatus == null) previousBiometricStatus = it
        }
    }

    override fun setupViews() {
        super.setupViews()
        fragmentContainer = mBinding.llFragmentContainer
        // The result arrives through the publicGroupedMenus observer set up in setupObservers.
        menuVm.getPublicMenuByGroupName("LOGIN_BOTTOM")
        // Triggers the status check whose first result fills previousBiometricStatus.
        biometricSetupVm.checkBiometricLoginStatus()
        processPrivilegedUser()
        mBinding.toolbarMainLogin.btnSms.visibility = if (applicationConfiguration.isEnabledSmsMode) View.VISIBLE else View.GONE
        mBinding.toolbarMainLogin.btnChangeLanguage.visibility = if (ApplicationConfiguration.isEnableLocalization) View.VISIBLE else View.GONE
    }

    /**
     * Both this and fabButtonPosition require a "LOGIN" entry in the bottom bar configuration;
     * fabButtonPosition's value indexes menus in onMenuSelected.
     */
    override fun bottomNavigationSize(): Int {
        return ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.totalBottomNavigationItems
    }

    override fun fabButtonPosition(): Int {
        return ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.fabButtonMenuPosition
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_container_curved
    }

    /**
     * The privilege button is visible only when "priviligeStatus" is "Y", ignoring case; a missing
     * key defaults to "N", which hides it.
     */
    private fun processPrivilegedUser() {
        val privilegedStatus = sharedPreferences.getString("priviligeStatus", "N")

        mBinding.toolbarMainLogin.btnPrivilege.visibility = if (privilegedStatus.equals("Y", true))
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Any other last item sends the user to LOGIN_HOME first; for example, a last item of
     * "LOGIN_SCANTO_PAY" loads home. When the last item is already home, the base class's back
     * handling runs, skipping this class's exit confirmation.
     */
    override fun onBackStackEmpty(lastItem: String) {
        if (!lastItem.equals("LOGIN_HOME", true)) {
            loadFragment("LOGIN_HOME")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Skipped on Huawei devices and in debug mode. Otherwise, once update info loads, it starts an
     * IMMEDIATE update flow with request code 1, and any exception from starting the flow is only
     * printed.
     */
    private fun initInAppUpdate() {
        if (CommonUtils.isHuaweiDevice()) {
            return
        }
        if (!ApplicationConfiguration.isDebugMode) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfo = appUpdateManager.appUpdateInfo
            appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        1
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The bar shows only when Fonetag is enabled in configuration and the enrollment flag is
     * stored as true; the bottom navigation then gets a 44dp bottom margin to make room for it.
     */
    private fun setupFonetagView() {
        if (ApplicationConfiguration.enableFonetag && sharedPreferences.getBoolean("fonetagEnrollmentStatus", false)) {
            mBinding.bottomSheetContainer.visibility = View.VISIBLE
            ViewUtils.setMargins(mBinding.bottomNavigation, 0, 0, 0, Converter.dpToPx(this, 44))
        } else {
            mBinding.bottomSheetContainer.visibility = View.GONE
            ViewUtils.setMargins(mBinding.bottomNavigation, 0, 0, 0, 0)
        }
    }

    /**
     * Resets all five SMS-activation keys in one editor; apply writes them to disk asynchronously.
     */
    private fun clearSmsVerificationPreferenceData() {
        with(sharedPreferences.edit()) {
            putString("smsVerificationStatus", "")
            putBoolean("waitingForSmsVerification", false)
            putLong("smsInitiateTime", 0L)
            putBoolean("smsVerificationResetDevice", false)
            putString("ACTIVATION_USERNAME", "")
            apply()
        }
    }

}
