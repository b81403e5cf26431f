/*
 * Starts a server-version cache refresh and ignores its result, keeping only the subscription in
 * disposables; no scheduler or error handler is set here.
 */
package com.dalbetra.banksmart.android.core.vm.serverversion

import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

class ServerVersionVm(private val serverVersionUc: ServerVersionUc) : BaseVm() {
    fun refreshCacheIfNeeded() {
        disposables.add(
            serverVersionUc.refreshCacheIfNeeded().subscribe()
        )
    }
}
