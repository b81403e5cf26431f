/*
 * refreshCacheIfNeeded passes straight to ServerVersionRepo and returns its Observable of
 * ServerVersionApi; whether a refresh happens is decided there, not here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.serverversion

import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import io.reactivex.Observable

class ServerVersionUc(private val serverVersionRepo: ServerVersionRepo) {

    fun refreshCacheIfNeeded(): Observable<ServerVersionApi> = serverVersionRepo.refreshCacheIfNeeded()
}
