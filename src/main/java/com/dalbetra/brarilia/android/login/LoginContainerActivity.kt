/*
 * Hosts the pre-login screen: a bottom navigation whose items come from the public LOGIN_BOTTOM
 * menu group, plus optional SMS, privilege, language and Fonetag shortcuts. On creation it starts
 * the in-app update check, asks for notification permission on API 33 and above, builds the
 * LoginResumeManager from the launching intent and resets stored SMS-verification state.
 * setupViews asks MenuVm for the menu, and the observer in setupObservers inflates the navigation
 * once publicGroupedMenus emits. Back presses go through exit confirmation, and an emptied back
 * stack returns to LOGIN_HOME.
 */
package com.dalbetra.brarilia.android.login

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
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
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag.FoneTagOfflinePaymentSelectionBottomSheet
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.android.inject

class LoginContainerActivity : BaseBottomNavigationActivity<ActivityLoginContainerBinding>(),
    FragmentNavigatorInterface,
    LoginHandler {

    private val menuVm: MenuVm by inject()
    /**
     * Created in onCreate and handed out by manager(); because it is lateinit, reading it before
     * onCreate throws.
     */
    private lateinit var manager: LoginResumeManager
    private val sharedPreferences: SharedPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInAppUpdate()
        if (Build.VERSION.SDK_INT >= 33) {
            checkNotificationPermission()
        }

        // A missing intent still yields a manager, built from an empty Intent.
        manager = LoginResumeManager(intent ?: Intent())

        // The sessionTimeout extra carries the message shown in an error dialog; if the extra is
        // present but its value is null, no dialog is shown.
        if (intent != null && intent.hasExtra("sessionTimeout")) {
            if (intent.getStringExtra("sessionTimeout") != null) {
                NotificationUtils.errorDialog(
                    this,
                    intent.getStringExtra("sessionTimeout")
                )
            }
        }

        // Selected-menu data is cleared unless the data bundle carries FROM_NOTIFICATION, so a
        // launch from a notification keeps the current selection.
        if (intent != null && intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            if (!bundle!!.containsKey("FROM_NOTIFICATION"))
                SelectedMenuContainer.clearData()
        } else {
            SelectedMenuContainer.clearData()
        }

        clearSmsVerificationPreferenceData()
    }

    private fun checkNotificationPermission() {
        if (!PermissionUtils.hasPostNotificationPermission(this)) {
            checkAndRequestNotificationPermission()
        }
    }

    private fun checkAndRequestNotificationPermission() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // Request code 23 is matched in onRequestPermissionsResult, which only logs the outcome.
        requestPermissions(arrayOf(permission), 23)
    }

    /**
     * Resets every SMS verification key, plus the activation username, to an empty or false value,
     * so each time this screen is created no verification is left pending. apply() writes the
     * change asynchronously.
     */
    private fun clearSmsVerificationPreferenceData() {
        val editor = sharedPreferences.edit()
        editor.putString("smsVerificationStatus", "")
        editor.putBoolean("waitingForSmsVerification", false)
        editor.putLong("smsInitiateTime", 0)
        editor.putBoolean("smsVerificationResetDevice", false)
        editor.putString("ACTIVATION_USERNAME", "")
        editor.apply()
    }

    private fun initInAppUpdate() {
        // Huawei devices skip the in-app update check, and so do debug builds.
        if (CommonUtils.isHuaweiDevice()) {
            return
        }

        if (!ApplicationConfiguration.isDebugMode) {
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Once update info arrives, the update flow is started with the fixed arguments shown;
            // any exception thrown while starting it is printed and the activity carries on.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    private fun processPrivilegedUser() {
        // The stored flag defaults to N, so the privilege button stays hidden until Y (in any
        // letter case) is saved.
        var priviligeStatus = sharedPreferences.getString("priviligeStatus", "N")
        mBinding.btnPrivilege.visibility =
            if (priviligeStatus?.equals("Y", true) == true) View.VISIBLE else View.GONE
    }

    private fun setupFonetagView() {
        // The Fonetag bar needs all three conditions: the feature flag, a stored enrollment and
        // the login-bottom option. When the bar is shown, the bottom navigation gets a 44 dp
        // bottom margin so the bar sits beneath it; otherwise the margin is reset to zero.
        if (ApplicationConfiguration.enableFonetag &&
            sharedPreferences.getBoolean("fonetagEnrollmentStatus", false) &&
            ApplicationConfiguration.enableFonetagInLoginBottom
        ) {
            mBinding.bottomSheetContainer.setVisibility(View.VISIBLE)
            ViewUtils.setMargins(
                mBinding.bottomNavigation,
                0,
                0,
                0,
                Converter.dpToPx(this, 44)
            )
        } else {
            mBinding.bottomSheetContainer.setVisibility(View.GONE)
            ViewUtils.setMargins(mBinding.bottomNavigation, 0, 0, 0, 0)
        }
    }

    override fun getLayoutId() = R.layout.activity_login_container

    override fun setBottomNavigationView() {
        super.setBottomNavigationView(mBinding.bottomNavigation)
        fragmentContainer = mBinding.llFragmentContainer
        fab = mBinding.fab
    }

    override fun setupViews() {
        super.setupViews()
        fragmentContainer = mBinding.llFragmentContainer
        // This only starts the fetch; the menu is inflated later by the publicGroupedMenus
        // observer.
        menuVm.getPublicMenuByGroupName("LOGIN_BOTTOM")
        this.processPrivilegedUser()

        mBinding.btnSms.visibility =
            if (applicationConfiguration.isEnabledSmsMode) View.VISIBLE else View.GONE

        mBinding.btnChangeLanguage.visibility =
            if (ApplicationConfiguration.isEnableLocalization) View.VISIBLE else View.GONE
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
            Router.getInstance(this).route("CHANGE_LANGUAGE")
        }
        mBinding.bottomSheetContainer.setOnClickListener {
            FoneTagOfflinePaymentSelectionBottomSheet().showNow(
                supportFragmentManager,
                FoneTagOfflinePaymentSelectionBottomSheet::class.java.simpleName
            )
        }
    }

    override fun setupObservers() {
            menuVm.publicGroupedMenus.observe(this) {
                Logger.info("Inside Menu Login")
                // Precondition: the emitted map must contain a LOGIN_BOTTOM group, or the non-null
                // assertion throws.
                inflateMenu(it["LOGIN_BOTTOM"]!!)

            }
    }

    override fun onMenuSelected(menuCode: String) {
        var newMenuCode = menuCode
        // LOGIN_FORM_ACTIVITY (in any letter case) is treated as LOGIN_HOME, both for the scanner
        // lookup and for the base class selection.
        if (newMenuCode.equals("LOGIN_FORM_ACTIVITY", true)) {
            newMenuCode = "LOGIN_HOME"
        }
        resumePauseScannerFragment(newMenuCode)
        super.onMenuSelected(newMenuCode)
    }

    /**
     * Both sizing values come from the LOGIN entry of the navigation bar configuration, which must
     * be present.
     */
    override fun bottomNavigationSize() =
        ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.totalBottomNavigationItems

    override fun fabButtonPosition(): Int =
        ApplicationConfiguration.bottomNavigationBarInformation["LOGIN"]!!.fabButtonMenuPosition

    /**
     * Finds the fragment tagged with the code of the menu at fabButtonPosition(), then works out
     * which menu code applies. It returns early when no menus are loaded or no code can be
     * resolved. Example: if it is called with an empty code while the selected item id equals the
     * menuId of a menu coded LOGIN_SCANTO_PAY, that code is used.
     */
    protected fun resumePauseScannerFragment(menuCode: String) {
        if(menus.isEmpty()) return
        val fragment = supportFragmentManager.findFragmentByTag(menus[fabButtonPosition()].code)
        var code = menuCode
        // With no code given, fall back to the currently selected bottom menu
        if (code.isEmpty()) {
            menus.forEach {
                if (it.menuId == getBottomNavigationView().selectedItemId)
                    code = it.code
            }
        }

        if (code.isEmpty()) return
        fragment?.let {
            if (code.equals("LOGIN_SCANTO_PAY", true)) {
                it.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    }
                })
            } else {
                it.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    }
                })
            }
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }


    override fun onResume() {
        super.onResume()
        // After a 500 ms delay on the main looper, passing an empty code makes
        // resumePauseScannerFragment fall back to the currently selected menu.
        Handler(Looper.getMainLooper()).postDelayed({
            resumePauseScannerFragment("")
        }, 500)
        // Checked again on every resume, so a change in the stored enrollment shows or hides the
        // Fonetag bar when the user returns.
        setupFonetagView()
    }

    override fun onBackStackEmpty() {
        loadFragment("LOGIN_HOME")
    }

    /**
     * Coming back from anything other than LOGIN_HOME reloads LOGIN_HOME. From LOGIN_HOME itself
     * the base back handling runs, which skips the exit confirmation in this class's
     * onBackPressed.
     */
    override fun onBackStackEmpty(lastItemName: String) {
        if (!lastItemName.equals("LOGIN_HOME", true)) {
            loadFragment("LOGIN_HOME")
        } else {
            super.onBackPressed()
        }
    }

    override fun manager() = manager

    /**
     * A back press calls exitAppWithConfirmation instead of popping fragments; onAppExitDecline
     * below pushes action_home onto the back stack and dismisses the given dialog.
     */
    override fun onBackPressed() {
        exitAppWithConfirmation()
    }

    override fun navigateWith(menuCode: String) {
        // A code found among the bottom menus is opened by selecting its navigation item; any
        // other code is passed to route().
        var menu = menus.firstOrNull {
            it.code == menuCode
        }
        if(menu != null){
            getBottomNavigationView().selectedItemId = menu.menuId
        }else{
            route(menuCode)
        }
    }

    override fun onAppExitDecline(alertDialog: DialogInterface) {
        pushToBackStack(R.id.action_home)
        alertDialog.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            23 -> {
                // An empty grantResults array, which the platform returns when the request is
                // interrupted, counts as not granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info("Notification permission granted...")
                } else {
                    Logger.info("Notification permission not granted...")
                }
            }
        }
    }
}
