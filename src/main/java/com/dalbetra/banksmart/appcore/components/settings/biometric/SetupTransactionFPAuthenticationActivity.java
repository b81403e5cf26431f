/*
 * Starts the inherited authentication flow right after creation; the back key ends the screen with
 * RESULT_CANCELED and an empty intent, so the caller sees a cancellation.
 */
package com.dalbetra.banksmart.appcore.components.settings.biometric;

import android.content.Intent;
import android.os.Bundle;

import com.dalbetra.banksmart.app.module.auth.BaseAuthenticationActivity;

public class SetupTransactionFPAuthenticationActivity extends BaseAuthenticationActivity {

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAuthentication();
    }
}
