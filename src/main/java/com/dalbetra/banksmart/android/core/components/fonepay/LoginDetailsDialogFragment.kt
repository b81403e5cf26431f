/*
 * Shows a bottom sheet that gathers a username and password, typed in or recovered through a
 * biometric decryption activity, and hands them to the caller. Both paths end in
 * processSuccessResult, which posts a map with the keys "username" and "password" to loginDetails
 * and closes the sheet. The fingerprint row is shown only while the biometric view model reports
 * login enrolment, and that status arrives through an observer set up in onViewCreated. The
 * biometric activity is launched with request code 401, and onActivityResult handles only that
 * code when the result is OK.
 */
package com.dalbetra.banksmart.android.core.components.fonepay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthorizeLoginBinding
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.java.KoinJavaComponent

class LoginDetailsDialogFragment : BottomSheetDialogFragment() {
    /**
     * This is set in onCreateView, so any access before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: FragmentAuthorizeLoginBinding

    /**
     * Both view models are resolved from Koin when the fragment is constructed, so Koin must be
     * started before an instance is created.
     */
    private val biometricSetupVm: BiometricSetupVm =
        KoinJavaComponent.get(BiometricSetupVm::class.java)
    private val credentialVm: CredentialVm =
        KoinJavaComponent.get(CredentialVm::class.java)

    /**
     * This is false until the enrolment observer first delivers, so the fingerprint row's starting
     * visibility comes from the layout.
     */
    private var hasLoginBiometricEnrolled: Boolean = false
    private var biometricData: Biometric = Biometric()

    /**
     * Callers observe this to receive the credentials. Each emission is wrapped in Event, and the
     * map values may be null when they come from the biometric path.
     */
    var loginDetails: SingleLiveEvent<Event<Map<String, Any?>>> = SingleLiveEvent()

    /**
     * Non-OK results and other request codes are ignored. Code 401 matches the launch in
     * retrieveLoginBiometric.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                401 -> {

                    // Changed biometric data turns off biometrics for both login and transactions
                    // and shows the activity's message in bio_value as an error.
                    if (data!!.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricAuthentication()
                        biometricSetupVm.disableBiometricTransaction()
                        NotificationUtils.showErrorInfo(
                            requireContext(),
                            data.getStringExtra("bio_value")
                        )
                    } else {
                        // On success, bio_value carries the decrypted secret, which is paired with
                        // the username the credential view model keeps for biometric login.
                        if (data.getBooleanExtra("bio_result", false)) {
                            processSuccessResult(
                                credentialVm.biometricUsername,
                                data.getStringExtra("bio_value")
                            )
                        } else {
                            // A failure that comes with a non-empty message shows that message as
                            // it is. A null or empty message falls through to the generic branch
                            // below.
                            if (data.getStringExtra("bio_value") != null && data.getStringExtra(
                                    "bio_value"
                                )!!.isNotEmpty()
                            ) {
                                NotificationUtils.errorDialog(
                                    requireContext(),
                                    data.getStringExtra("bio_value")!!
                                )
                            } else {
                                // Without a specific message, the failure is treated as changed
                                // fingerprint data.
                                NotificationUtils.errorDialog(
                                    requireContext(),
                                    getString(R.string.content_fingerprint_data_changed_error)
                                )
                                // Biometrics are disabled and the login status is checked again,
                                // so the enrolment state observed in setupObservers can be
                                // refreshed.
                                biometricSetupVm.disableBiometrics()
                                biometricSetupVm.checkBiometricLoginStatus()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_Core_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_authorize_login,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupEventListeners()
        setupObservers()
        // The observers are registered first, and only then are the view models asked to load the
        // stored biometric data and the login enrolment status.
        credentialVm.getLoginBiometricData()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    private fun setupViews() {
    }

    private fun setupEventListeners() {
        // Each watcher is given the wrapper of its field, so typing can act on the error shown for
        // that field.
        mBinding.etUsername.addTextChangedListener(GenericTextWatcher(mBinding.etUsernameWrapper))
        mBinding.etPassword.addTextChangedListener(GenericTextWatcher(mBinding.etPasswordWrapper))

        mBinding.rlUseFingerPrint.setOnClickListener { retrieveLoginBiometric() }

        mBinding.btnContinue.setOnClickListener { validateDataAndProceed() }
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun setupObservers() {
        // Each enrolment update stores the flag and redraws the fingerprint row at once.
        biometricSetupVm.isBiometricLoginEnabled().observe(viewLifecycleOwner) {
            hasLoginBiometricEnrolled = it
            showHideFingerPrintOption()
        }
        credentialVm.biometricLiveData.observe(viewLifecycleOwner) {
            biometricData = it
        }
    }

    /**
     * The fields are checked in order, so only the first empty one gets an error and focus. The
     * check uses isEmpty, so a password of "   " passes and is sent unchanged.
     */
    protected fun validateDataAndProceed() {
        if (mBinding.etUsername.text.toString().isEmpty()) {
            mBinding.etUsernameWrapper.isErrorEnabled = true
            mBinding.etUsernameWrapper.error = getString(R.string.error_required)
            mBinding.etUsername.requestFocus()
            return
        }
        if (mBinding.etPassword.text.toString().isEmpty()) {
            mBinding.etPasswordWrapper.isErrorEnabled = true
            mBinding.etPasswordWrapper.error = getString(R.string.error_required)
            mBinding.etPassword.requestFocus()
            return
        }
        processSuccessResult(
            mBinding.etUsername.text.toString(),
            mBinding.etPassword.text.toString()
        )
    }

    private fun showHideFingerPrintOption() {
        if (hasLoginBiometricEnrolled) {
            mBinding.rlUseFingerPrint.visibility = View.VISIBLE
        } else {
            mBinding.rlUseFingerPrint.visibility = View.GONE
        }
    }

    /**
     * The extras tell the decryption activity this is a login retrieval and give it the app name
     * for its title. The answer comes back in onActivityResult under 401.
     */
    private fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra(
                    "bio_type",
                    "bio_login"
                )
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        // The slide animation is applied to the host activity, because the fragment has no
        // transition of its own.
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Once the event is posted, the sheet dismisses itself, so a single submission produces one
     * emission.
     */
    private fun processSuccessResult(username: String?, password: String?) {
        val map = HashMap<String, String?>()
        map.put("username", username)
        map.put("password", password)
        loginDetails.value = Event(map)
        dismiss()
    }

    companion object {
        /**
         * This getter builds a new fragment on every access, so two reads give two separate
         * dialogs.
         */
        val instance: LoginDetailsDialogFragment
            get() = LoginDetailsDialogFragment()
    }
}
