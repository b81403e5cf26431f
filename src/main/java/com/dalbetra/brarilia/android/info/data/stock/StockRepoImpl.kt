/*
 * Serves stock data as an RxJava Observable: the first successful response, fetched from the URL
 * looked up under "STOCK", is kept in memory and replayed on later calls.
 */
package com.dalbetra.brarilia.android.info.data.stock

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.StockApi
import com.dalbetra.banksmart.android.core.domain.repository.StockRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class StockRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : StockRepo {

    private var stockApi: StockApi? = null

    override fun getStockData(): Observable<StockApi> {
        // The cache is checked when getStockData is called, not on subscribe; a response with
        // isSuccess false is still emitted but not kept, so the next call fetches again.
        return stockApi?.let {
            Observable.just(it)
        } ?: run {
            routeProvider.getUrl("STOCK")
                .subscribeOn(Schedulers.io())
                .flatMap {
                    endpoint.getStockApi(it.url)
                        .map { stockApi ->
                            if (stockApi.isSuccess)
                                this.stockApi = stockApi
                            stockApi
                        }
                }
        }
    }
}
