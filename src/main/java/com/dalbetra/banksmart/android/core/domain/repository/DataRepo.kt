/*
 * Generic contract that loads a value of type T from a url string.
 */
package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface DataRepo<T> {
    fun getData(url: String): Observable<T>
}
