package com.dalbetra.brarilia.android.foneloan.components.details

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails

/** One payment of a fone loan, for foneloan_row_loan_settlement_history. */
class RowLoanSettlementHistory(val item: LoanSettlementDetails) : BaseVm()
