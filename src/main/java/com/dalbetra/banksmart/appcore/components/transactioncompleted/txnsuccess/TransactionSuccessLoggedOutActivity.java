package com.dalbetra.banksmart.appcore.components.transactioncompleted.txnsuccess;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;

/**
 * Variant for users who are not logged in: home means the login screen.
 */
public class TransactionSuccessLoggedOutActivity extends TransactionSuccessActivity {

    @Override
    public void navigateToHome() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void onHomeButtonClick() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void onBackPressed() {
        navigateToHome();
    }

}
