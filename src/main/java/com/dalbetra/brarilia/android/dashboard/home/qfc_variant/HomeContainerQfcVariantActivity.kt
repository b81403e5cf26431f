/*
 * Shows the fragment configured for ACCOUNT_HOME, saves the customer name and account number to
 * shared preferences, and offers optional biometric setup. A login fingerprint prompt comes first.
 * Each answer other than a failed Yes leads to a delayed transaction-fingerprint prompt. Login
 * enrollment is handed to BiometricEncryptActivity and finished in onActivityResult. The observed
 * biometricData field is the state shared between the prompt and the enrollment launch. Back press
 * asks to log out, and confirming clears local data and opens LOGIN, with an in-app review in
 * between when that is enabled.
 */
package com.dalbetra.brarilia.android.dashboard.home.qfc_variant

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.DialogFingerprintAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeContainerQfcVariantBinding
import com.dalbetra.brarilia.android.foneloan.components.FoneLoanEvent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.android.inject

/**
 * Home container that hosts the fragment configured for "ACCOUNT_HOME" and handles
 * the biometric setup prompts, logout dialog and in-app review.
 */
class HomeContainerQfcVariantActivity :
    BaseActivity<ActivityHomeContainerQfcVariantBinding>(),
    FoneLoanEvent {

    /**
     * Each dependency is resolved by Koin on first access, not when the Activity is constructed.
     */
    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val homeVm by inject<HomeVm>()
    private val clearDataVm by inject<ClearDataVm>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val dashboardVm by inject<DashboardVm>()
    private val accountBalanceVm by inject<AccountBalanceVm>()

    /**
     * Latest value from credentialVm.biometricLiveData. It stays null until that LiveData emits,
     * so a Yes tapped before then ends in the setup error dialog instead of enrollment.
     */
    private var biometricData: Biometric? = null

    // ── Layout ────────────────────────────────────────────────────────────────

    override fun getLayoutId(): Int = R.layout.activity_home_container_qfc_variant

    // ── onCreate ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the stored login biometric data. The result reaches biometricData through
        // the observer registered in setupObservers.
        credentialVm.getLoginBiometricData()
        loadFragment()
    }

    // ── Fragment loader — uses getFragmentFromCode ────────────────────────────

    private fun loadFragment() {
        // The fragment is not added to the back stack. The !! throws if no fragment is configured
        // for ACCOUNT_HOME.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, ApplicationConfiguration.getFragmentFromCode("ACCOUNT_HOME")!!, null)
            .commit()
    }

    // ── Toolbar / observers ───────────────────────────────────────────────────

    override fun setupEventListeners() = Unit

    /**
     * Both calls start loads whose results arrive through the observers in setupObservers and are
     * written to shared preferences.
     */
    override fun setupViews() {
        makeActionProgressBar(mBinding.toolbar.progressBar)
        dashboardVm.getCustomerName()
        accountBalanceVm.getAccountBalance()
    }

    override fun setupObservers() {
        homeVm.loading.observe(this, loadingObs)

        // The key is used exactly as spelled here, so any reader must use the same string. apply()
        // writes asynchronously.
        dashboardVm.customerFullName.observe(this) { s ->
            sharedPreferences.edit().putString("priviligeUser", s).apply()
        }

        accountBalanceVm.accountNumber.observe(this) { s ->
            sharedPreferences.edit().putString("priviligeAccountNumber", s).apply()
        }

        // Overwritten on every emission, so the prompt and storeLoginBiometric use the most recent
        // value.
        credentialVm.biometricLiveData.observe(this) { biometric ->
            this@HomeContainerQfcVariantActivity.biometricData = biometric
        }
    }

    // ── Walkthrough / biometric ───────────────────────────────────────────────

    override fun showWalkthrough() = checkOnBoardingEnabledAndProceedWalkthrough()

    /**
     * The biometric prompts start here only when onboarding is disabled. With onboarding enabled
     * this method does nothing.
     */
    private fun checkOnBoardingEnabledAndProceedWalkthrough() {
        if (!ApplicationConfiguration.isEnableOnBoarding) {
            showBiometricPromptIfAvailable()
        }
    }

    /**
     * Requires both device support for fingerprint enrollment and user eligibility for biometric
     * login.
     */
    private fun isBiometricAvailable(): Boolean =
        BiometricUtils.canEnrollFingerprint(this) && biometricSetupVm.isUserEligible()

    private fun isTxnFingerprintAvailable(): Boolean =
        BiometricUtils.canEnrollFingerprint(this) &&
            biometricSetupVm.isUserEligibleForTransactionFingerprint()

    /**
     * When login biometrics are unavailable but transaction biometrics are available, the login
     * dialog is skipped and only the delayed transaction prompt is scheduled.
     */
    private fun showBiometricPromptIfAvailable() {
        if (isBiometricAvailable()) {
            val dialogBinding = DataBindingUtil.inflate<DialogFingerprintAlertViewBinding>(
                LayoutInflater.from(this),
                R.layout.dialog_fingerprint_alert_view, null, false
            ) as DialogFingerprintAlertViewBinding
            dialogBinding.tvTitle.setText(R.string.app_name)
            dialogBinding.tvMessage.setText(R.string.msg_fingerprint_request)

            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    biometricData?.takeIf { it.isSuccess }?.let {
                        storeLoginBiometric()
                    } ?: NotificationUtils.errorDialog(
                        this, getString(R.string.error_fingerprint_setup)
                    )
                }
                .setNeutralButton(R.string.action_never) { dialog, _ ->
                    dialog.dismiss()
                    // Never and Later record different choices in biometricSetupVm, but both still
                    // go on to the transaction prompt.
                    biometricSetupVm.setNeverAskBiometric()
                    showTxnFingerPrintSetup()
                }
                .setNegativeButton(R.string.action_later) { dialog, _ ->
                    dialog.dismiss()
                    biometricSetupVm.disableBiometricSession()
                    showTxnFingerPrintSetup()
                }
                .show()
        } else if (isTxnFingerprintAvailable()) {
            showTxnFingerPrintSetup()
        }
    }

    /**
     * The prompt runs 1500 ms later on the main thread. It is reached from Never, from Later,
     * after a successful enrollment, or directly when login biometrics are unavailable.
     */
    protected fun showTxnFingerPrintSetup() {
        Handler(Looper.getMainLooper()).postDelayed({ promptTxnFingerprintSetup() }, 1500)
    }

    protected fun promptTxnFingerprintSetup() {
        // Availability is checked again because eligibility may change during the 1500 ms delay,
        // for example after setNeverAskTransactionBiometric.
        if (isTxnFingerprintAvailable()) {
            val dialogBinding = AlertDialogUtils.getDialogViewBinding(this)
            dialogBinding.tvTitle.setText(R.string.app_name)
            dialogBinding.tvMessage.setText(R.string.msg_txn_fingerprint_request)

            // Yes routes to the activity configured for FPST, No disables the transaction
            // biometric session, and Never stores a do-not-ask flag.
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    Router.getInstance(this)
                        .upTo(ApplicationConfiguration.getActivityFromCode("FPST"))
                }
                .setNegativeButton(R.string.action_no) { dialog, _ ->
                    biometricSetupVm.disableTxnBiometricSession()
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.action_never) { _, _ ->
                    biometricSetupVm.setNeverAskTransactionBiometric()
                }
                .show()
        }
    }

    private fun storeLoginBiometric() {
        // The username is saved before the launch. The !! relies on the Yes handler having already
        // checked that biometricData is non-null. Request code 400 is the one matched in
        // onActivityResult.
        credentialVm.storeUserNameForBiometric(biometricData!!.username)
        startActivityForResult(
            Intent(this, BiometricEncryptActivity::class.java)
                .putExtra("value", biometricData!!.loginKey)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            400
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or a missing Intent is ignored without any message.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == 400) {
            // Branches are checked in order. For example, a result with bio_data_changed true and
            // bio_result true takes only the first branch and disables both login and transaction
            // biometrics.
            when {
                data.getBooleanExtra("bio_data_changed", false) -> {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()
                    // The !! throws if the result reports bio_data_changed without a bio_error
                    // string.
                    NotificationUtils.errorDialog(
                        this, data.getStringExtra("bio_error")!!
                    )
                }
                data.getBooleanExtra("bio_result", false) -> {
                    Toast.makeText(this, getString(R.string.biometric_login_enabled), Toast.LENGTH_SHORT).show()
                    biometricSetupVm.enableBiometricLogin()
                    // The transaction prompt is offered only after login enrollment succeeds on
                    // this path.
                    showTxnFingerPrintSetup()
                }
                data.getStringExtra("bio_error") != null ->
                    Toast.makeText(this, data.getStringExtra("bio_error"), Toast.LENGTH_SHORT).show()
                else ->
                    Toast.makeText(this, getString(R.string.error_adding_biometric), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Logout / back press ───────────────────────────────────────────────────

    private fun showInAppReview() {
        // The review manager is created for each call, and each listener fires once for its task.
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        // The review flow is launched only when the request succeeds. LOGIN is opened when the
        // request fails or the flow completes.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { routeToLogin() }
            } else {
                routeToLogin()
            }
        }
    }

    override fun onBackPressed() = showLogoutDialog()

    private fun showLogoutDialog() {
        // The same dialog view helper is used for the transaction prompt. Only this dialog turns
        // off all-caps on the title.
        val logoutDialogBinding = AlertDialogUtils.getDialogViewBinding(this)
        logoutDialogBinding.tvTitle.isAllCaps = false
        logoutDialogBinding.tvTitle.setText(R.string.app_name)
        logoutDialogBinding.tvMessage.setText(R.string.msg_logout)

        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(logoutDialogBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // One popBackStack per entry counted at this moment. Each pop is queued and runs
                // asynchronously.
                for (i in 0 until supportFragmentManager.backStackEntryCount) {
                    supportFragmentManager.popBackStack()
                }
                makeDialog(R.string.action_logging_out, false)
                // logOut is called before the local cleanup. performLogOut then clears the data
                // and routes to LOGIN after 500 ms (or after the review flow, when enabled),
                // without waiting for logOut to finish.
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun performLogOut() {
        // Drives the loadingObs observer registered in setupObservers for the 500 ms before
        // cleanup.
        homeVm.loading.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(
                this,
                getString(R.string.info_msg_successfully_logout)
            )
            clearDataVm.clearData()
            homeVm.loading.value = false
            // upToClearTask opens LOGIN, and by its name clears this task. That is why the cleanup
            // comes first. With in-app review enabled, LOGIN is opened once the review flow ends.
            if (!ApplicationConfiguration.enableInAppReview) {
                routeToLogin()
            }
        }, 500L)

        // The review is scheduled at 1500 ms while this Activity is still open, and LOGIN is
        // opened when the review flow ends.
        if (ApplicationConfiguration.enableInAppReview) {
            // Timeline with review enabled: at 0 ms loading turns on, at 500 ms the info message
            // shows, data is cleared and loading turns off, and at 1500 ms the review is
            // requested. LOGIN opens after the review flow completes or the request fails.
            executeInAppReview()
        }
    }

    private fun executeInAppReview() {
        // Runs 1000 ms after the cleanup callback, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ showInAppReview() }, 1500)
    }

    private fun routeToLogin() {
        // LOGIN is opened through upToClearTask from both the direct logout path and the
        // review-flow path.
        Router.getInstance(this).upToClearTask(
            ApplicationConfiguration.getActivityFromCode("LOGIN")
        )
    }
}
