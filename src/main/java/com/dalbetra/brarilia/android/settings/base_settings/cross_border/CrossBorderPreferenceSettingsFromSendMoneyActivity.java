/*
 * Settings screen variant where pressing back opens the account holder dashboard.
 */
package com.dalbetra.brarilia.android.settings.base_settings.cross_border;

import com.dalbetra.banksmart.android.core.router.Router;

public final class CrossBorderPreferenceSettingsFromSendMoneyActivity extends CrossBorderPreferenceSettingsActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run.
        Router.Companion.getInstance(this).openAccountHolderDashboard();
    }
}
