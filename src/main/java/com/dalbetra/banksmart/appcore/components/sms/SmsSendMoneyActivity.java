/*
 * Extends the SMS form flow by adding a send-money fragment beneath the form when AppConfig
 * enables it.
 */
package com.dalbetra.banksmart.appcore.components.sms;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.ui.sms.sendmoney.SmsSendMoneyFragment;

public class SmsSendMoneyActivity extends SMSFormActivity {

    private AppConfig appConfig;

    public SmsSendMoneyActivity() {
        // The config is fetched in the constructor so it is ready before onFormFieldAdded checks
        // it.
        appConfig = o.a.e.a.a(AppConfig.class);
    }

    @Override
    protected void onFormFieldAdded() {
        // super runs first, so the form is already in the container before any fragment is placed.
        super.onFormFieldAdded();
        if(appConfig.isSendMoneyFragmentEnabled()) {
            SmsSendMoneyFragment smsSendMoneyFragment = SmsSendMoneyFragment.newInstance();

            FragmentTransaction f_Transaction = getSupportFragmentManager().a();
            // The fragment is placed in afterFormInsideCardContainer, identified by that view's
            // id.
            f_Transaction.b(mBinding.afterFormInsideCardContainer.getId()
                    , smsSendMoneyFragment);
            f_Transaction.b();
        }
    }
}
