/*
 * Configures the activation flow without a start-up step: four titled steps, Username, Token,
 * Password and Mpin, in that order.
 */
package com.dalbetra.banksmart.appcore.components.activation;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.appcore.components.activation.mpin.MpinFragment;
import com.dalbetra.banksmart.appcore.components.activation.password.PasswordFragment;
import com.dalbetra.banksmart.appcore.components.activation.token.TokenFragment;
import com.dalbetra.banksmart.appcore.components.activation.username.UsernameFragment;

public class ActivationActivityToUsernameActivity extends ActivationBaseActivity {
    @Override
    public void setupFragments() {
        // titleFragments is inherited and only appended to here. Clearing it first keeps a
        // repeated setupFragments call from duplicating steps.
        titleFragments.clear();
        titleFragments.add(new TitleFragment("Username", UsernameFragment.newInstance()));
        titleFragments.add(new TitleFragment("Token", TokenFragment.newInstance()));
        titleFragments.add(new TitleFragment("Password", PasswordFragment.newInstance()));
        titleFragments.add(new TitleFragment("Mpin", MpinFragment.newInstance()));
    }
}
