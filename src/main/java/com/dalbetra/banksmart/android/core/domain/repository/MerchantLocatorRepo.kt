package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import io.reactivex.Observable

interface MerchantLocatorRepo {
    fun locateMerchants(): Observable<List<MerchantLocator>>
}
