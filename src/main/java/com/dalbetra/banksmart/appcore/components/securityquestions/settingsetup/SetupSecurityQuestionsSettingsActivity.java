/*
 * Reuses the security questions screen from the settings area. After the parent's onCreate it sets
 * form code "securityQuestions" and an empty field map, and sends toolbar navigation to the
 * inherited back handling.
 */
package com.dalbetra.banksmart.appcore.components.securityquestions.settingsetup;

import android.os.Bundle;

import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsActivity;

import java.util.HashMap;

public class SetupSecurityQuestionsSettingsActivity extends SecurityQuestionsActivity {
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
