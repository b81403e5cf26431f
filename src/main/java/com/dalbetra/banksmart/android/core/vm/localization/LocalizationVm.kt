package com.dalbetra.banksmart.android.core.vm.localization

import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The language the user chose for the app (English or Nepali) and whether the choice is active.
 */
class LocalizationVm(private val localizationUc: LocalizationUc) : BaseVm() {

    fun isNepaliLanguage(): Boolean = localizationUc.isNepaliLanguage()

    fun setNepaliLanguage() {
        localizationUc.setNepaliLanguage()
    }

    fun setEnglishLanguage() {
        localizationUc.setEnglishLanguage()
    }

    fun setLocaleActivation(activation: Boolean) {
        localizationUc.setLocaleActivation(activation)
    }
}
