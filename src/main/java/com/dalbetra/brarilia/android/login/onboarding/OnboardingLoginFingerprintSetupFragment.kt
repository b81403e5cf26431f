/*
 * Offers biometric login during onboarding, or a skip to the next page. When the fragment is
 * created, it asks for the biometric login status and the stored login data, and the observer
 * keeps that data in biometricData. The setup button stores the username and starts
 * BiometricEncryptActivity with the login key. On a positive result, a toast is shown, the flow
 * moves to the next page and biometric login is enabled. A changed-biometrics flag or a failure
 * shows an error instead.
 */
package com.dalbetra.brarilia.android.login.onboarding

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingLoginFingerprintSetupBinding
import org.koin.android.ext.android.inject

class OnboardingLoginFingerprintSetupFragment :
    BaseFragment<FragmentOnboardingLoginFingerprintSetupBinding>() {

    private val biometricSetupVm: BiometricSetupVm by inject()
    private val credentialVm: CredentialVm by inject()

    /**
     * Filled only by the biometricLiveData observer. It is null until credentialVm has delivered
     * data.
     */
    private var biometricData: Biometric? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_onboarding_login_fingerprint_setup
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.run {
            btnDoLater.setOnClickListener {
                nextPage()
            }
            btnSetup.setOnClickListener {
                storeLoginBiometric()
            }
        }
    }

    private fun authenticationSucceeded() {
        Toast.makeText(
            requireContext(),
            getString(R.string.biometric_login_enabled),
            Toast.LENGTH_SHORT
        ).show()
        nextPage()
    }

    private fun storeLoginBiometric() {
        // A tap before the data arrives does nothing, with no message.
        val biometric = biometricData ?: return
        credentialVm.storeUserNameForBiometric(biometric.username)
        val intent = Intent(requireContext(), BiometricEncryptActivity::class.java)
        // Request code 400 must match the branch in onActivityResult.
        startActivityForResult(intent
            .putExtra(
                "value",
                biometric.loginKey
            )
            .putExtra("bio_type", "bio_login")
            .putExtra(
                "title_app_name",
                getString(R.string.app_name)
            ), 400
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK and null results are dropped first. That order lets the later branch read data
        // without a null check.
        when {
            resultCode != RESULT_OK -> {

            }
            data == null -> {

            }
            requestCode == 400 -> {
                // A biometric-change flag wins over bio_result and shows the error text from
                // bio_error.
                if (data.getBooleanExtra("bio_data_changed", false)) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        data.getStringExtra("bio_error")
                    )
                } else if (data.getBooleanExtra("bio_result", false)) {
                    // The toast and the page change run before enableBiometricLogin is called.
                    authenticationSucceeded()
                    biometricSetupVm.enableBiometricLogin()
                } else {
                    // The setup button is shown again so the user can retry. The bio_error text is
                    // used when present, otherwise a generic message.
                    mBinding.btnSetup.visibility = View.VISIBLE
                    if (data.getStringExtra("bio_error") != null) {
                        Toast.makeText(
                            requireContext(),
                            data.getStringExtra("bio_error"),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_adding_biometric),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Both loads start in onCreate, before any button can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biometricSetupVm.checkBiometricLoginStatus()
        credentialVm.getLoginBiometricData()
    }

    override fun setupObservers() {
        credentialVm.biometricLiveData.observe(this, {
            biometricData = it
        })
    }

    /**
     * The host activity must be OnboardingContainerActivity, or the cast throws.
     */
    private fun nextPage() {
        (requireContext() as OnboardingContainerActivity).loadFragment()
    }

    companion object {
        fun getInstance(): OnboardingLoginFingerprintSetupFragment {
            return OnboardingLoginFingerprintSetupFragment()
        }
    }
}
