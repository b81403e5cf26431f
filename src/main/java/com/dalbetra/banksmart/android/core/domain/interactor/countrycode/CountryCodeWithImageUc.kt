/*
 * Returns the list of country codes with their images straight from CountryCodeWithImageRepo; the
 * result is typed as an ArrayList rather than a read-only List.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.countrycode

import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage.CountryCodeWithImageRepo
import io.reactivex.Observable

class CountryCodeWithImageUc(private val countryCodeWithImageRepo: CountryCodeWithImageRepo) {

    fun countryCodeWithImage(): Observable<ArrayList<CountryCodeWithImage>> = countryCodeWithImageRepo.countryCodeWithImage()
}
