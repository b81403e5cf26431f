/*
 * Customizes the base bank configuration by overriding its setup hooks. It publishes the activity
 * map to the shared application configuration, adds one component, maps three activity keys to
 * custom screens, and changes several feature flags after the base defaults.
 */
package com.dalbetra.banksmart;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.base.BankConfig;
import com.dalbetra.banksmart.components.cardrequest.CustomCardBlockRequestActivity;
import com.dalbetra.banksmart.components.cardrequest.CustomCardRequestActivity;
import com.dalbetra.banksmart.components.fullstatement.CustomFullStatementContainerActivity;
import com.dalbetra.banksmart.factory.ComponentFactory;

public class AppController extends BankConfig {

    @Override
    protected void configureActivityMap() {
        // Publishes the inherited activityMap through the ApplicationConfiguration singleton.
        ApplicationConfiguration.getInstance().setActivityMap(activityMap);
    }

    @Override
    protected void registerComponents() {
        // Base components go in first, and the ComponentFactory result is appended after them.
        super.registerComponents();
        components.add(ComponentFactory.create(this));
    }

    @Override
    protected void registerActivities() {
        // Calling super first lets these puts replace any base entry under the same key.
        super.registerActivities();
        activityMap.put("STVIEW", CustomFullStatementContainerActivity.class);
        activityMap.put("CARD_REQUEST", CustomCardRequestActivity.class);
        activityMap.put("CARD_BLOCK_REQ", CustomCardBlockRequestActivity.class);
    }

    @Override
    protected void applyDefaultConfiguration() {
        // Base defaults run first, so the settings below take precedence over them.
        super.applyDefaultConfiguration();

        configuration.setEnableEmailAddressInFDT(false);

        configuration.setEnableAccountNameInFdt(false);

        configuration.setEnableLimitInAccountFDT(false);

        configuration.setEnableForgotPassword(true);

        configuration.setEnableDepositTypeBankBranchInCardRequest(true);

        configuration.setAppConfigReviewKey("REVIEW_KEY_PLACEHOLDER");

        configuration.setAppConfigReviewValue("REVIEW_VALUE_PLACEHOLDER");
    }

}
