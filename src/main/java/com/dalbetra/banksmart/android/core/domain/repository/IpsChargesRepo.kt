package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.IpsCharges
import io.reactivex.Observable

interface IpsChargesRepo {
    fun getIpsCharges(): Observable<List<IpsCharges>>
}
