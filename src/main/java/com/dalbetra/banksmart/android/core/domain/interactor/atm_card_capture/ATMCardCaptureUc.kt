/*
 * Passes an ATM card capture request map unchanged to ATMCardCaptureRepo and returns the
 * repository's ApiModel stream as it comes back.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.atm_card_capture

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ATMCardCaptureRepo
import io.reactivex.Observable

class ATMCardCaptureUc(private val repo: ATMCardCaptureRepo) {

    fun atmCardCapture(data: Map<String, Any>): Observable<ApiModel> = repo.atmCardCapture(data)
}
