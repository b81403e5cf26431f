/*
 * Runs the generic form under the "securityQuestions" code with an empty field map. The back key,
 * the cancel button and toolbar navigation all go to the configured home activity on a cleared
 * task, not back to the previous screen.
 */
package com.dalbetra.banksmart.appcore.components.securityquestions.loginsetup;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.app.module.form.GenericFormActivity;

import java.util.HashMap;

public class SetupSecurityQuestionsLoginActivity extends GenericFormActivity {

    @Override
    public void onBackPressed() {
        // The keyboard is closed first when open, and navigation to home follows in either case.
        if (isKeyboardOpened()) {
            hideKeyboard();
        }
        final Router router = new Router(this);
        router.upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    @Override
    protected void onCancelButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFormCode("securityQuestions");
        setFormFields(new HashMap<>());
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
