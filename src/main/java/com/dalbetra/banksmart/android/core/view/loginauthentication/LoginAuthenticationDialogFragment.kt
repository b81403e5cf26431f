/*
 * Collects the user's login password in a bottom sheet, either typed into a field or recovered
 * through a biometric decryption screen, and publishes it through loginPassword. Once the view
 * exists, it wires the buttons and the LiveData observers, then asks the two injected view models
 * for stored biometric data and for the login-biometric status. That status decides whether the
 * fingerprint row is shown. Both the typed path and the biometric path end in
 * processSuccessResult, which emits the password and closes the sheet.
 */
package com.dalbetra.banksmart.android.core.view.loginauthentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthorizeLoginPasswordBinding
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * A simple [Fragment] subclass.
 * Use the [LoginAuthenticationDialogFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class LoginAuthenticationDialogFragment : BottomSheetDialogFragment() {

    protected lateinit var binding: FragmentAuthorizeLoginPasswordBinding

    /**
     * Stays false until the status observer reports, so the fingerprint row's visibility follows
     * the latest value from biometricSetupVm.
     */
    private var hasLoginBiometricEnrolled = false
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val credentialVm: CredentialVm by inject()

    private var biometricData: Biometric = Biometric()

    /**
     * Observers receive each password wrapped in an Event, set once per successful entry just
     * before the sheet is dismissed.
     */
    val loginPassword = SingleLiveEvent<Event<String>>()

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment LoginAuthenticationDialogFragment.
         */
        fun getInstance() = LoginAuthenticationDialogFragment()
    }

    /**
     * Shared by the typed and biometric success paths; the value is posted first and the sheet is
     * closed afterwards.
     */
    private fun processSuccessResult(result: String) {
        loginPassword.value = Event(result)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it runs before the dialog is created, which is why the
        // bottom sheet theme is applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_authorize_login_password,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupEventListeners()
        setupObservers()
        // The view models are asked for data only after the observers above are registered, so
        // their results flow into biometricData and into the fingerprint row's visibility.
        credentialVm.getLoginBiometricData()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    private fun setupViews() {

    }

    private fun retrieveLoginBiometric() {
        // The extras name which stored secret to decrypt ("bio_login") and give the screen the app
        // name to show as its title.
        val intent = Intent(requireContext(), BiometricDecryptionActivity::class.java)
            .putExtra("bio_type", "bio_login")
            .putExtra("title_app_name", getString(R.string.app_name))
        // Request code 401 is the only code that onActivityResult acts on.
        startActivityForResult(intent, 401)
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

    }

    private fun setupEventListeners() {
        with(binding) {
            etPassword.addTextChangedListener(GenericTextWatcher(etPasswordWrapper))
            rlUseFingerPrint.setOnClickListener { retrieveLoginBiometric() }
            btnContinue.setOnClickListener { validateDataAndProceed() }
            btnCancel.setOnClickListener { dismiss() }
        }
    }

    private fun setupObservers() {
        biometricSetupVm.isBiometricLoginEnabled().observe(viewLifecycleOwner) {
            hasLoginBiometricEnrolled = it
            showHideFingerPrintOption()
        }
        credentialVm.biometricLiveData.observe(this) {
            biometricData = it
        }
    }

    private fun showHideFingerPrintOption() {
        with(binding) {
            rlUseFingerPrint.visibility =
                if (hasLoginBiometricEnrolled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only RESULT_OK with code 401 is handled. If bio_data_changed is set, both biometric settings
     * are turned off and bio_value is shown as an error. Otherwise, when bio_result is true,
     * bio_value is taken as the password. Otherwise a non-empty bio_value is shown as an error,
     * while a null or empty one triggers the generic fingerprint-changed message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 401) {
                // The result Intent is force-unwrapped here, so this path requires the activity to
                // return data.
                if (intent!!.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.disableBiometricTransaction()
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        intent.getStringExtra("bio_value")
                    )
                    return
                }

                if (intent.getBooleanExtra("bio_result", false)) {
                    processSuccessResult(intent.getStringExtra("bio_value")!!)
                } else {
                    if (intent.getStringExtra("bio_value") != null && intent.getStringExtra("bio_value")!!
                            .isNotEmpty()
                    ) {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            intent.getStringExtra("bio_value")!!
                        )
                    } else {
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.content_fingerprint_data_changed_error)
                        )
                        biometricSetupVm.disableBiometrics()
                        // Re-queries the status after disabling biometrics so the observer can
                        // refresh the fingerprint row.
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                }
            }
        }
    }

    /**
     * An empty field (for example "") shows the required error on the wrapper and moves focus back
     * to the field without dismissing. Any non-empty text, such as "abc", is emitted as-is with no
     * further checks.
     */
    protected fun validateDataAndProceed() {
        with(binding) {
            if (etPassword.text.toString().isEmpty()) {
                etPasswordWrapper.isErrorEnabled = true
                etPasswordWrapper.error = getString(R.string.error_required)
                etPassword.requestFocus()
                return
            }
            processSuccessResult(etPassword.text.toString())
        }
    }

}
