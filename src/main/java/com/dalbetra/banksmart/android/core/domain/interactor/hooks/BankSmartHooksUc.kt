/*
 * Exposes two signals, after-login refresh and clear data, as BehaviorSubjects that start at
 * false. The update methods push true, and late subscribers receive the current value immediately.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.hooks

import io.reactivex.subjects.BehaviorSubject

class BankSmartHooksUc {

    private val refreshDataAfterLoginHooks = BehaviorSubject.createDefault(false)
    private val clearDataHooks = BehaviorSubject.createDefault(false)

    fun afterLoginHook() = refreshDataAfterLoginHooks

    fun clearDataHook() = clearDataHooks

    fun updateAfterLoginHooks() {
        refreshDataAfterLoginHooks.onNext(true)
    }

    fun updateClearDataHooks() {
        clearDataHooks.onNext(true)
    }

}
