package com.dalbetra.brarilia.android.digital_banking.moneyrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil

/** A received money request the customer answered: from whom, how much, when it was asked and answered, and how. */
class RowMoneyRequestReceiveHistoryVm(moneyRequest: MoneyRequest) {
    val username = MutableLiveData(moneyRequest.username)
    val amount = MutableLiveData(AmountFormatUtil.formatAmount(moneyRequest.amount))
    val remarks = MutableLiveData(moneyRequest.remarks)
    val requestedDate = MutableLiveData(moneyRequest.requestedDate)
    val processedDate = MutableLiveData(moneyRequest.processedDate)
    val status = MutableLiveData(moneyRequest.status)
}
