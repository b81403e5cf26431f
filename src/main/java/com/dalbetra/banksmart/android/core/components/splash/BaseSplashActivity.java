/*
 * Drives the launch screen. It forwards push-notification extras to an alert screen, then copies
 * biometric preference values from a legacy preferences file on launches until a migration flag is
 * stored. It then asks Firebase Dynamic Links whether the app was opened by a link. A link routes
 * straight to the activity registered under "AUA". Otherwise, after the configured splash delay,
 * the walkthrough, the language choice and the activation check run in that order. The activation
 * check ends in activationFlagObs, which opens either the not-yet-activated screen or login, with
 * target activities looked up by code through ApplicationConfiguration.
 */
package com.dalbetra.banksmart.android.core.components.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.config.ApplicationResources;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.activation.activationflag.ActivationFlagVm;
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm;
import com.dalbetra.banksmart.android.core.vm.serverversion.ServerVersionVm;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.Locale;

import org.koin.java.KoinJavaComponent;

public abstract class BaseSplashActivity extends AppCompatActivity {
    public static final String WALKTHROUGH = "WALKTHROUGH";

    ActivationFlagVm mActivationFlagVm;
    LocalizationVm mLocalizationVm;
    ServerVersionVm mServerVersionVm;
    ApplicationResources mApplicationResources;

    ApplicationConfiguration mApplicationConfiguration;

    SharedPreferences mSharedPreferences;

    /**
     * Every dependency is fetched from Koin when the activity object is constructed, before
     * onCreate. Koin must therefore already be started by the time the system instantiates this
     * activity.
     */
    public BaseSplashActivity() {
        mActivationFlagVm = KoinJavaComponent.get(ActivationFlagVm.class);
        mLocalizationVm = KoinJavaComponent.get(LocalizationVm.class);
        mServerVersionVm = KoinJavaComponent.get(ServerVersionVm.class);
        mApplicationResources = KoinJavaComponent.get(ApplicationResources.class);
        mApplicationConfiguration = KoinJavaComponent.get(ApplicationConfiguration.class);
        mSharedPreferences = KoinJavaComponent.get(SharedPreferences.class);
    }

    /**
     * Runs on each emission of activationFlag. True routes to the NOT_ACTIVATED_YET screen and
     * false to the LOGIN screen, both through Router.upToClearTask.
     */
    private Observer<Boolean> activationFlagObs = isActivated -> {
        if (isActivated)
            new Router(BaseSplashActivity.this)
                    .upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("NOT_ACTIVATED_YET"));
        else
            new Router(BaseSplashActivity.this)
                    .upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    };

    /**
     * Starts the alert activity only when the intent carries a "title" extra. Title and message
     * are always copied, while banner URL and image are copied only when present. All of them go
     * into one Bundle under "data". The splash routing that follows in onCreate still runs.
     */
    private void displayFcmNotification() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("title")) {
                Intent intent = new Intent(BaseSplashActivity.this, ApplicationConfiguration.getInstance().getActivityFromCode("ALERT_MESSAGE_ACTIVITY"));
                Bundle bundle = new Bundle();
                bundle.putString("title", getIntent().getStringExtra("title"));
                bundle.putString("message", getIntent().getStringExtra("message"));
                if (getIntent().hasExtra("bannerUrl")) {
                    bundle.putString("bannerUrl", getIntent().getStringExtra("bannerUrl"));
                }
                if (getIntent().hasExtra("bannerImage")) {
                    bundle.putString("bannerImage", getIntent().getStringExtra("bannerImage"));
                }
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        }
    }

    private void proceedToApplication() {
        // With localization enabled and a saved locale choice, the activation check runs at once,
        // after switching resources to Nepali when that language was chosen. Without a saved
        // choice the language screen opens instead, and the check waits for its result in
        // onActivityResult.
        if (ApplicationConfiguration.getInstance().isEnableLocalization()) {

            if (mLocalizationVm.isLocaleActivated()) {
                if (mLocalizationVm.isNepaliLanguage()) {
                    ApplicationConfiguration.getInstance().setNepaliLanguage(true);
                    setNepaliLanguage();
                }
                mActivationFlagVm.checkActivationStatus();
            } else {
                showLocalizationActivity();
            }
        } else {
            // check if user is activated or not
            mActivationFlagVm.checkActivationStatus();

        }
    }

    private void processSplash() {
        // Waits getSplashDuration() milliseconds before routing. The walkthrough opens only when
        // it is enabled and the WALKTHROUGH preference is not yet true. That route skips
        // proceedToApplication, so no activation check starts from here.
        new Handler().postDelayed(() -> {
            //check if walkthrough is enabled
            if (ApplicationConfiguration.getInstance().isEnableWalkthrough()) {

                //check if walkthrough already seen
                if (mSharedPreferences.getBoolean(WALKTHROUGH, false)) {
                    proceedToApplication();
                } else {
                    //view walkthroughs
                    new Router(BaseSplashActivity.this)
                            .upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("WALKTHROUGH"));
                }

            } else {
                proceedToApplication();
            }
        }, mApplicationConfiguration.getSplashDuration());
    }

    private void setNepaliLanguage() {
        // Switches this activity's resource configuration to the "ne" locale. It then hands those
        // resources to ApplicationResources so that strings resolved through it follow the same
        // language.
        Locale locale = new Locale("ne");

        Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        mApplicationResources.setResources(getResources());
    }

    private void showLocalizationActivity() {
        // Request code 1200 has to match the check in onActivityResult, or the return from the
        // language screen will not continue the flow.
        startActivityForResult(new Intent(this, ApplicationConfiguration.getInstance().getActivityFromCode("SLA")), 1200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return continues to the activation check. Any other result leaves the
        // splash screen open with no further routing.
        if (requestCode == 1200 && resultCode == RESULT_OK) {
            mActivationFlagVm.checkActivationStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayFcmNotification();

        // Registered before any path can call checkActivationStatus, and tied to this activity's
        // lifecycle so it stops once the activity is destroyed.
        mActivationFlagVm.activationFlag.observe(this, activationFlagObs);

        // Migrate BIOMETRIC SP
        if (!mSharedPreferences.getBoolean("BIOMETRIC_MIGRATED", false)) {
            SharedPreferences biometric = getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE);
            SharedPreferences legacyPreferences = getSharedPreferences("nawa_kantipur", Context.MODE_PRIVATE);

            boolean var_bio_auth_status = biometric.getBoolean("bio_auth_status", false);
            boolean var_bio_txn_status = biometric.getBoolean("bio_txn_status", false);
            String var_bio_login_cipher = biometric.getString("bio_login_cipher", "");
            String var_bio_txn_cipher = biometric.getString("bio_txn_cipher", "");
            String var_bio_login_username = biometric.getString("bio_login_username", "");
            String var_bio_login = biometric.getString("bio_login", "");
            String var_bio_txn = biometric.getString("bio_txn", "");

            // The legacy values are compared one by one with the current values read above, in the
            // same order.
            boolean legacy_bio_auth_status = legacyPreferences.getBoolean("FE_1", false);
            boolean legacy_bio_txn_status = legacyPreferences.getBoolean("FE_2", false);
            String legacy_bio_login_cipher = legacyPreferences.getString("LIV", "");
            String legacy_bio_txn_cipher = legacyPreferences.getString("TIV", "");
            String legacy_bio_login_username = legacyPreferences.getString("FP_U", "");
            String legacy_bio_login = legacyPreferences.getString("P1", "");
            String legacy_bio_txn = legacyPreferences.getString("P2", "");

            if (!var_bio_auth_status && legacy_bio_auth_status) {
                // The two status flags and the username are written to the injected preferences.
                // The ciphers and the login and transaction strings are written to the BIOMETRIC
                // file.
                mSharedPreferences.edit().putBoolean("bio_auth_status", true).apply();
            }
            if (!var_bio_txn_status && legacy_bio_txn_status) {
                mSharedPreferences.edit().putBoolean("bio_txn_status", true).apply();
            }
            if (var_bio_login_cipher.equalsIgnoreCase("") && !legacy_bio_login_cipher.equalsIgnoreCase("")) {
                biometric.edit().putString("bio_login_cipher", legacy_bio_login_cipher).apply();
            }
            if (var_bio_txn_cipher.equalsIgnoreCase("") && !legacy_bio_txn_cipher.equalsIgnoreCase("")) {
                biometric.edit().putString("bio_txn_cipher", legacy_bio_txn_cipher).apply();
            }
            if (var_bio_login_username.equalsIgnoreCase("") && !legacy_bio_login_username.equalsIgnoreCase("")) {
                mSharedPreferences.edit().putString("bio_login_username", legacy_bio_login_username).apply();
            }
            if (var_bio_login.equalsIgnoreCase("") && !legacy_bio_login.equalsIgnoreCase("")) {
                biometric.edit().putString("bio_login", legacy_bio_login).apply();
            }
            if (var_bio_txn.equalsIgnoreCase("") && !legacy_bio_txn.equalsIgnoreCase("")) {
                biometric.edit().putString("bio_txn", legacy_bio_txn).apply();
            }

            var_bio_auth_status = mSharedPreferences.getBoolean("bio_auth_status", false);
            var_bio_txn_status = mSharedPreferences.getBoolean("bio_txn_status", false);
            var_bio_login_cipher = biometric.getString("bio_login_cipher", "");
            var_bio_txn_cipher = biometric.getString("bio_txn_cipher", "");
            var_bio_login_username = biometric.getString("bio_login_username", "");
            var_bio_login = biometric.getString("bio_login", "");
            var_bio_txn = biometric.getString("bio_txn", "");
            // Stored even when nothing was copied, so later launches skip this block.
            mSharedPreferences.edit().putBoolean("BIOMETRIC_MIGRATED", true).apply();
        }

        mServerVersionVm.refreshCacheIfNeeded();

        // Routing waits for this task. Success with link data goes to AUA, while success with null
        // data or a failure falls back to processSplash. Both listeners are scoped to this
        // activity.
        Task<PendingDynamicLinkData> task = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());

        task.addOnSuccessListener(this, pendingDynamicLinkData -> {
            if (pendingDynamicLinkData != null) {
                // Only the link is logged. Its content does not change which screen opens, and the
                // splash delay, walkthrough and activation check are all skipped.
                Logger.debug(pendingDynamicLinkData.getLink().toString());

                new Router(this)
                        .upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("AUA"));
            } else
                processSplash();
        });

        task.addOnFailureListener(this, e -> {
            processSplash();
        });
    }
}
