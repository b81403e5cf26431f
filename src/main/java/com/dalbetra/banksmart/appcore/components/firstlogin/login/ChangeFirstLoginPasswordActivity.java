/*
 * Changes the login password on the "change_login_password" form and submits it through
 * changePasswordVm. Where the old password comes from depends on biometric login. When it is off,
 * the form's own old password field is used. When it is on, a biometric decryption activity
 * (request code 401) returns the stored password, and a dialog asks for it if the biometric data
 * changed or the decryption result is false. Every path rejects an old password equal to the new
 * one before calling makeRequestParameters. The fields oldPassword and newPassword carry values
 * across the activity result and the dialog.
 */
package com.dalbetra.banksmart.appcore.components.firstlogin.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogOldLoginPasswordBinding;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.ui.settings.changepassword.BaseChangePasswordActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

public class ChangeFirstLoginPasswordActivity extends BaseChangePasswordActivity {

    /**
     * oldPassword starts empty. It is filled only by the biometric result or the dialog, and is
     * added to the request only when biometric login is enabled.
     */
    private String oldPassword = "";
    /**
     * newPassword is set only in validateNewPassword. It is read later by onActivityResult and by
     * the dialog's submit check.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_change_login_password));
        // The biometric login status is requested here because onFormFieldsValidated and
        // submitChangePassword later branch on isBiometricLoginEnabled.
        biometricVm.checkBiometricLoginStatus();
    }

    @Override
    protected void onFormFieldsValidated() {
        // When biometric login is enabled, the form's old password field is not read. The old
        // password is fetched biometrically once the new passwords match.
        if (biometricVm.isBiometricLoginEnabled.getValue()) {
            validateNewPassword();
        } else {
            validateOldAndNewPasswords();
        }
    }

    private void validateNewPassword() {
        // The form definition must provide fields keyed newPassword and confirmNewPassword, each
        // backed by a TextInputLayout.
        TextInputLayout tilNewPassword = (TextInputLayout) getmFormFieldViewMap().get("newPassword").getView();
        newPassword = tilNewPassword.getEditText().getText().toString();
        TextInputLayout confirmNewTxnPassword = (TextInputLayout) getmFormFieldViewMap().get("confirmNewPassword").getView();
        String confirmNewPassword = confirmNewTxnPassword.getEditText().getText().toString();
        // If the new and confirm values differ, for example "abc1" and "abc2", an error is shown,
        // focus moves to the new password, and no biometric prompt starts.
        if (!newPassword.equals(confirmNewPassword)) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_new_txn_password_and_confirm_txn_password_different));
            tilNewPassword.requestFocus();
            return;
        }

        retrieveLoginBiometric();
    }

    // The stored login password is decrypted with the biometric prompt and returned in onActivityResult
    private void retrieveLoginBiometric() {
        startActivityForResult(new Intent(ChangeFirstLoginPasswordActivity.this, BiometricDecryptionActivity.class)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(com.huawei.hms.maps.R.string.app_name)), 401);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    private void validateOldAndNewPasswords() {
        TextInputLayout currentPasswordInputLayout = (TextInputLayout) getmFormFieldViewMap().get("oldPassword").getView();
        String currentPassword = currentPasswordInputLayout.getEditText().getText().toString();

        TextInputLayout newPasswordInputLayout = (TextInputLayout) getmFormFieldViewMap().get("newPassword").getView();
        // This local newPassword shadows the field, so the field stays unset on this non-biometric
        // path.
        String newPassword = newPasswordInputLayout.getEditText().getText().toString();

        TextInputLayout confirmPasswordInputLayout = (TextInputLayout) getmFormFieldViewMap().get("confirmNewPassword").getView();
        String confirmPassword = confirmPasswordInputLayout.getEditText().getText().toString();

        // The same-password check runs before the confirm check. When both fail, only the
        // same-password error is shown.
        if (currentPassword.equals(newPassword)) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_current_password_and_new_password_same));
            newPasswordInputLayout.requestFocus();
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_new_password_and_confirm_password_different));
            newPasswordInputLayout.requestFocus();
            return;
        }
        super.makeRequestParameters();
    }

    @Override
    public void submitChangePassword() {
        if (biometricVm.isBiometricLoginEnabled.getValue()) {
            // On the biometric path, the old password came from decryption or the dialog, not from
            // a form field, so it is put into the request data here under oldPassword.
            getRequestData().put("oldPassword", oldPassword);
        }
        for (Map.Entry entry : getRequestData().entrySet()) {
            // Only the parameter keys are logged, not their values.
            Log.d("TxnPasswordParams:::::", String.valueOf(entry.getKey()));
        }
        changePasswordVm.changeLoginPassword(getRequestData());
    }

    @Override
    protected void setupForm() {
        setFormCode("change_login_password");
        setFormFields(new HashMap<>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are required: data present, RESULT_OK and code 401. A cancelled
        // prompt or a missing intent leaves the screen as it is, with no dialog.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 401) {
            boolean isBioDataChanged = data.getBooleanExtra("bio_data_changed", false);
            if (isBioDataChanged) {
                // Changed biometric data turns off both biometric transaction and authentication.
                // The user must then type the old password. The return skips reading bio_result.
                biometricVm.disableBiometricTransaction();
                biometricVm.disableBiometricAuthentication();
                showOldPasswordDialog();
                return;
            }
            boolean bioResult = data.getBooleanExtra("bio_result", false);
            if (bioResult) {
                oldPassword = data.getStringExtra("bio_value");
                // newPassword here is the field set in validateNewPassword before the prompt
                // started. A match is rejected and no request is built.
                if (oldPassword.equals(newPassword)) {
                    NotificationUtils.showErrorInfo(this, getString(R.string.error_current_password_and_new_password_same));
                    return;
                }
                super.makeRequestParameters();
            } else {
                showOldPasswordDialog();
            }
        }
    }

    private void showOldPasswordDialog() {
        DialogOldLoginPasswordBinding binding = AlertDialogUtils.getDialogOldLoginPassword(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled by touch or back, so it closes only through the Cancel or
        // Submit buttons.
        builder.setCancelable(false);
        builder.setView(binding.getRoot());
        alertDialog = builder.create();
        alertDialog.show();
        binding.etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The error appears live while the text is empty and clears as soon as one
                // character is typed.
                if (charSequence.length() < 1) {
                    binding.etOldPasswordWrapper.setErrorEnabled(true);
                    binding.etOldPasswordWrapper.setError(getString(R.string.error_old_login_password_required));
                } else {
                    binding.etOldPasswordWrapper.setErrorEnabled(false);
                    binding.etOldPasswordWrapper.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btnCancel.setOnClickListener(v -> alertDialog.dismiss());
        binding.btnSubmit.setOnClickListener(v -> {
            oldPassword = binding.etOldPassword.getText().toString();
            hideKeyboard(alertDialog.getCurrentFocus());
            // On Submit, an empty value or one equal to newPassword shows an error and leaves the
            // dialog open. Only a valid value builds the request and then dismisses the dialog.
            if (TextUtils.isEmpty(oldPassword)) {
                binding.etOldPasswordWrapper.setErrorEnabled(true);
                binding.etOldPasswordWrapper.setError(getString(R.string.error_old_login_password_required));
                return;
            } else if (oldPassword.equals(newPassword)) {
                NotificationUtils.showErrorInfo(this, getString(R.string.error_current_password_and_new_password_same));
                return;
            }
            super.makeRequestParameters();
            alertDialog.dismiss();
            hideKeyboard();
        });
    }

    @Override
    public void fetchLoginPasswordPolicy() {
        // Only the login password policy is requested here, matching the login password form.
        passwordPolicyVm.getLoginPasswordPolicy();
    }
}
