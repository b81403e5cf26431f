/*
 * Declares four payment-record requests, each taking a read-only map and returning an Observable
 * of the same PaymentRecordApiV2 type. They are split by settled or not settled, and by list or
 * detail.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import io.reactivex.Observable

/** Payments made on the active (not settled) and past (settled) fone loans. */
interface PaymentRecordRepoV2 {
    fun notSettledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2>
    fun notSettledPaymentRecordsDetail(requestData: Map<String, Any>): Observable<PaymentRecordApiV2>
    fun settledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2>
    fun settledPaymentRecordsDetail(requestData: Map<String, Any>): Observable<PaymentRecordApiV2>
}
