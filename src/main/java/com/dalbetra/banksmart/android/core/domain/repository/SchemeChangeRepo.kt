package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchemeTypeApi
import io.reactivex.Observable

interface SchemeChangeRepo {
    fun changeScheme(data: Map<String, Any>): Observable<ApiModel>
    fun schemeTypes(): Observable<SchemeTypeApi>
}
