package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import io.reactivex.Observable

interface EVoucherRepo {
    fun cancelVoucher(voucherId: String, data: Map<String, Any>): Observable<ApiModel>
    fun createVoucher(data: Map<String, Any>): Observable<ApiModel>
    fun getAllVouchers(data: Map<String, Any>): Observable<List<EVoucherDetails>>
    fun getVoucherDetails(voucherId: String): Observable<EVoucherDetails>
    fun voucherOptions(): Observable<VoucherOptionsApi>
    fun clearData()
}
