/*
 * Contract for fetching the country data as a single CountryApi observable.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.country

import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import io.reactivex.Observable

interface CountryRepo {
    fun countryApi(): Observable<CountryApi>
}
