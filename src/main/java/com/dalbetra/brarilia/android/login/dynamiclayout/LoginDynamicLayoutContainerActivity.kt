/*
 * Runs the pre-login home screen, where a bottom navigation bar either swaps a fragment into one
 * container or hands off to another screen through the Router, and two toolbar buttons route to
 * the SMS and login screens. onCreate may start an in-app update check, clears
 * SelectedMenuContainer, builds the LoginResumeManager from the launch intent, shows any
 * session-timeout message and then selects the home tab. The tab listener registered in
 * setupEventListeners handles that selection and every later one. Back presses return to the home
 * tab first and only offer to exit from there.
 */
package com.dalbetra.brarilia.android.login.dynamiclayout

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseDynamicLayoutContainerActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.gate.login.LoginDynamicMenuNavigator
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.dynamiclayout.LoginDynamicFragment
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginDynamicLayoutContainerBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class LoginDynamicLayoutContainerActivity :
    BaseDynamicLayoutContainerActivity<ActivityLoginDynamicLayoutContainerBinding>(),
    LoginDynamicMenuNavigator, LoginHandler {

    override fun getLayoutId(): Int = R.layout.activity_login_dynamic_layout_container
    private var loginDynamicFragment: LoginDynamicFragment? = null
    /**
     * Assigned in onCreate, so calling manager() before onCreate throws an uninitialized-property
     * exception.
     */
    private lateinit var manager: LoginResumeManager

    private fun initInAppUpdate() {
        // Huawei devices and debug builds skip the update check entirely.
        if (CommonUtils.isHuaweiDevice()) return
        if (!ApplicationConfiguration.isDebugMode()) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                try {
                    // In Play Core, update type 1 is the immediate, full-screen flow, and the last
                    // argument is the request code reported back to onActivityResult.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        1,
                        this,
                        1
                    )
                } catch (e: Exception) {
                    // A failure to start the flow is only printed, so the login screen stays
                    // usable.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBackPressed() {
        // From any other tab, Back moves to home instead of leaving, so leaving takes two presses,
        // e.g. get-in-touch, then home, then the exit prompt.
        if (mBinding.bottomNavigation.selectedItemId == R.id.login_dynamic_home) {
            exitAppWithConfirmation()
        } else {
            mBinding.bottomNavigation.selectedItemId = R.id.login_dynamic_home
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initInAppUpdate()

        SelectedMenuContainer.clearData()
        // The empty-Intent fallback means the manager always gets a non-null intent.
        manager = LoginResumeManager(intent ?: Intent())
        if (intent != null && intent.hasExtra("sessionTimeout")) {
            val message = intent.getStringExtra("sessionTimeout")
            if (message != null) {
                NotificationUtils.errorDialog(this, message)
            }
        }
        // Setting selectedItemId raises the navigation listener, which loads the home fragment.
        mBinding.bottomNavigation.selectedItemId = R.id.login_dynamic_home

    }

    override fun manager(): LoginResumeManager = manager

    override fun routeToLogin(menu: Menu) {
        Intent(
            this,
            ApplicationConfiguration.getActivityFromCode("LOGIN_DYNAMIC_ACTIVITY")
        ).apply {
            val bundle = Bundle()
            // The menu is nested one level down, under "menuData" inside the "data" bundle, so the
            // receiving activity has to unwrap both keys.
            bundle.putParcelable("menuData", menu)
            putExtra("data", bundle)
        }.also { startActivity(it) }
        overridePendingTransition(
            android.R.anim.slide_in_left, android.R.anim.slide_out_right
        )
    }

    override fun setupEventListeners() {
        mBinding.bottomNavigation.apply {
            // Returning true highlights the tapped tab, and returning false leaves the previous
            // tab highlighted.
            setOnNavigationItemSelectedListener { navItem ->
                mBinding.toolbarLoginV3.btnSms.visibility = View.GONE
                // The login button is hidden only on the get-in-touch tab, and the SMS button is
                // hidden on every tab change.
                mBinding.toolbarLoginV3.btnLogin.visibility =
                    if (navItem.itemId != R.id.login_get_in_touch) View.VISIBLE else View.GONE

                when (navItem.itemId) {
                    R.id.login_dynamic_home -> {
                        // The tab id, converted to a string, is passed as the item id, so each tab
                        // gets its own key.
                        loadDynamicFragment(
                            navItem.itemId.toString(),
                            LoginDynamicLayoutContainerFragment(),
                            mBinding.lgDlViewContainer.id
                        ) {

                        }
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.login_dynamic_home_scan_menu -> {
                        Router.getInstance(this@LoginDynamicLayoutContainerActivity)
                            .route("LOGIN_SCANTO_PAY")
                        // The scan tab opens another screen through the Router, so it returns
                        // false to keep the current tab selected.
                        return@setOnNavigationItemSelectedListener false
                    }
                    R.id.login_get_in_touch -> {
                        loadDynamicFragment(
                            itemId = navItem.itemId.toString(),
                            fragmentToLoad = AndroidUtils.getFragment(
                                this@LoginDynamicLayoutContainerActivity,
                                supportFragmentManager,
                                "LOGIN_GET_IN_TOUCH"
                            ),
                            dynamicLayoutContainerId = mBinding.lgDlViewContainer.id
                        ) {

                        }
                        return@setOnNavigationItemSelectedListener true
                    }
                    else -> {
                        // Unknown item ids are rejected and the selection stays unchanged.
                        return@setOnNavigationItemSelectedListener false
                    }
                }
            }
        }

        mBinding.toolbarLoginV3.btnSms.apply {
            setOnClickListener {
                Router.getInstance(this@LoginDynamicLayoutContainerActivity)
                    .route("SMS_HOME_ACTIVITY")
            }
        }
        mBinding.toolbarLoginV3.btnLogin.apply {
            setOnClickListener {
                Router.getInstance(this@LoginDynamicLayoutContainerActivity)
                    .route("LOGIN_DYNAMIC_ACTIVITY")
            }
        }
    }

    override fun setupObservers() {

    }

    override fun setupViews() {

    }

}
