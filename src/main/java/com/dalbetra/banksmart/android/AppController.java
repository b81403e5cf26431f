/*
 * Customises the shared BaseApplication for this app by overriding its setup hooks. It adjusts
 * feature flags, adds an app module, registers screen classes under string keys in the activity
 * and fragment maps, and fills in the app's identity and server values. It also supplies the theme
 * and the config address. Most overrides call super first, so the base setup runs and this class's
 * entries are added after it.
 */
package com.dalbetra.banksmart.android;

import app.accounts.AppModulesKt;

import app.login.LoginHomeFragment;

import com.dalbetra.banksmart.android.appcore.BaseApplication;
import com.dalbetra.banksmart.android.appcore.components.gprsrequest.chequebook.ChequeBookRequestActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity;
import com.dalbetra.brarilia.android.accounts.my_accounts_v3.MyAccountsMainFragment;
import com.dalbetra.brarilia.android.activation.ForgotPasswordSMSValidationUsernameActivity;
import com.dalbetra.brarilia.android.activation.recovery.AccountRecoveryFragmentVA;
import com.dalbetra.brarilia.android.activation.termsandcondition.ActivationTermsAndConditionFragment;
import com.dalbetra.brarilia.android.card.cardrequest.CardBlockWithCardTypeActivity;
import com.dalbetra.brarilia.android.card.cardlesswithdraw.CLWWithCheckAndChangeStatusActivity;
import com.dalbetra.brarilia.android.dashboard.home.HomeProfileActivity;
import com.dalbetra.brarilia.android.dashboard.mobileregistereduser.MobileRegisteredProfileActivity;
import com.dalbetra.brarilia.android.dashboard.mobileregistereduser.MobileRegisteredUserFragment;
import com.dalbetra.brarilia.android.dashboard.more.HomeMoreItemWithSocialLinkFragment;
import com.dalbetra.brarilia.android.dashboard.more.MobRegMoreItemWithSocialLinkFragment;
import com.dalbetra.brarilia.android.fixed_deposit.FixedDepositTransferActivity;
import com.dalbetra.brarilia.android.login.login.more.LoginMoreFragmentWithCurveV2;
import com.dalbetra.brarilia.android.payment.payment.fonepay.FonepayPublicFragmentWithCurveV2;
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product.LoginProductFragmentV6WithCurveV2;
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayLoginFragmentWithCurveV2;
import com.dalbetra.brarilia.android.statement.statement_with_filter.StatementWithFilterActivity;
import com.dalbetra.manjushreefinance.R;

import dashboard.DashboardFoneloanTab;

public final class AppController extends BaseApplication {

    @Override
    protected ApplicationConfiguration getConfiguration() {
        // The method starts from the base configuration and changes only five settings, such as a
        // card number limit of 19. Every other value keeps the base setting.
        ApplicationConfiguration configuration = super.getConfiguration();
        configuration.setEnableContentTypeImageInImageUpload(true);
        configuration.setEnableCardNumberLimit(19);
        configuration.setEnableEmailAddressInFDT(false);
        configuration.setEnableDepositTypeInFDT(false);
        configuration.setEnableNeedHelpInLogin(true);
        return configuration;
    }

    @Override
    protected void initModules() {
        super.initModules();
        // The app module is appended after the modules the base class adds.
        getModules().add(AppModulesKt.createAppModule(this));
    }

    @Override
    protected void registerActivities() {
        super.registerActivities();
        // Screens are looked up by these string keys. Two keys may name the same class, as LOGIN
        // and LOGIN_FORM_ACTIVITY both do.
        getActivityMap().put("HOME_ACTIVITY",
                HomeProfileActivity.class);

        getActivityMap().put("MOBILE_REGISTERED_USER",
                MobileRegisteredProfileActivity.class);

        getActivityMap().put("STVIEW",
                StatementWithFilterActivity.class);

        getActivityMap().put("LOGIN",
                CustomLoginContainerCurvedActivity.class);
        getActivityMap().put("LOGIN_FORM_ACTIVITY", CustomLoginContainerCurvedActivity.class);
        getActivityMap().put("FORGOT_PASSWORD", ForgotPasswordSMSValidationUsernameActivity.class);
        // CustomEcommerceActivationActivity and CustomCardRequestActivity are not imported, so
        // they resolve to classes in this class's own package.
        getActivityMap().put("ECOMMERCE", CustomEcommerceActivationActivity.class);
        getActivityMap().put("CARD_BLOCK_REQ", CardBlockWithCardTypeActivity.class);
        getActivityMap().put("CARD_REQUEST", CustomCardRequestActivity.class);
        // CLW_CUSTOM, a feature merchant (BaseMenuConfig), opens the cardless withdrawal with its status check
        getActivityMap().put("CLW_CUSTOM", CLWWithCheckAndChangeStatusActivity.class);

        getActivityMap().put("CHEQUE_BOOK_REQUEST", ChequeBookRequestActivity.class);
    }

    @Override
    protected void configureApp() {
        // The values are set on the shared ApplicationConfiguration.INSTANCE through one chain of
        // setters, and the result is passed to setApplicationConfiguration. The version code and
        // the build number are separate values, so each must be updated on its own.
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
        // Base fragment entries are registered first, and the keys below are added after them.
        super.registerFragments();
        // HOME
        getFragmentMap().put("ACCOUNT_HOME",
                DashboardFoneloanTab.class);
        getFragmentMap().put("ACCOUNT_MORE",
                HomeMoreItemWithSocialLinkFragment.class);

        // NON HOME
        getFragmentMap().put("NON_ACCOUNT_MORE",MobRegMoreItemWithSocialLinkFragment.class);
        getFragmentMap().put("NON_ACCOUNT_HOME", MobileRegisteredUserFragment.class);

        // FDT goes into the activity map even though it is registered inside registerFragments. It
        // is therefore present only after this method has run.
        getActivityMap().put("FDT", FixedDepositTransferActivity.class);

        getFragmentMap().put("FRAGMENT_MY_ACCOUNT",
                MyAccountsMainFragment.class);

        // The logged-in and login home keys both open LoginHomeFragment.
        getFragmentMap().put("LOGGED_IN_HOME",
                LoginHomeFragment.class);
        getFragmentMap().put("LOGIN_HOME",
                LoginHomeFragment.class);
        getFragmentMap().put("LOGIN_PAYMENT",
                FonepayPublicFragmentWithCurveV2.class);
        getFragmentMap().put("LOGIN_SCANTO_PAY",
                Scan2PayLoginFragmentWithCurveV2.class);
        getFragmentMap().put("LOGIN_PRODUCTS",
                LoginProductFragmentV6WithCurveV2.class);
        getFragmentMap().put("LOGIN_MORE",
                LoginMoreFragmentWithCurveV2.class);
        getFragmentMap().put("NOT_ACTIVATED_YET",
                ActivationTermsAndConditionFragment.class);

        getFragmentMap().put("ACCOUNT_RECOVERY", AccountRecoveryFragmentVA.class);
    }

    @Override
    public int getAppTheme() {
        return R.style.Theme_App_DayNight;
    }

    @Override
    public String getConfigUrl() {
        // serverUrl points the URL at the server named by the bank.server.url property, if set.
        return serverUrl("https://mobile.example/smartstatic/appconfig.json");
    }
}
