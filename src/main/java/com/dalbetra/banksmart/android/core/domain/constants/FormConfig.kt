package com.dalbetra.banksmart.android.core.domain.constants

import com.dalbetra.banksmart.android.core.domain.model.Bank

/**
 * Settings of the SMS banking forms.
 */
object FormConfig {

    /**
     * The banks whose accounts SMS banking works with, in the order of the SMS forms' bank pickers
     * (SMSFormData.bankList, from the form builder's bank codes): the favourite accounts are listed
     * per bank by this position (SMSBankAccountUc.getFavAccountMap).
     */
    @JvmStatic
    fun getBankList(): List<Bank> =
        com.dalbetra.banksmart.android.core.formbuilder.FormConfig.getBankCodes().map { Bank(it[1], it[0]) }
}
