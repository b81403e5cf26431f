/*
 * Configures the full activation flow: StartUp, Username, Token, an optional Call Verification
 * step, Password and Mpin. The list therefore holds five or six steps depending on remote
 * configuration.
 */
package com.dalbetra.banksmart.appcore.components.activation;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.appcore.components.activation.callverification.CallVerificationFragment;
import com.dalbetra.banksmart.appcore.components.activation.mpin.MpinFragment;
import com.dalbetra.banksmart.appcore.components.activation.password.PasswordFragment;
import com.dalbetra.banksmart.appcore.components.activation.startup.StartUpFragment;
import com.dalbetra.banksmart.appcore.components.activation.token.TokenFragment;
import com.dalbetra.banksmart.appcore.components.activation.username.UsernameFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ActivationContainerActivity extends ActivationBaseActivity {

  FirebaseRemoteConfig remoteConfig;

  @Override
  public void setupFragments() {
    remoteConfig = FirebaseRemoteConfig.g();
    // The inherited list is cleared first, so calling setupFragments again rebuilds the steps
    // rather than appending a second copy.
    titleFragments.clear();
    titleFragments.add(new TitleFragment("StartUp", StartUpFragment.newInstance()));
    titleFragments.add(new TitleFragment("Username", UsernameFragment.newInstance()));
    titleFragments.add(new TitleFragment("Token", TokenFragment.newInstance()));

    // Call Verification is added only when the check on the remote-config key
    // call_verification_enabled is true. When present, it always sits between Token and Password.
    if(remoteConfig.a("call_verification_enabled"))
      titleFragments.add(new TitleFragment("Call Verification", CallVerificationFragment.newInstance()));

    titleFragments.add(new TitleFragment("Password", PasswordFragment.newInstance()));
    titleFragments.add(new TitleFragment("Mpin", MpinFragment.newInstance()));
  }
}
