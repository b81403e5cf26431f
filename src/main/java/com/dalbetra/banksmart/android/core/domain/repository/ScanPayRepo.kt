package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import io.reactivex.Observable

interface ScanPayRepo {
    fun qrLogin(routeCode: String, data: Map<String, *>): Observable<QrLoginApi>
    fun getFonepayQrDataFromNfc(url: String): Observable<NfcFonepay>
    fun verifyQr(hashMap: Map<String, *>): Observable<ConvergentQrVerificationApi>
    fun verifyQrOffline(hashMap: Map<String, *>): Observable<ConvergentQrVerificationApi>
    fun makePayment(convergentPayment: ConvergentPayment): Observable<ApiModel>
    fun cancelConvergentPayment(convergentPayment: ConvergentPayment): Observable<ApiModel>
    fun makePaymentWithOutLogin(convergentPayment: ConvergentPayment): Observable<ApiModel>
}
