/*
 * Opens the OTP screen as its parent does, then calls setSingleBackPressed after the parent's
 * setup.
 */
package com.dalbetra.banksmart.android.core.view.otp;

import android.os.Bundle;

public final class OTPSingleBackPressedActivity extends OTPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSingleBackPressed();
    }
}
