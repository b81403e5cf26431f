/*
 * Lets the user turn biometric login on or off and, once it is on, offers to set up biometric
 * transactions too. onCreate asks for the login status and the stored login biometric data, and
 * the observers in setupObservers redraw the screen from the answers. The shared biometricData
 * field holds that data until the setup button is tapped. Enabling goes from storeLoginBiometric
 * to BiometricEncryptActivity, then to onActivityResult, then authenticationSucceeded. Its Done
 * button then checks transaction status and customer info before prompting for transaction setup
 * or finishing.
 */
package com.dalbetra.brarilia.android.settings.biometric

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivityLoginFingerprintSetupBinding
import org.koin.android.ext.android.inject

/**
 * btnProceed gets a new click listener in each state method, so only the most recently drawn state
 * decides what a tap does.
 */
class LoginBiometricSetupActivity :
    BaseActivity<ActivityLoginFingerprintSetupBinding>() {

    private val customerInfoVm: CustomerInfoVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val credentialVm: CredentialVm by inject()

    override fun getLayoutId(): Int = R.layout.activity_login_fingerprint_setup

    override fun setupViews() {

    }

    override fun setupObservers() {

        // Emits after the Done tap in authenticationSucceeded. If transaction biometrics are
        // already on there is nothing left to offer, so the screen finishes; otherwise customer
        // info is fetched to decide on the prompt.
        biometricSetupVm.isBiometricTxnEnabled().observe(this) {
            if (it) {
                finish()
            } else {
                checkIfUserHasAccountAndProceed()
            }
        }
        // Drives the first render and emits again when the transaction prompt's Yes button
        // re-requests the login status.
        biometricSetupVm.isBiometricLoginEnabled().observe(this) {
            if (it) {
                isBiometricLoginEnabled()
            } else {
                biometricLoginNotEnabled()
            }

        }
        // Cached rather than acted on, because biometricLoginNotEnabled reads it only when the
        // button is tapped; a tap before it arrives takes the null branch.
        credentialVm.biometricLiveData.observe(this) {
            biometricData = it
        }
        customerInfoVm.customerInfo.observe(this) {
            // hasAccount is compared ignoring case, so "y" passes too; an invalid record or any
            // other value ends the screen without the transaction prompt.
            if (it.isValid && it.hasAccount.equals("Y", true)) {
                promptTxnFingerprintSetup()
            } else {
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both requests answer through the LiveData observed in setupObservers rather than by
        // return values.
        biometricSetupVm.checkBiometricLoginStatus()
        credentialVm.getLoginBiometricData()
    }

    /**
     * The listener is attached at once, but btnProceed stays hidden from the launch until the
     * delayed block shows it, 1500 ms later.
     */
    private fun authenticationSucceeded() {
        mBinding.tvHelpTitle.visibility = View.VISIBLE
        mBinding.tvHelpTitle.text = getString(R.string.msg_enabling_fingerprint)
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding.apply {
                tvHelpTitle.setText(R.string.fingerprint_login_enabled)
                tvHelpDescription.setText(R.string.fingerprint_auth_hint)
                setBiometricStatusIcon(true)
                btnProceed.visibility = View.VISIBLE
                btnProceed.text = getString(R.string.action_done)
            }
        }, 1500L)
        mBinding.btnProceed.setOnClickListener {
            biometricSetupVm.checkBiometricTxnStatus()
        }
    }

    /**
     * Draws the not-yet-enabled state with the fingerprint icon and a setup label.
     */
    private fun biometricLoginNotEnabled() {
        mBinding.apply {
            tvHelpTitle.visibility = View.GONE
            btnProceed.text = getString(R.string.label_setup_fingerprint)
        }
        setBiometricStatusIcon(false)
        mBinding.btnProceed.setOnClickListener {
            if (biometricData != null) {
                if (biometricData!!.isSuccess) {
                    // Hiding the button before launching encryption stops a second tap from
                    // starting another BiometricEncryptActivity; onActivityResult shows it again
                    // on any non-success result.
                    mBinding.btnProceed.visibility = View.GONE
                    storeLoginBiometric(biometricData!!)
                } else {
                    // Both a failed biometric result and missing data end the same way: a toast,
                    // then routing to the dashboard.
                    Toast.makeText(
                        this, getString(R.string.error_fingerprint_setup), Toast.LENGTH_SHORT
                    ).show()
                    Router.getInstance(this).upTo(dashboardHomePage())
                }
            } else {
                Toast.makeText(this, getString(R.string.error_fingerprint_setup), Toast.LENGTH_SHORT)
                    .show()
                Router.getInstance(this).upTo(dashboardHomePage())
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The already-enabled state turns btnProceed into a disable action that first asks for
     * confirmation.
     */
    private fun isBiometricLoginEnabled() {
        mBinding.apply {
            tvHelpTitle.setText(R.string.msg_login_fingerprint_already_setup)
            btnProceed.text = getString(R.string.title_disable_fingerprint)
            setBiometricStatusIcon(true)
        }
        mBinding.btnProceed.setOnClickListener {
            showDisableFingerPrintDialog()
        }
    }

    /**
     * Not cancelable, so the user must pick Yes or No. Yes refreshes login status and data before
     * routing to TransactionBiometricSetupActivity; No routes to the dashboard with upToClearTask.
     */
    private fun promptTxnFingerprintSetup() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(this).apply {
            tvTitle.text = getString(R.string.title_setup_txn_fingerprint)
            tvMessage.setText(R.string.info_txn_fingerprint_setup)
        }
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setView(dialogView.root)
            setPositiveButton(getString(R.string.action_yes)) { dialog, which ->
                biometricSetupVm.checkBiometricLoginStatus()
                credentialVm.getLoginBiometricData()
                Router.getInstance(this@LoginBiometricSetupActivity)
                    .upTo(TransactionBiometricSetupActivity::class.java)
            }
            setNegativeButton(getString(R.string.action_no)) { dialog, which ->
                dialog.dismiss()
                Router.getInstance(this@LoginBiometricSetupActivity)
                    .upToClearTask(dashboardHomePage())
            }
        }.create().show()
    }

    /**
     * Filled only by the biometricLiveData observer and read only by the setup button's click
     * listener.
     */
    private var biometricData: Biometric? = null

    /**
     * true shows a check icon tinted with the success color; false shows the fingerprint icon
     * tinted with the theme's colorPrimary.
     */
    private fun setBiometricStatusIcon(status: Boolean) {
        if (status) {
            mBinding.imgFingerprint.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(
                    this, R.color.color_success
                )
            )
            mBinding.imgFingerprint.setImageResource(R.drawable.ic_check_circle_65)

        } else {
            mBinding.imgFingerprint.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    this, R.attr.colorPrimary
                )
            )
            mBinding.imgFingerprint.setImageResource(R.drawable.ic_fingerprint_large)
        }
    }

    /**
     * The outcome arrives in the customerInfo observer, which either prompts for transaction setup
     * or finishes.
     */
    private fun checkIfUserHasAccountAndProceed() {
        customerInfoVm.fetchCustomerInfo()
    }

    /**
     * On Yes both biometric authentication and the biometric session are disabled. The description
     * and button are hidden under a disabling message, and after 1500 ms a Done button appears
     * that goes back. No only closes the dialog and leaves the enabled state unchanged.
     */
    private fun showDisableFingerPrintDialog() {
        val dialogView = AlertDialogUtils.getDialogViewBinding(this).apply {
            tvTitle.setText(R.string.action_remove_fingerprint)
            tvMessage.setText(R.string.action_remove_fingerprint_for_login)
        }
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setView(dialogView.root)
            setPositiveButton(getString(R.string.action_yes)) { dialog, which ->
                biometricSetupVm.disableBiometricAuthentication()
                biometricSetupVm.disableBiometricSession()
                dialog.dismiss()
                setBiometricStatusIcon(status = false)
                mBinding.tvHelpDescription.visibility = View.GONE
                mBinding.btnProceed.visibility = View.GONE
                mBinding.tvHelpTitle.text = getString(R.string.msg_disabling_fingerprint)
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding.tvHelpTitle.setText(R.string.fingerprint_login_disabled)
                    mBinding.btnProceed.visibility = View.VISIBLE
                    mBinding.btnProceed.text = getString(R.string.action_done)
                    mBinding.btnProceed.setOnClickListener {
                        onBackPressed()
                    }
                }, 1500L)
            }
            setNegativeButton(getString(R.string.action_no)) { dialog, which ->
                dialog.dismiss()

            }
        }.create().show()
    }

    /**
     * The username is stored before launch. The login key travels as "value" with bio_type
     * "bio_login", and request code 400 is the one onActivityResult matches.
     */
    private fun storeLoginBiometric(data: Biometric) {
        credentialVm.storeUserNameForBiometric(data.username)
        val intent = Intent(this, BiometricEncryptActivity::class.java)
            .putExtra("value", data.loginKey)
            .putExtra("bio_type", "bio_login")
            .putExtra(
                "title_app_name", getString(R.string.app_name)
            )
        startActivityForResult(intent, 400)
    }

    /**
     * For OK results with data, bio_data_changed is checked first. For example,
     * bio_data_changed=true with bio_result=true still disables biometric transactions and shows
     * the error dialog instead of enabling login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without RESULT_OK or with no data Intent are otherwise dropped; for a cancelled
        // encryption btnProceed, hidden by biometricLoginNotEnabled before launching, is shown again.
        if (requestCode == 400 && (resultCode != RESULT_OK || data == null)) {
            mBinding.btnProceed.visibility = View.VISIBLE
        }
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // result of the biometric encryption started in storeLoginBiometric
                400 -> {
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        mBinding.btnProceed.visibility = View.VISIBLE
                        biometricSetupVm.disableBiometricTransaction()
                        NotificationUtils.errorDialog(
                            this, data.getStringExtra("bio_error")
                        )
                    } else if (data.getBooleanExtra("bio_result", false)) {
                        authenticationSucceeded()
                        // The success UI starts before login is marked enabled; both run on this
                        // same callback.
                        biometricSetupVm.enableBiometricLogin()
                    } else {
                        mBinding.btnProceed.visibility = View.VISIBLE
                        // Uses the returned bio_error text when present, otherwise a generic
                        // adding-biometric error.
                        if (data.getStringExtra("bio_error") != null) {
                            Toast.makeText(
                                this, data.getStringExtra("bio_error"), Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this, getString(R.string.error_adding_biometric), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
