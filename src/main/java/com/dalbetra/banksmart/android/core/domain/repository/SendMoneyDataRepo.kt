package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.SendMoneyTypesApi
import io.reactivex.Observable

interface SendMoneyDataRepo {
    fun sendMoneyTypes(): Observable<SendMoneyTypesApi>
}
