/*
 * Lets the user turn biometric approval of transactions on or off. On create, it asks
 * BiometricSetupVm for the current transaction-biometric status and CredentialVm for the stored
 * login biometric data. The status observer then switches the screen between an enabled state,
 * which offers a disable dialog, and a not-enabled state, which offers setup. Setup chains four
 * steps: the PIN screen (request 2), PIN validation through CredentialVm, the encrypt screen
 * (request 400) with that PIN, and then enabling. mBiometric is shared across these steps: the
 * observer fills it, validateTxnPin overwrites its txnKey, and the validation-success path reads
 * it.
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
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivityTxnFingerprintSetupBinding
import org.koin.android.ext.android.inject

class TransactionBiometricSetupActivity : BaseActivity<ActivityTxnFingerprintSetupBinding>() {

    private val biometricSetupVm: BiometricSetupVm by inject()
    private val credentialVm: CredentialVm by inject()

    /**
     * Null until biometricLiveData emits. The setup button checks isSuccess on it, and both the
     * validation-success path and validateTxnPin dereference it with !!.
     */
    private var mBiometric: Biometric? = null

    override fun getLayoutId(): Int = R.layout.activity_txn_fingerprint_setup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls only start loading; their results come back through the observers registered
        // in setupObservers.
        biometricSetupVm.checkBiometricTxnStatus()
        credentialVm.getLoginBiometricData()
    }

    override fun setupEventListeners() {
        mBinding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun setupViews() {

    }

    override fun setupObservers() {
        // Each emission re-runs one of the two state methods, and each of those replaces
        // btnProceed's click listener with its own.
        biometricSetupVm.isBiometricTxnEnabled().observe(this, { isEnabled ->
            if (isEnabled) {
                isBiometricTxnEnabled()
            } else biometricLoginNotEnabled()
        })
        credentialVm.loading.observe(this, loadingObs)
        credentialVm.biometricLiveData.observe(this, {
            mBiometric = it
        })
        // On success, txnKey holds the PIN that validateTxnPin just stored, so that PIN is what
        // gets encrypted. On failure, the PIN screen reopens showing the server message, and this
        // repeats until a valid PIN is entered or the user cancels.
        credentialVm.txnValidationLiveData.observe(this, {
            when (it.isSuccess) {
                true -> storeTxnBiometric(
                    mBiometric!!.txnKey
                )
                false -> authenticate(it.message)
            }
        })
    }

    /**
     * The interim text shows at once, and the final enabled state shows 1500 ms later. btnProceed
     * was hidden when setup began, so its Done action becomes reachable only after that delay.
     */
    private fun authenticationSucceeded() {
        mBinding.tvHelpTitle.visibility = View.VISIBLE
        mBinding.tvHelpTitle.text = getString(R.string.msg_enabling_fingerprint)
        // change text on delay
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding.tvHelpTitle.setText(R.string.fingerprint_txn_enabled)
            mBinding.tvHelpDescription.setText(R.string.fingerprint_auth_hint)
            setBiometricStatusIcon(true)
            mBinding.btnProceed.visibility = View.VISIBLE
            mBinding.btnProceed.text = getString(R.string.action_done)
        }, 1500)
        mBinding.btnProceed.setOnClickListener {
            // Clears the task so that Back cannot return to this setup flow.
            Router.getInstance(this).upToClearTask(dashboardHomePage())
        }
    }

    /**
     * Not-enabled state. It is also re-entered after a cancelled PIN or encrypt screen, which
     * re-attaches this setup listener.
     */
    private fun biometricLoginNotEnabled() {
        mBinding.tvHelpTitle.visibility = View.GONE
        mBinding.btnProceed.text = getString(R.string.label_setup_fingerprint)
        setBiometricStatusIcon(false)
        mBinding.btnProceed.setOnClickListener {
            // Setup continues only once the login biometric data has loaded successfully.
            // Otherwise the user is sent to the dashboard with an error toast.
            if (mBiometric?.isSuccess == true) {
                // Hidden while the PIN and encrypt screens run. It is shown again on cancel, on
                // encrypt failure, or after success.
                mBinding.btnProceed.visibility = View.GONE
                authenticate(null)
            } else {
                Toast.makeText(this, getString(R.string.error_fingerprint_setup), Toast.LENGTH_SHORT).show()
                Router.getInstance(this).upTo(dashboardHomePage())
            }
        }
    }

    /**
     * Enabled state: the button now opens the disable confirmation instead of starting setup.
     */
    private fun isBiometricTxnEnabled() {
        mBinding.tvHelpTitle.setText(R.string.msg_txn_fingerprint_already_setup)
        mBinding.btnProceed.text = getString(R.string.title_disable_fingerprint)
        setBiometricStatusIcon(true)
        mBinding.btnProceed.setOnClickListener {
            showDisableFingerPrintDialog()
        }
    }

    /**
     * true shows a check icon tinted with the success colour; false shows the fingerprint icon
     * tinted with the theme's primary colour.
     */
    private fun setBiometricStatusIcon(isEnabled: Boolean) {
        if (isEnabled) {
            mBinding.imgFingerprint.imageTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(this, R.color.color_success))
            mBinding.imgFingerprint.setImageResource(R.drawable.ic_check_circle_65)
        } else {
            mBinding.imgFingerprint.imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(
                    this,
                    R.attr.colorPrimary
                )
            )
            mBinding.imgFingerprint.setImageResource(R.drawable.ic_fingerprint_large)
        }
    }

    private fun showDisableFingerPrintDialog() {
        AlertDialogUtils.getDialogViewBinding(this).run {
            tvTitle.setText(R.string.action_remove_fingerprint)
            tvMessage.setText(R.string.action_remove_fingerprint_for_txn)
            // Not cancelable, so the dialog closes only through Yes or No.
            AlertDialog.Builder(this@TransactionBiometricSetupActivity)
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(getString(R.string.action_yes)) { dialog, _ ->
                    biometricSetupVm.disableBiometricTransaction()
                    // The UI update below does not wait for any result from
                    // disableBiometricTransaction. After 1500 ms it shows the disabled message and
                    // a Done button that goes back.
                    dialog.dismiss()
                    setBiometricStatusIcon(false)
                    mBinding.tvHelpDescription.visibility = View.GONE
                    mBinding.btnProceed.visibility = View.GONE
                    mBinding.tvHelpTitle.text = getString(R.string.info_disabling_fingerprint)
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            mBinding.tvHelpTitle.setText(R.string.fingerprint_txn_disabled)
                            mBinding.btnProceed.visibility = View.VISIBLE
                            mBinding.btnProceed.text = getString(R.string.action_done)
                            mBinding.btnProceed.setOnClickListener { onBackPressed() }
                        },
                        1500
                    )
                }
                .setNegativeButton(getString(R.string.action_no)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun storeTxnBiometric(txnKey: String?) {
        // Request code 400 routes the result to the encrypt branch of onActivityResult. "bio_type"
        // marks this key as the transaction credential rather than the login one.
        startActivityForResult(Intent(this, BiometricEncryptActivity::class.java).apply {
            putExtra("value", txnKey)
            putExtra("bio_type", "bio_txn")
            putExtra("title_app_name", getString(R.string.app_name))
        }, 400)
    }

    private fun validateTxnPin(pin: String) {
        // Stores the PIN before validation so that the success observer can pass it to
        // storeTxnBiometric. The !! relies on the isSuccess check in biometricLoginNotEnabled
        // having passed.
        mBiometric!!.txnKey = pin
        credentialVm.validateTransactionPin(pin)
    }

    /**
     * message is null on the first attempt and holds the validation error on retries.
     * ContainerActivity reads the "data" bundle, whose FRAGMENT_CODE selects the authentication
     * screen.
     */
    protected fun authenticate(message: String?) {
        val bundle = Bundle().apply {
            putString("title", "Authentication")
            putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            putString("txnPinErrorMessage", message)

        }

        val intent = Intent(this, ContainerActivity::class.java).apply {
            putExtra("data", bundle)
        }
        // Request code 2 routes the result to the PIN branch of onActivityResult.
        startActivityForResult(intent, 2)
    }


    /**
     * Request 2 is the PIN screen and request 400 is the biometric encrypt screen; a cancelled
     * PIN or encrypt screen restores the setup button, while other results without data are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                2 -> {
                    // Both !! operators throw if the PIN screen returns OK without a
                    // ConfirmAuthentication carrying a transactionPassword.
                    val confirmAuthentication = data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                    validateTxnPin(confirmAuthentication.transactionPassword!!)
                }
                400 -> {
                    // Checked before bio_result, so a changed biometric set always disables
                    // transaction biometrics and closes through the success dialog, even if
                    // bio_result is also true.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricTransaction()
                        NotificationUtils.successDialogActivityFinish(
                            this,
                            data.getStringExtra("bio_error")
                        )
                    } else if (data.getBooleanExtra("bio_result", false)) {
                        // The success UI is shown before the enable call is made, and it does not
                        // depend on that call's outcome.
                        authenticationSucceeded()
                        biometricSetupVm.enableBiometricTxn()
                    } else {
                        // Restores the setup button so the user can try again. The encrypt
                        // screen's own error text is preferred, and a generic message is used when
                        // none is given.
                        mBinding.btnProceed.visibility = View.VISIBLE
                        if (data.getStringExtra("bio_error") != null) {
                            Toast.makeText(
                                this,
                                data.getStringExtra("bio_error"),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this,
                                getString(R.string.error_adding_biometric),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                else -> return
            }
        } else if (resultCode == RESULT_CANCELED && (requestCode == 2 || requestCode == 400)) {
            // Resets to the not-enabled state, which also re-attaches the setup click listener.
            mBinding.btnProceed.visibility = View.VISIBLE
            biometricLoginNotEnabled()
        }
    }
}
