package com.dalbetra.brarilia.android.sms

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount

/** One row of the SMS banking accounts list (SMSAccountDetailsActivity): the account's name and number. */
class RowLocalBankAccountVm(account: LocalBankAccount) {
    val accountName = MutableLiveData(account.accountName)
    val accountNumber = MutableLiveData(account.accountNumber)
}
