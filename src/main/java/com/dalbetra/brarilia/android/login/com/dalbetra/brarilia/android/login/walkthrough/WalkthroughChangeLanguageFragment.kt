/*
 * Shows the walkthrough language picker and applies the picked language. onCreate asks
 * ChangeLanguageVm to load languages, and each time languageObserver emits, setUpAdapters puts a
 * new WalkThroughChangeLanguageAdapter on the list. A pick sets ApplicationConfiguration.locale,
 * stores the code in SharedPreferences under appLocale, and passes a Locale built from that code
 * to AppConfigProvider.updateLocale.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.walkthrough

import android.content.SharedPreferences
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Language
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.vm.changelanguage.ChangeLanguageVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentWalkthroughChangeLanguageBinding

import org.koin.android.ext.android.inject

import java.util.Locale

class WalkthroughChangeLanguageFragment :
    BaseFragment<FragmentWalkthroughChangeLanguageBinding>() {

    private val changeLanguageVm: ChangeLanguageVm by inject()

    private val sharedPreferences: SharedPreferences by inject()

    private val appConfigProvider: AppConfigProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeLanguageVm.getLanguages()
    }

    override fun setupViews() {
        // Tells RecyclerView that adapter content changes never alter the list's own size, so it
        // can skip relayout of itself.
        mBinding.rvLanguageChooser.setHasFixedSize(true)
        mBinding.rvLanguageChooser.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun getLayoutId(): Int = R.layout.fragment_walkthrough_change_language

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // Each emission builds a fresh adapter, so the checked row is derived again from the
        // current locale.
        changeLanguageVm.languageObserver.observe(this, { selectedLanguages ->
            setUpAdapters(
                selectedLanguages.lang
            )
        })
    }

    private fun setUpAdapters(datasets: ArrayList<Language>) {

        val adapter = WalkThroughChangeLanguageAdapter(requireContext(), datasets,

            object : WalkThroughChangeLanguageAdapter.UpdateLanguage {
                override fun updateLanguage(language: Language) {
                    // This is set first because the adapter derives its checked row from this
                    // value on each bind, which keeps the clicked row checked.
                    ApplicationConfiguration.locale = language.code
                    val locale = Locale(language.code)

                    // apply() writes the preference in the background and does not report failure.
                    sharedPreferences.edit().putString("appLocale", language.code).apply()

                    appConfigProvider.updateLocale(
                        requireContext(),
                        locale
                    )

                }

            })

        mBinding.rvLanguageChooser.adapter = adapter
    }
}
