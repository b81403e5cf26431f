package com.dalbetra.brarilia.android.statement.fullStatement

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup

/**
 * One day's group of statement rows: the header of row_statement_group shows its date.
 */
class RowFullStatementGroupVm(fullStatementGroup: FullStatementGroup) {

    val transactionDate = MutableLiveData(fullStatementGroup.transactionDate)
}
