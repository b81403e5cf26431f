package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface CodeValueRepo {
    fun getValue(code: String): Observable<String>
}
