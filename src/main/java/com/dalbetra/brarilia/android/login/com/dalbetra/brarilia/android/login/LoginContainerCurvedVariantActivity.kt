/*
 * Hosts the login screen as a bottom navigation container whose items come from the LOGIN_BOTTOM
 * public menu group. onCreate checks for an in-app update, asks for notification permission on
 * Android 13 and later, shows a session timeout dialog, resets the selected menu and clears the
 * SMS verification preferences. setupViews requests the menus and the biometric status, and
 * setupObservers inflates the bottom bar once the menus arrive. Back presses go through an exit
 * confirmation. A menu code either selects a matching bottom item or is routed.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.base.BaseBottomNavigationActivity
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.privilegecard.PrivilegedDialog
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.R as LoginR
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerCurvedVariantBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

import org.koin.android.ext.android.inject

open class LoginContainerCurvedVariantActivity :
    BaseBottomNavigationActivity<ActivityLoginContainerCurvedVariantBinding>(),
    FragmentNavigatorInterface,
    LoginHandler {

    private val menuVm by inject<MenuVm>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    /**
     * Holds only the first value emitted by the biometric status; later emissions are ignored.
     */
    protected var previousBiometricStatus: Boolean? = null
    /**
     * Set in onCreate; calling manager() before then throws UninitializedPropertyAccessException.
     */
    private lateinit var manager: LoginResumeManager

    private fun checkAndRequestNotificationPermission() {
        // Request code 23 is the one onRequestPermissionsResult checks.
        requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            23
        )
    }

    private fun checkNotificationPermission() {
        if (!PermissionUtils.hasPostNotificationPermission(this)) {
            checkAndRequestNotificationPermission()
        }
    }

    private fun clearSmsVerificationPreferenceData() {
        // Runs on every creation, resetting the SMS verification keys to an empty string, false or
        // 0.
        val editor = sharedPreferences.edit()
        editor.run {
            putString("smsVerificationStatus", "")
            putBoolean("waitingForSmsVerification", false)
            putLong("smsInitiateTime", 0L)
            putBoolean("smsVerificationResetDevice", false)
            putString("ACTIVATION_USERNAME", "")
            apply()
        }
    }

    private fun initInAppUpdate() {
        // Huawei devices and debug builds skip the update check; an exception from starting the
        // immediate update flow is printed and not rethrown.
        if (CommonUtils.isHuaweiDevice()) return
        if (!ApplicationConfiguration.isDebugMode()) {
            val manager = AppUpdateManagerFactory.create(this)
            val appUpdateInfo = manager.appUpdateInfo
            appUpdateInfo.addOnSuccessListener {
                try {
                    manager.startUpdateFlowForResult(
                        it,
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
        // A missing key defaults to "N", which hides the button; the match on "Y" ignores case.
        val status = sharedPreferences.getString("priviligeStatus", "N")
        mBinding.btnPrivilege.visibility = if (status?.equals("Y", true) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun navigateWith(menuCode: String) {
        // A code that matches a bottom item selects that item; any other code is routed.
        val selected = menus.find { it.code == menuCode }
        if (selected != null) {
            getBottomNavigationView().selectedItemId = selected.menuId
        } else {
            route(menuCode)
        }
    }

    override fun onAppExitDecline(dialog: DialogInterface) {
        // Declining the exit returns to the home action.
        pushToBackStack(LoginR.id.action_home)
        dialog.dismiss()
    }

    /**
     * The no-argument variant always falls back to LOGIN_HOME.
     */
    override fun onBackStackEmpty() {
        loadFragment("LOGIN_HOME")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInAppUpdate()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        }
        // A null intent is replaced by an empty Intent, so the manager always gets one.
        manager = LoginResumeManager(intent ?: Intent())
        intent?.run {
            if (hasExtra("sessionTimeout") && getStringExtra("sessionTimeout") != null) {
                NotificationUtils.errorDialog(
                    this@LoginContainerCurvedVariantActivity,
                    getStringExtra("sessionTimeout")
                )
            }
        }

        intent?.run {
            // The selected menu data survives only when a "data" bundle contains
            // FROM_NOTIFICATION; every other case, including a null intent, clears it.
            if (hasExtra("data")) {
                if (!this.getBundleExtra("data")!!.containsKey("FROM_NOTIFICATION"))
                    SelectedMenuContainer.clearData()
            } else {
                SelectedMenuContainer.clearData()
            }
        } ?: SelectedMenuContainer.clearData()
        clearSmsVerificationPreferenceData()
    }

    override fun handleCurveToolbarHeight(menuCode: String, activeFragment: Fragment) {
    }

    override fun manager(): LoginResumeManager {
        return manager
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Back always goes through the exit confirmation; the system back runs only from
     * onBackStackEmpty(lastItem).
     */
    override fun onBackPressed() {
        exitAppWithConfirmation()
    }


    override fun onMenuSelected(menuCode: String) {
        var code = menuCode
        // LOGIN_FORM_ACTIVITY is mapped to LOGIN_HOME, ignoring case.
        if (menuCode.equals("LOGIN_FORM_ACTIVITY", true)) {
            code = "LOGIN_HOME"
        }
        // Looks up the fragment tagged with the code of the menu at the FAB position; both
        // branches attach an observer that detaches itself on that fragment's next resume.
        val fragment = supportFragmentManager.findFragmentByTag(menus[fabButtonPosition()].code)
        fragment?.apply {
            if (code.equals("LOGIN_SCANTO_PAY", true)) {
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        fragment.lifecycle.removeObserver(this)
                    }
                })
            } else {
                this.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        fragment.lifecycle.removeObserver(this)
                    }
                })
            }
        }
        // Goes through postMenuSelected so subclasses can change what happens after the code is
        // mapped.
        postMenuSelected(code)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 23) {
            // An empty result array, as when the request is cancelled, counts as not granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.info("Notification permission granted...")
            } else {
                Logger.info("Notification permission not granted...")
            }
        }
    }

    override fun setBottomNavigationView() {
        setBottomNavigationView(mBinding.bottomNavigation)
        // fragmentContainer is also set in setupViews.
        fragmentContainer = mBinding.llFragmentContainer
        fab = mBinding.fab
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnSms.setOnClickListener {
            Router.getInstance(this).route("SMS_HOME_ACTIVITY")
        }

        mBinding.btnPrivilege.setOnClickListener {
            PrivilegedDialog(this, sharedPreferences).showPrivilegeCard()
        }

        mBinding.btnChangeLanguage.setOnClickListener {
            Router.getInstance(this@LoginContainerCurvedVariantActivity).route("CHANGE_LANGUAGE")
        }
    }

    override fun setupObservers() {
        menuVm.publicGroupedMenus.observe(this) { data ->
            Logger.info("Inside Menu Login")
            // Requires the grouped data to contain LOGIN_BOTTOM; otherwise the non-null assertion
            // throws.
            val menus = data["LOGIN_BOTTOM"]
            inflateMenu(menus!!)
        }

        biometricSetupVm.isBiometricLoginEnabled().observe(this) {
            // Keeps only the first status so that later changes can be compared against it.
            if (previousBiometricStatus == null) {
                previousBiometricStatus = it
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        fragmentContainer = mBinding.llFragmentContainer
        // The result arrives through publicGroupedMenus, which setupObservers observes.
        menuVm.getPublicMenuByGroupName("LOGIN_BOTTOM")
        biometricSetupVm.checkBiometricLoginStatus()
        processPrivilegedUser()
        mBinding.btnSms.visibility =
            if (applicationConfiguration.isEnabledSmsMode()) View.VISIBLE else View.GONE
        mBinding.btnChangeLanguage.visibility =
            if (!ApplicationConfiguration.isEnableLocalization()) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int = LoginR.layout.activity_login_container_curved_variant

    protected open fun postMenuSelected(menuCode: String) {
        super.onMenuSelected(menuCode)
    }

    override fun bottomNavigationSize(): Int {
        // Requires a LOGIN entry in the bottom navigation information; otherwise the assertion
        // throws.
        return ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.totalBottomNavigationItems
    }

    override fun fabButtonPosition(): Int {
        return ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.fabButtonMenuPosition
    }

    override fun onBackStackEmpty(lastItem: String) {
        // Leaving LOGIN_HOME as the last item exits through the default back; any other last item
        // reloads LOGIN_HOME.
        if (lastItem.equals("LOGIN_HOME", true)) {
            super.onBackPressed()
        } else {
            loadFragment("LOGIN_HOME")
        }
    }
}
