/*
 * Logged-out variant of the failure screen. Dashboard navigation, closing and the back button all
 * lead to the activity registered as LOGIN through upToClearTask, not to a home screen.
 */
package com.dalbetra.banksmart.appcore.components.transactioncompleted.txnfailure;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnfailure.TransactionFailureActivity;

public class TransactionFailureLoggedOutActivity extends TransactionFailureActivity {

    @Override
    public void navigateToDashboard() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void closeTxnCompleted() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void onBackPressed() {
        // Back reuses navigateToDashboard, so both paths lead to the same screen.
        navigateToDashboard();
    }

}
