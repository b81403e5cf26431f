package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordsV2

/** One payment of a loan, for row_foneloan_payment_records_v2. */
class RowPaymentRecordsVmV2(val item: PaymentRecordsV2) : BaseVm()
