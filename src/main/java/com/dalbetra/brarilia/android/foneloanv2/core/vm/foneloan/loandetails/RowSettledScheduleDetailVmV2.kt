package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.SettleScheduleV2

/** One EMI paid, for row_settled_emi_v2. */
class RowSettledScheduleDetailVmV2(val item: SettleScheduleV2) : BaseVm()
