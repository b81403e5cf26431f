/*
 * Runs a two-page card home screen, with a card list and a card dashboard in a pager that opens on
 * the dashboard, where pressing back asks whether to log out. On creation it asks the view models
 * for the stored biometric login data and the customer name, and the observers cache the biometric
 * result in a field and save the name to shared preferences. The fingerprint flow goes from a
 * login-biometric dialog to BiometricEncryptActivity under request code 400, and onActivityResult
 * may then schedule the delayed transaction-fingerprint prompt. Logout pops the fragment back
 * stack, calls logOut, and 500 ms later clears data and restarts at the LOGIN activity.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_dashboard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
import com.dalbetra.banksmart.android.core.databinding.DialogFingerprintAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.card_list.NbCardListFragment
import com.dalbetra.brarilia.android.nb_card.databinding.ActivityNbCardHomeBinding

import org.koin.android.ext.android.inject

class NbCardHomeActivity : BaseActivity<ActivityNbCardHomeBinding>() {

    private val credentialVm by inject<CredentialVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val sharedPreferences by inject<SharedPreferences>()
    private val dashboardVm by inject<DashboardVm>()

    /**
     * Null until the observer on biometricLiveData delivers a value, and replaced on every later
     * emission; the login fingerprint dialog reads it only when its Yes button is pressed, so null
     * counts as a failed setup.
     */
    private var biometricData: Biometric? = null

    override fun setupObservers() {
        // The loader shown by performLogOut through homeVm.loading reaches the screen through this
        // observer.
        homeVm.loading.observe(this, getLoadingObs())
        dashboardVm.customerFullName.observe(this) {
            // Saves the name under the key "priviligeUser"; apply() writes asynchronously, and
            // each new name overwrites the last one.
            sharedPreferences.edit().putString("priviligeUser", it).apply()
        }
        credentialVm.biometricLiveData.observe(this) {
            // storeLoginBiometric depends on this cached value for the username and loginKey.
            biometricData = it
        }
    }

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        // With only two pages and a limit of one, the page that is not shown stays created while
        // the other is on screen.
        mBinding.parentViewpager.offscreenPageLimit = 1
        setUpFragments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These requests start the loads whose results the observers in setupObservers receive.
        credentialVm.getLoginBiometricData()
        dashboardVm.getCustomerName()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nb_card_home
    }

    private fun checkOnBoardingEnabledAndProceedWalkthrough() {
        // The biometric prompts start here only when onboarding is switched off; otherwise this
        // method does nothing.
        if (!ApplicationConfiguration.isEnableOnBoarding) {
            showBiometricPromptIfAvailable()
        }
    }

    private fun isBiometricAvailable(): Boolean {
        // Needs both a device that can enroll a fingerprint and a user the view model marks as
        // eligible for biometric login.
        return BiometricUtils.canEnrollFingerprint(this) && biometricSetupVm.isUserEligible()
    }

    /**
     * Uses the same device check, but with the separate transaction-fingerprint eligibility, so a
     * user can qualify for one prompt and not the other.
     */
    private fun isTxnFingerprintAvailable(): Boolean = BiometricUtils.canEnrollFingerprint(this)
            && biometricSetupVm.isUserEligibleForTransactionFingerprint()

    private fun performLogOut() {
        // Shows the loader right away; the cleanup and the navigation run 500 ms later on the main
        // thread.
        homeVm.loading.value = true
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            // Clears the task so that back cannot return to this screen after logout.
            Router.getInstance(this).upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    private fun setUpFragments() {
        val cardViewFragment: Fragment = NbCardListFragment.getInstance()
        val cardDashboardFragment: Fragment = NbCardOnlyDashboardFragment.getInstance()

        val fragments = mutableListOf<TitleFragment>()
        fragments.add(TitleFragment("Cards", cardViewFragment))
        fragments.add(TitleFragment("Dashboard", cardDashboardFragment))
        mBinding.parentViewpager.adapter = GenericViewPagerAdapter(supportFragmentManager, fragments)
        // Index 1 is Dashboard because the list order is Cards (0), then Dashboard (1);
        // onBackPressed depends on this same index.
        mBinding.parentViewpager.currentItem = 1
        mBinding.parentViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun showBiometricPromptIfAvailable() {
        // If login biometrics are unavailable, the method skips the login dialog and goes straight
        // to the delayed transaction prompt, provided that one is available.
        if (isBiometricAvailable()) {
            val dialogViewBinding: DialogFingerprintAlertViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.dialog_fingerprint_alert_view,
                null,
                false
            )
            dialogViewBinding.tvTitle.setText(R.string.app_name)
            dialogViewBinding.tvMessage.setText(R.string.msg_fingerprint_request)
            AlertDialog.Builder(this).setCancelable(false).setView(dialogViewBinding.root)
                .setPositiveButton(R.string.action_yes) { dialogInterface: DialogInterface, i: Int ->
                    if ((biometricData?.isSuccess == true))
                        storeLoginBiometric()
                    else NotificationUtils.errorDialog(this, getString(R.string.error_fingerprint_setup))
                }
                .setNeutralButton(R.string.action_never) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    // Never stores a permanent opt-out for login biometrics, then still offers the
                    // transaction prompt.
                    biometricSetupVm.setNeverAskBiometric()
                    showTxnFingerPrintSetup()
                }
                .setNegativeButton(R.string.action_later) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    // Later only disables the current biometric session, unlike Never, then offers
                    // the transaction prompt.
                    biometricSetupVm.disableBiometricSession()
                    showTxnFingerPrintSetup()
                }.show()
        } else {
            if (isTxnFingerprintAvailable()) {
                showTxnFingerPrintSetup()
            }
        }
    }

    protected fun showTxnFingerPrintSetup() {
        val mainHandler = Handler(Looper.getMainLooper())
        // The prompt runs 1.5 s later, and promptTxnFingerprintSetup checks availability again
        // when it runs, so a state change in that gap can stop it.
        mainHandler.postDelayed({
            promptTxnFingerprintSetup()
        }, 1500)
    }

    protected fun promptTxnFingerprintSetup() {
        if (isTxnFingerprintAvailable()) {
            val dialogViewBinding: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this)
            dialogViewBinding.tvTitle.setText(R.string.app_name)
            dialogViewBinding.tvMessage.setText(R.string.msg_txn_fingerprint_request)
            AlertDialog.Builder(this).setCancelable(false).setView(dialogViewBinding.root)
                .setPositiveButton(R.string.action_yes) { dialogInterface: DialogInterface, i: Int ->
                    Router.getInstance(this).upTo(ApplicationConfiguration.getActivityFromCode("FPST"))
                }
                .setNegativeButton(R.string.action_no) { dialogInterface: DialogInterface, i: Int ->
                    biometricSetupVm.disableTxnBiometricSession()
                    dialogInterface.dismiss()
                }
                .setNeutralButton(R.string.action_never) { dialogInterface: DialogInterface, i: Int ->
                    biometricSetupVm.setNeverAskTransactionBiometric()
                }.show()
        }
    }

    private fun showLogoutDialog() {
        val dialogViewBinding: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.setText(R.string.app_name)
        dialogViewBinding.tvMessage.setText(R.string.msg_logout)
        AlertDialog.Builder(this).setCancelable(false).setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                // Clear every fragment from the back stack before logging out
                val fm: FragmentManager = supportFragmentManager
                // The range is fixed at the count read before the loop, and each immediate pop
                // removes exactly one entry, so the stack is empty when the loop ends.
                for (j in 0 until fm.backStackEntryCount) {
                    fm.popBackStackImmediate()
                }
                // Order matters: the progress dialog appears, logOut runs, and then performLogOut
                // clears data and navigates after its delay.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun storeLoginBiometric() {
        // The !! here holds because this is reached only from the Yes button after
        // biometricData?.isSuccess was checked as true.
        credentialVm.storeUserNameForBiometric(biometricData!!.username)
        // Request code 400 is the value onActivityResult matches to handle the encryption result.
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
        // Cancelled results, results without data, and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Result of the biometric encryption started in storeLoginBiometric
            if (requestCode == 400) {
                // A change in the enrolled biometric data turns off both login and transaction
                // biometrics and shows the bio_error text; this check comes before bio_result, so
                // it wins when both are set.
                if (data.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()
                    NotificationUtils.errorDialog(this, data.getStringExtra("bio_error")!!)
                } else if (data.getBooleanExtra("bio_result", false)) {
                    // On success, login biometrics are turned on and the transaction-fingerprint
                    // prompt follows after its delay.
                    Toast.makeText(
                        this,
                        getString(R.string.biometric_login_enabled),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    biometricSetupVm.enableBiometricLogin()
                    showTxnFingerPrintSetup()
                } else if (data.getStringExtra("bio_error") != null) {
                    // Shows the error text sent back when the result is neither a data change nor
                    // a success.
                    Toast.makeText(
                        this,
                        data.getStringExtra("bio_error"),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // Fallback when the result carries neither a success flag nor an error
                    // message.
                    Toast.makeText(
                        this,
                        getString(R.string.error_adding_biometric), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back never closes the activity directly: on the Dashboard page it opens the logout
        // dialog, and on the Cards page it returns to the Dashboard.
        if (mBinding.parentViewpager.currentItem == 1) {
            showLogoutDialog()
        } else
            mBinding.parentViewpager.currentItem = 1
    }
}
