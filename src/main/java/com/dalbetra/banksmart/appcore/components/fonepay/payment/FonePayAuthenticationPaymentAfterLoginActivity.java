/*
 * Keeps its parent's payment form and result handling unchanged; only back navigation differs,
 * hiding any open keyboard and then going to the activity registered as HOME_ACTIVITY instead of
 * LOGIN.
 */
package com.dalbetra.banksmart.appcore.components.fonepay.payment;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;

public class FonePayAuthenticationPaymentAfterLoginActivity extends FonePayAuthenticationPaymentActivity {
    @Override
    public void onBackPressed() {
        if (isKeyboardOpened()) hideKeyboard();
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }
}
