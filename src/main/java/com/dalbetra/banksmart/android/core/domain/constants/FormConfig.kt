package com.dalbetra.banksmart.android.core.domain.constants

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Bank

/**
 * Settings of the SMS banking forms.
 */
object FormConfig {

    /**
     * The banks whose accounts SMS banking works with: the app's own bank, as configured.
     */
    @JvmStatic
    fun getBankList(): List<Bank> =
        listOf(Bank(ApplicationConfiguration.bankCode.orEmpty(), ApplicationConfiguration.bankName.orEmpty()))
}
