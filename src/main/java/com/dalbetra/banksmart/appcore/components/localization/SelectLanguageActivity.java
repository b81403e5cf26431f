/*
 * Lets the user pick English or Nepali and applies the choice in four places: LocalizationVm, the
 * activity's resource configuration, the shared ApplicationConfiguration flag and BankConfig's
 * resources. On create, the stored choice checks the matching option and reapplies its locale
 * without recreating. A later tap applies the new locale and recreates the activity so the screen
 * is redrawn in that language. Leaving, by system back or the back button, marks the locale as
 * activated and returns result code -1 (Activity.RESULT_OK) with an empty intent.
 */
package com.dalbetra.banksmart.appcore.components.localization;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm;
import com.dalbetra.banksmart.config.BankConfig;
import com.dalbetra.banksmart.databinding.ActivitySelectLanguageBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.Locale;

public class SelectLanguageActivity extends BaseActivity<ActivitySelectLanguageBinding> {

    LocalizationVm localizationVm = o.a.e.a.a(LocalizationVm.class);

    @Override
    public void onBackPressed() {
        // The activation flag is set before the result is returned, so the caller can read it from
        // the view model as soon as it resumes.
        localizationVm.setLocaleActivation(true);
        setResult(-1, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(localizationVm);

        selectCurrentLanguage();
    }

    private void selectCurrentLanguage() {
        if (localizationVm.isNepaliLanguage()) {
            mBinding.nepaliOption.setChecked(true);
            // False is required here: recreate() would run onCreate again, which calls this method
            // again, and the activity would keep rebuilding itself.
            switchToNepali(false);
        } else {
            mBinding.englishOption.setChecked(true);
            switchToEnglish(false);
        }
    }

    @Override
    public void setupEventListeners() {
        mBinding.backButton.setOnClickListener(v -> onBackPressed());

        mBinding.englishOption.setOnClickListener(v -> {
            // A tap passes true so the current screen is rebuilt with the newly chosen locale's
            // strings.
            switchToEnglish(true);
        });

        mBinding.nepaliOption.setOnClickListener(v -> {
            switchToNepali(true);
        });

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        new BackgroundUtils(this)
                .setBackgroundDrawable(mBinding.container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_language;
    }

    /**
     * Changes the live Configuration from getResources() and pushes it back with
     * updateConfiguration, so later resource lookups in this process resolve against "en".
     * recreate() only schedules the rebuild, so the lines after it still run in this instance and
     * update the global flag and BankConfig before the new instance reads them.
     */
    private void switchToEnglish(boolean shouldRecreate) {
        localizationVm.setEnglishLanguage();
        Locale myLocale = new Locale("en");
        Configuration config = getResources().getConfiguration();
        config.locale = myLocale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        if (shouldRecreate) {
            recreate();
        }
        ApplicationConfiguration.getInstance().setNepaliLanguage(false);
        BankConfig.getInstance().updateResources(getResources());
    }

    /**
     * Does the same as switchToEnglish but with "ne" and the flag set to true; keep the two
     * methods in step when either changes.
     */
    private void switchToNepali(boolean shouldRecreate) {
        localizationVm.setNepaliLanguage();
        Locale myLocale = new Locale("ne");
        Configuration config = getResources().getConfiguration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        if (shouldRecreate) {
            recreate();
        }
        ApplicationConfiguration.getInstance().setNepaliLanguage(true);
        BankConfig.getInstance().updateResources(getResources());
    }

}
