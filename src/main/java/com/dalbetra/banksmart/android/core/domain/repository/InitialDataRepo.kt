/*
 * Three Observable getters plus initialDataObject, a property that can be read synchronously.
 */
package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import io.reactivex.Observable

interface InitialDataRepo {
    /**
     * Nullable, so readers must handle the case where no InitialData is held.
     */
    val initialDataObject: InitialData?
    fun getAppData(): Observable<AppData>
    fun getInitialData(): Observable<InitialData>
    fun getFonepayData(): Observable<FonepayData>
}
