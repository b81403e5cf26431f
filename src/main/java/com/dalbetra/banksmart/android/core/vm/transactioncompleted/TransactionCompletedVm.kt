package com.dalbetra.banksmart.android.core.vm.transactioncompleted

import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * The transaction-completed screen's state: whether its receipt is being prepared ([loading]).
 */
class TransactionCompletedVm : BaseVm()
