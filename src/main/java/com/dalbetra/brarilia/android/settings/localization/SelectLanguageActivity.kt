/*
 * Lets the user switch the app between English and Nepali. Each choice saves the language through
 * the localization view model and writes the matching Locale into the resources' configuration.
 * When the switch comes from a tap, the activity is then recreated so its views reload strings. On
 * creation the saved choice is read back to check the matching button and reapply its locale.
 * Leaving, through either the confirm button or back, marks the locale as activated and returns
 * RESULT_OK.
 */
package com.dalbetra.brarilia.android.settings.localization

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivitySelectLanguageBinding
import org.koin.android.ext.android.inject
import java.util.Locale

class SelectLanguageActivity : BaseActivity<ActivitySelectLanguageBinding>() {

    private val localizationVm: LocalizationVm by inject()

    override fun getLayoutId(): Int = R.layout.activity_select_language

    override fun setupViews() {}

    private fun checkInitialLanguageSetting() {
        if (localizationVm.isNepaliLanguage()) {
            mBinding.btnNepali.isChecked = true
            // Passing false matters here: recreating from onCreate would run this check again and
            // recreate again without end.
            setNepaliLanguage(false)
        } else {
            mBinding.btnEnglish.isChecked = true
            setEnglishLanguage(false)
        }
    }

    private fun setEnglishLanguage(actionRecreate: Boolean) {
        localizationVm.setEnglishLanguage()
        val locale = Locale("en")
        val config = resources.configuration
        // Mutates the resources' current configuration object, then updateConfiguration applies it
        // along with the display metrics.
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        // After recreate, onCreate runs checkInitialLanguageSetting, which reapplies the same
        // language without recreating.
        if (actionRecreate) recreate()
    }

    private fun setNepaliLanguage(actionRecreate: Boolean) {
        localizationVm.setNepaliLanguage()
        val locale = Locale("np")
        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        if (actionRecreate) recreate()
    }

    override fun setupEventListeners() {
        mBinding.btnConfirm.setOnClickListener {
            // Confirm is routed through onBackPressed so both exits share the same activation and
            // result.
            onBackPressed()
        }

        mBinding.btnEnglish.setOnClickListener {
            setEnglishLanguage(true)
        }

        mBinding.btnNepali.setOnClickListener {
            setNepaliLanguage(true)
        }
    }

    override fun setupObservers() {}

    override fun onBackPressed() {
        localizationVm.setLocaleActivation(true)
        val intent = Intent()
        // The returned intent carries no extras; only the result code signals completion.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as an observer of this activity's lifecycle
        lifecycle.addObserver(localizationVm)

        // Runs after the view model is added as a lifecycle observer, so the saved language is
        // read once per creation.
        checkInitialLanguageSetting()
    }

}
