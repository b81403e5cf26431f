/*
 * Runs the dashboard for a registered user without an account: a ContainerFragment sits under a
 * bottom navigation bar, and the bar's items come from the "NON_ACCOUNT_BOTTOM" menu group.
 * onCreate asks for biometric login data, setupViews adds the container and requests menus and the
 * unread count, and setupObservers reacts to each LiveData result. When biometric data arrives,
 * and onboarding is disabled, the user may be offered biometric login. Accepting launches
 * BiometricEncryptActivity with request code 400, and onActivityResult handles its answer. Back
 * presses and onLogOutButtonClicked both lead to a logout confirmation that clears data and routes
 * to the login screen.
 */
package com.dalbetra.brarilia.android.dashboard.mobileregistereduser

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.databinding.DialogFingerprintAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.base.BaseBottomNavigationActivity
import com.dalbetra.banksmart.android.core.view.common.ContainerFragment
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityRegisteredUserContainerBinding
import org.koin.android.ext.android.inject

open class MobileRegisteredUserActivity :
    BaseBottomNavigationActivity<ActivityRegisteredUserContainerBinding>() {

    /**
     * Assigned only in setupViews, so loadFragment and handleCurveToolbarHeight throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var containerFragment: ContainerFragment
    private val credentialVm: CredentialVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    /**
     * Stays null until credentialVm.biometricLiveData emits, and the prompt's Yes button checks
     * for that null.
     */
    private var biometricData: Biometric? = null
    val menuVm: MenuVm by inject()
    private val alertLogVm: AlertLogVm by inject()

    override fun getLayoutId() = R.layout.activity_registered_user_container

    /**
     * Back never leaves the screen directly; it always asks whether to log out.
     */
    override fun onBackPressed() = showLogoutDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiallySelectedItemPosition = 2
        // The answer arrives through the biometricLiveData observer registered in setupObservers.
        credentialVm.getLoginBiometricData()
    }

    override fun setBottomNavigationView() {
        setBottomNavigationView(mBinding.bottomNavigation)
        fab = mBinding.fab
    }

    override fun bottomNavigationSize(): Int {
        // The !! throws NullPointerException if the configuration has no "NON_ACCOUNT_DASHBOARD"
        // entry, and the same holds for fabButtonPosition.
        return ApplicationConfiguration.getBottomNavigationBarInformation()["NON_ACCOUNT_DASHBOARD"]!!.totalBottomNavigationItems
    }

    override fun fabButtonPosition(): Int {
        return ApplicationConfiguration.getBottomNavigationBarInformation()["NON_ACCOUNT_DASHBOARD"]!!.fabButtonMenuPosition
    }

    /*
    BIOMETRIC HANDLING
     * */

    private fun isBiometricAvailable() =
        BiometricUtils.canEnrollFingerprint(this) && biometricSetupVm.isUserEligible()

    override fun setupObservers() {
        credentialVm.biometricLiveData.observe(this) {
            biometricData = it

            // Each emission can show the prompt again while onboarding is disabled.
            if (!ApplicationConfiguration.isEnableOnBoarding)
                showBiometricPromptIfAvailable()
        }
        menuVm.groupedMenus.observe(this) { map ->
            val bottomMenus = map["NON_ACCOUNT_BOTTOM"]
            // A missing or empty group leaves the current bottom menu unchanged.
            bottomMenus?.takeIf { it.isNotEmpty() }?.let { inflateMenu(it) }
        }
        alertLogVm.unReadNotifications.observe(this) {}
    }

    override fun setupViews() {
        super.setupViews()
        containerFragment = ContainerFragment.getInstance()
        // The container is added, not replaced, under the tag "mb_rg_dashboard", and commit()
        // applies the transaction asynchronously.
        supportFragmentManager.beginTransaction().add(
            mBinding.llFragmentContainer.id,
            containerFragment, "mb_rg_dashboard"
        ).commit()
        // Menus come back through the groupedMenus observer, which reads the same group key.
        menuVm.getMenuByGroupName("NON_ACCOUNT_BOTTOM")
        alertLogVm.getUnreadNotificationsCount()
    }

    @SuppressLint("InflateParams")
    private fun showBiometricPromptIfAvailable() {
        // The device must be able to enroll a fingerprint and the user must be eligible; if either
        // check fails, nothing is shown.
        if (isBiometricAvailable()) {
            val dialogView = DataBindingUtil.inflate<DialogFingerprintAlertViewBinding>(
                LayoutInflater.from(this),
                R.layout.dialog_fingerprint_alert_view, null, false
            )

            dialogView.tvTitle.setText(R.string.app_name)
            dialogView.tvMessage.setText(R.string.msg_fingerprint_request)
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogView.root)
                .setPositiveButton(R.string.action_yes)
                { dialogInterface: DialogInterface, i: Int ->
                    if (biometricData != null && biometricData!!.isSuccess)
                        storeLoginBiometric()
                    else
                        NotificationUtils.errorDialog(
                            this,
                            getString(R.string.error_fingerprint_setup)
                        )
                }
                .setNeutralButton(R.string.action_never) { _, _ ->
                    biometricSetupVm.setNeverAskBiometric()
                }
                .setNegativeButton(R.string.action_later) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    biometricSetupVm.disableBiometricSession()
                }
                .show()
        }
    }

    @SuppressLint("InflateParams")
    private fun showLogoutDialog() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(this)
        dialogView.tvTitle.isAllCaps = false
        dialogView.tvTitle.setText(R.string.app_name)
        dialogView.tvMessage.setText(R.string.msg_logout)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogView.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // A non-cancelable progress dialog is shown before logout, so the user waits
                // during the delay in performLogOut.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialogInterface: DialogInterface, _: Int ->
                backStack.add(R.id.action_home)
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun performLogOut() {
        homeVm.loading.value = true
        // After 500 ms the success message is shown, data is cleared, loading is reset and the
        // login activity is opened with the task cleared, so the user cannot return to this
        // screen.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this).upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500L)
    }

    private fun storeLoginBiometric() {
        // The username is stored first. The login key goes to BiometricEncryptActivity as "value"
        // with type "bio_login", under request code 400, which onActivityResult matches.
        credentialVm.storeUserNameForBiometric(biometricData!!.username)
        startActivityForResult(
            Intent(this, BiometricEncryptActivity::class.java)
                .putExtra("value", biometricData!!.loginKey)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            400
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with data for request 400 is handled; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == 400) {
                // A biometric data change turns off both biometric authentication and biometric
                // transactions, and the "bio_error" text is shown as an error.
                if (data.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()

                    NotificationUtils.errorDialog(
                        this,
                        data.getStringExtra("bio_error")
                    )
                } else {
                    if (data.getBooleanExtra("bio_result", false)) {
                        Toast.makeText(
                            this, getString(R.string.biometric_login_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                        biometricSetupVm.enableBiometricLogin()
                    } else {
                        // The activity's own error text is preferred; when none is given, the
                        // generic adding-biometric message is used.
                        data.getStringExtra("bio_error")?.let {
                            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                        } ?: run {
                            Toast.makeText(
                                this, getString(R.string.error_adding_biometric),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses may override this to change what happens on logout clicks.
     */
    protected open fun onLogOutButtonClicked() {
        showLogoutDialog()
    }

    protected fun handleCurveToolbarHeight(menuCode: String) {
        // The comparison ignores case, so "non_account_customer_care" gets an 80 toolbar and any
        // other code, such as "NON_ACCOUNT_HOME", gets 56.
        if (menuCode.equals("NON_ACCOUNT_CUSTOMER_CARE", true) || menuCode.equals(
                "NON_ACCOUNT_BRANCHES_ATM",
                true
            )
        ) {
            containerFragment.setCurvedToolBarSize(80)
        } else {
            containerFragment.setCurvedToolBarSize(56)
        }
    }

    override fun loadFragment(menu: Menu) {
        // The user profile opens through the Router as its own screen, so the container and
        // toolbar height stay as they were.
        val isUserProfile = menu.code == "NON_ACCOUNT_USER_PROFILE"
        if (isUserProfile) {
            Router.getInstance(this).route("NON_ACCOUNT_USER_PROFILE")
            return
        }
        containerFragment.loadFragment(menu, true, true)
        handleCurveToolbarHeight(menu.code)
    }
}
