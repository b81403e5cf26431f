/*
 * Fetches country data by delegating fetchCountry to CountryRepo's countryApi, with no extra
 * logic.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.country

import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import io.reactivex.Observable

class CountryUc(private val countryRepo: CountryRepo) {

    fun fetchCountry(): Observable<CountryApi> = countryRepo.countryApi()
}
