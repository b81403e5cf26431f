package com.dalbetra.banksmart.android.core.domain.repository.merobachat

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface MeroBachatRepo {
    fun login(): Observable<ApiModel>
    fun register(): Observable<ApiModel>
}
