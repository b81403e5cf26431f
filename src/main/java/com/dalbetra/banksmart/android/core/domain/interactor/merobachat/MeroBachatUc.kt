/*
 * Forwards the MeroBachat login and register calls, neither of which takes arguments, to
 * MeroBachatRepo and returns each repository Observable of ApiModel untouched.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.merobachat

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.merobachat.MeroBachatRepo
import io.reactivex.Observable

class MeroBachatUc(private val meroBachatRepo: MeroBachatRepo) {

    fun login(): Observable<ApiModel> = meroBachatRepo.login()

    fun register(): Observable<ApiModel> = meroBachatRepo.register()
}
