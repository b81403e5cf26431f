package com.dalbetra.brarilia.android.digital_banking.moneyrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil

/** A money request the customer sent: to whom, how much, why, when, and its status. */
class RowMoneyRequestSentVm(moneyRequest: MoneyRequest) {
    val username = MutableLiveData(moneyRequest.username)
    val amount = MutableLiveData(AmountFormatUtil.formatAmount(moneyRequest.amount))
    val remarks = MutableLiveData(moneyRequest.remarks)
    val requestedDate = MutableLiveData(moneyRequest.requestedDate)
    val processedDate = MutableLiveData(moneyRequest.processedDate)
    val status = MutableLiveData(moneyRequest.status)
}
