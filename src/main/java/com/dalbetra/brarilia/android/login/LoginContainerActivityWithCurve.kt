/*
 * Hosts the screens shown before sign-in, with a bottom navigation bar built from the
 * "LOGIN_BOTTOM" public menu group. setupViews requests that group from MenuVm, and the observer
 * registered in setupObservers inflates it when it arrives. onCreate starts an in-app update
 * check, builds the LoginResumeManager from the launch intent, shows any session-timeout message,
 * and resets stored SMS verification state. Each menu selection sets the page title, then tells
 * the fragment at the FAB position to resume or pause through a lifecycle observer; onResume
 * repeats this after 500 ms. Back presses go to an exit confirmation, and an empty back stack
 * falls back to "LOGIN_HOME".
 */
package com.dalbetra.brarilia.android.login

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.base.BaseBottomNavigationActivity
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag.FoneTagOfflinePaymentSelectionBottomSheet
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerWithCurveBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

import org.koin.android.ext.android.inject

class LoginContainerActivityWithCurve : BaseBottomNavigationActivity<ActivityLoginContainerWithCurveBinding>(),
    FragmentNavigatorInterface, LoginHandler {

    /**
     * Assigned in onCreate, so calling manager() before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var manager: LoginResumeManager
    /**
     * Holds the observer most recently added by resumePauseScannerFragment, together with the
     * lifecycle it was added to, so the next call can remove it first.
     */
    private var scannerObserver: LifecycleObserver? = null
    private var scannerObserverLifecycle: Lifecycle? = null
    private val menuVm by inject<MenuVm>()
    private val sharedPreferences by inject<SharedPreferences>()

    /**
     * Runs on every onCreate. It writes empty, false and zero values rather than removing the
     * keys, so later reads return these values and not the reader's own defaults.
     */
    private fun clearSmsVerificationPreferenceData() {
        sharedPreferences.edit {
            putString("smsVerificationStatus", "")
            putBoolean("waitingForSmsVerification", false)
            putLong("smsInitiateTime", 0L)
            putBoolean("smsVerificationResetDevice", false)
            putString("ACTIVATION_USERNAME", "")
        }
    }

    private fun initInAppUpdate() {
        // Skipped when CommonUtils.isHuaweiDevice() is true or the build runs in debug mode.
        if (CommonUtils.isHuaweiDevice().not() && !ApplicationConfiguration.isDebugMode) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Whatever info arrives, an IMMEDIATE update flow is started with request code 1; any
            // exception from starting it is printed and otherwise ignored.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun processPrivilegedUser() {
        // Defaults to "N" when the key is absent. The button shows only for a case-insensitive
        // "Y", so "y" shows it, and anything else, or null, hides it.
        val privilegeStatus = sharedPreferences.getString("priviligeStatus", "N")
        mBinding.btnPrivilege.isVisible =
            privilegeStatus?.equals(
                "Y",
                true
            )
                ?: false
    }

    private fun setupFonetagView() {
        // All three conditions must hold. Called from both setupViews and onResume, so an
        // enrollment change saved while away takes effect on return.
        if (ApplicationConfiguration.enableFonetag && sharedPreferences.getBoolean(
                "fonetagEnrollmentStatus",
                false
            ) && ApplicationConfiguration.enableFonetagInLoginBottom
        ) {
            mBinding.bottomSheetContainer.setVisibility(View.VISIBLE)
            // While the sheet container is visible, the bottom navigation gets a 44 dp bottom
            // margin; the else branch resets it to 0.
            ViewUtils.setMargins(mBinding.bottomNavigation, 0, 0, 0, Converter.dpToPx(this, 44))
        } else {
            mBinding.bottomSheetContainer.setVisibility(View.GONE)
            ViewUtils.setMargins(mBinding.bottomNavigation, 0, 0, 0, 0)
        }
    }

    /**
     * A code that matches an inflated menu selects that tab by its menuId; any other code is
     * passed to route().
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
     * Declining the exit prompt pushes action_home onto the back stack before closing the dialog.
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
        // A null intent is replaced with an empty Intent, so the manager always gets an instance.
        manager = LoginResumeManager(intent ?: Intent())
        // The error dialog appears only when the extra exists and reads as a non-null string.
        if (intent != null && intent.hasExtra("sessionTimeout") && intent.getStringExtra("sessionTimeout") != null) {
            NotificationUtils.errorDialog(this, intent.getStringExtra("sessionTimeout"))
        }

        // Saved menu selection survives only when the "data" bundle contains FROM_NOTIFICATION.
        // Without a "data" extra it is always cleared, and the !! throws if the extra is present
        // but is not a bundle.
        if (intent != null && intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")
            if (data!!.containsKey("FROM_NOTIFICATION").not()) {
                SelectedMenuContainer.clearData()
            }
        } else {
            SelectedMenuContainer.clearData()
        }

        clearSmsVerificationPreferenceData()
    }

    override fun onMenuSelected(menuCode: String) {
        var menuCode = menuCode
        // Two fixed codes map to string resources. Any other code takes the name of the first menu
        // matching case-insensitively, and with no match the title is left unchanged.
        when {
            menuCode.equals("LOGIN_SCANTO_PAY", true) -> {
                mBinding.pageTitle.text = getString(R.string.fe_lo_scan2pay)
            }
            menuCode.equals("LOGGED_IN_HOME", true) -> {
                mBinding.pageTitle.text = getString(R.string.fe_lo_welcome_back)
            }
            else -> {
                for (menu in menus) {
                    if (menu.code.equals(menuCode, true)) {
                        mBinding.pageTitle.text = menu.name
                        break
                    }
                }
            }
        }

        // Runs after the title is set, so only scanner handling and the base class see
        // "LOGIN_HOME"; for example, "login_form_activity" is replaced as well.
        if (menuCode.equals("LOGIN_FORM_ACTIVITY", true)) {
            menuCode = "LOGIN_HOME"
        }
        resumePauseScannerFragment(menuCode)

        super.onMenuSelected(menuCode)
    }

    override fun onResume() {
        super.onResume()
        // An empty code makes the current bottom navigation selection decide whether the scanner
        // resumes or pauses.
        Handler(Looper.getMainLooper()).postDelayed({
            //resume the fragmentBackgroundScanner
            resumePauseScannerFragment("")
        }, 500)
        setupFonetagView()
    }

    protected fun resumePauseScannerFragment(menuCode: String) {
        var menuCode = menuCode
        // Returns early until menus are inflated, which also keeps menus[fabButtonPosition()] from
        // being read on an empty list.
        if (menus.isEmpty()) return
        // The scanner fragment is looked up by the tag equal to the code of the menu at the FAB
        // position.
        val fragment = supportFragmentManager.findFragmentByTag(menus[fabButtonPosition()].code)

        // If the menuCode is empty then the menuCode is the selectedItemId in BottomNavigationView
        if (menuCode.isEmpty()) {
            // The loop does not break, so if several menus share the selected id, the last one
            // wins.
            for (menu in menus) {
                if (menu.menuId == getBottomNavigationView().selectedItemId)
                    menuCode = menu.code
            }
        }

        // If the menuCode is still empty then the application stops the execution and return
        if (menuCode.isEmpty()) return
        // A lifecycle observer is added rather than calling onResume or onPause directly, so the
        // call runs when the fragment reaches ON_RESUME; each call replaces the previous observer.
        if (fragment != null) {
            scannerObserver?.let { scannerObserverLifecycle?.removeObserver(it) }
            // Only "LOGIN_SCANTO_PAY" (any case) resumes the fragment; every other code pauses it.
            // A lifecycle already at RESUMED dispatches ON_RESUME to a newly added observer at
            // once, so the call is not deferred in that case.
            val observer: LifecycleObserver = if (menuCode.equals(
                    "LOGIN_SCANTO_PAY",
                    true
                )
            ) object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun resumeScanner() {
                    fragment.onResume()
                }
            } else {
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun pauseScanner() {
                        fragment.onPause()
                    }
                }
            }
            scannerObserver = observer
            scannerObserverLifecycle = fragment.lifecycle
            fragment.lifecycle.addObserver(observer)
        }
    }

    /**
     * Hands the bound bottom bar, fragment container and FAB to the base class.
     */
    override fun setBottomNavigationView() {
        setBottomNavigationView(mBinding.bottomNavigation)
        fragmentContainer = mBinding.llFragmentContainer
        fab = mBinding.fab
    }

    override fun setupEventListeners() {
        super.setupEventListeners()

        mBinding.btnSms.setOnClickListener { Router.getInstance(this).route("SMS_HOME_ACTIVITY") }

        // PRIVILEGE CARD
        mBinding.btnPrivilege.setOnClickListener {
            PrivilegedDialog(this, sharedPreferences).showPrivilegeCard()
        }

        // CHANGE LANGUAGE
        mBinding.btnChangeLanguage.setOnClickListener { Router.getInstance(this).route("CHANGE_LANGUAGE") }

        mBinding.bottomSheetContainer.setOnClickListener {
            FoneTagOfflinePaymentSelectionBottomSheet().showNow(
                supportFragmentManager,
                FoneTagOfflinePaymentSelectionBottomSheet::class.java.simpleName
            )
        }
    }

    override fun setupObservers() {
        // The !! throws if the delivered map has no "LOGIN_BOTTOM" entry.
        menuVm.publicGroupedMenus.observe(this) {
            Logger.info("Inside Menu Login")
            inflateMenu(it["LOGIN_BOTTOM"]!!)
        }
    }

    override fun setupViews() {
        super.setupViews()
        fragmentContainer = mBinding.llFragmentContainer
        // The result is delivered asynchronously to the observer set up in setupObservers, not
        // returned here.
        menuVm.getPublicMenuByGroupName("LOGIN_BOTTOM")
        processPrivilegedUser()
        mBinding.btnSms.setVisibility(if (applicationConfiguration.isEnabledSmsMode) View.VISIBLE else View.GONE)
        mBinding.btnChangeLanguage.setVisibility(if (ApplicationConfiguration.isEnableLocalization) View.VISIBLE else View.GONE)
        setupFonetagView()
    }

    /**
     * Loads "LOGIN_HOME" unless it was the last item; only from "LOGIN_HOME" does the default back
     * behaviour run.
     */
    override fun onBackStackEmpty(lastItem: String) {
        if (lastItem.equals("LOGIN_HOME", true).not()) {
            loadFragment("LOGIN_HOME")
        } else {
            super.onBackPressed()
        }
    }

    override fun bottomNavigationSize(): Int {
        // Both this method and fabButtonPosition throw if the configuration has no "LOGIN" entry.
        return (ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!).totalBottomNavigationItems
    }

    override fun fabButtonPosition(): Int {
        return (ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!).fabButtonMenuPosition
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_container_with_curve
    }

    override fun manager(): LoginResumeManager {
        return manager
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Every back press, including those from navigateBack, goes through the exit confirmation
     * instead of the default handling.
     */
    override fun onBackPressed() {
        exitAppWithConfirmation()
    }
}
