package com.dalbetra.brarilia.android.foneloan.components.loanhistory

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails

/** One loan of the fone loan history, for foneloan_row_loan_history. */
class RowFoneLoanHistoryVm(val item: LoanSettlementDetails) : BaseVm()
