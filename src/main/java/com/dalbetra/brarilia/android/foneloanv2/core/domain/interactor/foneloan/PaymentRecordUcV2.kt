package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PaymentRecordRepoV2
import io.reactivex.Observable

/**
 * Payments made on fone loans: the lists for the active (not settled) and past (settled) loans,
 * and one payment's details by its invoice number and disbursement id.
 */
class PaymentRecordUcV2(private val paymentRecordRepo: PaymentRecordRepoV2) {

    fun notSettledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> =
        paymentRecordRepo.notSettledPaymentRecords(requestData)

    fun notSettledDetailPaymentRecords(invoiceNo: String, disbursementId: String): Observable<PaymentRecordApiV2> =
        paymentRecordRepo.notSettledPaymentRecordsDetail(detailRequest(invoiceNo, disbursementId))

    fun settledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> =
        paymentRecordRepo.settledPaymentRecords(requestData)

    fun settledDetailPaymentRecords(invoiceNo: String, disbursementId: String): Observable<PaymentRecordApiV2> =
        paymentRecordRepo.settledPaymentRecordsDetail(detailRequest(invoiceNo, disbursementId))

    private fun detailRequest(invoiceNo: String, disbursementId: String): Map<String, Any> =
        hashMapOf("invoiceNo" to invoiceNo, "disbursementId" to disbursementId)
}
