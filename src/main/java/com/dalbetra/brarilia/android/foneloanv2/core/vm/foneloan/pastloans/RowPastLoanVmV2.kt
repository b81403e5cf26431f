package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanHistoryListV2

/** One past loan, for row_past_loans_v2. */
class RowPastLoanVmV2(val item: PastLoanHistoryListV2) : BaseVm()
