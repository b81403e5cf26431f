/*
 * Settings screen with a walkthrough switch and, when localization is enabled in the bank config,
 * a language row. onCreate asks the walkthrough view model for its status, and the observed result
 * sets the switch. Clicks on the switch enable or disable every walkthrough screen. A language
 * change returned as OK under request 1200 reopens the configured home activity on a cleared task.
 */
package com.dalbetra.banksmart.appcore.components.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm;
import com.dalbetra.banksmart.app.BankConfig;
import com.dalbetra.banksmart.appcore.components.localization.SelectLanguageActivity;
import com.dalbetra.banksmart.databinding.ActivityApplicationSettingsBinding;
import com.dalbetra.manjushreefinance.R;

public class ApplicationSettingActivity extends BaseActivity<ActivityApplicationSettingsBinding> {

    WalkthroughVm walkthroughVm = o.a.e.a.a(WalkthroughVm.class);


    private Observer<Boolean> walkthroughObserver = this::setWalkthroughSwitch;


    @Override
    public int getLayoutId() {
        return R.layout.activity_application_settings;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // A click listener is used, not a checked-change listener, so setChecked calls from the
        // observer never feed back into enable or disable calls.
        mBinding.switchWalkthrough.setOnClickListener(view -> {
            if (mBinding.switchWalkthrough.isChecked()) {
                walkthroughVm.enableAllWalkthroughScreen();
            } else {
                walkthroughVm.disableAllWalkthroughScreen();
            }

        });

        mBinding.layoutLanguage.setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectLanguageActivity.class);
            // 1200 must match the request code checked in onActivityResult.
            startActivityForResult(intent, 1200);
        });
    }

    @Override
    public void setupObservers() {
        walkthroughVm.isAllWalkthrougDisplayed.a(this, walkthroughObserver);
    }



    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getText(R.string.title_Settings));

        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.container);
        if (BankConfig.getConfig().isEnableLocalization()) {
            mBinding.layoutLanguage.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutLanguage.setVisibility(View.GONE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1200 && resultCode == RESULT_OK) {
            Router router = new Router(this);
            router.upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the binding observe LiveData used in its layout.
        mBinding.setLifecycleOwner(this);
        // Starts the status check whose result reaches setWalkthroughSwitch through the observer.
        walkthroughVm.checkAllWalkthroughStatus();

    }


    /**
     * Inverted mapping: true (all walkthroughs already displayed) unchecks the switch, and false
     * checks it.
     */
    private void setWalkthroughSwitch(boolean b) {
        if (b) {
            mBinding.switchWalkthrough.setChecked(false);
        } else {
            mBinding.switchWalkthrough.setChecked(true);
        }
    }
}
