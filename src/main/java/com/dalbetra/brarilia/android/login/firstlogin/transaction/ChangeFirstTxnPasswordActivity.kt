/*
 * Changes the transaction PIN during first login, and picks how to get the current PIN from the
 * biometric transaction status. After the inherited form is validated, onFormFieldsValidated takes
 * one of three paths: it asks BiometricDecryptionActivity for the stored PIN, shows a dialog to
 * type it, or reads the form's own old-password field. Each path stores the typed new PIN in
 * newPassword and rejects an old PIN equal to it before calling the inherited
 * makeRequestParameters. When biometrics are enabled, or were enabled before the biometric data
 * changed, changePassword and bookPaymentMode add oldTransactionPIN to finalParams under
 * "oldPassword".
 */
package com.dalbetra.brarilia.android.login.firstlogin.transaction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.authorize.TransactionPasswordDialog
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.firstlogin.FirstLoginChangePasswordActivity

class ChangeFirstTxnPasswordActivity : FirstLoginChangePasswordActivity() {

    /**
     * Holds the current PIN, either decrypted or typed into the dialog; on the plain form path it
     * is never written into finalParams.
     */
    private var oldTransactionPIN = ""
    /**
     * Set true only when decryption reports changed biometric data; it sends the next validation
     * to the dialog, and lets changePassword send oldTransactionPIN after both biometric settings
     * have been disabled.
     */
    private var previousBiometricTxnPasswordStatus = false
    private var newPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_change_txn_password)
        // Loads the status read by isBiometricTxnEnabled, which onFormFieldsValidated,
        // changePassword and bookPaymentMode force-unwrap, so it must hold a value before the form
        // is submitted.
        biometricSetupVm.checkBiometricTxnStatus()
    }

    override fun loadFormFields() {
        formCode = FORM_CODE
        formFields = hashMapOf()
    }

    override fun loadPasswordPolicy() {
        passwordPolicyVm.fetchTxnPasswordPolicy()
    }

    override fun onFormFieldsValidated() {
        // Order of checks: if biometrics are enabled, the old PIN comes from decryption; if the
        // biometric data changed earlier, it comes from the dialog; otherwise the form fields are
        // checked here.
        if (biometricSetupVm.isBiometricTxnEnabled().value!!) {
            txnFingerPrintEnabled()
        } else if (previousBiometricTxnPasswordStatus) {
            if (newPasswordConfirmed()) showOldPinBottomSheet()
        } else {
            txnFingerprintNotEnabled()
        }
    }

    private fun txnFingerPrintEnabled() {
        if (newPasswordConfirmed()) retrieveTxnBiometric()
    }

    /** Keeps the new PIN; false, with the error shown, when its confirmation differs. */
    private fun newPasswordConfirmed(): Boolean {
        val newPass =
            (formFieldViewMap["newPassword"]!!.view as NoChangingBackgroundTextInputLayout)
        newPassword = newPass.editText!!.text.toString()
        val confirmPass =
            (formFieldViewMap["confirmNewPassword"]!!.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        if (newPassword != confirmPass) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_new_txn_password_and_confirm_txn_password_different)
            )
            newPass.requestFocus()
            return false
        }
        return true
    }

    @SuppressLint("NewApi")
    private fun retrieveTxnBiometric() {
        val intent = Intent(this, BiometricDecryptionActivity::class.java)
        intent.putExtra("bio_type", "bio_txn")
        intent.putExtra("title_app_name", getString(R.string.app_name))
        // 401 is the request code that onActivityResult matches; the extras choose the transaction
        // biometric and the title for the prompt.
        startActivityForResult(intent, 401)
    }

    /**
     * Old equal to new is checked before the confirmation, so old "1234" with new "1234" shows the
     * same-password error even when the confirmation differs.
     */
    private fun txnFingerprintNotEnabled() {
        val oldPass =
            (formFieldViewMap["oldPassword"]!!.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        val newPass =
            (formFieldViewMap["newPassword"]!!.view as NoChangingBackgroundTextInputLayout)
        newPassword = newPass.editText!!.text.toString()
        val confirmPass =
            (formFieldViewMap["confirmNewPassword"]!!.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        if (oldPass == newPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_current_txn_password_and_new_txn_password_same)
            )
            newPass.requestFocus()
            return
        }
        if (newPassword != confirmPass) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_new_txn_password_and_confirm_txn_password_different)
            )
            newPass.requestFocus()
            return
        }
        // On this path the old PIN stays in the form fields, and oldTransactionPIN is not used.
        super.makeRequestParameters()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or a result without data leaves the screen as it is, and no dialog is
        // shown.
        if (data == null || resultCode != Activity.RESULT_OK) return

        // result of the biometric decryption started in retrieveTxnBiometric
        if (requestCode == 401) {
            // checking biometric data changed
            if (data.getBooleanExtra("bio_data_changed", false)) {
                // This flag is set before both biometric settings are disabled, so changePassword
                // still sends the PIN that the dialog collects.
                previousBiometricTxnPasswordStatus = true
                biometricSetupVm.disableBiometricTransaction()
                biometricSetupVm.disableBiometricAuthentication()
                showOldPinBottomSheet()
                return
            }

            if (data.getBooleanExtra("bio_result", false)) {
                // A missing "bio_value" becomes an empty string, which is then compared with the
                // new PIN.
                oldTransactionPIN = data.getStringExtra("bio_value").orEmpty()
                if (oldTransactionPIN == newPassword) {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_current_txn_password_and_new_txn_password_same)
                    )
                    return
                }
                super.makeRequestParameters()
            } else {
                // A failed decryption falls back to typing the old PIN.
                showOldPinBottomSheet()
            }
        }
    }

    /**
     * Each call shows a fresh dialog and observes its transactionPassword; a typed PIN equal to
     * the new one brings the dialog back, so such a PIN is never sent.
     */
    private fun showOldPinBottomSheet() {
        TransactionPasswordDialog.getInstance().also { bottomSheetDialogFragment ->
            bottomSheetDialogFragment.show(
                supportFragmentManager,
                "Old Transaction Password"
            )
            bottomSheetDialogFragment.transactionPassword.observe(this) {
                it?.getContentIfNotHandled()?.let { pin ->
                    if (pin == newPassword) {
                        NotificationUtils.showErrorInfo(
                            this,
                            getString(R.string.error_current_txn_password_and_new_txn_password_same)
                        )
                        // Reopening registers a further observer on the new dialog instance.
                        showOldPinBottomSheet()
                        return@observe
                    }
                    oldTransactionPIN = pin
                    super.makeRequestParameters()
                }
            }
        }
    }

    override fun changePassword() {
        if (biometricSetupVm.isBiometricTxnEnabled().value!! || previousBiometricTxnPasswordStatus) {
            // The flag is overwritten with the current biometric status, so it stays true only
            // while biometrics read as enabled here.
            previousBiometricTxnPasswordStatus = biometricSetupVm.isBiometricTxnEnabled().value!!
            finalParams["oldPassword"] = oldTransactionPIN
        }
        for (key in finalParams.keys) {
            Log.d("TxnPasswordParams:::::", key)
        }
        // The outcome comes back on FirstLoginVm's txnPinChange LiveData fields.
        firstLoginVm.changeTxnPassword(finalParams)
    }

    override fun bookPaymentMode(): BookPaymentMode {
        // Runs the same oldPassword step as changePassword before it reports the booking mode.
        if (biometricSetupVm.isBiometricTxnEnabled().value!! || previousBiometricTxnPasswordStatus) {
            previousBiometricTxnPasswordStatus = biometricSetupVm.isBiometricTxnEnabled().value!!
            finalParams["oldPassword"] = oldTransactionPIN
        }
        for (key in finalParams.keys) {
            Log.d("TxnPasswordParams:::::", key)
        }
        return BookPaymentMode.BOOK_CHANGE_TXN_PASSWORD
    }

    companion object {
        private const val FORM_CODE = "change_expired_txn_password"
    }

}
