package com.dalbetra.banksmart.android.ccms

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.ParseException

class RowCardStatementGroupVm(cardStatementGroup: CardStatementGroup) : BaseVm() {

    val statementDate = MutableLiveData<String>()

    init {
        try {
            // Group dates are year-first as the use cases group them, e.g. "2021-03-05" becomes a short weekday
            // form such as "Fri, 05 Mar".
            val date = DateUtils.getDateFormat("yyyy-MM-dd").parse(cardStatementGroup.transactionDate)!!
            statementDate.value = DateUtils.getFormattedDate("E, dd MMM", date)
        } catch (e: ParseException) {
            Logger.error(e)
            // On a parse failure the error is logged and the raw date string is shown unchanged.
            statementDate.value = cardStatementGroup.transactionDate
        }
    }

}
