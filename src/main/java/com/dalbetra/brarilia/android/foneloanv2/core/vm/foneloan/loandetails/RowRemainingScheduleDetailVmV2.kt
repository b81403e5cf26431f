package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.RemainingScheduleV2

/** One EMI still to pay, for row_remaining_emi_v2. */
class RowRemainingScheduleDetailVmV2(val item: RemainingScheduleV2) : BaseVm()
