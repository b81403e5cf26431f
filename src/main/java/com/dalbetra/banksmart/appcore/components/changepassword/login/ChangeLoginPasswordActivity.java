/*
 * Lets a signed-in user change the login password through a shared form base. setupForm names the
 * form "CP" with an empty field map, and fetchPasswordPolicy asks for the login policy.
 * onFormFieldsValidated adds two checks across fields before request parameters are built, and
 * changePassword sends the collected request data to changeLoginPassword.
 */
package com.dalbetra.banksmart.appcore.components.changepassword.login;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.base.components.changepassword.BaseFormActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class ChangeLoginPasswordActivity extends BaseFormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_change_login_password));
	}

	@Override
	public void changePassword() {
		changePasswordVm.changeLoginPassword(getRequestData());
	}

	@Override
	protected void fetchPasswordPolicy() {
		passwordPolicyVm.getLoginPasswordPolicy();
	}

	@Override
	protected void onFormFieldsValidated() {

		// Each of the keys "oldPassword", "newPassword" and "confirmNewPassword" must be present
		// in the field map, since every lookup is dereferenced at once.
		TextInputLayout currentPass = (TextInputLayout) getmFormFieldViewMap().get("oldPassword").getView();
		TextInputLayout newPass = (TextInputLayout) getmFormFieldViewMap().get("newPassword").getView();
		TextInputLayout confirmPass = (TextInputLayout) getmFormFieldViewMap().get("confirmNewPassword").getView();

		String currPass = currentPass.getEditText().getText().toString();
		String newPass1 = newPass.getEditText().getText().toString();
		String confirmPass1 = confirmPass.getEditText().getText().toString();

		// Exact, case-sensitive comparison: a current "abc1" and a new "abc1" stop here, while a
		// new "Abc1" passes.
		if (currPass.equals(newPass1)) {
			NotificationUtils.showErrorInfo(this, "New Password must not be same as Current Password");
			// Either failure moves focus to the new-password field and returns, so no request
			// parameters are built.
			newPass.requestFocus();
			return;
		}

		if (!newPass1.equals(confirmPass1)) {
			NotificationUtils.showErrorInfo(this, "New Password must be same as Confirm New Password");
			newPass.requestFocus();
			return;
		}

		// Only reached when the new value differs from the current one and matches its
		// confirmation.
		super.makeRequestParameters();
	}

	@Override
	protected void setupForm() {
		setFormCode("CP");
		setFormFields(new HashMap());
	}
}
