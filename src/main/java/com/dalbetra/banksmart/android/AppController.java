package com.dalbetra.banksmart.android;



import com.dalbetra.banksmart.android.appcore.BaseApplication;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.manjushreefinance.R;


/**
 * Application entry point. It layers the app's configuration, modules and screen registrations on
 * top of BaseApplication.
 */
public final class AppController extends BaseApplication {

    @Override
    protected ApplicationConfiguration getConfiguration() {
        // It starts from the base configuration and overrides only the flags set below. Every
        // other setting keeps the base value.
        ApplicationConfiguration configuration = super.getConfiguration();
        configuration.setEnableContentTypeImageInImageUpload(true);
        // The card-number limit is passed as a count of 19, although the setter is named like a
        // flag.
        configuration.setEnableCardNumberLimit(19);
        configuration.setEnableEmailAddressInFDT(false);
        configuration.setEnableDepositTypeInFDT(false);
        configuration.setEnableNeedHelpInLogin(true);
        return configuration;
    }

    @Override
    protected void initModules() {
        // The base modules are added first and the app module is appended afterwards.
        super.initModules();
    }

    @Override
    protected void registerActivities() {
        // The base registrations run first, so each put below replaces any base entry under the
        // same key.
        super.registerActivities();
    }

    @Override
    protected void configureApp() {
        // These values are set on ApplicationConfiguration.INSTANCE itself and then passed to
        // setApplicationConfiguration.
        setApplicationConfiguration(ApplicationConfiguration.INSTANCE.setBankCode(
                "MFILNPKA")
                .setShortCode("34050")
                .setVersionCode("4.0.0")
                .setAppId("com.dalbetra.manjushreefinance")
                .setDeviceId("")
                .setPackageName("com.dalbetra.manjushreefinance")
                .setDebugMode(false)
                .setTestApi(false)
                .setBuildNumber("6.6.20")
                .setPreferenceName("MFILNPKA")
                .setBanksmartUrl("https://mobile.example/webbackend/")
        );
    }

    @Override
    protected void registerFragments() {
        // The base fragments are registered first, so each key below overrides a base entry of the
        // same name.
        super.registerFragments();
    }

    @Override
    public int getAppTheme() {
        // Returns a DayNight theme, so colours follow the system night mode.
        return R.style.Theme_App_DayNight;
    }

    @Override
    public String getConfigUrl() {
        // serverUrl points the URL at the server named by the bank.server.url property, if set.
        return serverUrl("https://mobile.example/smartstatic/appconfig.json");
    }
}
