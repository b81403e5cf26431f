package com.dalbetra.banksmart.android.core.domain.interactor.localization

import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo

class LocalizationUc(private val localizationRepo: LocalizationRepo)
