/*
 * Shows the settings screen from R.xml.preferences and lets the user change the notification
 * language. On creation it asks the view model for the preference status and keeps the returned
 * alertLanguage. It also wires a click on the language preference to fetch the available
 * languages. When they arrive, a PreferenceListBottomSheet opens with the current language
 * preselected. Picking a language sends it to changeAlertLanguage, and the reply message is shown
 * as info. The loading state drives a progress dialog, and API failures open an error dialog.
 */
package com.dalbetra.brarilia.android.settings.preference

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.preference.PreferenceVm
import org.koin.android.ext.android.inject

class PreferenceSettingsFragment : PreferenceFragmentCompat() {

    private val preferenceVm: PreferenceVm by inject()
    /**
     * Holds the code from preferenceStatusSuccess, which is passed to the sheet as its default
     * selection.
     */
    private var alertLanguage: String = ""

    private lateinit var progressDialog: CustomProgressDialog

    /**
     * Toggles progressDialog, so it must not fire before makeDialog has created the dialog.
     */
    private var loadingObs = Observer<Boolean> { isLoading ->
        if (isLoading) showDialog() else dismissDialog()
    }

    companion object {
        fun getInstance(): PreferenceSettingsFragment {
            return PreferenceSettingsFragment()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // The status request starts before the observers exist; the LiveData value reaches them
        // once setupObserver registers them.
        preferenceVm.checkPreferenceStatus(mapOf())
        // Runs before setupObserver so the lateinit progressDialog is set before loadingObs can
        // use it.
        makeDialog(com.dalbetra.banksmart.android.core.R.string.action_requesting, false)
        setupOnClickListerner()
        setupObserver()
    }

    private fun setupObserver() {
        preferenceVm.loading.observe(this, loadingObs)
        preferenceVm.preferenceStatusSuccess.observe(this) {
            alertLanguage = it.alertLanguage
        }
        preferenceVm.changeAlertLanguageSuccess.observe(this) {
            NotificationUtils.showInfo(requireContext(), it.message)
        }
        preferenceVm.alertLanguageSuccess.observe(this) { lanuageModel ->
            val list = mutableListOf<PreferenceListModel>()
            // Converts each language's name, code and icon into a row model, in the order
            // received.
            lanuageModel.lang.forEach { language ->
                list.add(PreferenceListModel(language.name, language.code, language.icon))
            }
            // A new sheet is created and shown for each emission of the language list.
            PreferenceListBottomSheet(object :
                PreferenceListBottomSheet.SelectionListener {
                override fun onItemSelected(item: PreferenceListModel) {
                    val mMapData = mutableMapOf<String, Any>()
                    // The chosen code is sent under the key "language".
                    mMapData["language"] = item.code
                    preferenceVm.changeAlertLanguage(mMapData)
                }
            }, list, alertLanguage, getString(R.string.st_pref_title_change_notification_lang)).showNow(
                childFragmentManager,
                PreferenceListBottomSheet::class.java.simpleName
            )
        }
        preferenceVm.preferenceApiFailure.observe(this) {
            NotificationUtils.errorDialog(
                requireContext(),
                it
            )
        }
    }

    private fun setupOnClickListerner() {
        // The !! throws if the preferences XML has no preference with this key.
        findPreference<Preference>(
            getString(R.string.st_pref_change_notification_lang_key)
        )!!.setOnPreferenceClickListener {
            preferenceVm.fetchAlertLanguages()
            // Returning true marks the click as handled.
            return@setOnPreferenceClickListener true
        }
    }

    private fun makeDialog(message: Int, isCancelable: Boolean) {
        // Built with requireContext, so it is called only while the fragment is attached, from
        // onCreatePreferences.
        progressDialog = CustomProgressDialog(requireContext())
        progressDialog.setMessage(getString(message))
        progressDialog.setCancelable(isCancelable)
    }

    private fun dismissDialog() {
        progressDialog.dismiss()
    }

    private fun showDialog() {
        progressDialog.show()
    }
}
