/*
 * Lets a user change the transaction password on the change_expired_txn_password form. The current
 * password comes either from the form or, when biometric transactions are enabled, from a
 * biometric decryption screen, with a manual PIN dialog as fallback. After the base class
 * validates the fields, onFormFieldsValidated picks one of two validators, and on success each
 * calls super.makeRequestParameters(), as do the biometric result and the dialog. The current
 * password is kept in oldTxnPassword and the new one in newTxnPassword so later steps can compare
 * them. submitTxnPasswordChange adds oldTxnPassword to the request only on the biometric path
 * before handing the data to changePasswordVm.
 */
package com.dalbetra.banksmart.appcore.components.firstlogin.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogOldTransactionPinBinding;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.app.module.password.BaseChangeTxnPasswordActivity;
import com.dalbetra.banksmart.databinding.ActivityChangeTxnPasswordBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.hms.maps.R;

import java.util.HashMap;
import java.util.Map;

public class ChangeFirstTxnPasswordActivity extends BaseChangeTxnPasswordActivity {

    /**
     * Starts empty and is filled by the biometric result or the manual PIN dialog;
     * submitTxnPasswordChange reads it only when biometric transactions are enabled.
     */
    private String oldTxnPassword = "";
    /**
     * Set by either validator from the newPassword field and compared with the current password in
     * the dialog and in onActivityResult, so a validator must run before those comparisons.
     */
    private String newTxnPassword;

    /**
     * Opens the biometric decryption screen for the transaction value; 401 is the request code
     * onActivityResult matches to handle its result.
     */
    private void launchBiometricAuth() {
        startActivityForResult(new Intent(this, BiometricDecryptionActivity.class)
                .putExtra("bio_type", "bio_txn")
                .putExtra("title_app_name", getString(R.string.app_name)), 401);
    }

    private void showOldTxnPinDialog() {
        DialogOldTransactionPinBinding dialogBinding = AlertDialogUtils.getDialogOldTransactionPin(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a(false);
        builder.b(dialogBinding.getRoot());
        // Stored in the inherited alertDialog field so the cancel and submit listeners below can
        // dismiss it.
        alertDialog = builder.a();
        alertDialog.show();

        dialogBinding.etOldTxnPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the required-PIN error as soon as the field becomes empty and clears it
                // once any character is typed; length is only checked on submit.
                if (s.length() < 1) {
                    dialogBinding.etOldPinWrapper.setErrorEnabled(true);
                    dialogBinding.etOldPinWrapper.setError(getString(com.dalbetra.manjushreefinance.R.string.error_current_transaction_pin_required));
                } else {
                    dialogBinding.etOldPinWrapper.setErrorEnabled(false);
                    dialogBinding.etOldPinWrapper.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialogBinding.btnCancel.setOnClickListener(v -> alertDialog.dismiss());
        dialogBinding.btnSubmit.setOnClickListener(v -> {
            // Checks run in order: empty, shorter than 4 characters, then equal to newTxnPassword;
            // e.g. "123" fails the length check and never reaches the comparison. In the equal
            // case only a notification is shown and the dialog stays open for correction.
            oldTxnPassword = dialogBinding.etOldTxnPin.getText().toString();
            hideKeyboard(alertDialog.getCurrentFocus());
            if (TextUtils.isEmpty(oldTxnPassword)) {
                dialogBinding.etOldPinWrapper.setErrorEnabled(true);
                dialogBinding.etOldPinWrapper.setError(getString(com.dalbetra.manjushreefinance.R.string.error_current_transaction_pin_required));
            } else if (oldTxnPassword.length() < 4) {
                dialogBinding.etOldPinWrapper.setErrorEnabled(true);
                dialogBinding.etOldPinWrapper.setError(getString(com.dalbetra.manjushreefinance.R.string.error_current_txn_pin_length));
            } else if (oldTxnPassword.equals(newTxnPassword)) {
                NotificationUtils.showErrorInfo(this, getString(com.dalbetra.manjushreefinance.R.string.error_current_txn_password_and_new_txn_password_same));
            } else {
                // Once accepted, the typed PIN stays in oldTxnPassword for submitTxnPasswordChange
                // to add to the request.
                super.makeRequestParameters();
                alertDialog.dismiss();
                hideKeyboard();
            }
        });
    }

    /**
     * Used when biometric transactions are enabled: compares only the new and confirmation fields,
     * then fetches the current password through launchBiometricAuth; the comparison with the
     * current password happens later in onActivityResult or the PIN dialog.
     */
    private void validateNewTxnPasswords() {
        TextInputLayout etNewPasswordWrapper = (TextInputLayout) ((FormFieldView) getmFormFieldViewMap().get("newPassword")).getView();
        newTxnPassword = etNewPasswordWrapper.getEditText().getText().toString();
        String confirmTxndPassword = ((TextInputLayout) ((FormFieldView) getmFormFieldViewMap().get("confirmNewPassword")).getView()).getEditText().getText().toString();
        if (!newTxnPassword.equals(confirmTxndPassword)) {
            NotificationUtils.showErrorInfo(this, getString(com.dalbetra.manjushreefinance.R.string.error_new_txn_password_and_confirm_txn_password_different));
            etNewPasswordWrapper.requestFocus();
        } else {
            launchBiometricAuth();
        }
    }

    /**
     * Used without biometrics: the current password is read from the oldPassword form field into a
     * local variable that shadows the field, so the oldTxnPassword field is left untouched.
     * Sameness is checked before the confirmation match, so "1234"/"1234"/"1234" reports the
     * same-password error.
     */
    private void validateOldAndNewTxnPasswords() {
        String oldTxnPassword = ((TextInputLayout) ((FormFieldView) getmFormFieldViewMap().get("oldPassword")).getView()).getEditText().getText().toString();
        TextInputLayout etNewPasswordWrapper = (TextInputLayout) ((FormFieldView) getmFormFieldViewMap().get("newPassword")).getView();
        newTxnPassword = etNewPasswordWrapper.getEditText().getText().toString();
        String confirmTxndPassword = ((TextInputLayout) ((FormFieldView) getmFormFieldViewMap().get("confirmNewPassword")).getView()).getEditText().getText().toString();
        if (oldTxnPassword.equals(newTxnPassword)) {
            NotificationUtils.showErrorInfo(this, getString(com.dalbetra.manjushreefinance.R.string.error_current_txn_password_and_new_txn_password_same));
            etNewPasswordWrapper.requestFocus();
        } else if (!newTxnPassword.equals(confirmTxndPassword)) {
            NotificationUtils.showErrorInfo(this, getString(com.dalbetra.manjushreefinance.R.string.error_new_txn_password_and_confirm_txn_password_different));
            etNewPasswordWrapper.requestFocus();
        } else {
            super.makeRequestParameters();
        }
    }

    @Override
    protected void initializeForm() {
        // The form is selected by this code and starts with an empty field map.
        setFormCode("change_expired_txn_password");
        setFormFields(new HashMap<>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful, non-null result for request code 401 is handled; a cancelled
        // biometric screen leaves the form as it was and submits nothing.
        if (data != null && resultCode == RESULT_OK && requestCode == 401) {
            if (data.getBooleanExtra("bio_data_changed", false)) {
                // Biometric data changed: disable biometrics and ask for the current PIN manually
                biometricVm.disableBiometricTransaction();
                biometricVm.disableBiometricAuthentication();
                showOldTxnPinDialog();
            } else {
                // On success the decrypted value under bio_value becomes the current password and
                // must still differ from the new one; a failed decryption falls back to the manual
                // PIN dialog.
                if (data.getBooleanExtra("bio_result", false)) {
                    oldTxnPassword = data.getStringExtra("bio_value");
                    if (oldTxnPassword.equals(newTxnPassword)) {
                        NotificationUtils.showErrorInfo(this, getString(com.dalbetra.manjushreefinance.R.string.error_current_txn_password_and_new_txn_password_same));
                    } else {
                        super.makeRequestParameters();
                    }
                } else {
                    showOldTxnPinDialog();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityChangeTxnPasswordBinding) mBinding).toolbarMain.pageTitle.setText(getString(com.dalbetra.manjushreefinance.R.string.title_change_txn_password));
        new BackgroundUtils(this).setBackgroundDrawable(((ActivityChangeTxnPasswordBinding) mBinding).rootLayout);
        // Asks biometricVm to check the biometric transaction status; isBiometricTxnEnabled, read
        // later, decides the validation path and whether oldPassword is added on submit.
        biometricVm.checkBiometricTxnStatus();
    }

    @Override
    protected void onFormFieldsValidated() {
        // The same flag is read again in submitTxnPasswordChange, so both must see the same state
        // for the current password to reach the request.
        if (biometricVm.isBiometricTxnEnabled.a()) {
            validateNewTxnPasswords();
        } else {
            validateOldAndNewTxnPasswords();
        }
    }

    @Override
    public void fetchTxnPasswordPolicy() {
        passwordPolicyVm.getTxnPasswordPolicy();
    }

    @Override
    public void submitTxnPasswordChange() {
        if (biometricVm.isBiometricTxnEnabled.a()) {
            // On the biometric path the current password was never typed into the form, so it is
            // added here under oldPassword, taken from the biometric result or the PIN dialog.
            getRequestData().put("oldPassword", oldTxnPassword);
        }
        // Logs only the parameter keys, not their values.
        for (Map.Entry<String, Object> entry : getRequestData().entrySet()) {
            Log.d("TxnPasswordParams:::::", entry.getKey());
        }
        changePasswordVm.changeTxnPassword(getRequestData());
    }
}
