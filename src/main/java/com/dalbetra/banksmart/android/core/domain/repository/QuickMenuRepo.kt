package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.db.model.QuickMenu
import io.reactivex.Flowable
import io.reactivex.Single

interface QuickMenuRepo {
    fun getQuickMenus(): Flowable<List<QuickMenu>>
    fun insert(quickMenu: QuickMenu): Single<Long>
}
