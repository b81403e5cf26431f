/*
 * Runs the onboarding step where the user can turn on biometric confirmation for transactions or
 * skip it. Tapping setup opens a transaction PIN dialog, and CredentialVm checks the entered PIN.
 * A successful check launches BiometricEncryptActivity to store the PIN under a biometric, and its
 * result comes back through onActivityResult. On success the feature is enabled and the container
 * loads the next onboarding fragment. The PIN is kept in txnPin between the dialog and the
 * validation observer, so validateTxnPin must run before txnValidationLiveData reports.
 */
package com.dalbetra.brarilia.android.login.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.authorize.TransactionPasswordDialog
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingTransactionFingerprintSetupBinding
import org.koin.android.ext.android.inject

class OnboardingTransactionFingerprintSetupFragment :
    BaseFragment<FragmentOnboardingTransactionFingerprintSetupBinding>() {
    companion object {
        fun getInstance() = OnboardingTransactionFingerprintSetupFragment()
    }

    override fun getLayoutId() =
        R.layout.fragment_onboarding_transaction_fingerprint_setup

    /**
     * Filled by the biometricLiveData observer and stays null until that data arrives, so the
     * txnKey assignment in validateTxnPin has no effect before then.
     */
    private var biometric: Biometric? = null
    private var txnPin: String? = null
    override fun setupViews() {

    }

    private val biometricSetupVm: BiometricSetupVm by inject()

    private val credentialVm: CredentialVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested at creation so the login biometric data can arrive before the user enters a
        // PIN.
        credentialVm.getLoginBiometricData()
    }

    override fun setupEventListeners() {
        mBinding.btnDoLater.setOnClickListener {
            nextPage()
        }
        mBinding.btnSetup.setOnClickListener {
            // Null means no message toast is shown before the first PIN dialog.
            authenticate(null)
        }
    }

    private fun authenticationSucceeded() {
        Toast.makeText(
            requireContext(),
            getString(R.string.fe_lo_biometric_transaction_enabled), Toast.LENGTH_SHORT
        ).show()
        nextPage()
    }

    /**
     * The cast means this fragment must be hosted by OnboardingContainerActivity, or navigation
     * throws a ClassCastException.
     */
    private fun nextPage() {
        (requireContext() as OnboardingContainerActivity).loadFragment()
    }


    private fun showPinDialog() {
        val dialog = TransactionPasswordDialog.getInstance()
        dialog.show(
            childFragmentManager,
            getString(R.string.label_transaction_pin)
        )
        // Each dialog shown gets its own observer tied to this fragment's lifecycle. Only PIN
        // events not yet handled are passed on, so one entry is validated once.
        dialog.transactionPassword.observe(this) {
            it?.contentIfNotHandled?.let { str -> validateTxnPin(str) }
        }
    }


    private fun storeTxnBiometric(value: String?) {
        // 400 is the request code checked in onActivityResult
        Intent(requireContext(), BiometricEncryptActivity::class.java)
            .putExtra("value", value)
            .putExtra("bio_type", "bio_txn")
            .putExtra("title_app_name", getString(R.string.app_name))
            .also {
                startActivityForResult(it, 400)
            }
    }

    private fun validateTxnPin(value: String) {
        // The login biometric data requested in onCreate may not yet have been delivered through
        // biometricLiveData; the entered PIN is kept here so the success observer can pass it on.
        txnPin = value
        biometric?.txnKey = value
        credentialVm.validateTransactionPin(value)
    }

    protected fun authenticate(value: String?) {
        // A non-null value is the message from a failed validation, shown before the dialog
        // reopens for another try.
        value?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        showPinDialog()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves the user on this screen with nothing changed.
        if (resultCode != Activity.RESULT_OK || data == null)
            return
        when (requestCode) {
            400 -> {
                try {
                    // A changed-biometrics flag is checked before any success or error. It
                    // disables biometric transactions, shows the bio_error text in a dialog that
                    // finishes the activity, and skips the branches below.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricTransaction()
                        NotificationUtils.successDialogActivityFinish(
                            requireActivity(),
                            data.getStringExtra("bio_error")
                        )
                        return
                    }
                    when {
                        // The success toast and navigation run before the view model enables the
                        // feature.
                        data.getBooleanExtra("bio_result", false) -> {
                            authenticationSucceeded()
                            biometricSetupVm.enableBiometricTxn()
                        }
                        // A reported error is shown as a toast, and the user stays here to retry
                        // or skip.
                        data.getStringExtra("bio_error") != null -> {
                            Toast.makeText(
                                requireContext(),
                                data.getStringExtra("bio_error"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_adding_biometric),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the result is logged and swallowed, so the screen
                    // stays open.
                    Logger.error(e)
                }
            }
            else -> {
            }
        }
    }

    override fun setupObservers() {
        credentialVm.txnValidationLiveData.observe(this@OnboardingTransactionFingerprintSetupFragment) {
            // On success the PIN saved in txnPin is handed to the encrypt activity. On failure the
            // dialog reopens with the validation message, e.g. authenticate(it.message).
            if (it.isSuccess) {
                storeTxnBiometric(txnPin)
            } else {
                authenticate(it.message)
            }
        }
        credentialVm.biometricLiveData.observe(this@OnboardingTransactionFingerprintSetupFragment) {
            this.biometric = it
        }
        // Shows or hides the base fragment's loading indicator while credential requests run.
        credentialVm.loading.observe(this@OnboardingTransactionFingerprintSetupFragment, getLoadingObs())

    }
}
