package com.dalbetra.banksmart.android.core.domain.repository

interface LocalizationRepo {
    fun isLocaleActivated(): Boolean
    fun isNepaliLanguage(): Boolean
    fun setEnglishLanguage()
    fun setLocaleActivation(activation: Boolean)
    fun setNepaliLanguage()
}
