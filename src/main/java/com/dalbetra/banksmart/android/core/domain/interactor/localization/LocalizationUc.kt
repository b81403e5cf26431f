/*
 * Reads and switches the app's language between Nepali and English through LocalizationRepo.
 * isNepaliLanguage asks the repository on every call, and setLocaleActivation passes its flag on
 * unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.localization

import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo

class LocalizationUc(private val localizationRepo: LocalizationRepo) {

    fun isNepaliLanguage(): Boolean = localizationRepo.isNepaliLanguage()

    fun setNepaliLanguage() = localizationRepo.setNepaliLanguage()

    fun setEnglishLanguage() = localizationRepo.setEnglishLanguage()

    fun setLocaleActivation(activation: Boolean) = localizationRepo.setLocaleActivation(activation)
}
