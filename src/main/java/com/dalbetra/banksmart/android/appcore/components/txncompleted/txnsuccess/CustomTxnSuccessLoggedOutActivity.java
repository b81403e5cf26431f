/*
 * Success screen for when the user is not logged in. It keeps the parent's seven-value fragment
 * setup. Dashboard, close and back each clear the task and open the activity configured under the
 * code "LOGIN".
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.txnsuccess;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;

public final class CustomTxnSuccessLoggedOutActivity extends CustomTxnSuccessActivity {
    @Override
    public void navigateToDashboard() {
        Router.Companion.getInstance(this).upToClearTask(ApplicationConfiguration.INSTANCE.getActivityFromCode("LOGIN"));
    }

    @Override
    public void closeTxnCompleted() {
        Router.Companion.getInstance(this).upToClearTask(ApplicationConfiguration.INSTANCE.getActivityFromCode("LOGIN"));
    }

    @Override
    public void onBackPressed() {
        navigateToDashboard();
    }
}
