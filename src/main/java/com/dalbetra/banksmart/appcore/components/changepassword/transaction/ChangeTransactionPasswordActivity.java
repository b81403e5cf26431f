/*
 * Lets a user change the transaction PIN through the shared form base. setupForm names the form
 * "CTP" with an empty field map, and fetchPasswordPolicy asks for the transaction policy.
 * onFormFieldsValidated checks the entered values against each other before request parameters are
 * built, and changePassword passes the request data to changeTransactionPassword.
 */
package com.dalbetra.banksmart.appcore.components.changepassword.transaction;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.base.components.changepassword.BaseFormActivity;
import com.dalbetra.manjushreefinance.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class ChangeTransactionPasswordActivity extends BaseFormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_change_txn_password));
	}

	@Override
	public void changePassword() {
		changePasswordVm.changeTransactionPassword(getRequestData());
	}

	@Override
	protected void fetchPasswordPolicy() {
		passwordPolicyVm.getTxnPasswordPolicy();
	}

	@Override
	protected void onFormFieldsValidated() {

		// Every lookup is dereferenced at once, so all three keys must be present in the field
		// map.
		TextInputLayout currentPass = (TextInputLayout) getmFormFieldViewMap().get("oldPassword").getView();
		TextInputLayout newPass = (TextInputLayout) getmFormFieldViewMap().get("newPassword").getView();
		TextInputLayout confirmPass = (TextInputLayout) getmFormFieldViewMap().get("confirmNewPassword").getView();

		String currPass = currentPass.getEditText().getText().toString();
		String newPass1 = newPass.getEditText().getText().toString();
		String confirmPass1 = confirmPass.getEditText().getText().toString();

		// Exact string comparison: a current "1234" and a new "1234" stop here with an error,
		// while a new "1235" moves on to the confirmation check.
		if (currPass.equals(newPass1)) {
			NotificationUtils.showErrorInfo(this, "New Transaction PIN must not be same as Current Transaction PIN");
			// Both failures move focus to the new-PIN field and return before any request
			// parameters are made.
			newPass.requestFocus();
			return;
		}

		if (!newPass1.equals(confirmPass1)) {
			NotificationUtils.showErrorInfo(this, "New Transaction PIN must be same as Confirm Current Transaction PIN");
			newPass.requestFocus();
			return;
		}

		// Only reached when the new PIN differs from the current one and matches its confirmation.
		super.makeRequestParameters();
	}

	@Override
	protected void setupForm() {
		setFormCode("CTP");
		setFormFields(new HashMap());
	}
}
