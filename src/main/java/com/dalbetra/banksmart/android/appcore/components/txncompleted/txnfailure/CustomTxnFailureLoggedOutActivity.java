/*
 * Failure screen for when the user is not logged in. It keeps the parent's fragment setup.
 * Dashboard, close and back all clear the task and open the activity configured under the code
 * "LOGIN".
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.txnfailure;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;

public final class CustomTxnFailureLoggedOutActivity extends CustomTxnFailureActivity {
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
