package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface HideShowBalanceRepo {
    fun getStatus(): Observable<Boolean>
    fun changeStatus(): Observable<Boolean>
    fun clearFlag()
    fun changeStatus(status: Boolean): Observable<Boolean>
}
