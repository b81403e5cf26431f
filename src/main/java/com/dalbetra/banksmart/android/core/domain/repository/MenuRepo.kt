package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.Menu
import io.reactivex.Observable

interface MenuRepo {
    fun getPublicMenus(): Observable<List<Menu>>
    fun getMenus(): Observable<out Map<String, List<Menu>>>
    fun clearData()
}
