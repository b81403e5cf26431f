/*
 * Serves the list of country codes with images, fetching it through the COUNTRY_CODE_WITH_IMAGE
 * route and keeping it in memory for later calls.
 */
package com.dalbetra.banksmart.android.core.data.countrycodewithimage

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage.CountryCodeWithImageRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CountryCodeWithImageRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : CountryCodeWithImageRepo {

    private var bankCodeWithImage: MutableList<CountryCodeWithImage> = mutableListOf()

    override fun countryCodeWithImage(): Observable<ArrayList<CountryCodeWithImage>> {
        // An empty list counts as not cached, so an empty response leads to a fresh fetch next
        // time.
        if (bankCodeWithImage.isNotEmpty()) {
            return Observable.just(bankCodeWithImage as ArrayList<CountryCodeWithImage>)
        }
        return routeProvider.getUrl("COUNTRY_CODE_WITH_IMAGE")
                .take(1L)
                .flatMap {
                    endpoint.countryCodeWithImage(it.url)
                }
                .map {
                    // Every emitted list is stored regardless of its content, and only when the
                    // returned Observable is subscribed, since the assignment runs inside map.
                    bankCodeWithImage = it
                    return@map it
                }
    }
}
