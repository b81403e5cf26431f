package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import io.reactivex.Observable

interface DigipassRepo {
    fun activateDigipass(requestData: Map<String, Any>): Observable<DigipassActivationDetail>
    fun checkDigipassStatus(): Observable<DigipassActivationDetail>
    fun getDigipassActivationDetail(): Observable<DigipassActivationDetail>
}
