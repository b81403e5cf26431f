package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleDetailsV2

/** One EMI of a loan's schedule, for row_emi_details_child_v2. */
class RowEMIScheduleDetailsVmV2(val item: EMILoanScheduleDetailsV2) : BaseVm()
