/*
 * execute returns StockRepo's getStockData Observable of StockApi unchanged; this class adds no
 * logic.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.stock

import com.dalbetra.banksmart.android.core.domain.model.StockApi
import com.dalbetra.banksmart.android.core.domain.repository.StockRepo
import io.reactivex.Observable

class StockUc(private val repo: StockRepo) {

    fun execute(): Observable<StockApi> = repo.getStockData()
}
