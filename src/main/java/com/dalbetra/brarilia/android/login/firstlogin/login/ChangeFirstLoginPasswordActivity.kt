/*
 * Changes the login password during first login, taking the current password either from biometric
 * decryption or from the form. After the form validates, onFormFieldsValidated picks a path. When
 * biometric login is on, new and confirm must match, and BiometricDecryptionActivity (request 401)
 * supplies the stored old password. If the biometric data changed or decryption fails, a
 * LoginPasswordDialog asks for it instead. Without biometrics, the old password is read from the
 * form. Once an old password different from the new one is known, the parent's
 * makeRequestParameters runs. When biometrics were involved, bookPaymentMode and changePassword
 * then put oldLoginPassword into finalParams.
 */
package com.dalbetra.brarilia.android.login.firstlogin.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.authorize.LoginPasswordDialog
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.firstlogin.FirstLoginChangePasswordActivity

class ChangeFirstLoginPasswordActivity : FirstLoginChangePasswordActivity() {

    /**
     * This field is only set on the biometric paths, and the later comparisons against the
     * decrypted or typed old password depend on it. loginFingerprintNotEnabled uses its own local
     * variable instead.
     */
    private var newPassword: String? = null
    /**
     * Becomes true when a validation sees biometric login enabled, and this class never sets it
     * back to false. A retry after biometrics have been turned off therefore still takes the
     * bottom-sheet path.
     */
    private var previousBiometricLoginStatus = false
    /**
     * Holds the old password from biometric decryption or from the bottom sheet, and is sent as
     * "oldPassword".
     */
    private var oldLoginPassword: String? = ""

    private fun loginFingerPrintEnabled() {
        val newTxnPassword =
            (formFieldViewMap["newPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
        newPassword = newTxnPassword.editText!!.text.toString()
        val confirmNewTxnPassword =
            (formFieldViewMap["confirmNewPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
        val confirmPassword = confirmNewTxnPassword.editText!!.text.toString()
        // Old and new cannot be compared yet, because the old password is only known after
        // decryption, which onActivityResult handles.
        if (newPassword != confirmPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_new_txn_password_and_confirm_txn_password_different)
            )
            newTxnPassword.requestFocus()
            return
        }

        retrieveLoginBiometric()
    }

    private fun loginFingerprintNotEnabled() {
        val oldTxnPassword =
            (formFieldViewMap["oldPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
        val oldPassword = oldTxnPassword.editText!!.text.toString()
        val newTxnPassword =
            (formFieldViewMap["newPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
        val newPassword = newTxnPassword.editText!!.text.toString()
        val confirmNewTxnPassword =
            (formFieldViewMap["confirmNewPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
        val confirmPassword = confirmNewTxnPassword.editText!!.text.toString()
        // Old-versus-new is checked before new-versus-confirm, so typing the same value in all
        // three fields reports the "same password" error.
        if (oldPassword == newPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_current_password_and_new_password_same)
            )
            newTxnPassword.requestFocus()
            return
        }
        if (newPassword != confirmPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_new_password_and_confirm_password_different)
            )
            newTxnPassword.requestFocus()
            return
        }
        super.makeRequestParameters()
    }

    @SuppressLint("NewApi")
    private fun retrieveLoginBiometric() {
        // Request code 401 is the one onActivityResult matches, and "bio_login" selects the login
        // credential rather than a transaction one.
        startActivityForResult(
            Intent(this, BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    private fun showOldPasswordBottomSheet() {
        val oldPasswordBottomSheet = LoginPasswordDialog.getInstance()
        oldPasswordBottomSheet.show(
            supportFragmentManager,
            getString(R.string.hint_old_login_password)
        )
        // A null value is ignored, so the request is built only after a non-null password arrives.
        oldPasswordBottomSheet.loginPassword.observe(this) {
            val oldPassword = it?.contentIfNotHandled
            if (oldPassword != null) {
                if (oldPassword == newPassword) {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_current_password_and_new_password_same)
                    )
                    // On a match, the sheet is reopened so the user can enter a different current
                    // password.
                    showOldPasswordBottomSheet()
                    return@observe
                }
                oldLoginPassword = oldPassword
                super.makeRequestParameters()
            }
        }
    }

    override fun bookPaymentMode(): BookPaymentMode {
        // When neither flag is set, finalParams keeps whatever makeRequestParameters put in it.
        if (biometricSetupVm.isBiometricLoginEnabled().value!! || previousBiometricLoginStatus) {
            finalParams["oldPassword"] = oldLoginPassword!!
        }
        // Only the keys are logged, never the password values.
        for (key in finalParams.keys) {
            Log.d("TxnPasswordParams:::::", key)
        }
        return BookPaymentMode.BOOK_CHANGE_PASSWORD
    }

    override fun changePassword() {
        if (biometricSetupVm.isBiometricLoginEnabled().value!! || previousBiometricLoginStatus) {
            finalParams["oldPassword"] = oldLoginPassword!!
        }
        for (key in finalParams.keys) {
            Log.d("TxnPasswordParams:::::", key)
        }
        firstLoginVm.changeLoginPassword(finalParams)
    }

    override fun loadFormFields() {
        formCode = "change_login_password"
        formFields = HashMap()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent is ignored entirely, whatever the request code.
        if (data != null) {
            when {
                (resultCode == Activity.RESULT_OK && requestCode == 401) -> {
                    // When the biometric enrollment has changed, both biometric login and
                    // biometric transactions are disabled, and the user must type the old
                    // password.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricTransaction()
                        biometricSetupVm.disableBiometricAuthentication()
                        showOldPasswordBottomSheet()
                    } else if (data.getBooleanExtra("bio_result", false)) {
                        oldLoginPassword = data.getStringExtra("bio_value")
                        // Here the error is shown with no retry sheet, so the user has to submit
                        // the form again.
                        if (oldLoginPassword == newPassword) {
                            NotificationUtils.showErrorInfo(
                                this,
                                getString(R.string.error_current_password_and_new_password_same)
                            )
                            return
                        }
                        super.makeRequestParameters()
                    } else {
                        showOldPasswordBottomSheet()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mBinding as ActivityGenericContainerBinding).toolbarMain.pageTitle.text =
            getString(R.string.title_change_login_password)
        // Triggers the status check whose result is read through isBiometricLoginEnabled in
        // onFormFieldsValidated and the request builders.
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun onFormFieldsValidated() {
        // Example: biometrics enabled leads to loginFingerPrintEnabled and then decryption. If the
        // status later reads disabled, previousBiometricLoginStatus sends the next submit to the
        // bottom sheet instead of the form's old-password field.
        if (biometricSetupVm.isBiometricLoginEnabled().value!!) {
            previousBiometricLoginStatus = biometricSetupVm.isBiometricLoginEnabled().value!!
            loginFingerPrintEnabled()
        } else {
            if (previousBiometricLoginStatus) {
                val newTxnPassword =
                    (formFieldViewMap["newPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
                newPassword = newTxnPassword.editText!!.text.toString()
                val confirmNewTxnPassword =
                    (formFieldViewMap["confirmNewPassword"] as FormFieldView).view as NoChangingBackgroundTextInputLayout
                if (newPassword != confirmNewTxnPassword.editText!!.text.toString()) {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_new_password_and_confirm_password_different)
                    )
                    newTxnPassword.requestFocus()
                    return
                }
                // No old-versus-new check happens here, because showOldPasswordBottomSheet
                // compares the typed value with newPassword.
                showOldPasswordBottomSheet()
            } else {
                loginFingerprintNotEnabled()
            }
        }
    }

    override fun loadPasswordPolicy() {
        passwordPolicyVm.getLoginPasswordPolicy()
    }
}
