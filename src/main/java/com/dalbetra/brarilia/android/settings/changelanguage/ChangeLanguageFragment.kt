/*
 * Shows the selectable languages as a list and applies a chosen one to the app. A tap sets the
 * locale in ApplicationConfiguration and on the activity at once and shows a progress dialog.
 * Three seconds later it stores the code in SharedPreferences and, if the fragment is still
 * attached, reapplies the locale and relabels the screen. The Continue button and the back button
 * both leave the screen: a logged-in user gets a data refresh and then the dashboard after one
 * second, while anyone else goes to the login activity with the task cleared.
 */
package com.dalbetra.brarilia.android.settings.changelanguage

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.refreshdata.RefreshDataUc
import com.dalbetra.banksmart.android.core.domain.model.Language
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.changelanguage.ChangeLanguageVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.FragmentChangeLanguageBinding

import org.koin.android.ext.android.inject

import java.util.ArrayList
import java.util.Locale

open class ChangeLanguageFragment : BaseFragment<FragmentChangeLanguageBinding>() {

    private val changeLanguageVm by inject<ChangeLanguageVm>()

    protected val sharedPreferences by inject<SharedPreferences>()

    /**
     * Whether the customer has a linked account, taken as the inverse of
     * dashboardVm.noLinkedAccount; it is false until that emits and is passed to refreshData.
     */
    private var accountHolder = false

    private val dashboardVm by inject<DashboardVm>()

    private val appConfigProvider: AppConfigProvider by inject()
    private val refreshDataUc: RefreshDataUc by inject()

    init {
        // Enabled so that the back button reaches onBackPressed and follows the same route as
        // Continue.
        setHandlesBackButton(true)
    }

    private fun setUpAdapters(languageList: ArrayList<Language>) {
        val adapter = ChangeLanguageAdapter(requireContext(), languageList,
            object : ChangeLanguageAdapter.UpdateLanguage {
                override fun updateLanguage(language: Language) {
                    showDialog()

                    // Stored first so that the adapter's rebinds, which read this locale, check
                    // the tapped row.
                    ApplicationConfiguration.setLocale(language.code)
                    val locale = Locale(language.code)
                    appConfigProvider.updateLocale(requireActivity(), locale)

                    val mHandler = Handler(Looper.getMainLooper())
                    // Waits 3000 ms on the main thread, with the dialog showing, before finishing
                    // the change.
                    mHandler.postDelayed({
                        // The stored code is kept even if the user has left within the 3 seconds;
                        // the locale and labels are applied only while the fragment is attached.
                        dismissDialog()
                        Logger.debug("Locale changed :::: ${language.code}")
                        sharedPreferences.edit().putString("appLocale", language.code).apply()
                        if (!isAdded) return@postDelayed
                        // Applied a second time, and only after the attachment check, because
                        // requireActivity throws once the fragment is detached.
                        appConfigProvider.updateLocale(requireActivity(), locale)

                        setUpView()
                    }, 3000)
                }

            })
        mBinding.rvLanguageChooser.adapter = adapter
    }

    /**
     * Reads both labels from resources again, so calling it after a locale change shows them in
     * the new language; the page title is set only when the host is a ContainerActivity.
     */
    private fun setUpView() {
        mBinding.btnLanguageChooserContinue.text = resources.getString(R.string.label_continue)
        (requireActivity() as? ContainerActivity)?.setPageTitle(
            resources.getString(
                R.string.sett_change_language
            )
        )
    }

    /**
     * Open for subclasses; a logged-in user goes through resumeToDashboard, and anyone else goes
     * straight to the activity registered under the LOGIN_FORM_ACTIVITY code.
     */
    open fun changeLanguageAndNavigate() {
        if (LoginSession.isUserLoggedIn) resumeToDashboard() else Router.getInstance(
            requireContext()
        )
            .upToClearTask(
                ApplicationConfiguration.getActivityFromCode(
                    "LOGIN_FORM_ACTIVITY"
                )
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The language list comes back through languageObserver in setupObservers, which builds
        // the adapter.
        changeLanguageVm.getLanguages()
        dashboardVm.getCustomerName()
        // Marks the screen as seen as soon as its view exists, whether or not a language is then
        // chosen.
        sharedPreferences.edit().putBoolean("localizationShown", true).apply()
        setUpView()
    }

    protected open fun resumeToDashboard() {
        makeDialog(R.string.action_requesting, false)
        showDialog()
        refreshDataUc.refreshData(accountHolder)
        val mHandler = Handler(Looper.getMainLooper())
        // After one second the login state is checked again, because it decides between the
        // dashboard and the login activity.
        mHandler.postDelayed({
            dismissDialog()

            if (LoginSession.isUserLoggedIn)
                Router.getInstance(requireContext()).upToClearTask(dashboardHomePage())
            else Router.getInstance(requireContext())
                .upToClearTask(
                    ApplicationConfiguration.getActivityFromCode(
                        "LOGIN_FORM_ACTIVITY"
                    )
                )

        }, 1000)
    }

    override fun setupObservers() {
        // Each emission builds a new adapter from the emitted list, replacing the previous one.
        changeLanguageVm.languageObserver.observe(this) {
            setUpAdapters(it.lang)
        }
        dashboardVm.noLinkedAccount.observe(this) {
            accountHolder = !it
        }
    }

    override fun setupViews() {
        mBinding.rvLanguageChooser.setHasFixedSize(true)
        mBinding.rvLanguageChooser.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_change_language

    override fun onBackPressed(activity: Activity) {
        changeLanguageAndNavigate()
    }

    override fun setupEventListeners() {
        mBinding.btnLanguageChooserContinue.setOnClickListener {
            changeLanguageAndNavigate()
        }
    }

}
