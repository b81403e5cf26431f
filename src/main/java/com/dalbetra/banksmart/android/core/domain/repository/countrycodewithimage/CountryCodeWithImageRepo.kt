package com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage

import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import io.reactivex.Observable

interface CountryCodeWithImageRepo {
    fun countryCodeWithImage(): Observable<ArrayList<CountryCodeWithImage>>
}
