package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import io.reactivex.Observable

interface QuickMerchantRepo {
    fun getQuickMerchants(): Observable<List<QuickMerchant>>
}
