package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import io.reactivex.Observable

interface MerchantLocatorMapRepo {
    fun locateMerchants(): Observable<List<MerchantLocatorMap>>
}
