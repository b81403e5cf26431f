/*
 * Lists the steps of the forgot-password flow for its base activity: a username step, then token,
 * password and MPIN steps. The username step uses the verification fragment when app settings
 * enable it. Back leaves the whole flow for the activity registered as LOGIN, whichever step is
 * showing.
 */
package com.dalbetra.banksmart.appcore.components.forgotpassword.generic;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.appcore.components.activation.ActivationBaseActivity;
import com.dalbetra.banksmart.appcore.components.activation.mpin.MpinFragment;
import com.dalbetra.banksmart.appcore.components.activation.password.PasswordFragment;
import com.dalbetra.banksmart.appcore.components.activation.token.TokenFragment;
import com.dalbetra.banksmart.config.AppConfig;

public class ForgotPasswordContainerActivity extends ActivationBaseActivity {

    /**
     * Read only while building the step list, so the setting is applied when buildTitleFragments
     * runs.
     */
    private AppConfig settings = o.a.e.a.a(AppConfig.class);

    @Override
    public void buildTitleFragments() {
        // Clearing first keeps repeated calls from duplicating steps; every call leaves exactly
        // four entries in the order added.
        titleFragments.clear();
        // Both branches use the title "Username"; only the fragment behind it changes.
        if(settings.isUsernameVerificationEnabled()) {
            titleFragments.add(new TitleFragment("Username", UsernameVerificationFragment.newInstance()));
        } else {
            titleFragments.add(new TitleFragment("Username", UsernameFragment.newInstance()));
        }
        titleFragments.add(new TitleFragment("Token", TokenFragment.newInstance()));
        titleFragments.add(new TitleFragment("Password", PasswordFragment.newInstance()));
        titleFragments.add(new TitleFragment("Mpin", MpinFragment.newInstance()));
    }

    @Override
    public void onBackPressed() {
        // Routes with upTo rather than upToClearTask, unlike the payment screens' LOGIN
        // navigation.
        new Router(this).upTo(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }
}
