/*
 * Fetches tenure data for regular fixed deposits, double fixed deposits and credit card EMI, each
 * from its own route key. It keeps the last successful response of each kind in a field. Each
 * cached getter returns the stored response at once if it was successful; otherwise it resolves
 * the route, calls the endpoint and stores the result only on success. The account-specific fetch
 * is not cached. The two save methods return stored values and need an earlier successful fetch.
 */
package com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.tenure

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.Tenure
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

open class TenureRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : TenureRepo {

    var tenure: TenureApi? = null
    var doubleFdTenure: TenureApi? = null
    var creditCardEmiTenure: TenureApi? = null

    /**
     * Resets the two fixed deposit caches only. creditCardEmiTenure keeps its value.
     */
    override fun clearData() {
        tenure = null
        doubleFdTenure = null
    }

    /**
     * Throws if getTenureApi has not yet stored a successful response.
     */
    override fun saveTenureApi(): TenureApi {
        return tenure!!
    }

    /**
     * Throws if creditCardEmiTenure has not yet stored a successful response.
     */
    override fun saveCreditCardTenureApi(): TenureApi {
        return creditCardEmiTenure!!
    }

    override fun getTenureApi(): Observable<TenureApi> {

        fun fetchTenures(routeProvider: RouteProvider) =
            routeProvider.getUrl("FIXED_DEPOSIT_TENURE").flatMap { route ->
                endpoint.getTenures(route.url).map {
                    if (it.isSuccess) {
                        tenure = it
                    }
                    return@map it
                }
            }

        // A stored successful response is reused. A missing or unsuccessful one triggers a fresh
        // fetch.
        tenure?.let {
            if (it.isSuccess) {
                return Observable.just(it)
            } else return fetchTenures(routeProvider)
        } ?: kotlin.run {
            return fetchTenures(routeProvider)
        }

    }

    /**
     * Sends the account number as a request parameter. The result is not stored, so every call
     * goes to the network.
     */
    override fun getTenureApi(accountNumber: String): Observable<TenureApi> {
        val params = mutableMapOf<String, String>().apply {
            put("accountNumber", accountNumber)
        }

        return routeProvider.getUrl("FIXED_DEPOSIT_TENURE").flatMap { route ->
            endpoint.getTenures(route.url, params)
        }
    }

    override fun getDoubleFixedDepositTenures(): Observable<TenureApi> {

        fun fetchTenures(routeProvider: RouteProvider): Observable<TenureApi> {
            return routeProvider.getUrl("DOUBLE_FIXED_DEPOSIT_TENURE")
                .flatMap { route ->
                    endpoint.getTenures(route.url)
                        .map {
                            if (it.isSuccess) {
                                // Each tenure is reformatted for display. For example, interval 12
                                // with interest rate 7.5 becomes "12 months" and "7.5%".
                                val doubleFdMonths = arrayListOf<Tenure>()

                                it.tenures.forEach { tenure ->
                                    doubleFdMonths.add(
                                        tenure.copy(
                                            interval = "${tenure.interval} months",
                                            interestRate = tenure.interestRate,
                                            interestRatePercent = "${tenure.interestRate}%"
                                        )
                                    )
                                }

                                val tenureApi = it.copy(tenures = doubleFdMonths)
                                // The reformatted copy is what gets cached, so a cache hit returns
                                // already-suffixed values and does not format them again.
                                doubleFdTenure = tenureApi
                                return@map tenureApi
                            } else {
                                return@map it
                            }
                        }
                }
        }

        doubleFdTenure?.let {
            if (it.isSuccess) {
                return Observable.just(it)
            } else return fetchTenures(routeProvider)
        } ?: kotlin.run {
            return fetchTenures(routeProvider)
        }

    }

    override fun creditCardEmiTenure(): Observable<TenureApi> {

        fun fetchTenures(): Observable<TenureApi> {
            return routeProvider.getUrl("CREDIT_CARD_EMI_TENURE").flatMap { route ->
                endpoint.getTenures(route.url).map {
                    if (it.isSuccess) {
                        creditCardEmiTenure = it
                    }
                    return@map it
                }
            }
        }

        // Same reuse rule as the fixed deposit cache: only a successful stored response skips the
        // network.
        creditCardEmiTenure?.let { tenureApi ->
            if (tenureApi.isSuccess) {
                return Observable.just(tenureApi)
            }
        }
        return fetchTenures()
    }

}
