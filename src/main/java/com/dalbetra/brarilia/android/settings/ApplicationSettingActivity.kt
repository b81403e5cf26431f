/*
 * Settings screen where the user switches walkthrough screens on or off and, when localization is
 * enabled, opens the language picker. The walkthrough switch is a two-way link with the injected
 * WalkthroughVm: its LiveData sets the switch, and clicks call the VM's enable or disable methods.
 * Language selection runs as a started-for-result activity under request code 1200, and a
 * successful result resets navigation to the dashboard.
 */
package com.dalbetra.brarilia.android.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import com.dalbetra.brarilia.android.settings.databinding.ActivityApplicationSettingsBinding
import com.dalbetra.brarilia.android.settings.localization.SelectLanguageActivity

import org.koin.android.ext.android.inject

class ApplicationSettingActivity : BaseActivity<ActivityApplicationSettingsBinding>() {

    /**
     * Injected by Koin, so one instance serves the status check in onCreate, the switch clicks and
     * the observer.
     */
    private val walkthroughVm: WalkthroughVm by inject()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a language change, restart from the dashboard so the new locale is applied
        if (resultCode == Activity.RESULT_OK && requestCode == 1200)
            Router.getInstance(this).upToClearTask(dashboardHomePage())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Requests fresh walkthrough status so the observer set up in setupObservers can set the
        // switch to its current state.
        walkthroughVm.checkAllWalkthroughStatus()
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mBinding.switchShowWalkthrough.setOnClickListener {
            // For a switch, isChecked already holds the new state when the click listener runs, so
            // checked means the user just turned walkthroughs on.
            if (mBinding.switchShowWalkthrough.isChecked)
                walkthroughVm.enableAllWalkthroughScreen()
            else
                walkthroughVm.disableAllWalkthroughScreen()
        }

        mBinding.llChangeLanguage.setOnClickListener {
            // The request code 1200 must match the value checked in onActivityResult, or the
            // return to the dashboard never happens.
            startActivityForResult(Intent(this, SelectLanguageActivity::class.java), 1200)
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getText(R.string.title_Settings)
        // With localization off the row is gone, so the 1200 result path cannot be reached.
        mBinding.llChangeLanguage.visibility =
            if (ApplicationConfiguration.isEnableLocalization()) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.activity_application_settings
    override fun setupObservers() {
        walkthroughVm.isAllWalkthrougDisplayed().observe(this) {
            // Inverted: the switch is checked only while the VM reports that not all walkthroughs
            // have been displayed.
            mBinding.switchShowWalkthrough.isChecked = !it
        }
    }
}
