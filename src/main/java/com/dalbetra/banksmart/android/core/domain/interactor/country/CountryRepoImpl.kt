/*
 * Loads the country list from a URL resolved by the route provider, sorts it by label and caches
 * the first successful, non-empty response in memory. Later calls return that cache at once
 * without a network call. Until a good response arrives, every call fetches again.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.country

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CountryRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : CountryRepo {

    /**
     * Set only from a response that succeeded with at least one country; it is never cleared here.
     */
    private var countryApiResponse: CountryApi? = null

    override fun countryApi(): Observable<CountryApi> {
        // A cache hit skips both the route lookup and the fetch.
        if (countryApiResponse?.isSuccess == true && countryApiResponse?.countries?.isNotEmpty() == true) return Observable.just(countryApiResponse)
        return routeProvider.getUrl("COUNTRIES")
                .take(1)
                .flatMap { data ->
                    endpoint.fetchCountries(data.url)
                            .map { response ->
                                if (response.isSuccess) {
                                    if (response.countries.isNotEmpty()) {
                                        (response.countries as MutableList<LabelValue>).sortWith { o1, o2 -> compareValues(o1.label, o2.label) }
                                        countryApiResponse = response
                                    }
                                }
                                // Returns the cache, not the response: a failed or empty fetch
                                // yields the earlier cached value, or the response itself if none.
                                return@map countryApiResponse ?: response
                            }
                }
    }
}
