package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import io.reactivex.Single

/** Paying a fone loan off early: the inquiry, then the settlement with the inquiry's token. */
interface PrepaymentRepoV2 {
    fun inquiryPrePayment(requestData: MutableMap<String, Any>): Single<PrepaymentApiV2>
    fun prePaymentSettlement(requestData: MutableMap<String, Any>): Single<PrepaymentApiV2>
    fun clearData()
}
