/*
 * Shows the splash layout and lets BackgroundUtils set the background drawable of its root
 * container; the remaining splash behaviour comes from BaseSplashActivity.
 */
package com.dalbetra.banksmart.appcore.components.splash;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.components.splash.BaseSplashActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.manjushreefinance.R;

public class SplashActivity extends BaseSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BackgroundUtils utils = new BackgroundUtils(SplashActivity.this);
        // clContainer only exists after setContentView above, so this lookup must stay after it.
        utils.setBackgroundDrawable(findViewById(R.id.clContainer));
    }
}
