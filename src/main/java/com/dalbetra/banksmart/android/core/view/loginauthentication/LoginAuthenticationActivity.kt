/*
 * Asks the user to confirm their login, either by typing the password or through biometric
 * decryption, and hands the password back to the caller. On creation it asks for the biometric
 * login status, and each status emission stores whether biometrics are enrolled and opens the
 * password dialog. Choosing the fingerprint launches BiometricDecryptionActivity with request code
 * 401, and onActivityResult then returns the decrypted value, reopens the dialog or shows an
 * error. A password is returned under "loginPassword" with RESULT_OK, while Cancel and back finish
 * without setting a result.
 */
package com.dalbetra.banksmart.android.core.view.loginauthentication

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerWithoutToolbarBinding
import com.dalbetra.banksmart.android.core.domain.model.Biometric
import com.dalbetra.banksmart.android.core.helper.OnOneTouchListener
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import org.koin.android.ext.android.inject

class LoginAuthenticationActivity : BaseActivity<ActivityContainerWithoutToolbarBinding>() {

    private var alertDialog: AlertDialog? = null
    /**
     * Set on each biometric login status emission; controls whether the fingerprint row is shown
     * in the password dialog.
     */
    private var mHasLoginBiometricEnrolled: Boolean = false
    /**
     * True while the password shows as plain text; flipped on each touch of the visibility button.
     */
    private var passwordVisible: Boolean = false

    private val biometricSetupVm: BiometricSetupVm by inject()
    private val mCredentialVm: CredentialVm by inject()
    private var biometricData: Biometric = Biometric()

    override fun getLayoutId() = R.layout.activity_container_without_toolbar

    override fun setupViews() {
    }

    override fun setupEventListeners() {

    }

    /**
     * Back takes the same path as Cancel, so the activity finishes without setting a result and
     * the caller gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        processFailureResult()
    }

    /**
     * Hides the keyboard for the dialog when one has been created, then finishes.
     */
    private fun processFailureResult() {
        hideKeyboard(alertDialog?.currentFocus)
        finish()
    }

    private fun processSuccessResult(password: String?) {
        val mIntent = Intent()
        // The password can be null when it comes from a biometric result that has no "bio_value"
        // extra.
        mIntent.putExtra("loginPassword", password)
        setResult(Activity.RESULT_OK, mIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode) {
            Activity.RESULT_OK -> {
                // 401: biometric login request
                if(requestCode == 401) {
                    // data is assumed non-null for RESULT_OK. Changed biometric data turns off
                    // biometric login and transactions, shows the reason, and falls back to the
                    // password dialog.
                    if(data!!.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricAuthentication()
                        biometricSetupVm.disableBiometricTransaction()
                        NotificationUtils.showErrorInfo(
                            this,
                            data.getStringExtra("bio_value")
                        )
                        showLoginPasswordDialog()
                    } else {
                        if(data.getBooleanExtra("bio_result", false)) {
                            // On success, the decrypted "bio_value" is returned as if it were the
                            // typed password.
                            processSuccessResult(data.getStringExtra("bio_value"))
                        } else {
                            // A user cancel, matched ignoring case, is not treated as an error:
                            // the password dialog comes back instead.
                            if(data.hasExtra("bio_value") && data.getStringExtra("bio_value")
                                    .equals("Authentication Cancelled", true)) {
                                showLoginPasswordDialog()
                                return
                            }
                            if (data.getStringExtra("bio_value") != null && data.getStringExtra(
                                    "bio_value"
                                )!!.isNotEmpty()
                            ) {
                                // Any other non-empty message is shown as it is, and the password
                                // dialog is not reopened.
                                NotificationUtils.errorDialog(
                                    this,
                                    data.getStringExtra("bio_value")!!
                                )
                            } else {
                                NotificationUtils.errorDialog(
                                    this,
                                    getString(R.string.content_fingerprint_data_changed_error)
                                )
                                // With no message, biometrics are disabled and the login status is
                                // checked again.
                                biometricSetupVm.disableBiometrics()
                                biometricSetupVm.checkBiometricLoginStatus()
                            }
                        }
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // Leaving the biometric screen without a result returns to the password dialog.
                if(requestCode == 401) {
                    showLoginPasswordDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Both view models are attached to this lifecycle before the two loads start.
        lifecycle.addObserver(biometricSetupVm)
        lifecycle.addObserver(mCredentialVm)
        mCredentialVm.getLoginBiometricData()
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun setupObservers() {
        // Every emission opens a new password dialog, so the dialog first appears only once the
        // status arrives.
        biometricSetupVm.isBiometricLoginEnabled().observe(this, Observer {
            mHasLoginBiometricEnrolled = it
            showLoginPasswordDialog()
        })
        mCredentialVm.biometricLiveData.observe(this, Observer {
            biometricData = it
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showLoginPasswordDialog() {
        // A new binding and dialog are built on each call, and alertDialog points at the latest
        // one.
        val binding = AlertDialogUtils.getDialogLoginAuthentication(this)
        binding.rlUseFingerPrint.visibility = if(mHasLoginBiometricEnrolled) View.VISIBLE else View.GONE
        binding.btnPasswordVisibility.setOnTouchListener(object : OnOneTouchListener() {
            override fun onOneTouch(view: View, event: MotionEvent): Boolean {
                if (passwordVisible) {
                    binding.btnPasswordVisibility.setImageResource(R.drawable.ic_visibility_off)
                    binding.etPassword.transformationMethod = PasswordTransformationMethod()
                } else {
                    binding.btnPasswordVisibility.setImageResource(R.drawable.ic_visibility)
                    binding.etPassword.transformationMethod = null
                }
                binding.etPassword.setSelection(binding.etPassword.text!!.length)
                passwordVisible = !passwordVisible
                return true
            }
        })
        binding.rlUseFingerPrint.setOnClickListener {
            // Dismissed before the biometric screen opens; the 401 result handling reopens it
            // where needed.
            alertDialog!!.dismiss()
            retrieveLoginBiometric()
        }
        binding.btnLogin.setOnClickListener {
            hideKeyboard(alertDialog!!.currentFocus)
            val password: String = binding.etPassword.text.toString()
            // Empty input shows an error and keeps the dialog open, with focus on the field.
            if (TextUtils.isEmpty(password)) {
                NotificationUtils.showErrorInfo(
                    this,
                    getString(R.string.error_password_empty)
                )
                binding.etPassword.requestFocus()
            } else {
                processSuccessResult(password)
                alertDialog!!.dismiss()
            }
        }

        // Not cancelable, so only Cancel, login or the fingerprint row close the dialog.
        alertDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .setNegativeButton(R.string.action_cancel) { _, _ -> processFailureResult() }
            .create()
        alertDialog!!.show()

    }

    private fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(this, BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

}
